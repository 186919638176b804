/*
 * Checks that each site statistic command adds a record, and how the statistics are laid out once
 * stored.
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

class SiteStatisticInsertUpdateHandlerTest {

	@Test
	void storesANewRecordEachTime() {
		String systemId = newId();
		String command = """
				{"command": "CmdSiteStatisticInsert", "key": {"systemId": "%s", "siteId": "S1"},
				 "attributes": {"statistics": {"doorCount": 12, "liftCount": 2,
				  "unitType": [{"description": "Reader", "unitTypeId": 4, "count": 9}],
				  "bioType": [{"description": "Finger", "bioTypeId": 1, "count": 3}]}}}
				""".formatted(systemId);
		// The identical command is posted twice, and both calls must answer OK and echo the key.
		for (int time = 0; time < 2; time++) {
			Answer answer = post(command);
			assertEquals("OK", answer.result());
			assertEquals(systemId, answer.key("systemId"));
			assertEquals("S1", answer.key("siteId"));
		}
		List<JsonObject> stored = records(systemId, "siteStatistic");
		assertEquals(2, stored.size());
		// Both records are equal, so whichever comes first serves. The stored record holds the
		// counts at its top level and names the lists unitTypeStatistic and bioTypeStatistic
		// instead of the command's unitType and bioType.
		JsonObject record = stored.get(0);
		assertEquals(12, record.get("doorCount").getAsInt());
		assertEquals(2, record.get("liftCount").getAsInt());
		JsonObject unitType = record.getAsJsonArray("unitTypeStatistic").get(0).getAsJsonObject();
		assertEquals(4, unitType.get("unitTypeId").getAsInt());
		assertEquals(9, unitType.get("count").getAsInt());
		assertEquals("Finger", record.getAsJsonArray("bioTypeStatistic").get(0).getAsJsonObject().get("description").getAsString());
	}
}
