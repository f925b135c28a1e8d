/*
 * Stand-in for the operator's backend (not to be had): serves the app's REST API from data.json,
 * wrapped in the AES envelope the app reads.
 * Replies: {"status", "message", "data": Base64(AES/CBC/PKCS5Padding(JSON))}; POSTed form fields are
 * encrypted the same way. Only /api/v3/xmltv is plain (XMLTV generated around the current time).
 */
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StubBackend {
    private static final String PREFIX = "/api/v3/";
    private static final byte[] KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "YOUR_16_CHAR_KEY".getBytes(StandardCharsets.UTF_8);
    private static final DateTimeFormatter EXPIRES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject data;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** Issued access tokens: token -> username and expiry. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Stream reports received, as "username: JSON", in order. */
    private final List<String> reports = new CopyOnWriteArrayList<>();

    private record Session(String username, Instant expiresAt) {}

    /** A reply to send: HTTP code plus envelope fields. */
    private record Reply(int code, boolean ok, String message, JsonElement payload) {
        static Reply ok(JsonElement payload) { return new Reply(200, true, "Success", payload); }
        static Reply fail(int code, String message) { return new Reply(code, false, message, null); }
    }

    private StubBackend(JsonObject data, int port) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // Live streams hold their request open, so each request gets its own (daemon) thread.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(loadData(), port);
    }

    public String baseUrl() { return "http://127.0.0.1:" + port() + PREFIX; }

    public String xmltvUrl() { return baseUrl() + "xmltv"; }

    public void stop() { server.stop(0); }

    /** The stream reports received so far, each as "username: JSON". */
    public List<String> reports() { return List.copyOf(reports); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(start(port).baseUrl());
    }

    private int port() { return server.getAddress().getPort(); }

    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("stub.data");
        InputStream in = file != null && !file.isEmpty() ? Files.newInputStream(Path.of(file))
                : StubBackend.class.getResourceAsStream("/stubs/backend/data.json");
        if (in == null) throw new IOException("data.json not found on classpath (/stubs/backend/data.json)");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : null;
            if (path.startsWith("/live/")) {
                live(ex, path.split("/"));
                return;
            }
            if ("xmltv".equals(route) && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "text/xml", xmltv());
                return;
            }
            Reply reply;
            try {
                reply = route(ex, route);
            } catch (RuntimeException | GeneralSecurityException e) {
                reply = Reply.fail(400, "Bad request: " + e.getMessage());
            }
            JsonObject env = new JsonObject();
            env.addProperty("status", reply.ok());
            env.addProperty("message", reply.message());
            if (reply.ok()) env.addProperty("data", encrypt(GSON.toJson(reply.payload())));
            else env.add("data", JsonNull.INSTANCE);
            send(ex, reply.code(), "application/json; charset=utf-8", GSON.toJson(env));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", "Internal error: " + e);
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String route) throws IOException, GeneralSecurityException {
        String method = ex.getRequestMethod();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        if ("app-configs".equals(route) && "GET".equals(method)) {
            String appId = query.get("app_id");
            if (appId == null || appId.isEmpty()) return Reply.fail(200, "Missing app_id");
            return Reply.ok(data.getAsJsonObject("config"));
        }
        if ("auth/login".equals(route) && "POST".equals(method)) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return login(parseForm(body));
        }
        if ("report".equals(route) && "POST".equals(method)) {
            JsonObject user = authenticatedUser(ex.getRequestHeaders().getFirst("Authorization"));
            if (user == null) return Reply.fail(401, "Unauthenticated");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String report = decrypt(parseForm(body).get("data"));
            JsonParser.parseString(report).getAsJsonObject(); // must be a JSON object
            reports.add(str(user, "username") + ": " + report);
            System.out.println("stub backend: report from " + reports.get(reports.size() - 1));
            return Reply.ok(new JsonObject());
        }
        if (route == null || !"GET".equals(method)
                || !(route.equals("profile") || route.equals("stream-categories") || route.equals("streams"))) {
            return Reply.fail(404, "Not found");
        }
        JsonObject user = authenticatedUser(ex.getRequestHeaders().getFirst("Authorization"));
        if (user == null) return Reply.fail(401, "Unauthenticated");
        String type = query.get("type");
        switch (route) {
            case "profile": {
                JsonObject p = new JsonObject();
                p.add("user", userJson(user));
                p.add("server", serverJson());
                return Reply.ok(p);
            }
            default:
                if (!isType(type)) return Reply.fail(200, "Invalid or missing type");
                return Reply.ok(route.equals("streams") ? streams(type) : categories(type));
        }
    }

    /**
     * /live/{username}/{password}/{stream_id}.{ext}: a live stream without end (MPEG-TS null packets
     * until the client hangs up) for a known user and channel, else 404. HEAD gives the headers only.
     */
    private void live(HttpExchange ex, String[] parts) throws IOException, InterruptedException {
        JsonObject user = parts.length == 5 ? findUser(parts[2]) : null;
        String id = parts.length == 5 ? parts[4].replaceAll("\\..*$", "") : "";
        boolean known = user != null && parts[3].equals(str(user, "password"))
                && "Active".equals(effectiveStatus(user)) && findStream("channels", "stream_id", id) != null;
        if (!known) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp2t");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, 0);
        byte[] packets = new byte[188 * 7];
        for (int i = 0; i < packets.length; i += 188) {
            packets[i] = 0x47;
            packets[i + 1] = 0x1F;
            packets[i + 2] = (byte) 0xFF;
            packets[i + 3] = 0x10;
            Arrays.fill(packets, i + 4, i + 188, (byte) 0xFF);
        }
        OutputStream out = ex.getResponseBody();
        try {
            while (true) {
                out.write(packets);
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException hungUp) {
            // the client has stopped watching
        }
    }

    private JsonObject findStream(String source, String key, String id) {
        for (JsonElement e : data.getAsJsonArray(source)) {
            if (id.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return c;
    }

    static String encrypt(String plain) throws GeneralSecurityException {
        byte[] enc = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(enc);
    }

    static String decrypt(String base64) throws GeneralSecurityException {
        byte[] raw = Base64.getMimeDecoder().decode(base64);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
    }

    private Reply login(Map<String, String> form) throws GeneralSecurityException {
        for (String f : new String[] {"app_id", "username", "password"}) {
            if (form.get(f) == null || form.get(f).isEmpty()) return Reply.fail(200, "Missing field: " + f);
        }
        String username = decrypt(form.get("username"));
        String password = decrypt(form.get("password"));
        decrypt(form.get("app_id")); // must be well-formed too; any app id is accepted
        JsonObject user = findUser(username);
        if (user == null || !password.equals(str(user, "password"))) {
            return Reply.fail(200, "Invalid username or password");
        }
        String status = effectiveStatus(user);
        JsonObject out = new JsonObject();
        // A Blocked or Expired account gets a token too: its profile then tells its status.
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        Instant expires = Instant.now().plus(24, ChronoUnit.HOURS);
        sessions.put(token, new Session(username, expires));
        out.addProperty("access_token", token);
        out.addProperty("token_type", "Bearer");
        out.addProperty("expires_at", EXPIRES.format(expires.atZone(ZoneOffset.UTC)));
        out.addProperty("status", "Active".equalsIgnoreCase(status));
        out.add("user", userJson(user));
        out.add("server", serverJson());
        return Reply.ok(out);
    }

    private JsonObject authenticatedUser(String header) {
        if (header == null) return null;
        String token = header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        Session s = sessions.get(token);
        if (s == null) return null;
        if (Instant.now().isAfter(s.expiresAt())) {
            sessions.remove(token);
            return null;
        }
        return findUser(s.username());
    }

    private JsonObject findUser(String username) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (username.equals(str(u, "username"))) return u;
        }
        return null;
    }

    /** Blocked wins; otherwise Expired if marked so or exp_date (unix seconds) is in the past. */
    private static String effectiveStatus(JsonObject u) {
        String s = str(u, "status");
        if ("Blocked".equalsIgnoreCase(s)) return "Blocked";
        long exp = u.has("exp_date") ? u.get("exp_date").getAsLong() : 0;
        if ("Expired".equalsIgnoreCase(s) || (exp > 0 && exp < Instant.now().getEpochSecond())) return "Expired";
        return s == null ? "Active" : s;
    }

    private static JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("username", str(u, "username"));
        o.addProperty("password", str(u, "password"));
        o.addProperty("auth", 1);
        o.addProperty("status", effectiveStatus(u));
        copy(u, o, "exp_date", "is_trial", "active_cons", "created_at", "max_connections");
        return o;
    }

    /** The server object from data.json, pointed at this stub so stream URLs resolve here. */
    private JsonObject serverJson() {
        JsonObject o = data.getAsJsonObject("server").deepCopy();
        o.addProperty("url", "127.0.0.1");
        o.addProperty("port", port());
        o.addProperty("server_protocol", "http");
        return o;
    }

    private static boolean isType(String t) {
        return "live".equals(t) || "movie".equals(t) || "series".equals(t);
    }

    private JsonArray categories(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!type.equals(str(c, "type"))) continue;
            JsonObject o = new JsonObject();
            o.add("id", c.get("category_id"));
            copy(c, o, "category_name");
            o.addProperty("parent_id", 0);
            o.addProperty("locked", false);
            o.addProperty("category_type", type);
            o.addProperty("cat_order", out.size() + 1);
            out.add(o);
        }
        return out;
    }

    private JsonArray streams(String type) {
        String source = switch (type) { case "live" -> "channels"; case "movie" -> "movies"; default -> "series"; };
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray(source)) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("num", ++num);
            copy(s, o, "name");
            switch (type) {
                case "live" -> {
                    o.addProperty("stream_type", "live");
                    copy(s, o, "stream_id", "stream_icon", "epg_channel_id", "added", "category_id",
                            "tv_archive", "tv_archive_duration");
                }
                case "movie" -> {
                    o.addProperty("stream_type", "movie");
                    copy(s, o, "stream_id", "stream_icon", "rating", "added", "category_id", "container_extension");
                }
                default -> copy(s, o, "series_id", "cover", "plot", "cast", "director", "genre", "releaseDate",
                        "last_modified", "rating", "category_id");
            }
            out.add(o);
        }
        return out;
    }

    /**
     * XMLTV for every live channel: 30-minute slots for 8 hours from about 2 h ago, UTC, one of them
     * starting six minutes from now, so that its reminder (five minutes ahead) falls due in a minute.
     */
    private String xmltv() {
        ZonedDateTime start = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).plusMinutes(6).minusHours(2);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        JsonArray channels = data.getAsJsonArray("channels");
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            sb.append("  <channel id=\"").append(xml(str(c, "epg_channel_id"))).append("\"><display-name>")
                    .append(xml(str(c, "name"))).append("</display-name></channel>\n");
        }
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            JsonArray titles = c.has("programmes") ? c.getAsJsonArray("programmes") : new JsonArray();
            for (int i = 0; i < 16; i++) {
                ZonedDateTime from = start.plusMinutes(30L * i);
                String title = titles.isEmpty() ? str(c, "name") : titles.get(i % titles.size()).getAsString();
                sb.append("  <programme start=\"").append(XMLTV.format(from))
                        .append("\" stop=\"").append(XMLTV.format(from.plusMinutes(30)))
                        .append("\" channel=\"").append(xml(str(c, "epg_channel_id"))).append("\"><title>")
                        .append(xml(title)).append("</title><desc>")
                        .append(xml(title + " on " + str(c, "name"))).append("</desc></programme>\n");
            }
        }
        return sb.append("</tv>\n").toString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) to.add(k, from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
    }

    private static String xml(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
