/*
 * Reply to a site insert-or-update: it uses that command's name and returns a key holding the
 * system id only.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseResponse;

public class ResponseSiteInsertOrUpdate extends BaseResponse {
    
    public static class Key {
        public String systemId;
    } // Key
    
    public Key key;
    
    public ResponseSiteInsertOrUpdate() {
        super(Commands.getCmdSiteInsertOrUpdate());
        // Created empty; systemId starts null.
        key = new Key();
    }
} // ResponseSiteInsertOrUpdate
