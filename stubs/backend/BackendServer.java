// Stand-in for the app's backend API (the real server can't be had): serves the three form POSTs under /videos/api/ on loopback.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final String PREFIX = "/videos/api/";
    private static final Gson GSON = new Gson();

    /** Reported video ids, in the order they were reported. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Binds to 127.0.0.1 on an ephemeral port and starts serving. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        BackendServer backend = new BackendServer(http);
        http.createContext("/", backend::handle);
        http.setExecutor(pool);
        http.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        if (!"POST".equals(ex.getRequestMethod())) endpoint = "";
        JsonObject reply;
        try {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            switch (endpoint) {
                case "videos.php": reply = videos(form); break;
                case "report_video.php": reply = report(form); break;
                case "index.php": reply = index(); break;
                default: send(ex, 404, "{}"); return;
            }
        } catch (IOException | RuntimeException e) {
            send(ex, 500, GSON.toJson(Collections.singletonMap("error", String.valueOf(e))));
            return;
        }
        send(ex, 200, GSON.toJson(reply));
    }

    private JsonObject videos(Map<String, String> form) throws IOException {
        int perPage = Integer.parseInt(readResource("config.json").getAsJsonObject()
                .getAsJsonObject("settings").get("items_per_page").getAsString());
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement v : readResource("videos.json").getAsJsonArray()) {
            JsonObject o = v.getAsJsonObject();
            if (o.get("cat_id").getAsString().equals(form.get("cat_id"))
                    && o.get("query").getAsString().equals(form.get("query"))
                    && o.get("regionCode").getAsString().equals(form.get("regionCode"))) {
                matching.add(o);
            }
        }
        JsonArray result = new JsonArray();
        int from = Math.min(matching.size(), (page - 1) * perPage);
        for (JsonElement v : matching.subList(from, Math.min(matching.size(), from + perPage))) {
            result.add(v);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.add("result", result);
        return reply;
    }

    private JsonObject report(Map<String, String> form) {
        String id = form.getOrDefault("video_id", "");
        reports.add(id);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Thank you, video " + id + " has been reported.");
        return reply;
    }

    private JsonObject index() throws IOException {
        JsonObject config = readResource("config.json").getAsJsonObject();
        JsonArray result = new JsonArray();
        result.add(config.getAsJsonObject("settings"));
        JsonArray keys = new JsonArray();
        for (JsonElement k : config.getAsJsonArray("api_keys")) {
            JsonObject key = new JsonObject();
            key.add("api_key", k);
            keys.add(key);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.add("result", result);
        reply.add("keys", keys);
        return reply;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonElement readResource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing resource " + name);
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, JsonElement.class);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
