/*
 * Stores a site record keyed by system ID and site ID, replacing one already stored under the same
 * pair, and answers OK.
 */
package pacs.registration.handler;

import com.microsoft.azure.documentdb.DocumentClientException;
import com.microsoft.azure.functions.HttpRequestMessage;
import com.microsoft.azure.functions.HttpResponseMessage;
import com.microsoft.azure.functions.HttpStatus;

import java.util.Optional;

import pacs.registration.constants.EntityType;
import pacs.registration.constants.ResponseCodes;
import pacs.registration.model.Site;
import pacs.registration.protocol.v1.CmdSiteInsertOrUpdate;
import pacs.registration.protocol.v1.ResponseSiteInsertOrUpdate;

/**
 * Handler for insert/update site record command.
 *
 */
public class SiteInsertUpdateHandler extends AbstractCommandHandler {
	@Override
	public HttpResponseMessage handle(HttpRequestMessage<Optional<String>> request, String body) throws DocumentClientException {

		CmdSiteInsertOrUpdate cmd = gson.fromJson(body, CmdSiteInsertOrUpdate.class);
		// No key check happens here; a database failure propagates to the router as status 500.
		Site site = new Site(cmd);

		// The site's id serves as the site ID of the key, so posting the same pair twice leaves
		// one record that holds the later values.
		insertOrUpdateDocument(site, EntityType.getSite(), site.systemId, site.id);

		ResponseSiteInsertOrUpdate responseToCommand = new ResponseSiteInsertOrUpdate();

		responseToCommand.correlationId = cmd.correlationId;
		// Only the system ID is echoed back, not the site ID.
		responseToCommand.key.systemId = cmd.key.systemId;
		responseToCommand.result.value = ResponseCodes.getValueOk();
		responseToCommand.result.description = ResponseCodes.getDescriptionOk();

		return request.createResponseBuilder(HttpStatus.OK).body(gson.toJson(responseToCommand)).build();
	}
}
