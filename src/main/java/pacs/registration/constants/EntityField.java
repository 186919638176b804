/*
 * Names the bookkeeping fields that the handlers write into each stored document next to the
 * serialized record.
 */
package pacs.registration.constants;

/**
 * Names of the fields that the handlers add to the stored documents.
 *
 */
public final class EntityField {
	/**
	 * insertOrUpdateDocument keeps the id of an existing match, so the upsert replaces that record
	 * instead of adding a copy.
	 */
	private static final String ID = "id";
	private static final String ENTITY_TYPE = "entityType";
	private static final String MODIFIED_TIMESTAMP = "modifiedTimestamp";
	private static final String SYSTEM_ID = "systemId";
	private static final String SITE_ID = "siteId";

	private EntityField() {
	}

	public static String getId() {
		return ID;
	}

	public static String getEntityType() {
		return ENTITY_TYPE;
	}

	public static String getModifiedTimestamp() {
		return MODIFIED_TIMESTAMP;
	}

	public static String getSystemId() {
		return SYSTEM_ID;
	}

	public static String getSiteId() {
		return SITE_ID;
	}
}
