/*
 * Builds a site record from a v1 site insert-or-update command. It checks the key, then copies the
 * ids, name, opt-out flag, location and contacts into new model objects instead of keeping the
 * command's nested objects.
 */
package pacs.registration.model;

import pacs.registration.protocol.v1.CmdSiteInsertOrUpdate;

/**
 * Site model class
 *
 */
public class Site {

	public String id;
	public String systemId;
	public String name;	
	public Contact[] contact;
	public Location location;
	public boolean optedOut;
	
    /**
     * This constructor accepts a v1 InsertOrUpdate command and constructs a Site object.
     * @param version1Command the v1 command DTO
     * @throws IllegalArgumentException 
     */
	public Site(CmdSiteInsertOrUpdate version1Command) throws IllegalArgumentException {
		
		location = new Location();
		
		CmdSiteInsertOrUpdate.Key key = version1Command.key;
		
		CmdSiteInsertOrUpdate.Attributes attributes = version1Command.attributes;
		
		// Only the key is checked; attributes, attributes.location and attributes.contact must
		// also be non-null, or a NullPointerException follows.
		if (key == null || key.systemId == null || key.siteId == null) {
			throw new IllegalArgumentException("Invalid system ID or site ID");
		}
		
		// The site id doubles as the record id, so id and the site key match.
		this.id = key.siteId;
		this.systemId = key.systemId;
		this.name = attributes.name;
		this.optedOut = version1Command.attributes.optedOut;
		
		location.address = attributes.location.address;
		location.country = attributes.location.country;
		location.city = attributes.location.city;		
		
		// The contact array has the command's length and order; an empty command array gives an
		// empty array here.
		contact = new Contact[attributes.contact.length];
		for (int i = 0; i < attributes.contact.length; i++) {
			this.contact[i] = new Contact();
			this.contact[i].emailAddress = attributes.contact[i].emailAddress;
			this.contact[i].name = attributes.contact[i].name;
			this.contact[i].phoneNumber = attributes.contact[i].phoneNumber;
			this.contact[i].type = attributes.contact[i].type;
			
			// A contact without a location keeps a null location.
			if (attributes.contact[i].location != null) {
				this.contact[i].location = new Location();
				this.contact[i].location.address = attributes.contact[i].location.address;
				this.contact[i].location.country = attributes.contact[i].location.country;
				this.contact[i].location.city = attributes.contact[i].location.city;
			}
		}
	}
}
