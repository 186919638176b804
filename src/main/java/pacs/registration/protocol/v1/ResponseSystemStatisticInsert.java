/*
 * Reply to a system statistics insert: it uses that command's name and returns system and site
 * ids.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseResponse;

public class ResponseSystemStatisticInsert extends BaseResponse {
    
    public static class Key {
        public String systemId;
        public String siteId;
    } // Key
    
    public Key key;
    
    public ResponseSystemStatisticInsert() {
        super(Commands.getCmdSystemStatisticInsert());
        // Both ids start null until set.
        key = new Key();
    }
} // ResponseSystemStatisticInsert
