/*
 * Holds a street address, city and country for sites and contacts.
 */
package pacs.registration.model;

public class Location
{
	public String address;
	public String city;
	public String country;
}
