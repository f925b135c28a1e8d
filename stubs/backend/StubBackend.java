/*
 * Stand-in for the operator's backend (not to be had): serves the app's REST API from data.json,
 * wrapped in the AES envelope the app reads.
 * Replies: {"status", "message", "data": Base64(AES/CBC/PKCS5Padding(JSON))}; POSTed form fields are
 * encrypted the same way. Only /api/v3/xmltv is plain (XMLTV generated around the current time).
 * Streams (/live, /movie, /series, /timeshift for catch-up) and posters (/images/*.png) are served
 * from the root; any reply string starting with /images/ is given this stub's address.
 * Catch-up (streams/catchups/{id}) follows the same 30-minute EPG grid as the XMLTV, extended into
 * the past; its days and the /timeshift start times are in the server's timezone (data.json).
 */
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.*;
import java.math.BigDecimal;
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
import push.PushServer;

public final class StubBackend {
    private static final String PREFIX = "/api/v3/";
    private static final byte[] KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "YOUR_16_CHAR_KEY".getBytes(StandardCharsets.UTF_8);
    private static final DateTimeFormatter EXPIRES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    /** A catch-up day key, which the app reads as an Int (its menu id) and as a date. */
    private static final DateTimeFormatter CATCHUP_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** A programme's start in a /timeshift address, as the app's buildCatchupUrl writes it. */
    private static final DateTimeFormatter TIMESHIFT = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");
    /** Archives are answered for at most this many days, whatever a channel's tv_archive_duration. */
    private static final int MAX_ARCHIVE_DAYS = 3;
    /** Synced dates are answered in ISO-8601 UTC, which the app's plain Gson() reads back. */
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** The app's own Gson (a plain Gson()): reads its US date-time format and ISO-8601. */
    private static final Gson APP_GSON = new Gson();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject data;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** Issued access tokens: token -> username and expiry. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Stream reports received, as "username: JSON", in order. */
    private final List<String> reports = new CopyOnWriteArrayList<>();
    /** What the app syncs, by "username/kind" (movies, series, favorites), each entry by its key. */
    private final Map<String, Map<String, JsonObject>> synced = new ConcurrentHashMap<>();
    /** Each user's conversation with the reseller, seeded from the user's "messages" in data.json. */
    private final Map<String, List<JsonObject>> conversations = new ConcurrentHashMap<>();

    /** The folder of a data file given by stub.data: its files are served at /files/NAME (none for the built-in data). */
    private final Path files;

    private record Session(String username, Instant expiresAt) {}

    /** A reply to send: HTTP code plus envelope fields. */
    private record Reply(int code, boolean ok, String message, JsonElement payload) {
        static Reply ok(JsonElement payload) { return new Reply(200, true, "Success", payload); }
        static Reply fail(int code, String message) { return new Reply(code, false, message, null); }
    }

    private StubBackend(String file, int port) throws IOException {
        this.data = loadData(file);
        this.files = file == null ? null : Path.of(file).toAbsolutePath().getParent();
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
        String file = System.getProperty("stub.data");
        return new StubBackend(file == null || file.isEmpty() ? null : file, port);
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

    private static JsonObject loadData(String file) throws IOException {
        InputStream in = file != null ? Files.newInputStream(Path.of(file))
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
            if (path.startsWith("/movie/") || path.startsWith("/series/")) {
                media(ex, path.split("/"));
                return;
            }
            if (path.startsWith("/timeshift/")) {
                timeshift(ex, path.split("/"));
                return;
            }
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                sendBytes(ex, 200, "image/png", Poster.PNG);
                return;
            }
            if (path.equals("/speedtest/download")) { // the speed test: 4 MiB to download, any upload taken
                sendBytes(ex, 200, "application/octet-stream", new byte[4 << 20]);
                return;
            }
            if (path.equals("/speedtest/upload") && "POST".equals(ex.getRequestMethod())) {
                ex.getRequestBody().transferTo(OutputStream.nullOutputStream());
                Thread.sleep(1000); // a slow network's upload: the tester's repeated uploads race when faster
                send(ex, 200, "text/plain", "ok");
                return;
            }
            if (path.matches("/files/theme-\\d+\\.qth")) {
                JsonObject theme = findStream("themes", "id", path.replaceAll("\\D", ""));
                if (theme == null) send(ex, 404, "text/plain", "Not found");
                else sendBytes(ex, 200, "application/zip", themeZip(theme));
                return;
            }
            if (path.startsWith("/files/") && files != null) { // an offered update's package, beside the data file
                Path file = files.resolve(path.substring("/files/".length())).normalize();
                if (file.startsWith(files) && Files.isRegularFile(file)) {
                    sendBytes(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(file));
                    return;
                }
            }
            if (path.startsWith("/videos/") && path.endsWith(".mp4")) { // the Home rows' backdrop videos
                ex.getResponseHeaders().set("X-Content-Duration", "30");
                sendBytes(ex, 200, "video/mp4", new byte[1024]);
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
            if (reply.ok()) env.addProperty("data", encrypt(GSON.toJson(withImages(reply.payload()))));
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
        String details = "movies/show/\\d+|series/(info|seasons)/\\d+|series/episodes/\\d+/\\d+|players"
                + "|streams/catchups/\\d+";
        if (route != null && (route.matches(details) && "GET".equals(method)
                || route.matches("(watching|favorites)/sync") && "POST".equals(method))) {
            JsonObject user = authenticatedUser(ex.getRequestHeaders().getFirst("Authorization"));
            if (user == null) return Reply.fail(401, "Unauthenticated");
            if (!"Active".equals(effectiveStatus(user))) return Reply.fail(401, "Account " + effectiveStatus(user));
            return content(ex, user, route.split("/"), query);
        }
        if (route != null && (route.matches("messages(/read/(all|\\d+))?") && "GET".equals(method)
                || route.equals("messages/send") && "POST".equals(method))) {
            JsonObject user = authenticatedUser(ex.getRequestHeaders().getFirst("Authorization"));
            if (user == null) return Reply.fail(401, "Unauthenticated");
            return chat(user, route.split("/"), ex);
        }
        String browse = "sections(/\\d+)?|catalogues|apps/\\d+|themes(/get/\\d+)?|event-categories(/schedule-dates/\\d+)?"
                + "|sports-events/(schedule-dates|get/[\\d-]+)";
        if (route != null && (route.matches(browse) && "GET".equals(method)
                || route.equals("event-categories/getByDate") && "POST".equals(method))) {
            if (authenticatedUser(ex.getRequestHeaders().getFirst("Authorization")) == null) {
                return Reply.fail(401, "Unauthenticated");
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return browse(route.split("/"), parseForm(body));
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
        String id = parts.length == 5 ? parts[4].replaceAll("\\..*$", "") : "";
        if (streamUser(parts) == null || findStream("channels", "stream_id", id) == null) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp2t");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, 0);
        byte[] packets = nullPackets(7);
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

    /**
     * /movie/{username}/{password}/{stream_id}.{ext} and /series/{username}/{password}/{episode_id}.{ext}:
     * a short file (1 KiB of zeros) whose X-Content-Duration is the movie's or episode's duration_secs,
     * for an active user and a known id, else 404. HEAD gives the headers only.
     */
    private void media(HttpExchange ex, String[] parts) throws IOException {
        String id = parts.length == 5 ? parts[4].replaceAll("\\..*$", "") : "";
        JsonObject item = "movie".equals(parts[1]) ? findStream("movies", "stream_id", id) : findEpisode(id);
        if (streamUser(parts) == null || item == null) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        ex.getResponseHeaders().set("X-Content-Duration", str(item, "duration_secs"));
        sendBytes(ex, 200, "video/mp4", new byte[1024]);
    }

    /**
     * /timeshift/{username}/{password}/{minutes}/{yyyy-MM-dd:HH-mm}/{stream_id}.{ext}: a catch-up
     * programme as the app's buildCatchupUrl addresses it (start in the server's timezone): a short
     * MPEG-TS file (six null packets) whose X-Content-Duration is the requested minutes in seconds,
     * for an active user and a channel with tv_archive 1, else 404. HEAD gives the headers only.
     */
    private void timeshift(HttpExchange ex, String[] parts) throws IOException {
        boolean wellFormed = parts.length == 7 && parts[4].matches("\\d{1,6}") && Integer.parseInt(parts[4]) > 0;
        if (wellFormed) {
            try {
                LocalDateTime.parse(parts[5], TIMESHIFT);
            } catch (DateTimeException e) {
                wellFormed = false;
            }
        }
        JsonObject channel = wellFormed ? findStream("channels", "stream_id", parts[6].replaceAll("\\..*$", "")) : null;
        if (streamUser(parts) == null || channel == null || !"1".equals(str(channel, "tv_archive"))) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        ex.getResponseHeaders().set("X-Content-Duration", String.valueOf(Integer.parseInt(parts[4]) * 60));
        sendBytes(ex, 200, "video/mp2t", nullPackets(6));
    }

    /**
     * A theme's file as the app's ThemeInstaller reads it: a zip of manifest.xml (the theme's
     * "colors" by resource name, and its previews) and one placeholder image per preview.
     */
    private static byte[] themeZip(JsonObject theme) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<theme version=\"")
                .append(xml(str(theme, "version"))).append("\">\n  <color>\n");
        theme.getAsJsonObject("colors").entrySet().forEach(c -> xml.append("    <item name=\"").append(xml(c.getKey()))
                .append("\">").append(xml(c.getValue().getAsString())).append("</item>\n"));
        xml.append("  </color>\n  <preview>\n");
        int previews = theme.get("previews").getAsInt();
        for (int i = 1; i <= previews; i++) xml.append("    <item>preview-").append(i).append(".png</item>\n");
        xml.append("  </preview>\n</theme>\n");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("manifest.xml"));
            zip.write(xml.toString().getBytes(StandardCharsets.UTF_8));
            for (int i = 1; i <= previews; i++) {
                zip.putNextEntry(new java.util.zip.ZipEntry("preview-" + i + ".png"));
                zip.write(Poster.PNG);
            }
        }
        return bytes.toByteArray();
    }

    /** MPEG-TS null packets (PID 0x1FFF), count of them. */
    private static byte[] nullPackets(int count) {
        byte[] packets = new byte[188 * count];
        for (int i = 0; i < packets.length; i += 188) {
            packets[i] = 0x47;
            packets[i + 1] = 0x1F;
            packets[i + 2] = (byte) 0xFF;
            packets[i + 3] = 0x10;
            Arrays.fill(packets, i + 4, i + 188, (byte) 0xFF);
        }
        return packets;
    }

    /**
     * The active user that a stream address /{kind}/{username}/{password}/... names, with its password
     * (/live, /movie and /series have one segment more, /timeshift three).
     */
    private JsonObject streamUser(String[] parts) {
        JsonObject user = parts.length >= 5 ? findUser(parts[2]) : null;
        boolean ok = user != null && parts[3].equals(str(user, "password")) && "Active".equals(effectiveStatus(user));
        return ok ? user : null;
    }

    private JsonObject findEpisode(String id) {
        for (JsonElement series : data.getAsJsonArray("series")) {
            for (JsonElement season : array(series.getAsJsonObject(), "seasons")) {
                for (JsonElement e : array(season.getAsJsonObject(), "episodes")) {
                    if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject findStream(String source, String key, String id) {
        for (JsonElement e : data.getAsJsonArray(source)) {
            if (id.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        sendBytes(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the body, or for HEAD its headers only (its Content-Length included). */
    private static void sendBytes(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** The one placeholder poster: a solid 200x300 (2:3) PNG, made on first use. */
    private static final class Poster {
        static final byte[] PNG = make();

        private static byte[] make() {
            BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0x3D5A80);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
    }

    /** A copy of a reply in which every string starting with /images/, /videos/ or /files/ is an address on this stub. */
    private JsonElement withImages(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(withImages(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), withImages(x.getValue())));
            return o;
        }
        boolean image = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().matches("/(images|videos|files)/.*");
        return image ? new JsonPrimitive("http://127.0.0.1:" + port() + e.getAsString()) : e;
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

    /** Details, players and syncs (route split at "/"), for an authenticated active user. */
    private Reply content(HttpExchange ex, JsonObject user, String[] seg, Map<String, String> query)
            throws IOException, GeneralSecurityException {
        String username = str(user, "username");
        if (seg[0].equals("players")) {
            String appId = query.get("app_id");
            if (appId == null || appId.isEmpty()) return Reply.fail(200, "Missing app_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("players")) {
                JsonObject o = new JsonObject();
                copy(e.getAsJsonObject(), o, "name", "package_name", "install_url", "banner", "clsName");
                out.add(o);
            }
            return Reply.ok(out);
        }
        if (seg[1].equals("sync")) {
            String sent = syncData(ex);
            if (seg[0].equals("favorites")) {
                JsonArray favorites = JsonParser.parseString(sent).getAsJsonArray();
                return Reply.ok(merge(username + "/favorites", favorites, "type", "reference"));
            }
            JsonObject in = JsonParser.parseString(sent).getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("movies", merge(username + "/movies", array(in, "movies"), "movie_id"));
            out.add("series", merge(username + "/series", array(in, "series"), "series_id", "episode_id"));
            return Reply.ok(out);
        }
        if (seg[0].equals("streams")) { // streams/catchups/{stream_id}
            JsonObject c = findStream("channels", "stream_id", seg[2]);
            return c == null ? Reply.fail(200, "Not found") : Reply.ok(catchups(c));
        }
        if (seg[0].equals("movies")) {
            JsonObject m = findStream("movies", "stream_id", seg[2]);
            if (m == null) return Reply.fail(200, "Not found");
            JsonObject o = new JsonObject();
            copy(m, o, "tmdb_id", "name", "movie_image", "cover_big", "genre", "plot", "cast", "actors", "country",
                    "rating", "director", "releasedate", "duration_secs", "bitrate", "youtube_trailer");
            o.addProperty("duration", hms(m.get("duration_secs").getAsInt()));
            o.addProperty("status", "");
            o.addProperty("position", 0);
            return Reply.ok(o);
        }
        JsonObject series = findStream("series", "series_id", seg[2]);
        if (series == null) return Reply.fail(200, "Not found");
        JsonArray seasons = array(series, "seasons");
        switch (seg[1]) {
            case "info": {
                JsonObject o = new JsonObject();
                copy(series, o, "name", "cover", "plot", "cast", "director", "genre", "releaseDate", "last_modified",
                        "rating", "episode_run_time", "category_id", "youtube_trailer");
                o.addProperty("seasons_count", seasons.size());
                return Reply.ok(o);
            }
            case "seasons": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seasons) {
                    JsonObject season = e.getAsJsonObject(), o = new JsonObject();
                    copy(season, o, "air_date", "id", "name", "overview", "season_number", "cover", "cover_big");
                    o.addProperty("episode_count", array(season, "episodes").size());
                    out.add(o);
                }
                return Reply.ok(out);
            }
            default: { // episodes/{series}/{season_number}: the app asks by the season's number
                for (JsonElement e : seasons) {
                    JsonObject season = e.getAsJsonObject();
                    if (seg[3].equals(str(season, "season_number"))) return Reply.ok(episodes(series, season));
                }
                return Reply.fail(200, "Not found");
            }
        }
    }

    /**
     * The user's messages (route split at "/"): the list, "send" (form "data", the text in the AES
     * envelope) adds the user's message and answers it, "read/all" or "read/ID" marks the
     * reseller's messages read.
     */
    private Reply chat(JsonObject user, String[] seg, HttpExchange ex) throws IOException, GeneralSecurityException {
        List<JsonObject> messages = conversation(user);
        synchronized (messages) {
            if (seg.length == 1) {
                JsonArray out = new JsonArray();
                messages.forEach(m -> out.add(m.deepCopy()));
                return Reply.ok(out);
            }
            if (seg[1].equals("read")) {
                messages.stream().filter(m -> seg[2].equals("all") || seg[2].equals(str(m, "id")))
                        .filter(m -> "Reseller".equals(str(m, "sender"))).forEach(m -> m.addProperty("is_read", true));
                return Reply.ok(new JsonObject());
            }
            return Reply.ok(add(messages, "User", syncData(ex)).deepCopy());
        }
    }

    private List<JsonObject> conversation(JsonObject user) {
        return conversations.computeIfAbsent(str(user, "username"), k -> {
            List<JsonObject> seeded = new ArrayList<>();
            array(user, "messages").forEach(m -> seeded.add(m.getAsJsonObject().deepCopy()));
            return seeded;
        });
    }

    private static JsonObject add(List<JsonObject> messages, String sender, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", messages.stream().mapToInt(x -> x.get("id").getAsInt()).max().orElse(0) + 1);
        m.addProperty("conversation_id", 1);
        m.addProperty("sender", sender);
        m.addProperty("message", text);
        m.addProperty("created_at", System.currentTimeMillis());
        m.addProperty("is_read", sender.equals("User"));
        messages.add(m);
        return m;
    }

    /**
     * The reseller writes to a user: the message is added unread to the user's conversation, and
     * the push service tells the user's app (topic and text: the username).
     */
    public void resellerMessage(String username, String text) {
        List<JsonObject> messages = conversation(findUser(username));
        synchronized (messages) {
            add(messages, "Reseller", text);
        }
        PushServer.publish(username, null, username);
    }

    /** The user's conversation as the stand-in holds it. */
    public List<JsonObject> messages(String username) {
        List<JsonObject> messages = conversation(findUser(username));
        synchronized (messages) {
            return messages.stream().map(JsonObject::deepCopy).toList();
        }
    }

    /**
     * Home's sections and their items, the apps and themes they name, and the sports guide
     * (route split at "/"; form: getByDate's date and category_id). Sports events fall on today
     * plus their "day", at their "start" (local time) for their "minutes".
     */
    private Reply browse(String[] seg, Map<String, String> form) {
        switch (seg[0]) {
            case "sections": {
                if (seg.length == 1) {
                    JsonArray out = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("sections")) {
                        JsonObject o = new JsonObject();
                        copy(e.getAsJsonObject(), o, "id", "title", "enabled");
                        out.add(o);
                    }
                    return Reply.ok(out);
                }
                JsonObject section = findStream("sections", "id", seg[1]);
                return section == null ? Reply.fail(200, "Not found") : Reply.ok(array(section, "items"));
            }
            case "catalogues":
                return Reply.ok(data.getAsJsonArray("apps"));
            case "apps":
            case "themes": {
                if (seg.length == 1) return Reply.ok(data.getAsJsonArray("themes"));
                JsonObject item = findStream(seg[0], "id", seg[seg.length - 1]);
                return item == null ? Reply.fail(200, "Not found") : Reply.ok(item);
            }
            default:
                if (seg.length == 1) return Reply.ok(data.getAsJsonArray("event_categories"));
        }
        String category = seg[0].equals("event-categories") ? (seg.length == 3 ? seg[2] : form.get("category_id")) : null;
        String date = seg[1].equals("get") ? seg[2] : form.get("date");
        TreeSet<String> dates = new TreeSet<>();
        JsonArray events = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sports_events")) {
            JsonObject event = e.getAsJsonObject();
            if (category != null && !category.equals(str(event, "category_id"))) continue;
            LocalDate day = LocalDate.now().plusDays(event.get("day").getAsLong());
            dates.add(day.toString());
            if (!day.toString().equals(date)) continue;
            Instant start = day.atTime(LocalTime.parse(str(event, "start"))).atZone(ZoneId.systemDefault()).toInstant();
            JsonObject o = new JsonObject();
            copy(event, o, "id", "backdrop", "description", "channel_id", "team_a", "team_b");
            o.addProperty("start_timestamp", ISO.format(start));
            o.addProperty("stop_timestamp", ISO.format(start.plus(event.get("minutes").getAsLong(), ChronoUnit.MINUTES)));
            events.add(o);
        }
        if (!seg[1].equals("schedule-dates")) return Reply.ok(events);
        JsonArray out = new JsonArray();
        dates.forEach(out::add);
        return Reply.ok(out);
    }

    private static JsonArray episodes(JsonObject series, JsonObject season) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(season, "episodes")) {
            JsonObject ep = e.getAsJsonObject(), o = new JsonObject(), info = new JsonObject();
            copy(ep, o, "id", "title", "episode_num", "container_extension");
            o.add("season", season.get("season_number"));
            o.add("series", series.get("series_id")); // Episode.series has no @SerializedName: Gson reads "series"
            o.addProperty("status", "");
            o.addProperty("position", 0);
            info.addProperty("duration", hms(ep.get("duration_secs").getAsInt()));
            copy(ep, info, "duration_secs", "movie_image", "plot", "added");
            o.add("info", info);
            out.add(o);
        }
        return out;
    }

    /** The decrypted form field "data" of a sync. */
    private static String syncData(HttpExchange ex) throws IOException, GeneralSecurityException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String sent = parseForm(body).get("data");
        if (sent == null || sent.isEmpty()) throw new IllegalArgumentException("Missing field: data");
        return decrypt(sent);
    }

    /**
     * Merges the app's entries into what the user has synced under name, each keyed by the given
     * fields: an entry replaces the stored one unless its updated_at is older. Returns every entry,
     * dates in ISO-8601.
     */
    private JsonArray merge(String name, JsonArray incoming, String... keys) {
        Map<String, JsonObject> store = synced.computeIfAbsent(name, k -> seed(name, keys));
        synchronized (store) {
            for (JsonElement e : incoming) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                for (String k : new String[] {"created_at", "updated_at"}) {
                    if (o.has(k) && !o.get(k).isJsonNull()) o.addProperty(k, ISO.format(date(o.get(k))));
                    else o.remove(k);
                }
                String id = key(o, keys);
                JsonObject old = store.get(id);
                if (old == null || !date(o.get("updated_at")).isBefore(date(old.get("updated_at")))) {
                    store.put(id, o);
                }
            }
            JsonArray out = new JsonArray();
            store.values().forEach(o -> out.add(o.deepCopy()));
            return out;
        }
    }

    /** What data.json's user holds under the list's name (USER/favorites: the user's "favorites"), keyed. */
    private Map<String, JsonObject> seed(String name, String... keys) {
        String[] user = name.split("/");
        Map<String, JsonObject> store = new LinkedHashMap<>();
        for (JsonElement e : array(findUser(user[0]), user[1])) store.put(key(e.getAsJsonObject(), keys), e.getAsJsonObject().deepCopy());
        return store;
    }

    private static String key(JsonObject o, String... keys) {
        StringJoiner key = new StringJoiner("/");
        for (String k : keys) {
            if (str(o, k) == null) throw new IllegalArgumentException("Missing " + k);
            key.add(str(o, k));
        }
        return key.toString();
    }

    /** A synced date: as the app's Gson writes it (US date-time, local zone), ISO-8601, or epoch s/ms. */
    private static Instant date(JsonElement e) {
        if (e == null || e.isJsonNull()) return Instant.EPOCH;
        String s = e.getAsString().trim();
        if (s.matches("-?\\d+(\\.\\d+)?")) {
            long n = new BigDecimal(s).longValue();
            return Math.abs(n) < 100_000_000_000L ? Instant.ofEpochSecond(n) : Instant.ofEpochMilli(n);
        }
        try {
            return APP_GSON.fromJson(new JsonPrimitive(s), Date.class).toInstant();
        } catch (JsonParseException notTheAppsForm) {
            String iso = s.replaceFirst(" ", "T");
            try {
                return OffsetDateTime.parse(iso).toInstant();
            } catch (DateTimeException noOffset) {
                return LocalDateTime.parse(iso).atZone(ZoneId.systemDefault()).toInstant();
            }
        }
    }

    private static String hms(int secs) {
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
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
     * A channel's archive as the app's Catchup model reads it: an object keyed by day ("yyyyMMdd" in
     * the server's timezone, oldest first), each a list of {title, description, start_timestamp,
     * stop_timestamp} (unix seconds), in order. It holds the programmes of the XMLTV grid (same slots
     * and titles, continued into the past) that have ended and started within the channel's
     * tv_archive_duration days (at most MAX_ARCHIVE_DAYS). Empty for a channel without archive.
     */
    private JsonObject catchups(JsonObject c) {
        JsonObject out = new JsonObject();
        int days = Math.min(c.has("tv_archive_duration") ? c.get("tv_archive_duration").getAsInt() : 0, MAX_ARCHIVE_DAYS);
        if (!"1".equals(str(c, "tv_archive")) || days <= 0) return out;
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        ZonedDateTime start = epgStart(now);
        ZonedDateTime from = now.minusDays(days);
        ZoneId zone = serverZone();
        long i = 0;
        while (!start.plusMinutes(30 * (i - 1)).isBefore(from)) i--;
        for (; !start.plusMinutes(30 * (i + 1)).isAfter(now); i++) {
            ZonedDateTime begin = start.plusMinutes(30 * i);
            String day = CATCHUP_DAY.format(begin.withZoneSameInstant(zone));
            if (!out.has(day)) out.add(day, new JsonArray());
            String title = slotTitle(c, i);
            JsonObject p = new JsonObject();
            p.addProperty("title", title);
            p.addProperty("description", title + " on " + str(c, "name"));
            p.addProperty("start_timestamp", begin.toEpochSecond());
            p.addProperty("stop_timestamp", begin.plusMinutes(30).toEpochSecond());
            out.getAsJsonArray(day).add(p);
        }
        return out;
    }

    /** The server's timezone from data.json (as the app formats catch-up times), UTC if unset or unknown. */
    private ZoneId serverZone() {
        String id = str(data.getAsJsonObject("server"), "timezone");
        try {
            return id == null || id.isEmpty() ? ZoneOffset.UTC : ZoneId.of(id);
        } catch (DateTimeException e) {
            return ZoneOffset.UTC;
        }
    }

    /** Slot 0 of the EPG grid: about 2 h ago, so that slot 4 starts six minutes from now. */
    private static ZonedDateTime epgStart(ZonedDateTime now) {
        return now.truncatedTo(ChronoUnit.SECONDS).plusMinutes(6).minusHours(2);
    }

    /** The title of slot i (negative: before slot 0) of channel c: its programmes in turn, else its name. */
    private static String slotTitle(JsonObject c, long i) {
        JsonArray titles = array(c, "programmes");
        return titles.isEmpty() ? str(c, "name") : titles.get((int) Math.floorMod(i, (long) titles.size())).getAsString();
    }

    /**
     * XMLTV for every live channel: 30-minute slots for 8 hours from about 2 h ago, UTC, one of them
     * starting six minutes from now, so that its reminder (five minutes ahead) falls due in a minute.
     */
    private String xmltv() {
        ZonedDateTime start = epgStart(ZonedDateTime.now(ZoneOffset.UTC));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        JsonArray channels = data.getAsJsonArray("channels");
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            sb.append("  <channel id=\"").append(xml(str(c, "epg_channel_id"))).append("\"><display-name>")
                    .append(xml(str(c, "name"))).append("</display-name></channel>\n");
        }
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            for (int i = 0; i < 16; i++) {
                ZonedDateTime from = start.plusMinutes(30L * i);
                String title = slotTitle(c, i);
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
