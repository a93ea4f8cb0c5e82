// Stand-in for the app's servers (the app API, the shopping API and the analytics service):
// one small HTTP server on 127.0.0.1 that tests and the start command run in-process.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One part of the server, mounted under its own path prefix. */
    public interface Api {
        /** Answers one request; the returned object is written as JSON. */
        Object handle(Request request) throws IOException;
    }

    /** A request as the handlers see it: the path below the prefix, and every query, form and JSON body field. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String remoteIp;
        public JsonObject json;

        Request(String method, String path, String remoteIp) {
            this.method = method;
            this.path = path;
            this.remoteIp = remoteIp;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }
    }

    private static StandInServer shared;

    private final HttpServer server;
    private final Map<String, Api> apis = new LinkedHashMap<>();

    /**
     * The server that every test and run in this JVM shares. The first call starts it on a free port and
     * points the app's settings (system properties read by RestfulAdapter and APIConstants) at it.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(0);
            System.setProperty("myasiatv.api", shared.url("api/"));
            System.setProperty("myasiatv.shopping.api", shared.url("shop/"));
            System.setProperty("cytarix.analytics.api", shared.url("analytics/"));
            System.setProperty("cytarix.analytics.geoip", shared.url("geoip/"));
            // Each part of the stand-in mounts itself here.
            shared.mount("api/", AppApi.SHARED);
            shared.mount("analytics/", new AnalyticsApi());
            shared.mount("geoip/", new AnalyticsApi.Geoip());
            shared.mount("shop/", new ShoppingApi(shared));
        }
        return shared;
    }

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Reads stubs/data/NAME (from the project folder, or the folder that the property standin.data names). */
    public static JsonObject readData(String name) throws IOException {
        Path path = Paths.get(System.getProperty("standin.data", "stubs/data"), name);
        return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void mount(String prefix, Api api) {
        apis.put("/" + prefix, api);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object answer;
        try {
            Api api = null;
            String rest = path;
            for (Map.Entry<String, Api> entry : apis.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    api = entry.getValue();
                    rest = path.substring(entry.getKey().length());
                    break;
                }
            }
            if (api == null) {
                status = 404;
                answer = error("404", "no such service: " + path);
            } else {
                Request request = new Request(exchange.getRequestMethod(), rest,
                        exchange.getRemoteAddress().getAddress().getHostAddress());
                parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
                String body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (!body.isEmpty()) {
                    if (type != null && type.contains("json")) {
                        JsonElement json = JsonParser.parseString(body);
                        if (json.isJsonObject()) {
                            request.json = json.getAsJsonObject();
                            for (Map.Entry<String, JsonElement> field : request.json.entrySet()) {
                                if (field.getValue().isJsonPrimitive()) {
                                    request.params.put(field.getKey(), field.getValue().getAsString());
                                }
                            }
                        }
                    } else {
                        parseQuery(body, request.params);
                    }
                }
                answer = api.handle(request);
                if (answer == null) {
                    status = 404;
                    answer = error("404", "unknown call: " + rest);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = error("500", String.valueOf(e));
        }
        byte[] bytes = (answer instanceof String ? (String) answer : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain failure body for requests that reach no handler. */
    private static Map<String, String> error(String code, String message) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("result_code", code);
        map.put("message", message);
        return map;
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
