/*
 * Exercises the system insert and get-details commands through the router against the configured
 * collection, reading the stored records back by system ID. Random system IDs keep each test's
 * records separate.
 */
package pacs.registration.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static pacs.registration.handler.FunctionCall.newId;
import static pacs.registration.handler.FunctionCall.post;
import static pacs.registration.handler.FunctionCall.records;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.jupiter.api.Test;

import pacs.registration.handler.FunctionCall.Answer;

class SystemHandlersTest {

	/**
	 * Package-private so that the site tests can store a system too; only the key, the version,
	 * the API license flag and the contact name vary.
	 */
	static String system(String systemId, String version, boolean api, String contactName) {
		return """
				{"command": "CmdSystemInsertOrUpdate", "key": {"systemId": "%s"},
				 "attributes": {"product": {"company": "Acme", "name": "Gate", "version": "%s"}, "license": {"system": "L-1", "api": %b},
				  "contact": [{"name": "%s", "type": "admin", "location": {"address": "1 Main Road", "city": "Durban", "country": "ZA"}}]}}
				""".formatted(systemId, version, api, contactName);
	}

	/**
	 * Builds the get-details body by concatenation, so the system ID is inserted as it is.
	 */
	static Answer systemDetails(String systemId) {
		return post("{\"command\": \"CmdSystemGetDetails\", \"key\": {\"systemId\": \"" + systemId + "\"}}");
	}

	@Test
	void insertStoresTheSystem() {
		String systemId = newId();
		Answer answer = post(system(systemId, "1.0", true, "Ann"));
		assertEquals(200, answer.status());
		assertEquals("OK", answer.result());
		assertEquals(systemId, answer.key("systemId"));
		List<JsonObject> stored = records(systemId, "system");
		assertEquals(1, stored.size());
		assertEquals("Gate", stored.get(0).getAsJsonObject("product").get("name").getAsString());
	}

	/**
	 * The second insert changes the version, the API flag and the contact. One record must remain,
	 * and get-details must answer only the later values.
	 */
	@Test
	void getDetailsAnswersTheUpdatedSystem() {
		String systemId = newId();
		post(system(systemId, "1.0", true, "Ann"));
		post(system(systemId, "2.0", false, "Bob"));
		assertEquals(1, records(systemId, "system").size());

		Answer answer = systemDetails(systemId);
		assertEquals("OK", answer.result());
		assertEquals(systemId, answer.key("systemId"));
		JsonObject attributes = answer.json().getAsJsonObject("attributes");
		assertEquals("2.0", attributes.getAsJsonObject("product").get("version").getAsString());
		// The false flag must be present after storage and mapping, since getAsBoolean on a
		// missing field would fail.
		assertFalse(attributes.getAsJsonObject("license").get("api").getAsBoolean());
		JsonObject contact = attributes.getAsJsonArray("contact").get(0).getAsJsonObject();
		assertEquals("Bob", contact.get("name").getAsString());
		assertEquals("Durban", contact.getAsJsonObject("location").get("city").getAsString());
	}

	/**
	 * A random system ID that was never stored must answer status 404 and NOT_FOUND.
	 */
	@Test
	void unknownSystemAnswersNotFound() {
		Answer answer = systemDetails(newId());
		assertEquals(404, answer.status());
		assertEquals("NOT_FOUND", answer.result());
	}
}
