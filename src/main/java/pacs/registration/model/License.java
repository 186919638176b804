/*
 * Holds a system's license string and its api flag.
 */
package pacs.registration.model;

public class License
{
	public String system;
	public boolean api;	
}
