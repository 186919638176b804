/*
 * Builds a system record from a v1 system insert-or-update command. The record is keyed only by
 * system id, and the product, license, opt-out flag and contacts are copied into new model
 * objects.
 */
package pacs.registration.model;

import pacs.registration.protocol.v1.CmdSystemInsertOrUpdate;

/**
 * System model class
 *
 */
public class System {
    //Properties
	public String id;
	public Product product;
	public Contact[] contact;
	public License license;
	public boolean optedOut;
    
    /**
     * This constructor accepts a v1 InsertOrUpdate command and constructs a System object.
     * @param version1Command the v1 command DTO
     * @throws IllegalArgumentException 
     */
	public System(CmdSystemInsertOrUpdate version1Command) throws IllegalArgumentException {
		
		product = new Product();
		license = new License();
		
		CmdSystemInsertOrUpdate.Key key = version1Command.key;
		
		CmdSystemInsertOrUpdate.Attributes attributes = version1Command.attributes;
		
		// Unlike sites and statistics, only the system id is required here.
		if (key == null || key.systemId == null) {
			throw new IllegalArgumentException("Invalid key");
		}
		
		// The system id becomes the record id.
		this.id = key.systemId;
		// attributes is dereferenced here without a check, so a command with a key but no
		// attributes throws NullPointerException.
		this.optedOut = version1Command.attributes.optedOut;
		
		// The product and license blocks must both be present in the command.
		this.product.company = attributes.product.company;
		this.product.name = attributes.product.name;
		this.product.version = attributes.product.version;
		
		this.license.system = attributes.license.system;
		this.license.api = attributes.license.api;
		
		// The contact array keeps the command's length and order, and an empty command array gives
		// an empty array.
		contact = new Contact[attributes.contact.length];
		for (int i = 0; i < attributes.contact.length; i++) {
			this.contact[i] = new Contact();
			this.contact[i].emailAddress = attributes.contact[i].emailAddress;
			this.contact[i].name = attributes.contact[i].name;
			this.contact[i].phoneNumber = attributes.contact[i].phoneNumber;
			this.contact[i].type = attributes.contact[i].type;
			
			// A contact's location is copied only when given, otherwise it stays null.
			if (attributes.contact[i].location != null) {
				this.contact[i].location = new Location();
				this.contact[i].location.address = attributes.contact[i].location.address;
				this.contact[i].location.country = attributes.contact[i].location.country;
				this.contact[i].location.city = attributes.contact[i].location.city;
			}
		}
	}
}
