/*
 * Routes each POSTed JSON command to one handler, chosen by the command field in a static table
 * that is filled once at class load and only read afterwards. The body is first parsed as a
 * BaseResponse just to read command and correlationId. The handler then parses the same body
 * string into its own command type. A prepared error answer is sent only when no handler matches
 * or the handler throws IllegalArgumentException (400) or DocumentClientException (500). Any other
 * exception leaves run uncaught.
 */
package pacs.registration;

import com.google.gson.Gson;
import com.microsoft.azure.documentdb.DocumentClientException;
import com.microsoft.azure.functions.HttpMethod;
import com.microsoft.azure.functions.HttpRequestMessage;
import com.microsoft.azure.functions.HttpResponseMessage;
import com.microsoft.azure.functions.HttpStatus;
import com.microsoft.azure.functions.annotation.AuthorizationLevel;
import com.microsoft.azure.functions.annotation.FunctionName;
import com.microsoft.azure.functions.annotation.HttpTrigger;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import pacs.registration.constants.Commands;
import pacs.registration.constants.ResponseCodes;
import pacs.registration.handler.AbstractCommandHandler;
import pacs.registration.handler.SiteGetDetailsHandler;
import pacs.registration.handler.SiteInsertUpdateHandler;
import pacs.registration.handler.SiteStatisticInsertUpdateHandler;
import pacs.registration.handler.SystemGetDetailsHandler;
import pacs.registration.handler.SystemInsertUpdateHandler;
import pacs.registration.handler.SystemStatisticInsertUpdateHandler;
import pacs.registration.protocol.BaseResponse;

/**
 * The registration Azure Function: hands each POSTed command to the handler registered for it.
 *
 */
public class RegistrationFunction {
	private static final Gson gson = new Gson();
	/**
	 * Keyed by exact, case-sensitive command strings; a second put with the same key would replace
	 * the first handler.
	 */
	private static final Map<String, AbstractCommandHandler> handlers = new HashMap<>();

	static {
		handlers.put(Commands.getCmdSystemInsertOrUpdate(), new SystemInsertUpdateHandler());
		handlers.put(Commands.getCmdSystemGetdetails(), new SystemGetDetailsHandler());
		handlers.put(Commands.getCmdSiteInsertOrUpdate(), new SiteInsertUpdateHandler());
		handlers.put(Commands.getCmdSiteGetdetails(), new SiteGetDetailsHandler());
		handlers.put(Commands.getCmdSiteStatisticInsert(), new SiteStatisticInsertUpdateHandler());
		handlers.put(Commands.getCmdSystemStatisticInsert(), new SystemStatisticInsertUpdateHandler());
	}

	/**
	 * HTTP trigger of the registration function.
	 * @param request the HTTP request, whose body is one JSON command
	 * @return the response to the command, or a BaseResponse with an error result
	 */
	@FunctionName("registration")
	public HttpResponseMessage run(
			@HttpTrigger(name = "req", methods = { HttpMethod.POST }, authLevel = AuthorizationLevel.ANONYMOUS)
			HttpRequestMessage<Optional<String>> request) {
		// A missing body becomes the empty string, which Gson parses to null, so message is null
		// and the lookup below finds no handler.
		String body = request.getBody().orElse("");
		BaseResponse message = gson.fromJson(body, BaseResponse.class);
		// Echoing command and correlationId lets a caller match even an error answer to its
		// request.
		BaseResponse error = new BaseResponse(message == null ? null : message.command);
		error.correlationId = message == null ? null : message.correlationId;
		error.result.value = ResponseCodes.getValueError();
		HttpStatus status = HttpStatus.BAD_REQUEST;

		// HashMap accepts a null key, so a body without a command field ends here as Unknown
		// command with status 400 instead of failing.
		AbstractCommandHandler handler = handlers.get(error.command);
		if (handler == null) {
			error.result.description = ResponseCodes.getDescriptionUnknownCommand();
		} else {
			try {
				// On success the handler's own response is returned and the prepared error object
				// is dropped.
				return handler.handle(request, body);
			} catch (IllegalArgumentException e) {
				error.result.description = e.getMessage();
			} catch (DocumentClientException e) {
				error.result.description = e.getMessage();
				// Database failures answer 500, while input errors keep the default 400.
				status = HttpStatus.INTERNAL_SERVER_ERROR;
			}
		}
		return request.createResponseBuilder(status).body(gson.toJson(error)).build();
	}
}
