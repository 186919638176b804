/*
 * Holds the company, name and version of a system's product.
 */
package pacs.registration.model;

public class Product
{
	public String company;
	public String name;
	public String version;
}
