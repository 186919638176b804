/*
 * Adds a new site statistic record for each command and answers OK with the system ID and site ID
 * from the command's key.
 */
package pacs.registration.handler;

import com.microsoft.azure.documentdb.Document;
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
import pacs.registration.model.SiteStatistic;
import pacs.registration.protocol.v1.CmdSiteStatisticInsert;
import pacs.registration.protocol.v1.ResponseSiteStatisticInsert;

/**
 * Handler for insert site statistic record command.
 *
 */
public class SiteStatisticInsertUpdateHandler extends AbstractCommandHandler {
	@Override
	public HttpResponseMessage handle(HttpRequestMessage<Optional<String>> request, String body) throws DocumentClientException {

		CmdSiteStatisticInsert cmd = gson.fromJson(body, CmdSiteStatisticInsert.class);
		SiteStatistic siteStatistic = new SiteStatistic(cmd);

		// Unlike the insert-or-update handlers, nothing is looked up. Every call gets a fresh
		// random id, so posting the same statistic twice stores two records.
		Document document = new Document(gson.toJson(siteStatistic));
		document.set(EntityField.getId(), UUID.randomUUID().toString());
		// No systemId or siteId field is set here, so any key fields in the stored record come
		// from the serialized SiteStatistic.
		document.set(EntityField.getEntityType(), EntityType.getSiteStatistic());
		document.set(EntityField.getModifiedTimestamp(), getCurrentTimeStamp());
		// A DocumentClientException from the create skips the response below and reaches the
		// router, which answers status 500.
		getDocumentClient().createDocument(getCollectionLink(), document, new RequestOptions(), true);

		ResponseSiteStatisticInsert responseToCommand = new ResponseSiteStatisticInsert();

		responseToCommand.correlationId = cmd.correlationId;
		responseToCommand.key.systemId = cmd.key.systemId;
		responseToCommand.key.siteId = cmd.key.siteId;
		responseToCommand.result.value = ResponseCodes.getValueOk();
		responseToCommand.result.description = ResponseCodes.getDescriptionOk();

		return request.createResponseBuilder(HttpStatus.OK).body(gson.toJson(responseToCommand)).build();
	}
}
