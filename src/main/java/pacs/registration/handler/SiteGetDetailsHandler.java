/*
 * Looks up one site record by system ID and site ID. It answers the record's attributes, or
 * NOT_FOUND with status 404, and echoes the key and correlationId either way.
 */
package pacs.registration.handler;

import com.microsoft.azure.documentdb.Document;
import com.microsoft.azure.functions.HttpRequestMessage;
import com.microsoft.azure.functions.HttpResponseMessage;
import com.microsoft.azure.functions.HttpStatus;

import java.util.Optional;

import pacs.registration.constants.EntityType;
import pacs.registration.constants.ResponseCodes;
import pacs.registration.protocol.v1.CmdSiteGetDetails;
import pacs.registration.protocol.v1.ResponseSiteGetDetails;

/**
 * Handler for get site details command.
 *
 */
public class SiteGetDetailsHandler extends AbstractCommandHandler {
	@Override
	public HttpResponseMessage handle(HttpRequestMessage<Optional<String>> request, String body) {

		CmdSiteGetDetails cmd = gson.fromJson(body, CmdSiteGetDetails.class);
		// Both IDs are required, because without the site ID the lookup would match any site of
		// the system. The router turns this exception into status 400 with the message as
		// description.
		if (cmd.key == null || cmd.key.systemId == null || cmd.key.siteId == null) {
			throw new IllegalArgumentException("Invalid system ID or site ID");
		}

		Document document = findDocument(EntityType.getSite(), cmd.key.systemId, cmd.key.siteId);

		ResponseSiteGetDetails responseToCommand = new ResponseSiteGetDetails();

		responseToCommand.correlationId = cmd.correlationId;
		responseToCommand.key.systemId = cmd.key.systemId;
		responseToCommand.key.siteId = cmd.key.siteId;
		if (document == null) {
			responseToCommand.result.value = ResponseCodes.getValueNotFound();
			responseToCommand.result.description = ResponseCodes.getDescriptionNotFound();
			return request.createResponseBuilder(HttpStatus.NOT_FOUND).body(gson.toJson(responseToCommand)).build();
		}
		// The whole stored document, including id, entityType and the key fields, is mapped onto
		// Attributes; Gson drops the fields that class does not declare.
		responseToCommand.attributes = gson.fromJson(document.toJson(), ResponseSiteGetDetails.Attributes.class);
		responseToCommand.result.value = ResponseCodes.getValueOk();
		responseToCommand.result.description = ResponseCodes.getDescriptionOk();

		return request.createResponseBuilder(HttpStatus.OK).body(gson.toJson(responseToCommand)).build();
	}
}
