/*
 * Exercises the site insert and get-details commands end to end through the router, against the
 * collection named by the app settings, and then reads the stored records back directly. Each test
 * takes a fresh random system ID, so it only sees the records it wrote itself.
 */
package pacs.registration.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pacs.registration.handler.FunctionCall.newId;
import static pacs.registration.handler.FunctionCall.post;
import static pacs.registration.handler.FunctionCall.records;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.jupiter.api.Test;

import pacs.registration.handler.FunctionCall.Answer;

class SiteHandlersTest {

	/**
	 * Builds a site insert command with a fixed location and contact, varying only the key and the
	 * name.
	 */
	private static String site(String systemId, String siteId, String name) {
		return """
				{"command": "CmdSiteInsertOrUpdate", "key": {"systemId": "%s", "siteId": "%s"},
				 "attributes": {"name": "%s", "location": {"address": "2 Gate Street", "city": "Cape Town", "country": "ZA"},
				  "contact": [{"name": "Guard", "type": "security"}]}}
				""".formatted(systemId, siteId, name);
	}

	private static Answer siteDetails(String systemId, String siteId) {
		return post("""
				{"command": "CmdSiteGetDetails", "key": {"systemId": "%s", "siteId": "%s"}}""".formatted(systemId, siteId));
	}

	/**
	 * Reads only the name attribute, for tests that tell sites apart by name.
	 */
	private static String siteName(String systemId, String siteId) {
		return siteDetails(systemId, siteId).json().getAsJsonObject("attributes").get("name").getAsString();
	}

	@Test
	void insertStoresTheSite() {
		String systemId = newId();
		Answer answer = post(site(systemId, "1", "North Gate"));
		assertEquals(200, answer.status());
		assertEquals("OK", answer.result());
		assertEquals(systemId, answer.key("systemId"));
		List<JsonObject> stored = records(systemId, "site");
		assertEquals(1, stored.size());
		assertEquals("1", stored.get(0).get("siteId").getAsString());
		assertEquals("North Gate", stored.get(0).get("name").getAsString());
	}

	/**
	 * Two inserts under the same key must leave one record that holds the second name. Get-details
	 * must answer it with the nested location and contact intact.
	 */
	@Test
	void getDetailsAnswersTheUpdatedSite() {
		String systemId = newId();
		post(site(systemId, "1", "North Gate"));
		post(site(systemId, "1", "South Gate"));
		assertEquals(1, records(systemId, "site").size());

		Answer answer = siteDetails(systemId, "1");
		assertEquals("OK", answer.result());
		assertEquals("1", answer.key("siteId"));
		JsonObject attributes = answer.json().getAsJsonObject("attributes");
		assertEquals("South Gate", attributes.get("name").getAsString());
		assertEquals("Cape Town", attributes.getAsJsonObject("location").get("city").getAsString());
		assertEquals("Guard", attributes.getAsJsonArray("contact").get(0).getAsJsonObject().get("name").getAsString());
	}

	/**
	 * Uses system A's ID also as a site ID under both systems. This checks that the key is the
	 * pair of system ID and site ID, and that entityType keeps the site records apart from the
	 * system record.
	 */
	@Test
	void recordsWithTheSameIdStayApart() {
		String systemA = newId();
		String systemB = newId();
		post(SystemHandlersTest.system(systemA, "1.0", true, "Ann"));
		post(site(systemA, systemA, "Site of A"));
		post(site(systemB, systemA, "Site of B"));

		assertEquals("Site of A", siteName(systemA, systemA));
		assertEquals("Site of B", siteName(systemB, systemA));
		Answer system = SystemHandlersTest.systemDetails(systemA);
		// The system record must still hold its product name after the site inserts under the same
		// system ID.
		assertEquals("Gate", system.json().getAsJsonObject("attributes").getAsJsonObject("product").get("name").getAsString());
		assertEquals(1, records(systemA, "system").size());
	}

	/**
	 * A site ID never stored under that system must answer status 404 and NOT_FOUND.
	 */
	@Test
	void unknownSiteAnswersNotFound() {
		String systemId = newId();
		post(site(systemId, "1", "North Gate"));
		Answer answer = siteDetails(systemId, "2");
		assertEquals(404, answer.status());
		assertEquals("NOT_FOUND", answer.result());
	}
}
