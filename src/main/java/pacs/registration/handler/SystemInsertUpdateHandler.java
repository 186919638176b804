/*
 * Stores a system record keyed by system ID alone, replacing one already stored under the same ID,
 * and answers OK with the key and correlationId.
 */
package pacs.registration.handler;

import com.microsoft.azure.documentdb.DocumentClientException;
import com.microsoft.azure.functions.HttpRequestMessage;
import com.microsoft.azure.functions.HttpResponseMessage;
import com.microsoft.azure.functions.HttpStatus;

import java.util.Optional;

import pacs.registration.constants.EntityType;
import pacs.registration.constants.ResponseCodes;
import pacs.registration.model.System;
import pacs.registration.protocol.v1.CmdSystemInsertOrUpdate;
import pacs.registration.protocol.v1.ResponseSystemInsertOrUpdate;

/**
 * Handler for insert/update system record command.
 *
 */
public class SystemInsertUpdateHandler extends AbstractCommandHandler {
	@Override
	public HttpResponseMessage handle(HttpRequestMessage<Optional<String>> request, String body) throws DocumentClientException {

		CmdSystemInsertOrUpdate cmd = gson.fromJson(body, CmdSystemInsertOrUpdate.class);
		// This System is the model class imported above, which shadows java.lang.System throughout
		// this file.
		System system = new System(cmd);

		// The null site ID makes the system ID the whole key, so posting the same system twice
		// leaves one record with the later values.
		insertOrUpdateDocument(system, EntityType.getSystem(), system.id, null);

		ResponseSystemInsertOrUpdate responseToCommand = new ResponseSystemInsertOrUpdate();

		responseToCommand.correlationId = cmd.correlationId;
		responseToCommand.key.systemId = cmd.key.systemId;
		responseToCommand.result.value = ResponseCodes.getValueOk();
		responseToCommand.result.description = ResponseCodes.getDescriptionOk();

		return request.createResponseBuilder(HttpStatus.OK).body(gson.toJson(responseToCommand)).build();
	}
}
