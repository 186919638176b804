/*
 * Reply to a system insert-or-update: it uses that command's name and returns the system id in its
 * key.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseResponse;

public class ResponseSystemInsertOrUpdate extends BaseResponse {
    
    public static class Key {
        public String systemId;
    } // Key
    
    public Key key;
    
    public ResponseSystemInsertOrUpdate() {
        super(Commands.getCmdSystemInsertOrUpdate());
        // Created empty so systemId can be set in place.
        key = new Key();
    }
} // ResponseSystemInsertOrUpdate
