/*
 * Stand-in servers for the tests and the start (README), one small HTTP/1.1 server on 127.0.0.1 at a
 * free port (not the JDK's HttpServer: it refuses paths such as //player_api.php, which the app sends):
 * the portal (api/getDynamicBaseURL, api/getThemes), the device API (addID, which always refuses, and
 * userList), the Xtream-style panel (player_api.php, whose subscriptions are always "Expired"; the
 * live/ movie/ series/ streams), the M3U playlist and the images. Data: stubs/data/*.json, where
 * {base} stands for url().
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts connections on a loopback socket at a free port and serves each one on a pooled thread:
 * serve reads the request line, headers and body, merges query and form parameters, and handle
 * picks an answer by path. Answers are either JSON built from the four data files, with {base}
 * replaced by url() as each answer is sent, or file bytes with single-range support. The busy
 * counter and lastRequest are shared by all connections, so quietMillis lets a caller wait until
 * traffic has stopped.
 */
public class StandInServer {
    private static final String[] LISTS = {"allowPlaylistDetails", "userAddedPlaylist", "resaller_added_playlist", "adminAllowUrl", "data"};
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private final Path data;
    private final JsonObject portal, playlists, themes, catalogue;
    /** Device (mac_address) -> user ID last signed in on it. */
    private final Map<String, String> deviceUser = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ServerSocket server;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastRequest = System.currentTimeMillis();

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    private StandInServer() throws IOException {
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null && !Files.isDirectory(dir.resolve("stubs/data"))) dir = dir.getParent();
        if (dir == null) throw new IOException("stubs/data not found above " + Paths.get("").toAbsolutePath());
        data = dir.resolve("stubs/data");
        portal = read("accounts.json");
        playlists = read("playlists.json");
        themes = read("themes.json");
        catalogue = read("catalogue.json");
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    executor.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public String url() {
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/";
    }

    public void stop() throws IOException {
        server.close();
        executor.shutdownNow();
    }

    /** Milliseconds since the last request ended, 0 while one runs. */
    public long quietMillis() {
        return busy.get() > 0 ? 0 : System.currentTimeMillis() - lastRequest;
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonObject();
    }

    /** One request per connection (answers say Connection: close). */
    private void serve(Socket socket) {
        busy.incrementAndGet();
        try (socket) {
            socket.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] line = readLine(in).split(" ");
            Exchange ex = new Exchange();
            ex.method = line[0];
            ex.out = socket.getOutputStream();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) ex.requestHeaders.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
            // Only a Content-Length body is read. A chunked request body, which HTTP/1.1 allows,
            // is not decoded here and reads as empty, so its form fields are lost.
            String body = new String(in.readNBytes(Integer.parseInt(ex.requestHeaders.getOrDefault("content-length", "0"))), StandardCharsets.UTF_8);
            int query = line[1].indexOf('?');
            String path = URLDecoder.decode((query < 0 ? line[1] : line[1].substring(0, query)).replace("+", "%2B"), StandardCharsets.UTF_8);
            Map<String, String> q = params(query < 0 ? null : line[1].substring(query + 1));
            String type = ex.requestHeaders.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) q.putAll(params(body));
            handle(ex, path.replaceAll("/+", "/"), q, body);
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no request
        } finally {
            lastRequest = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("end of stream");
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private void handle(Exchange ex, String path, Map<String, String> q, String body) throws IOException {
        try {
            String[] p = path.split("/");
            if (path.equals("/api/getDynamicBaseURL")) json(ex, signIn(JsonParser.parseString(body).getAsJsonObject()));
            else if (path.equals("/api/getThemes")) json(ex, obj("themes", themes.get("themes")));
            else if (path.equals("/addID")) json(ex, obj("status", "In-Active", "data", obj("device_key", deviceKey(q.getOrDefault("mac_address", "")))));
            else if (path.equals("/userList")) json(ex, userList(q.getOrDefault("mac_address", "")));
            else if (path.equals("/player_api.php")) json(ex, panel(q));
            else if (path.equals("/playlist.m3u")) send(ex, 200, "audio/x-mpegurl", Files.readString(data.resolve("playlist.m3u")).replace("{base}", url()).getBytes(StandardCharsets.UTF_8));
            else if (p.length == 3 && p[1].equals("img") && Files.isRegularFile(data.resolve("img").resolve(p[2]))) file(ex, data.resolve("img").resolve(p[2]), "image/png");
            else if (p.length == 5 && p[1].matches("live|movie|series") && account(p[2], p[3]) != null && hasStream(p[1], p[4].replaceAll("\\..*", ""))) file(ex, data.resolve("media/sample.mkv"), "video/x-matroska");
            else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject signIn(JsonObject req) {
        String user = str(req, "userId"), password = str(req, "password"), seller = str(req, "resellerId");
        String mac = req.has("data") ? str(req.getAsJsonObject("data"), "deviceId") : "";
        JsonObject account = null;
        if (!user.isEmpty()) {
            account = find(portal.getAsJsonArray("accounts"), "userId", user, "password", password);
            if (account == null) return obj("status", false, "msg", "Invalid user ID or password");
            if (!seller.isEmpty() && !seller.equals(str(account, "sellerId"))) return obj("status", false, "msg", "Invalid seller ID");
        }
        deviceUser.put(mac, user);
        String expiry = account == null ? "" : str(account, "expiryDate");
        return obj("status", true, "msg", "", "mobileUrl", "{base}", "sellerID", account != null && account.has("sellerId"),
                "websiteUrl", str(portal, "websiteUrl"), "websiteInfo", str(portal, "websiteInfo"), "userId", user, "user_password", password,
                "data", obj("expiryDate", expiry, "deviceId", deviceKey(mac), "macAddress", mac), "userdetails", portal.get("userdetails"));
    }

    private JsonObject userList(String mac) {
        JsonElement lists = playlists.get(deviceUser.getOrDefault(mac, ""));
        JsonObject answer = new JsonObject();
        for (String name : LISTS) {
            JsonElement list = lists == null ? null : lists.getAsJsonObject().get(name);
            answer.add(name, list == null ? new JsonArray() : list);
        }
        return answer;
    }

    private JsonElement panel(Map<String, String> q) {
        JsonObject account = account(q.get("username"), q.get("password"));
        if (account == null) return obj("user_info", obj("auth", 0));
        String category = q.getOrDefault("category_id", "0");
        switch (q.getOrDefault("action", "")) {
            case "":
                return obj("user_info", obj("username", str(account, "username"), "password", str(account, "password"), "status", "Expired",
                                "exp_date", str(account, "exp_date"), "auth", 1),
                        "server_info", obj("url", server.getInetAddress().getHostAddress(), "port", String.valueOf(server.getLocalPort()),
                                "server_protocol", "http", "timezone", "UTC", "time_now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            case "get_live_categories": return categories("live");
            case "get_vod_categories": return categories("vod");
            case "get_series_categories": return categories("series");
            case "get_live_streams": return streams("live", category);
            case "get_vod_streams": return streams("vod", category);
            case "get_series": return streams("series", category);
            case "get_series_info": return seriesInfo(q.getOrDefault("series_id", ""));
            default: return new JsonArray();
        }
    }

    private JsonArray categories(String kind) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonObject("categories").getAsJsonArray(kind)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("parent_id", 0);
            answer.add(c);
        }
        return answer;
    }

    private JsonArray streams(String kind, String category) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray(kind)) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (!category.isEmpty() && !category.equals("0") && !category.equals(str(s, "category_id"))) continue;
            s.addProperty("num", answer.size() + 1);
            if (kind.equals("series")) {
                s.remove("episodes");
                s.addProperty("cover", "{base}img/poster.png");
            } else {
                s.addProperty("stream_type", kind.equals("live") ? "live" : "movie");
                s.addProperty("stream_icon", "{base}img/poster.png");
                s.addProperty("direct_source", "");
            }
            answer.add(s);
        }
        return answer;
    }

    private JsonObject seriesInfo(String seriesId) {
        JsonObject episodes = new JsonObject();
        JsonObject series = find(catalogue.getAsJsonArray("series"), "series_id", seriesId, null, null);
        if (series != null) {
            for (Map.Entry<String, JsonElement> season : series.getAsJsonObject("episodes").entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonElement e : season.getValue().getAsJsonArray()) {
                    JsonObject ep = e.getAsJsonObject().deepCopy();
                    ep.addProperty("container_extension", "mkv");
                    ep.addProperty("season", Integer.parseInt(season.getKey()));
                    ep.addProperty("direct_source", "");
                    list.add(ep);
                }
                episodes.add(season.getKey(), list);
            }
        }
        return obj("episodes", episodes);
    }

    private boolean hasStream(String kind, String id) {
        if (!kind.equals("series")) return find(catalogue.getAsJsonArray(kind.equals("live") ? "live" : "vod"), "stream_id", id, null, null) != null;
        for (JsonElement s : catalogue.getAsJsonArray("series"))
            for (Map.Entry<String, JsonElement> season : s.getAsJsonObject().getAsJsonObject("episodes").entrySet())
                if (find(season.getValue().getAsJsonArray(), "id", id, null, null) != null) return true;
        return false;
    }

    private JsonObject account(String user, String password) {
        return user == null || password == null ? null : find(catalogue.getAsJsonArray("accounts"), "username", user, "password", password);
    }

    private static JsonObject find(JsonArray list, String k1, String v1, String k2, String v2) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, k1).equals(v1) && (k2 == null || str(o, k2).equals(v2))) return o;
        }
        return null;
    }

    private static String deviceKey(String mac) {
        return String.format("%06d", Math.floorMod(mac.hashCode(), 1000000));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void json(Exchange ex, JsonElement answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", answer.toString().replace("{base}", url()).getBytes(StandardCharsets.UTF_8));
    }

    private void file(Exchange ex, Path file, String type) throws IOException {
        byte[] b = Files.readAllBytes(file);
        int from = 0, to = b.length - 1, code = 200;
        String range = ex.requestHeaders.get("range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        ex.responseHeaders.put("Accept-Ranges", "bytes");
        if (m != null && m.matches() && !(m.group(1) + m.group(2)).isEmpty()) {
            if (m.group(1).isEmpty()) from = Math.max(0, b.length - Integer.parseInt(m.group(2)));
            else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                ex.responseHeaders.put("Content-Range", "bytes */" + b.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            code = 206;
            ex.responseHeaders.put("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        send(ex, code, type, Arrays.copyOfRange(b, from, to + 1));
    }

    private static void send(Exchange ex, int code, String type, byte[] b) throws IOException {
        // Any code of 300 or more gets the reason phrase "Error", and 206 gets "OK", instead of
        // the standard phrases such as "Not Found" or "Partial Content". Only the number tells the
        // cases apart.
        StringBuilder head = new StringBuilder("HTTP/1.1 " + code + (code < 300 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n");
        ex.responseHeaders.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
        ex.out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!ex.method.equals("HEAD")) ex.out.write(b);
        ex.out.flush();
    }

    private static class Exchange {
        String method;
        OutputStream out;
        final Map<String, String> requestHeaders = new HashMap<>(), responseHeaders = new LinkedHashMap<>();
    }
}
