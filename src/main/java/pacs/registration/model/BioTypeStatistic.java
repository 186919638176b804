/*
 * Holds the count for one bio type id, with its description.
 */
package pacs.registration.model;

public class BioTypeStatistic
{
	public String description;
	public int bioTypeId;
	public int count;
}
