/*
 * Holds one contact's name, email, phone, type and optional location.
 */
package pacs.registration.model;

public class Contact
{
	public String name;
	public String emailAddress;
	public String phoneNumber;
	public String type;	
	public Location location;
}
