/*
 * Request that creates or updates a system record: key holds the system id, and attributes hold an
 * opt-out flag, product, license and contacts.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseMessage;

public class CmdSystemInsertOrUpdate extends BaseMessage {
    
    public static class Key {
        public String systemId;
    } // Key
    
    public static class Contact {
        public String name;
        public String emailAddress;
        public String phoneNumber;
        public String type;
        /**
         * Reuses the site command's Location type rather than declaring its own, so changes to
         * that type affect this message too.
         */
        public CmdSiteInsertOrUpdate.Location location;
    } // Contact
    
    public static class Product {
        public String company;
        public String name;
        public String version;
    } // Product

    public static class License {
        public String system;
        public boolean api;
    } // License
    
    public static class Attributes {
        public boolean optedOut;
        public Product product;
        public License license;
        public Contact[] contact;
    } // Attributes
    
    
    /**
     * Both are null after construction; the caller must populate them.
     */
    public Key key;
    public Attributes attributes;
    
    public CmdSystemInsertOrUpdate() {
        super();
        command = Commands.getCmdSystemInsertOrUpdate();
    }
} // CmdSystemInsertOrUpdate
