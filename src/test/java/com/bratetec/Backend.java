/*
 * Test-side HTTP client for the backend that the app also talks to, used to create users and data
 * before the app runs. signUp registers an account and then gets its token with the password
 * grant. call sends URL-encoded form fields, callJson sends a JSON body, and both go through send.
 * send adds a bearer header for a given user, throws on any status of 400 or above, and parses the
 * reply as JSON.
 */
package com.bratetec;

import com.bratetec.server.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test helper: talks to the backend stand-in as another phone would, to set up other users. */
public final class Backend {
    /** A user on the backend stand-in with its access token. */
    public static final class User {
        /**
         * Filled in by signUp: id and token come from the server, and the other fields are what
         * was sent.
         */
        public long id;
        public String name;
        public String email;
        public String password;
        public String token;
    }

    private Backend() {
    }

    public static String url() {
        // The port comes from the bratetec.server.port system property and falls back to 8089.
        return "http://127.0.0.1:" + System.getProperty("bratetec.server.port", "8089");
    }

    /** Signs a new user up and logs it in with the password grant. */
    public static User signUp(String name) {
        User u = new User();
        u.name = name;
        // The name is lowercased with spaces turned into dots, then nanoTime is appended, so
        // signing up the same name in several tests still gives distinct emails; for example, "Ann
        // Runner" yields ann.runner.<nanos> before the domain.
        u.email = name.toLowerCase().replace(' ', '.') + "." + System.nanoTime() + "@example.com";
        // The password depends only on the name's length; "Ann Runner" has 10 characters and gets
        // "secret-10".
        u.password = "secret-" + name.length();
        u.id = call("POST", "/api/v1/users", null, "display_name", name, "email", u.email, "password", u.password)
                .getAsJsonObject().get("id").getAsLong();
        // The token is requested with the same email and password, so it belongs to the account
        // just created.
        u.token = call("POST", "/oauth/token", null, "grant_type", "password", "client_id", "test",
                "client_secret", "test", "username", u.email, "password", u.password)
                .getAsJsonObject().get("access_token").getAsString();
        return u;
    }

    /** A request as the given user (null: none); form fields as name, value pairs. */
    public static JsonElement call(String method, String path, User as, String... form) {
        StringBuilder body = new StringBuilder();
        try {
            // Fields come as name, value pairs, so the array must have an even length, or form[i +
            // 1] throws. Only the values are URL-encoded; names are appended as given.
            for (int i = 0; i < form.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // With no fields, no content type is passed and send writes no body, as a plain GET needs.
        return send(method, path, as, form.length > 0 ? "application/x-www-form-urlencoded" : null, body.toString());
    }

    /** A request as the given user with a JSON body (e.g. a health sync of POST /api/v1/health/shealth). */
    public static JsonElement callJson(String method, String path, User as, String json) {
        return send(method, path, as, "application/json; charset=UTF-8", json);
    }

    private static JsonElement send(String method, String path, User as, String contentType, String body) {
        // Makes sure the server is running before connecting, so a helper called before any phone
        // boots still works.
        BackendServer.ensureStarted();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
            c.setRequestMethod(method);
            // A null user sends no Authorization header.
            if (as != null) c.setRequestProperty("Authorization", "Bearer " + as.token);
            if (contentType != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            // Bodies of failed requests are on the error stream, which can be null, hence the
            // check below.
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) in.transferTo(bytes);
            String text = bytes.toString(StandardCharsets.UTF_8);
            // The message carries method, path, status and body, so a failed setup step shows the
            // server's reason.
            if (status >= 400) throw new IllegalStateException(method + " " + path + ": " + status + " " + text);
            // An empty reply gives null rather than a parse error; callers that chain
            // getAsJsonObject expect a body.
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
