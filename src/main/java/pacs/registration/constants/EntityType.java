/*
 * Lists the entityType values that separate record kinds sharing one collection and one systemId.
 */
package pacs.registration.constants;

/**
 * Values of the entity type field of the stored documents.
 *
 */
public final class EntityType {
	/**
	 * findDocument filters on these values, so a site and a system with equal IDs are never
	 * confused.
	 */
	private static final String SYSTEM = "system";
	private static final String SITE = "site";
	private static final String SITE_STATISTIC = "siteStatistic";
	private static final String SYSTEM_STATISTIC = "systemStatistic";

	private EntityType() {
	}

	public static String getSystem() {
		return SYSTEM;
	}

	public static String getSite() {
		return SITE;
	}

	public static String getSiteStatistic() {
		return SITE_STATISTIC;
	}

	public static String getSystemStatistic() {
		return SYSTEM_STATISTIC;
	}
}
