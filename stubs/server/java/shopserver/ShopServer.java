package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small working stand-in for the shop's REST API (retrofit/NetworkInterface): state in memory,
 * seeded from /shop.json, answers in the {"code","msg","data"} shape the app's converter reads.
 */
public class ShopServer {

    /** One API path: answers the data of a success, or throws Fail. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A refused request: answered as code and msg. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success answered with its own msg. */
    static class Said {
        final String msg;
        final Object data;

        Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** The params of one request (query, form and multipart fields together). */
    class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        /** A required param. */
        String need(String key) {
            String v = p.get(key);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("400", "缺少参数 " + key);
            }
            return v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user of a valid access_token, or null. */
        JsonObject userOrNull() {
            Integer id = tokens.get(get("access_token"));
            return id == null ? null : find(db.getAsJsonArray("users"), "user_id", id);
        }

        /** The logged-in user; refuses the request otherwise. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Fail("401", "登录已失效，请重新登录");
            }
            return u;
        }
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, Api> routes = new HashMap<>();
    /** access_token -> user_id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone + "/" + mod -> last code issued */
    final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files by name under files/ */
    final Map<String, byte[]> uploads = new HashMap<>();
    JsonObject db;
    int nextId = 1000;
    private HttpServer http;

    public static ShopServer start(int port) {
        ShopServer s = new ShopServer();
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop.json")) {
            s.db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Accounts.routes(s);
        Home.routes(s);
        Catalog.routes(s);
        Shopping.routes(s);
        Orders.routes(s);
        Mine.routes(s);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- the outside world (also served under /_admin/)

    /** The last SMS code issued for this phone and purpose (mod), or null. */
    public synchronized String smsCode(String phone, String mod) {
        return smsCodes.get(phone + "/" + mod);
    }

    /** Ships a paid order as its seller would (an unpaid one is refused): shipping code and logistics steps. */
    public synchronized void ship(int orderId) {
        Orders.ship(this, orderId);
    }

    /** Publishes a new app version with its file: v1/statics/version offers it from now on. */
    public synchronized void release(String version, String name, byte[] apk) {
        String file = "duorouke-" + name + ".apk";
        uploads.put(file, apk);
        JsonObject v = db.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("name", name);
        v.addProperty("file", file);
    }

    /** Refuses a refund that waits for the seller, as the seller would. */
    public synchronized void refuseRefund(int refundId) {
        Orders.refuse(this, refundId);
    }

    // ---- helpers for the areas

    void on(String path, Api api) {
        routes.put(path, api);
    }

    int newId() {
        return ++nextId;
    }

    String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The absolute URL of a file this server serves. */
    String file(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : baseUrl() + "files/" + name;
    }

    /** A JSON object from key, value pairs. */
    JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return j;
    }

    /** The first element of a whose key equals value (compared as text), or null. */
    static JsonObject find(JsonArray a, String key, Object value) {
        for (JsonElement e : a) {
            JsonObject j = e.getAsJsonObject();
            if (j.has(key) && !j.get(key).isJsonNull() && j.get(key).getAsString().equals(String.valueOf(value))) {
                return j;
            }
        }
        return null;
    }

    /** Like find, but refuses the request when nothing matches. */
    static JsonObject need(JsonArray a, String key, Object value, String what) {
        JsonObject j = find(a, key, value);
        if (j == null) {
            throw new Fail("404", what + "不存在");
        }
        return j;
    }

    static String str(JsonObject j, String key) {
        JsonElement e = j == null ? null : j.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An array member of j, created empty when missing. */
    static JsonArray arr(JsonObject j, String key) {
        if (!j.has(key)) {
            j.add(key, new JsonArray());
        }
        return j.getAsJsonArray(key);
    }

    /** The page (param page, from 1) of a list: its rows and total_page. */
    JsonObject page(JsonArray all, Req r, int size) {
        int page = Math.max(1, r.num("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        int pages = Math.max(1, (all.size() + size - 1) / size);
        return o("list", rows, "total_page", String.valueOf(pages));
    }

    static String money(double d) {
        return String.format(java.util.Locale.US, "%.2f", d);
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.substring(6));
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, r);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
            }
            Object data;
            String msg = "success";
            synchronized (this) {
                if (path.startsWith("_admin/")) {
                    data = admin(path.substring(7), r);
                } else {
                    Api api = routes.get(path);
                    if (api == null) {
                        throw new Fail("404", "no such path: " + path);
                    }
                    data = api.call(r);
                }
            }
            if (data instanceof Said) {
                msg = ((Said) data).msg;
                data = ((Said) data).data;
            }
            answer(ex, o("code", "200", "msg", msg, "data", data == null ? new JsonObject() : data));
        } catch (Fail f) {
            answer(ex, o("code", f.code, "msg", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            answer(ex, o("code", "500", "msg", String.valueOf(e)));
        }
    }

    private Object admin(String what, Req r) {
        if ("sms-code".equals(what)) {
            String code = smsCodes.get(r.need("phone") + "/" + r.need("mod"));
            if (code == null) {
                throw new Fail("404", "no code issued");
            }
            return code;
        }
        if ("ship".equals(what)) {
            Orders.ship(this, r.num("order_id", 0));
            return null;
        }
        if ("refuse-refund".equals(what)) {
            Orders.refuse(this, r.num("refund_id", 0));
            return null;
        }
        throw new Fail("404", "no such path: _admin/" + what);
    }

    private void answer(HttpExchange ex, JsonObject json) throws IOException {
        byte[] out = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(name);
        }
        if (bytes == null && !name.contains("..")) {
            InputStream in = ShopServer.class.getResourceAsStream("/files/" + name);
            if (in != null) {
                bytes = readAll(in);
                in.close();
            }
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws UnsupportedEncodingException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Reads the fields of a multipart body into r.p, and its file part into r.file. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int headStart = at + boundary.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(headStart, headEnd);
            Map<String, String> disp = new LinkedHashMap<>();
            for (String part : head.split(";|\r\n")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    disp.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim().replace("\"", ""));
                }
            }
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (disp.containsKey("filename")) {
                r.file = content;
                r.fileName = disp.get("filename");
            } else if (disp.containsKey("name")) {
                r.p.put(disp.get("name"), new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }
}
