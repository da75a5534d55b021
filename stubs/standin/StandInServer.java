package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the outside servers the app talks to (admin panel, config, Instagram endpoints, link sites).
 * A small HTTP server on 127.0.0.1: each route answers from the request it gets, through the function given
 * for its path prefix; a route with no answer (null) gives 404, an answer "redirect:URL" a 302 to URL. Used by
 * tests and the start command only.
 */
public class StandInServer {
    private final HttpServer server;
    private final Map<String, Function<URI, String>> routes = new LinkedHashMap<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Answers requests whose path starts with prefix with what answer gives for the request's URI. */
    public StandInServer route(String prefix, Function<URI, String> answer) {
        routes.put(prefix, answer);
        return this;
    }

    /** Serves the given body as it is for the prefix (the admin-panel settings it is given). */
    public StandInServer serve(String prefix, String body) {
        return route(prefix, uri -> body);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = null;
        URI uri = exchange.getRequestURI();
        for (Map.Entry<String, Function<URI, String>> route : routes.entrySet()) {
            if (uri.getPath().startsWith(route.getKey())) {
                body = route.getValue().apply(uri);
                break;
            }
        }
        if (body != null && body.startsWith("redirect:")) {
            exchange.getResponseHeaders().add("Location", body.substring(9));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] bytes = (body == null ? "{\"message\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
