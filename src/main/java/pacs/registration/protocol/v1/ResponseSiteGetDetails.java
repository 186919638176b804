/*
 * Reply to a site details request: it uses the same command name as that request and returns the
 * site's key, name, location and contacts.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseResponse;

public class ResponseSiteGetDetails extends BaseResponse {
    
    public static class Key {
        public String systemId;
        public String siteId;
    } // Key
    
    public static class Contact {
        public String name;
        public String emailAddress;
        public String phoneNumber;
        public String type;
        public Location location;
    } // Contact
    
    public static class Location {
        public String address;
        public String city;
        public String country;
    } // Location
    
    /**
     * Unlike the insert request's Attributes, there is no optedOut flag here.
     */
    public static class Attributes {
        public String name;
        public Location location;
        public Contact[] contact;
    } // Attributes
    
    
    public Key key;
    public Attributes attributes;
    
    public ResponseSiteGetDetails() {
        super(Commands.getCmdSiteGetdetails());
        // Key is created empty so its fields can be set directly, while attributes stays null
        // until filled.
        key = new Key();
    }
} // ResponseSiteGetDetails
