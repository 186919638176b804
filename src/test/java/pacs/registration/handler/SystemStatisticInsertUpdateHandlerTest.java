/*
 * Posts two CmdSystemStatisticInsert commands that share one new systemId, one per site, through
 * the FunctionCall helpers. Each answer must echo status 200, result OK, both key parts and the
 * correlationId. The systemStatistic records read back for that systemId must then number exactly
 * two, one per site, with the posted attribute values.
 */
package pacs.registration.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pacs.registration.handler.FunctionCall.newId;
import static pacs.registration.handler.FunctionCall.post;
import static pacs.registration.handler.FunctionCall.records;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.jupiter.api.Test;

import pacs.registration.handler.FunctionCall.Answer;

class SystemStatisticInsertUpdateHandlerTest {

	@Test
	void storesARecordPerSite() {
		// A fresh id keeps records from earlier runs out of the expected count of two.
		String systemId = newId();
		for (int site = 1; site <= 2; site++) {
			// %1$s is the systemId and %2$d the site number, which fills correlationId, siteId and
			// siteCount; site 2 gives "c-2", "2" and 2.
			Answer answer = post("""
					{"command": "CmdSystemStatisticInsert", "correlationId": "c-%2$d", "key": {"systemId": "%1$s", "siteId": "%2$d"},
					 "attributes": {"statistics": {"siteCount": %2$d, "doorCount": 7, "featMultiSite": true}}}
					""".formatted(systemId, site));
			assertEquals(200, answer.status());
			assertEquals("OK", answer.result());
			assertEquals(systemId, answer.key("systemId"));
			assertEquals(String.valueOf(site), answer.key("siteId"));
			assertEquals("c-" + site, answer.json().get("correlationId").getAsString());
		}
		List<JsonObject> stored = records(systemId, "systemStatistic");
		assertEquals(2, stored.size());
		for (JsonObject record : stored) {
			// siteCount was posted equal to the site number, so each record must carry the count
			// sent for its own siteId.
			assertEquals(record.get("siteId").getAsInt(), record.get("siteCount").getAsInt());
			assertEquals(7, record.get("doorCount").getAsInt());
			assertTrue(record.get("featMultiSite").getAsBoolean());
		}
	}
}
