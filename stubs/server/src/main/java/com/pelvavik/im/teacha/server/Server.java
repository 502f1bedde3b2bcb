// Stand-in for the app's backend (not available here): a small working replacement of its HTTP API
// and its socket.io chat server, on this machine only, keeping its data in memory. See the README.
package com.pelvavik.im.teacha.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Starts the HTTP API (com.sun.net.httpserver) and the chat socket (netty-socketio) on 127.0.0.1.
 * A request is routed by the last segment of its path, so every base URL of the app reaches the
 * same calls. Settings (system properties): teacha.sign.salt (the salt of the requests' sign),
 * teacha.msg.key (the key of the chat socket's sign), teacha.validate.code (the code that
 * getValidateNum issues, as no text message can be sent from here; default 123456),
 * teacha.opening.balance (the wallet balance a new account starts with, as no recharge can be paid
 * here; default 0), teacha.public.accounts (names of the public accounts it holds; default Teacha).
 */
public class Server {

    /** A call's answer builder; throws Refusal for an error answer. */
    public interface Call {
        Object answer(Req r) throws Exception;
    }

    /** An error answer: HTTP 400 {"code":code,"data":{"info":message}}. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that is a web page. */
    static class Html {
        final String text;

        Html(String title, String body) {
            text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + body + "</body></html>";
        }
    }

    /** Calls the app makes without a sign (plain @Field posts, GETs, uploads and web pages). */
    private static final Set<String> UNSIGNED = new HashSet<>(Arrays.asList(
            "getSystemNotice", "getService", "updateGroupScreen", "addArticle", "getVersion", "getNumberType",
            "uploadImage", "registDoc", "feedback"));

    final Store store = new Store();
    final String salt = System.getProperty("teacha.sign.salt", "SIGN_SALT_PLACEHOLDER");
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    /** Runs the server's own timed work (scheduled sends). */
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    ChatHub hub;

    private Server() {
    }

    public static Server start(int httpPort, int ioPort) throws IOException {
        Server server = new Server();
        AccountApi.register(server);
        ChatApi.register(server);
        GroupApi.register(server);
        WalletApi.register(server);
        MomentsApi.register(server);
        server.hub = new ChatHub(server, ioPort);
        server.pool = Executors.newCachedThreadPool();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getIoPort() {
        return hub.port;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        timer.shutdownNow();
        hub.stop();
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("teacha server ready: http://127.0.0.1:" + server.getHttpPort()
                + "/ socket.io http://127.0.0.1:" + server.getIoPort());
    }

    void on(String name, Call call) {
        calls.put(name, call);
    }

    /** The chat socket's address, as ready hands it to the app. */
    String socketUrl() {
        return "http://127.0.0.1:" + hub.port;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(ex, 200, fileTypes.get(path.substring(7)), files.get(path.substring(7)));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Req r = new Req(this, name, read(ex), ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Host"));
            Call call = calls.get(name);
            if (call == null) {
                throw new Refusal(-1, "unknown call " + name);
            }
            if (!UNSIGNED.contains(name) && !signOk(r.params)) {
                throw new Refusal(-1, "bad sign");
            }
            synchronized (store) {
                body = call.answer(r);
            }
        } catch (Refusal e) {
            status = 400;
            body = error(e.code, e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = error(-1, String.valueOf(e));
        }
        if (body instanceof Html) {
            send(ex, status, "text/html; charset=utf-8", ((Html) body).text.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = (body instanceof String ? (String) body
                : JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect)).getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=utf-8", bytes);
    }

    static JSONObject error(int code, String message) {
        JSONObject data = new JSONObject();
        data.put("info", message);
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    /** The sign of PGService.AddSign: md5 of the keys sorted, "key:value|" joined, then the salt. */
    boolean signOk(Map<String, String> params) {
        String sign = params.get("sign");
        Map<String, String> rest = new java.util.TreeMap<>(params);
        rest.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : rest.entrySet()) {
            text.append(e.getKey()).append(':').append(e.getValue()).append('|');
        }
        return sign != null && sign.equals(md5(text + salt));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an uploaded file and gives the address this server serves it at. */
    String keepFile(String host, String fileName, String type, byte[] data) {
        String key = UUID.randomUUID().toString().replace("-", "") + "_"
                + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        fileTypes.put(key, type == null ? "application/octet-stream" : type);
        return "http://" + (host == null ? "127.0.0.1:" + getHttpPort() : host) + "/files/" + key;
    }

    /** One request: its form fields (url-encoded or multipart) and uploaded files. */
    public static class Req {
        final Server server;
        final String name;
        final String host;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String[]> uploads = new LinkedHashMap<>();
        final Map<String, byte[]> uploadData = new LinkedHashMap<>();
        /** Every uploaded file in the order sent: field, file name, type, data (a field may repeat). */
        final java.util.List<Object[]> files = new java.util.ArrayList<>();

        Req(Server server, String name, byte[] body, String type, String query, String host) {
            this.server = server;
            this.name = name;
            this.host = host;
            if (query != null) {
                parseForm(query);
            }
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String sep = "--" + boundary;
            for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String field = between(head, "name=\"", "\"");
                String fileName = between(head, "filename=\"", "\"");
                if (field == null) {
                    continue;
                }
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName == null) {
                    params.put(field, new String(data, StandardCharsets.UTF_8));
                } else {
                    String ctype = null;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            ctype = line.substring(13).trim();
                        }
                    }
                    uploads.put(field, new String[]{fileName, ctype});
                    uploadData.put(field, data);
                    files.add(new Object[]{field, fileName, ctype, data});
                }
            }
        }

        private static String between(String text, String start, String end) {
            int i = text.indexOf(start);
            if (i < 0) {
                return null;
            }
            i += start.length();
            return text.substring(i, text.indexOf(end, i));
        }

        /** The field's value, "" when it is missing. */
        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** The field's value; refused when it is empty. */
        String need(String key) {
            String v = s(key);
            if (v.isEmpty()) {
                throw new Refusal(-1, key + " is missing");
            }
            return v;
        }

        long id(String key) {
            try {
                return Long.parseLong(need(key));
            } catch (NumberFormatException e) {
                throw new Refusal(-1, key + " is not a number");
            }
        }

        int num(String key, int absent) {
            try {
                return s(key).isEmpty() ? absent : Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                throw new Refusal(-1, key + " is not a number");
            }
        }

        java.math.BigDecimal money(String key) {
            try {
                java.math.BigDecimal m = new java.math.BigDecimal(need(key)).setScale(2, java.math.RoundingMode.HALF_UP);
                if (m.signum() <= 0) {
                    throw new Refusal(-1, "the amount must be above 0");
                }
                return m;
            } catch (NumberFormatException e) {
                throw new Refusal(-1, key + " is not an amount");
            }
        }

        /** The user the field names; refused when there is none. */
        Store.User user(String key) {
            Store.User u = server.store.users.get(id(key));
            if (u == null) {
                throw new Refusal(-1, "no such user");
            }
            return u;
        }

        /** The calling user (field userId). */
        Store.User me() {
            return user("userId");
        }

        Store.Group group(String key) {
            Store.Group g = server.store.groups.get(id(key));
            if (g == null) {
                throw new Refusal(-1, "no such group");
            }
            return g;
        }
    }

    /** {"code":1,"info":text}: the answer of most actions (ValidateEntivity). */
    static JSONObject ok(String info) {
        JSONObject o = new JSONObject();
        o.put("code", 1);
        o.put("info", info);
        return o;
    }

    /** {"code":1, key: value, ...} from name, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static <T> java.util.List<T> page(java.util.List<T> all, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * size);
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
