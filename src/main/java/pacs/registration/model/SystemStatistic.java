/*
 * Builds one site's system statistics record from a v1 system-statistic insert command. The
 * constructor checks that both key ids are present, then copies the site count, entity counts and
 * feature flags one by one from the command's statistics block. The handler serialises the result
 * with gson, so these field names become the stored document's property names.
 */
package pacs.registration.model;

import pacs.registration.protocol.v1.CmdSystemStatisticInsert;

/**
 * SystemStatistic model class.
 *
 */
public class SystemStatistic {
	//properties
	public String id;
	/**
	 * systemId and siteId are both required by the constructor.
	 */
	public String systemId;
	public String siteId;
	/**
	 * These counts are copied unchanged from the command, with no range check.
	 */
	public int siteCount;
	public int masterCount;
	public int tagCount;
	public int accessGroupCount;
	public int doorCount;
	/**
	 * Each feature flag is a plain boolean copied directly from the command's statistics block.
	 */
	public boolean featOperatorLogin;
	public boolean featOperatorLoginLDAP;
	public boolean featOperatorLoginAD;
	public boolean featMultiSite;
	public boolean featSiteCodes;
	public boolean featTimeTriggeredActions;
	public boolean featCommonZones;
	public boolean featInterleadingZones;
	public boolean featNestedZones;
	public boolean featZoneCounting;
	public boolean featScheduledTours;	
	public boolean featAPBLockoutDelay;
	public boolean featAPBExitLockoutDelay;
	public boolean featRelaxedExit;
	public boolean featMultiTag;
	public boolean featLiftControlLifts;
	public boolean featLiftControlInputs;
	public boolean featAPBNone;
	public boolean featAPBRelaxed;
	public boolean featAPBStrict;
	public boolean featTruncationFormatsCustom;
	public boolean featTruncationFormatsApplied;

	/**
	 * constructor
	 * @param command CmdSystemStatisticInsert
	 * @throws IllegalArgumentException when record key is invalid.
	 */
	public SystemStatistic(CmdSystemStatisticInsert command) throws IllegalArgumentException {
		CmdSystemStatisticInsert.Key key = command.key;		
		CmdSystemStatisticInsert.Attributes attributes = command.attributes;
		
		// This check runs before anything is copied, so the handler stores nothing for a command
		// with a missing id.
		if (key == null || key.systemId == null || key.siteId == null) {
			throw new IllegalArgumentException("Invalid system ID or site ID");
		}
		
		// The handler overwrites this id with a random UUID before storing, so the site-id value
		// lives on only in siteId.
		this.id = key.siteId;
		this.systemId = key.systemId;
		this.siteId = key.siteId;
		// attributes and attributes.statistics must be non-null from here on, or a
		// NullPointerException is thrown.
		this.siteCount = attributes.statistics.siteCount;
		this.masterCount = attributes.statistics.masterCount;
		this.tagCount = attributes.statistics.tagCount;
		this.accessGroupCount = attributes.statistics.accessGroupCount;
		this.doorCount = attributes.statistics.doorCount;
		// Each flag needs a matching field on the command's statistics block; adding a flag means
		// adding the field above and one copy line here.
		this.featOperatorLogin = attributes.statistics.featOperatorLogin;
		this.featOperatorLoginLDAP = attributes.statistics.featOperatorLoginLDAP;
		this.featOperatorLoginAD = attributes.statistics.featOperatorLoginAD;
		this.featMultiSite = attributes.statistics.featMultiSite;
		this.featSiteCodes = attributes.statistics.featSiteCodes;
		this.featTimeTriggeredActions = attributes.statistics.featTimeTriggeredActions;
		this.featCommonZones = attributes.statistics.featCommonZones;
		this.featInterleadingZones = attributes.statistics.featInterleadingZones;
		this.featNestedZones = attributes.statistics.featNestedZones;
		this.featZoneCounting = attributes.statistics.featZoneCounting;
		this.featScheduledTours = attributes.statistics.featScheduledTours;
		this.featAPBLockoutDelay = attributes.statistics.featAPBLockoutDelay;
		this.featAPBExitLockoutDelay = attributes.statistics.featAPBExitLockoutDelay;
		this.featRelaxedExit = attributes.statistics.featRelaxedExit;
		this.featMultiTag = attributes.statistics.featMultiTag;
		this.featLiftControlLifts = attributes.statistics.featLiftControlLifts;
		this.featLiftControlInputs = attributes.statistics.featLiftControlInputs;
		this.featAPBNone = attributes.statistics.featAPBNone;
		this.featAPBRelaxed = attributes.statistics.featAPBRelaxed;
		this.featAPBStrict = attributes.statistics.featAPBStrict;
		this.featTruncationFormatsCustom = attributes.statistics.featTruncationFormatsCustom;
		this.featTruncationFormatsApplied = attributes.statistics.featTruncationFormatsApplied;
	}
}
