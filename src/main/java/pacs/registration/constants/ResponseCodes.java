/*
 * Supplies the result value and description pairs that every response body carries.
 */
package pacs.registration.constants;

/**
 * Values and descriptions of the result of a response.
 *
 */
public final class ResponseCodes {
	private static final String VALUE_OK = "OK";
	private static final String DESCRIPTION_OK = "Success";
	/**
	 * The router sends this for unknown commands and handler failures; for failures it replaces
	 * the description with the exception message.
	 */
	private static final String VALUE_ERROR = "ERROR";
	private static final String DESCRIPTION_UNKNOWN_COMMAND = "Unknown command";
	/**
	 * The get-details handlers pair this with HTTP 404.
	 */
	private static final String VALUE_NOT_FOUND = "NOT_FOUND";
	private static final String DESCRIPTION_NOT_FOUND = "Record not found";

	private ResponseCodes() {
	}

	public static String getValueOk() {
		return VALUE_OK;
	}

	public static String getDescriptionOk() {
		return DESCRIPTION_OK;
	}

	public static String getValueError() {
		return VALUE_ERROR;
	}

	public static String getDescriptionUnknownCommand() {
		return DESCRIPTION_UNKNOWN_COMMAND;
	}

	public static String getValueNotFound() {
		return VALUE_NOT_FOUND;
	}

	public static String getDescriptionNotFound() {
		return DESCRIPTION_NOT_FOUND;
	}
}
