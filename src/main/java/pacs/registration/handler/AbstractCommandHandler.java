package pacs.registration.handler;

import com.google.gson.Gson;
import com.microsoft.azure.documentdb.ConnectionPolicy;
import com.microsoft.azure.documentdb.ConsistencyLevel;
import com.microsoft.azure.documentdb.Document;
import com.microsoft.azure.documentdb.DocumentClient;
import com.microsoft.azure.documentdb.DocumentClientException;
import com.microsoft.azure.documentdb.RequestOptions;
import com.microsoft.azure.documentdb.SqlParameter;
import com.microsoft.azure.documentdb.SqlParameterCollection;
import com.microsoft.azure.documentdb.SqlQuerySpec;
import com.microsoft.azure.functions.HttpRequestMessage;
import com.microsoft.azure.functions.HttpResponseMessage;

import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import pacs.registration.constants.EntityField;

/**
 * Base of the handlers of the protocol commands: JSON mapping and access to the Cosmos DB collection
 * named by the app settings COSMOSDB_ENDPOINT, COSMOSDB_KEY, COSMOSDB_DATABASE and COSMOSDB_COLLECTION.
 *
 */
public abstract class AbstractCommandHandler {
	/**
	 * Shared by all handlers, and used to map records to and from stored JSON.
	 */
	protected static final Gson gson = new Gson();

	/**
	 * One client for every handler, created on first use.
	 */
	private static DocumentClient documentClient;

	/**
	 * Handles one command.
	 * @param request the HTTP request
	 * @param body the request body, a JSON command
	 * @return the HTTP response carrying the JSON response to the command
	 * @throws DocumentClientException when the database fails
	 */
	public abstract HttpResponseMessage handle(HttpRequestMessage<Optional<String>> request, String body) throws DocumentClientException;

	/**
	 * Synchronized, so concurrent first requests create only one client. The endpoint and key are
	 * read once, when the client is created.
	 */
	protected static synchronized DocumentClient getDocumentClient() {
		if (documentClient == null) {
			documentClient = new DocumentClient(System.getenv("COSMOSDB_ENDPOINT"), System.getenv("COSMOSDB_KEY"),
					ConnectionPolicy.GetDefault(), ConsistencyLevel.Session);
		}
		return documentClient;
	}

	protected static String getCollectionLink() {
		// For example, COSMOSDB_DATABASE=pacs and COSMOSDB_COLLECTION=registry give
		// "dbs/pacs/colls/registry".
		return "dbs/" + System.getenv("COSMOSDB_DATABASE") + "/colls/" + System.getenv("COSMOSDB_COLLECTION");
	}

	protected static String getCurrentTimeStamp() {
		return Instant.now().toString();
	}

	/**
	 * Finds the stored record of an entity type by its key.
	 * @param entityType the entity type of the record
	 * @param systemId the system ID of the key
	 * @param siteId the site ID of the key, or null for a key without one
	 * @return the record, or null when none is stored
	 */
	protected Document findDocument(String entityType, String systemId, String siteId) {
		// Values are passed as query parameters. Only the field-name constants are concatenated
		// into the text.
		String query = "SELECT * FROM c WHERE c." + EntityField.getEntityType() + " = @entityType AND c."
				+ EntityField.getSystemId() + " = @systemId";
		SqlParameterCollection parameters = new SqlParameterCollection();
		parameters.add(new SqlParameter("@entityType", entityType));
		parameters.add(new SqlParameter("@systemId", systemId));
		// With a null siteId the query does not filter on siteId, so any record of that type and
		// system matches.
		if (siteId != null) {
			query += " AND c." + EntityField.getSiteId() + " = @siteId";
			parameters.add(new SqlParameter("@siteId", siteId));
		}
		List<Document> documents = getDocumentClient()
				.queryDocuments(getCollectionLink(), new SqlQuerySpec(query, parameters), null)
				.getQueryIterable().toList();
		// There is no ORDER BY, so if several records match, which one comes first is not fixed.
		return documents.isEmpty() ? null : documents.get(0);
	}

	/**
	 * Stores a record under its entity type and key: it replaces the record stored under them, if any.
	 * @param record the model object to store
	 * @param entityType the entity type of the record
	 * @param systemId the system ID of the key
	 * @param siteId the site ID of the key, or null for a key without one
	 * @throws DocumentClientException when the database fails
	 */
	protected void insertOrUpdateDocument(Object record, String entityType, String systemId, String siteId) throws DocumentClientException {
		// Looked up first so that an update reuses the stored document's id. The upsert then
		// replaces that document instead of adding a second one.
		Document existing = findDocument(entityType, systemId, siteId);
		Document document = new Document(gson.toJson(record));
		// This overwrites any "id" field in the record's JSON. The record's key survives only in
		// the systemId and siteId fields set next.
		document.set(EntityField.getId(), existing == null ? UUID.randomUUID().toString() : existing.getId());
		document.set(EntityField.getSystemId(), systemId);
		if (siteId != null) {
			document.set(EntityField.getSiteId(), siteId);
		}
		document.set(EntityField.getEntityType(), entityType);
		document.set(EntityField.getModifiedTimestamp(), getCurrentTimeStamp());
		// The true turns off the SDK's automatic id generation. The id is always set above.
		getDocumentClient().upsertDocument(getCollectionLink(), document, new RequestOptions(), true);
	}
}
