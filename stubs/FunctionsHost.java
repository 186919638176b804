// Stand-in for the Azure Functions host (Core Tools), which cannot be installed here.
// Serves http://localhost:7071/api/{name} for each @FunctionName method of the given class:
// builds the HttpRequestMessage from the HTTP request, calls the method with it, and writes
// the HttpResponseMessage's status and body back. Started by stubs/run.
// Usage: java -cp CLASSPATH FunctionsHost.java FUNCTION_CLASS

import com.microsoft.azure.functions.*;
import com.microsoft.azure.functions.annotation.FunctionName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class FunctionsHost {

    record Request(HttpExchange exchange, String body) implements HttpRequestMessage<Optional<String>> {
        public URI getUri() { return exchange.getRequestURI(); }
        public HttpMethod getHttpMethod() { return HttpMethod.value(exchange.getRequestMethod()); }
        public Optional<String> getBody() { return body.isEmpty() ? Optional.empty() : Optional.of(body); }
        public HttpResponseMessage.Builder createResponseBuilder(HttpStatus status) { return new Response().status(status); }
        public HttpResponseMessage.Builder createResponseBuilder(HttpStatusType status) { return new Response().status(status); }

        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            return headers;
        }

        public Map<String, String> getQueryParameters() {
            Map<String, String> parameters = new HashMap<>();
            String query = getUri().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                parameters.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
            }
            return parameters;
        }
    } // Request

    static class Response implements HttpResponseMessage, HttpResponseMessage.Builder {
        private HttpStatusType status;
        private final Map<String, String> headers = new HashMap<>();
        private Object body;

        public Builder status(HttpStatusType status) { this.status = status; return this; }
        public Builder header(String name, String value) { headers.put(name, value); return this; }
        public Builder body(Object body) { this.body = body; return this; }
        public HttpResponseMessage build() { return this; }
        public HttpStatusType getStatus() { return status; }
        public String getHeader(String name) { return headers.get(name); }
        public Object getBody() { return body; }
    } // Response

    public static void main(String[] args) throws Exception {
        Class<?> functionClass = Class.forName(args[0]);
        Object function = functionClass.getDeclaredConstructor().newInstance();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 7071), 0);
        for (Method method : functionClass.getMethods()) {
            FunctionName name = method.getAnnotation(FunctionName.class);
            if (name == null) {
                continue;
            }
            server.createContext("/api/" + name.value(), exchange -> {
                Response response;
                try {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    response = (Response) method.invoke(function, new Request(exchange, body));
                } catch (ReflectiveOperationException e) {
                    e.getCause().printStackTrace();
                    response = (Response) new Response().status(HttpStatus.INTERNAL_SERVER_ERROR).body(e.getCause());
                }
                // A null body is sent here as the text "null", whereas the Azure Functions host
                // sends an empty body.
                byte[] answer = String.valueOf(response.body).getBytes(StandardCharsets.UTF_8);
                response.headers.forEach(exchange.getResponseHeaders()::set);
                exchange.sendResponseHeaders(response.getStatusCode(), answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            });
            System.out.println("Function " + name.value() + ": http://localhost:7071/api/" + name.value());
        }
        server.start();
    }
} // FunctionsHost
