/*
 * Request for one site's details, identified by system id and site id.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseMessage;

public class CmdSiteGetDetails extends BaseMessage {

    public static class Key {
        public String systemId;
        public String siteId;
    }
    
    /**
     * Null until the caller assigns it; the constructor sets only command.
     */
    public Key key;
    
    public CmdSiteGetDetails() {
        super();
        command = Commands.getCmdSiteGetdetails();
    }
} // CmdSiteGetDetails
