/*
 * Request for a system's details, keyed by system id only, with no site.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseMessage;

public class CmdSystemGetDetails extends BaseMessage {

    public static class Key {
        public String systemId;
    }
    
    /**
     * Null until the caller assigns it.
     */
    public Key key;
    
    public CmdSystemGetDetails() {
        super();
        command = Commands.getCmdSystemGetdetails();
    }
} // CmdSystemGetDetails
