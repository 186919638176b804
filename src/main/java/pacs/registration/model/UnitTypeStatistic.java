/*
 * Holds the count for one unit type id, with its description.
 */
package pacs.registration.model;

public class UnitTypeStatistic
{
	public String description;
	public int unitTypeId;
	public int count;
}
