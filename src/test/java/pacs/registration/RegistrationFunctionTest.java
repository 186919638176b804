/*
 * Checks the router's error answers for missing keys, for unknown or missing commands, and for a
 * failing database.
 */
package pacs.registration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static pacs.registration.handler.FunctionCall.post;

import com.microsoft.azure.documentdb.DocumentClient;
import com.microsoft.azure.documentdb.DocumentClientException;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import pacs.registration.handler.FunctionCall.Answer;
import pacs.registration.handler.AbstractCommandHandler;

class RegistrationFunctionTest {

	@Test
	void commandWithoutItsKeyAnswersTheError() {
		// A system statistic without a site ID is expected to fail with the same message that the
		// site lookup uses.
		Answer statistic = post("""
				{"command": "CmdSystemStatisticInsert", "key": {"systemId": "A"}, "attributes": {"statistics": {}}}""");
		assertEquals(400, statistic.status());
		assertEquals("ERROR", statistic.result());
		assertEquals("Invalid system ID or site ID", statistic.description());
		// A system insert without a key must fail with Invalid key.
		assertEquals("Invalid key", post("{\"command\": \"CmdSystemInsertOrUpdate\", \"attributes\": {}}").description());
		assertEquals("Invalid system ID or site ID",
				post("{\"command\": \"CmdSiteGetDetails\", \"key\": {\"systemId\": \"A\"}}").description());
	}

	@Test
	void unknownOrMissingCommandAnswersError() {
		// An unmatched name, a missing command field and an empty body must all end as Unknown
		// command with status 400.
		for (String body : new String[] { "{\"command\": \"CmdNothing\"}", "{\"key\": {}}", "" }) {
			Answer answer = post(body);
			assertEquals(400, answer.status());
			assertEquals("ERROR", answer.result());
			assertEquals("Unknown command", answer.description());
		}
	}

	@Test
	void databaseFailureAnswersError() throws DocumentClientException {
		DocumentClient failing = mock(DocumentClient.class);
		// Only createDocument is stubbed to throw, with status code 503, so the statistic insert
		// fails at the database.
		when(failing.createDocument(anyString(), any(), any(), anyBoolean())).thenThrow(new DocumentClientException(503, "unavailable"));
		// The static mock swaps in the failing client for getDocumentClient and runs every other
		// static method for real. Closing it restores the real client for later tests.
		try (MockedStatic<AbstractCommandHandler> handler = mockStatic(AbstractCommandHandler.class,
				call -> call.getMethod().getName().equals("getDocumentClient") ? failing : call.callRealMethod())) {
			Answer answer = post("""
					{"command": "CmdSystemStatisticInsert", "key": {"systemId": "A", "siteId": "1"}, "attributes": {"statistics": {}}}""");
			// The router maps the DocumentClientException to 500, not to the 400 used for input
			// errors.
			assertEquals(500, answer.status());
			assertEquals("ERROR", answer.result());
		}
	}
}
