package com.bratetec.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend (a server that can't be had): small in-memory replacement.
 *
 * JDK HttpServer + Gson on 127.0.0.1, port from the system property "bratetec.server.port"
 * (default 8089). It serves every method of the app's Retrofit interfaces
 * (com.bratetec.datasource.net.api) with state kept in {@link Store}; the catalogue the server owns
 * (challenge templates, activity types, flag schemes, health app services, awards, latest build)
 * is read from the JSON files of stubs/server-data. This class is the HTTP plumbing: routing by
 * method and path pattern, reading query / form / multipart / JSON bodies and writing JSON. Errors
 * answer a non-200 status with a JSON array of messages, e.g. 401 ["Invalid credentials"].
 *
 * Settings (system properties): bratetec.server.port; bratetec.server.clock_offset_days shifts
 * the server's clock (to reach running or finished games); bratetec.server.latest_build
 * overrides the catalogue's latest build; bratetec.server.log=true prints each request.
 */
public final class BackendServer {

    static final String PORT_PROPERTY = "bratetec.server.port";
    static final String RUNNING_PROPERTY = "bratetec.server.running";
    /** "true": every request is dropped unanswered, as in a network outage; the count goes to "bratetec.server.refused". */
    public static final String OFFLINE_PROPERTY = "bratetec.server.offline";
    public static final String REFUSED_PROPERTY = "bratetec.server.refused";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static boolean started;
    private static final List<Route> ROUTES = new ArrayList<>();

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM. Robolectric loads this class again in its own class loader,
     * so the JVM-wide flag is a system property; a port already bound counts as running.
     */
    public static synchronized void ensureStarted() {
        if (started || Boolean.getBoolean(RUNNING_PROPERTY)) {
            started = true;
            return;
        }
        try {
            start(port());
        } catch (BindException e) {
            // another class loader (or process) serves the port already
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
        started = true;
        System.setProperty(RUNNING_PROPERTY, "true");
    }

    public static void main(String[] args) throws Exception {
        int port = port();
        start(port);
        System.setProperty(RUNNING_PROPERTY, "true");
        System.out.println("Backend stand-in serving http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    static int port() {
        return Integer.parseInt(System.getProperty(PORT_PROPERTY, "8089").trim());
    }

    private static void start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true"); // /static pictures are drawn off-screen
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        synchronized (ROUTES) {
            if (ROUTES.isEmpty()) {
                Router router = new Router();
                AuthHandlers.register(router);
                MeHandlers.register(router);
                UserHandlers.register(router);
                FeedHandlers.register(router);
                GameHandlers.register(router);
                ClubHandlers.register(router);
                ChatHandlers.register(router);
                NotificationHandlers.register(router);
                HealthHandlers.register(router);
                MiscHandlers.register(router);
            }
        }
        Store.get();
        server.createContext("/", BackendServer::dispatch);
        server.setExecutor(executor);
        server.start();
    }

    // ---------------------------------------------------------------------------------------------
    // routing

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{([a-z_]+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** Registration of routes; the first route that matches method and path wins. */
    static final class Router {
        void get(String path, Handler h) {
            ROUTES.add(new Route("GET", path, h));
        }

        void post(String path, Handler h) {
            ROUTES.add(new Route("POST", path, h));
        }

        void put(String path, Handler h) {
            ROUTES.add(new Route("PUT", path, h));
        }

        void delete(String path, Handler h) {
            ROUTES.add(new Route("DELETE", path, h));
        }
    }

    /** A failed request: answered with the status and a JSON array holding the message. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError error(int status, String message) {
        return new ApiError(status, message);
    }

    /** A non-JSON answer or one with another status. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final String location;

        Resp(int status, String contentType, byte[] body, String location) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
        }
    }

    /** An empty 200 answer for the calls whose result is a bare retrofit Response. */
    static final Map<String, Object> OK = new LinkedHashMap<>();

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // ---------------------------------------------------------------------------------------------
    // requests

    /** An uploaded file of a multipart body. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Req {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonElement json;

        Req(HttpExchange exchange) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = exchange.getRequestURI().getRawPath();
        }

        /** A path variable, query parameter or body field; null when absent. */
        String p(String name) {
            String value = vars.get(name);
            return value != null ? value : params.get(name);
        }

        String str(String name) {
            String value = p(name);
            return value == null ? "" : value.trim();
        }

        long l(String name) {
            String value = p(name);
            if (value == null || value.trim().isEmpty()) {
                return 0;
            }
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw error(400, "Invalid " + name);
            }
        }

        Double d(String name) {
            String value = p(name);
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw error(400, "Invalid " + name);
            }
        }

        Boolean bool(String name) {
            String value = p(name);
            return value == null ? null : Boolean.valueOf("true".equalsIgnoreCase(value.trim())
                    || "1".equals(value.trim()));
        }

        /** The signed-in user, found by the bearer token; 401 when unknown. */
        Store.User me() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
            Store.User user = Store.get().userByToken(token);
            if (user == null) {
                throw error(401, "Invalid or expired token");
            }
            return user;
        }

        /** http://host:port of this server, as the client addressed it. */
        String base() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port());
        }
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        // The switch is read from this JVM's system properties, so a test can reach it only when
        // the server runs in the test's own process, as ensureStarted starts it.
        if (Boolean.getBoolean(OFFLINE_PROPERTY)) {
            // a network outage set by a test: the connection closes without an answer
            System.setProperty(REFUSED_PROPERTY, String.valueOf(Integer.getInteger(REFUSED_PROPERTY, 0) + 1));
            exchange.close();
            return;
        }
        try {
            Req req = new Req(exchange);
            Route route = null;
            for (Route candidate : ROUTES) {
                if (!candidate.method.equals(req.method)) {
                    continue;
                }
                Matcher m = candidate.pattern.matcher(req.path);
                if (m.matches()) {
                    for (int i = 0; i < candidate.names.size(); i++) {
                        req.vars.put(candidate.names.get(i), decode(m.group(i + 1)));
                    }
                    route = candidate;
                    break;
                }
            }
            if (Boolean.getBoolean("bratetec.server.log")) {
                System.err.println("[backend] " + req.method + " " + exchange.getRequestURI());
            }
            Object result;
            if (route == null) {
                result = error(404, "No route for " + req.method + " " + req.path);
            } else {
                readParams(req);
                try {
                    synchronized (Store.get()) {
                        result = route.handler.handle(req);
                    }
                } catch (ApiError e) {
                    result = e;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = error(500, "Server error: " + e);
                }
            }
            write(exchange, result);
        } finally {
            exchange.close();
        }
    }

    private static void write(HttpExchange exchange, Object result) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        if (result instanceof ApiError) {
            status = ((ApiError) result).status;
            List<String> messages = new ArrayList<>();
            messages.add(((ApiError) result).getMessage());
            body = GSON.toJson(messages).getBytes(StandardCharsets.UTF_8);
        } else if (result instanceof Resp) {
            Resp resp = (Resp) result;
            status = resp.status;
            type = resp.contentType;
            body = resp.body;
            if (resp.location != null) {
                exchange.getResponseHeaders().set("Location", resp.location);
            }
        } else {
            body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        if (body == null || body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // bodies

    private static void readParams(Req req) throws IOException {
        String query = req.exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, req.params);
        }
        byte[] body = readAll(req.exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), req);
            }
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    req.json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw error(400, "Malformed JSON body");
                }
            }
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(key, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * Text parts land in params (a JSON-typed part, as Retrofit sends numbers, is unwrapped);
     * parts with a file name land in files.
     */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = contentEnd > contentStart
                    ? java.util.Arrays.copyOfRange(body, contentStart, contentEnd) : new byte[0];
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            String contentType = ct.find() ? ct.group(1).trim() : "text/plain";
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name, new Part(fileName, contentType, content));
                } else {
                    String text = new String(content, StandardCharsets.UTF_8);
                    if (contentType.toLowerCase().contains("json")) {
                        try {
                            JsonElement element = JsonParser.parseString(text);
                            text = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                        } catch (RuntimeException e) {
                            // keep the raw text
                        }
                    }
                    req.params.put(name, text);
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
