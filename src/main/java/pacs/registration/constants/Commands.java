/*
 * Holds the command names that key the router's handler table, each behind a static getter.
 */
package pacs.registration.constants;

/**
 * Values of the command field of the protocol messages.
 *
 */
public final class Commands {
	/**
	 * Compared exactly against the command field of the request body; any other spelling or case
	 * gets Unknown command.
	 */
	private static final String CMD_SYSTEM_INSERT_OR_UPDATE = "CmdSystemInsertOrUpdate";
	private static final String CMD_SYSTEM_GETDETAILS = "CmdSystemGetDetails";
	private static final String CMD_SITE_INSERT_OR_UPDATE = "CmdSiteInsertOrUpdate";
	private static final String CMD_SITE_GETDETAILS = "CmdSiteGetDetails";
	private static final String CMD_SITE_STATISTIC_INSERT = "CmdSiteStatisticInsert";
	private static final String CMD_SYSTEM_STATISTIC_INSERT = "CmdSystemStatisticInsert";

	/**
	 * Private, so the class only holds constants and is never instantiated.
	 */
	private Commands() {
	}

	public static String getCmdSystemInsertOrUpdate() {
		return CMD_SYSTEM_INSERT_OR_UPDATE;
	}

	public static String getCmdSystemGetdetails() {
		return CMD_SYSTEM_GETDETAILS;
	}

	public static String getCmdSiteInsertOrUpdate() {
		return CMD_SITE_INSERT_OR_UPDATE;
	}

	public static String getCmdSiteGetdetails() {
		return CMD_SITE_GETDETAILS;
	}

	public static String getCmdSiteStatisticInsert() {
		return CMD_SITE_STATISTIC_INSERT;
	}

	public static String getCmdSystemStatisticInsert() {
		return CMD_SYSTEM_STATISTIC_INSERT;
	}
}
