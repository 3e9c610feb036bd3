/*
 * Replacement backend: stands in for the app's PHP server (https://videostatus.example/smt/admin/)
 * and its media host (https://backend.example/smt/admin/images/), which can't be had here. It
 * serves HTTPS on 127.0.0.1:443 from data.json and media/ beside this folder, and computes every
 * answer. The JVM's hosts file (stubs/backend/hosts) points both host names at this machine, and
 * trust.p12 makes its certificate (server.p12) trusted: a setting, not a change to the app.
 */
package com.fensatia.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReplacementBackend {
    private static final String API = "/smt/admin/api/";
    private static final String IMAGES = "/smt/admin/images/";

    /** Every request as host + path + query, oldest first. */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    /** Device tokens registered through api/token.php, with their device type. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** While true, every request is answered 503 Service Unavailable, as a server down for maintenance is. */
    public volatile boolean unavailable;

    private final Path dir;
    private final JsonObject data;
    private HttpsServer server;

    public ReplacementBackend() throws IOException {
        dir = Paths.get(System.getProperty("stub.backend.dir", "stubs/backend"));
        data = new Gson().fromJson(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8), JsonObject.class);
    }

    public ReplacementBackend start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(dir.resolve("server.p12").toFile())) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The stored video row with this id, as data.json holds it (views as they stand now). */
    public synchronized JsonObject video(String id) {
        for (JsonElement row : data.getAsJsonArray("video")) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) return row.getAsJsonObject();
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        hits.add(exchange.getRequestHeaders().getFirst("Host") + path + (query == null ? "" : "?" + query));
        if (unavailable) {
            send(exchange, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            if (path.startsWith(IMAGES)) {
                media(exchange, path.substring(IMAGES.length()));
                return;
            }
            Map<String, String> params = params(query);
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            JsonObject answer = path.startsWith(API) ? answer(path.substring(API.length()), params) : null;
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "token.php": {
                String token = p.getOrDefault("token_id", "");
                if (token.isEmpty()) return failure("message", "token_id is required");
                tokens.put(token, p.getOrDefault("device_type", ""));
                return success("message", "token saved");
            }
            case "video_category.php": {
                return success("category", data.getAsJsonArray("category"));
            }
            case "video_subcategory.php": {
                JsonArray list = new JsonArray();
                for (JsonElement row : data.getAsJsonArray("subcategory")) {
                    JsonObject sub = row.getAsJsonObject();
                    if (sub.get("category_id").getAsString().equals(p.get("category"))) {
                        JsonObject out = new JsonObject();
                        out.addProperty("id", sub.get("id").getAsString());
                        out.addProperty("subcategory", sub.get("subcategory").getAsString());
                        out.addProperty("subcategory_icon", sub.get("subcategory_icon").getAsString());
                        list.add(out);
                    }
                }
                return list.size() == 0 ? failure("video", "No sub category found") : success("video", list);
            }
            case "video_list.php": {
                String sub = p.getOrDefault("subcategory", "");
                return page(videos(v -> v.get("cat_id").getAsString().equals(p.get("category"))
                        && (sub.isEmpty() || v.get("subcat_id").getAsString().equals(sub)), byDate(p)), p);
            }
            case "video_search.php": {
                String text = p.getOrDefault("search", "").toLowerCase();
                return page(videos(v -> v.get("title").getAsString().toLowerCase().contains(text), byDate(p)), p);
            }
            case "popular_video.php": {
                Comparator<JsonObject> byViews = Comparator.comparingInt(v -> -v.get("view").getAsInt());
                return page(videos(v -> true, byViews.thenComparing(v -> -v.get("id").getAsInt())), p);
            }
            case "video_view_count.php": {
                JsonObject video = video(p.get("video_id"));
                if (video == null) return failure("message", "No video found");
                video.addProperty("view", String.valueOf(video.get("view").getAsInt() + 1));
                return success("message", "view counted");
            }
            default:
                return null;
        }
    }

    /** "desc" (the default) lists the newest first, "asc" the oldest first; newer rows have higher ids. */
    private static Comparator<JsonObject> byDate(Map<String, String> p) {
        Comparator<JsonObject> oldestFirst = Comparator.comparingInt(v -> v.get("id").getAsInt());
        return "asc".equalsIgnoreCase(p.get("sort_by")) ? oldestFirst : oldestFirst.reversed();
    }

    private List<JsonObject> videos(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray("video")) rows.add(row.getAsJsonObject());
        return rows.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    /** One page of rows in the keys the app reads; pageno counts from 1, noofrecords defaults to 10. */
    private JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("noofrecords", "10"));
        int pageNo = Integer.parseInt(p.getOrDefault("pageno", "1"));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i >= 0 && i < rows.size() && i < pageNo * size; i++) {
            JsonObject v = rows.get(i);
            JsonObject out = new JsonObject();
            out.addProperty("id", v.get("id").getAsString());
            out.addProperty("view", v.get("view").getAsString());
            out.addProperty("download", v.get("download").getAsString());
            out.addProperty("image", v.get("image").getAsString());
            out.addProperty("video_title", v.get("title").getAsString());
            out.addProperty("video_category", name("category", "category", v.get("cat_id").getAsString()));
            out.addProperty("video_subcategory", name("subcategory", "subcategory", v.get("subcat_id").getAsString()));
            out.addProperty("video", v.get("video").getAsString());
            out.addProperty("cat_id", v.get("cat_id").getAsString());
            out.addProperty("subcat_id", v.get("subcat_id").getAsString());
            list.add(out);
        }
        return list.size() == 0 ? failure("video", "No video found") : success("video", list);
    }

    private String name(String table, String field, String id) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) return row.getAsJsonObject().get(field).getAsString();
        }
        return "";
    }

    private static JsonObject success(String key, Object value) {
        return result("1", key, value);
    }

    private static JsonObject failure(String key, String message) {
        return result("0", key, message);
    }

    private static JsonObject result(String success, String key, Object value) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        if (value instanceof JsonElement) out.add(key, (JsonElement) value);
        else out.addProperty(key, String.valueOf(value));
        return out;
    }

    /** images/subcategory|thumbnail|video/NAME from media/; anything else is 404. */
    private void media(HttpExchange exchange, String name) throws IOException {
        Path media = dir.resolve("media").normalize();
        Path file = media.resolve(name).normalize();
        if (!file.startsWith(media) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, name.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file));
    }

    private static Map<String, String> params(String query) {
        Map<String, String> out = new HashMap<>();
        if (query == null || query.isEmpty()) return out;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
