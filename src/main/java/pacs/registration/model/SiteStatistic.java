/*
 * Builds a site statistics record from a v1 site-statistic insert command. The key supplies the
 * ids, each count is copied from the command's statistics block, and the unit-type and bio-type
 * lists are copied element by element into new model arrays.
 */
package pacs.registration.model;

import pacs.registration.protocol.v1.CmdSiteStatisticInsert;

/**
 * SiteStatistic model class.
 *
 */
public class SiteStatistic {
	//properties
	public String id;
	/**
	 * Together with siteId this forms the key; id repeats the site id.
	 */
	public String systemId;
	public String siteId;
	public int accessGroupCount;
	public int tagCount;
	public int masterCount;
	public int masterGroupCount;
	public int zoneCount;
	public int doorCount;
	public int timeTriggeredActionCount;
	public int accessTimePatternCount;
	public int deviceTimePatternCount;
	public int liftCount;
	public int holidayCount;
	/**
	 * One entry per command unit-type entry, in the same order.
	 */
	public UnitTypeStatistic[] unitTypeStatistic;
	public BioTypeStatistic[] bioTypeStatistic;
	
	/**
	 * constructor
	 * @param command CmdSiteStatisticInsert
	 * @throws IllegalArgumentException when record key is invalid
	 */
	public SiteStatistic(CmdSiteStatisticInsert command) throws IllegalArgumentException {
				
		CmdSiteStatisticInsert.Key key = command.key;		
		CmdSiteStatisticInsert.Attributes attributes = command.attributes;
		
		// The record is rejected before any copying when either id is missing.
		if (key == null || key.systemId == null || key.siteId == null) {
			throw new IllegalArgumentException("Invalid system ID or site ID");
		}
		
		// id and siteId both take the site id, so they always hold the same value.
		this.id = key.siteId;
		this.systemId = key.systemId;
		this.siteId = key.siteId;
		// attributes and attributes.statistics must be non-null here, or a NullPointerException is
		// thrown after the key check has passed.
		this.accessGroupCount = attributes.statistics.accessGroupCount;
		this.tagCount = attributes.statistics.tagCount;
		this.masterCount = attributes.statistics.masterCount;
		this.masterGroupCount = attributes.statistics.masterGroupCount;
		this.zoneCount = attributes.statistics.zoneCount;
		this.doorCount = attributes.statistics.doorCount;
		this.timeTriggeredActionCount = attributes.statistics.timeTriggeredActionCount;
		this.accessTimePatternCount = attributes.statistics.accessTimePatternCount;
		this.deviceTimePatternCount = attributes.statistics.deviceTimePatternCount;
		this.liftCount = attributes.statistics.liftCount;
		this.holidayCount = attributes.statistics.holidayCount;
		
		// unitType must be a non-null array; three entries, for example, give a three-element
		// array where index i copies the count, id and description of command entry i.
		unitTypeStatistic = new UnitTypeStatistic[attributes.statistics.unitType.length];
		for (int i = 0; i < attributes.statistics.unitType.length; i++) {
			this.unitTypeStatistic[i] = new UnitTypeStatistic();
			this.unitTypeStatistic[i].count = attributes.statistics.unitType[i].count;
			this.unitTypeStatistic[i].unitTypeId = attributes.statistics.unitType[i].unitTypeId;
			this.unitTypeStatistic[i].description = attributes.statistics.unitType[i].description;
		}
		
		// bioType follows the same rule as unitType: it must be non-null, and its length and order
		// are kept.
		bioTypeStatistic = new BioTypeStatistic[attributes.statistics.bioType.length];
		for (int i = 0; i < attributes.statistics.bioType.length; i++) {
			this.bioTypeStatistic[i] = new BioTypeStatistic();
			this.bioTypeStatistic[i].count = attributes.statistics.bioType[i].count;
			this.bioTypeStatistic[i].bioTypeId = attributes.statistics.bioType[i].bioTypeId;
			this.bioTypeStatistic[i].description = attributes.statistics.bioType[i].description;
		}			
	}
}
