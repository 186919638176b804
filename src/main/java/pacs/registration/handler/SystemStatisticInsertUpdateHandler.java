/*
 * Parses a system-statistic insert command from the JSON request body, turns it into a
 * SystemStatistic model, stores it as a new document, then replies with HTTP 200 and a JSON body
 * that echoes the command's correlation id and key with the OK result code. Storage happens before
 * the reply is built, so any exception from parsing, validation or the document store leaves
 * handle without a response. The gson instance, document client, collection link and timestamp
 * helper all come from AbstractCommandHandler.
 */
package pacs.registration.handler;

import com.microsoft.azure.documentdb.Document;
import com.microsoft.azure.documentdb.DocumentClient;
import com.microsoft.azure.documentdb.DocumentClientException;
import com.microsoft.azure.documentdb.RequestOptions;
import com.microsoft.azure.functions.HttpRequestMessage;
import com.microsoft.azure.functions.HttpResponseMessage;
import com.microsoft.azure.functions.HttpStatus;

import java.util.Optional;
import java.util.UUID;

import pacs.registration.constants.EntityField;
import pacs.registration.constants.EntityType;
import pacs.registration.constants.ResponseCodes;
import pacs.registration.model.SystemStatistic;
import pacs.registration.protocol.v1.CmdSystemStatisticInsert;
import pacs.registration.protocol.v1.ResponseSystemStatisticInsert;

/**
 * Handler for insert/update system statistic record command.
 *
 */
public class SystemStatisticInsertUpdateHandler extends AbstractCommandHandler {
	@Override
	public HttpResponseMessage handle(HttpRequestMessage<Optional<String>> request, String body) throws DocumentClientException {
		
		CmdSystemStatisticInsert cmd = gson.fromJson(body, CmdSystemStatisticInsert.class);
		// The constructor throws IllegalArgumentException when the key, system id or site id is
		// null, so an invalid command stops here and nothing is stored.
		SystemStatistic systemStatistic = new SystemStatistic(cmd);
		
        insertSystemStatistic(systemStatistic);
        
        ResponseSystemStatisticInsert responseToCommand = new ResponseSystemStatisticInsert();

        // Only the correlation id and the two key ids are echoed; the statistics themselves are
        // not returned.
        responseToCommand.correlationId = cmd.correlationId;
        responseToCommand.key.systemId = cmd.key.systemId;
        responseToCommand.key.siteId = cmd.key.siteId;
        responseToCommand.result.value = ResponseCodes.getValueOk();
        responseToCommand.result.description = ResponseCodes.getDescriptionOk();
		
        return request.createResponseBuilder(HttpStatus.OK).body(gson.toJson(responseToCommand)).build();
	}

	/**
	 * Adds the bookkeeping fields to the serialised model and creates it in the handler's
	 * collection with default request options.
	 */
	private void insertSystemStatistic(SystemStatistic statistic) throws DocumentClientException {
		DocumentClient client = this.getDocumentClient();
		RequestOptions options = new RequestOptions();
		// Passing true makes the client keep the id set below instead of generating its own.
		final boolean disableAutomaticIdGeneration = true;
		
		
		// gson turns the model's public fields into the document's JSON properties, so renaming a
		// model field renames the stored property.
		Document document = new Document(gson.toJson(statistic));
		// A fresh random UUID replaces the id the model copied from the site id, so every call
		// creates a separate document.
		document.set(EntityField.getId(), UUID.randomUUID().toString());		
		document.set(EntityField.getEntityType(), EntityType.getSystemStatistic());
		document.set(EntityField.getModifiedTimestamp(), getCurrentTimeStamp());
		client.createDocument(getCollectionLink(), document, options, disableAutomaticIdGeneration);
	}
}
