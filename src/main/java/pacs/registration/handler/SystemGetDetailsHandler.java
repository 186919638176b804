/*
 * Looks up the system record for a system ID. It answers the record's attributes, or NOT_FOUND
 * with status 404, and echoes the key and correlationId either way.
 */
package pacs.registration.handler;

import com.microsoft.azure.documentdb.Document;
import com.microsoft.azure.functions.HttpRequestMessage;
import com.microsoft.azure.functions.HttpResponseMessage;
import com.microsoft.azure.functions.HttpStatus;

import java.util.Optional;

import pacs.registration.constants.EntityType;
import pacs.registration.constants.ResponseCodes;
import pacs.registration.protocol.v1.CmdSystemGetDetails;
import pacs.registration.protocol.v1.ResponseSystemGetDetails;

/**
 * Handler for get system details command.
 *
 */
public class SystemGetDetailsHandler extends AbstractCommandHandler {
	@Override
	public HttpResponseMessage handle(HttpRequestMessage<Optional<String>> request, String body) {

		CmdSystemGetDetails cmd = gson.fromJson(body, CmdSystemGetDetails.class);
		// A missing key or system ID is rejected before any query; the router answers it with
		// status 400 and this message.
		if (cmd.key == null || cmd.key.systemId == null) {
			throw new IllegalArgumentException("Invalid key");
		}

		// A null site ID leaves the site filter out of the query, and the system entityType still
		// keeps site records of the same system from matching.
		Document document = findDocument(EntityType.getSystem(), cmd.key.systemId, null);

		ResponseSystemGetDetails responseToCommand = new ResponseSystemGetDetails();

		responseToCommand.correlationId = cmd.correlationId;
		responseToCommand.key.systemId = cmd.key.systemId;
		if (document == null) {
			responseToCommand.result.value = ResponseCodes.getValueNotFound();
			responseToCommand.result.description = ResponseCodes.getDescriptionNotFound();
			return request.createResponseBuilder(HttpStatus.NOT_FOUND).body(gson.toJson(responseToCommand)).build();
		}
		// Gson keeps only the stored fields that Attributes declares and drops the bookkeeping
		// fields.
		responseToCommand.attributes = gson.fromJson(document.toJson(), ResponseSystemGetDetails.Attributes.class);
		responseToCommand.result.value = ResponseCodes.getValueOk();
		responseToCommand.result.description = ResponseCodes.getDescriptionOk();

		return request.createResponseBuilder(HttpStatus.OK).body(gson.toJson(responseToCommand)).build();
	}
}
