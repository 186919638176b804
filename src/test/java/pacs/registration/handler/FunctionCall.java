package pacs.registration.handler;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.azure.documentdb.SqlParameter;
import com.microsoft.azure.documentdb.SqlParameterCollection;
import com.microsoft.azure.documentdb.SqlQuerySpec;
import com.microsoft.azure.functions.HttpRequestMessage;
import com.microsoft.azure.functions.HttpResponseMessage;
import com.microsoft.azure.functions.HttpStatus;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.mockito.ArgumentCaptor;

import pacs.registration.RegistrationFunction;

/**
 * Calls the registration function as the Functions host does, and reads the records that it stores.
 *
 */
public final class FunctionCall {

	/** The answer of the function: its HTTP status and its JSON body. */
	public record Answer(int status, JsonObject json) {
		/**
		 * Throws if the response has no result object.
		 */
		public String result() {
			return json.getAsJsonObject("result").get("value").getAsString();
		}

		public String description() {
			return json.getAsJsonObject("result").get("description").getAsString();
		}

		public String key(String name) {
			return json.getAsJsonObject("key").get(name).getAsString();
		}
	}

	private FunctionCall() {
	}

	/** A new ID, so that each test has records of its own. */
	public static String newId() {
		// Tests share one collection and delete nothing. A fresh system ID keeps each test's
		// records apart.
		return UUID.randomUUID().toString();
	}

	/** POSTs a JSON command to the registration function. */
	@SuppressWarnings("unchecked")
	public static Answer post(String body) {
		// Mocks stand in for the Functions host. RETURNS_SELF lets the chained builder calls
		// return the builder.
		HttpRequestMessage<Optional<String>> request = mock(HttpRequestMessage.class);
		HttpResponseMessage.Builder builder = mock(HttpResponseMessage.Builder.class, RETURNS_SELF);
		when(request.getBody()).thenReturn(Optional.of(body));
		when(request.createResponseBuilder(any(HttpStatus.class))).thenReturn(builder);
		// The returned response is not used. Status and body are read from the calls the function
		// made.
		new RegistrationFunction().run(request);

		ArgumentCaptor<HttpStatus> status = ArgumentCaptor.forClass(HttpStatus.class);
		ArgumentCaptor<String> json = ArgumentCaptor.forClass(String.class);
		// verify expects exactly one call, so a function that built two responses would fail here.
		verify(request).createResponseBuilder(status.capture());
		verify(builder).body(json.capture());
		verify(builder).build();
		return new Answer(status.getValue().value(), JsonParser.parseString(json.getValue()).getAsJsonObject());
	}

	/** The stored records of a system ID, of one entity type. */
	public static List<JsonObject> records(String systemId, String entityType) {
		SqlParameterCollection parameters = new SqlParameterCollection();
		parameters.add(new SqlParameter("@systemId", systemId));
		parameters.add(new SqlParameter("@entityType", entityType));
		SqlQuerySpec query = new SqlQuerySpec("SELECT * FROM c WHERE c.systemId = @systemId AND c.entityType = @entityType", parameters);
		// Same package as AbstractCommandHandler, so the protected client and collection link are
		// reachable. This reads the real collection named by the COSMOSDB_* settings.
		return AbstractCommandHandler.getDocumentClient().queryDocuments(AbstractCommandHandler.getCollectionLink(), query, null)
				.getQueryIterable().toList().stream()
				.map(document -> JsonParser.parseString(document.toJson()).getAsJsonObject()).toList();
	}
}
