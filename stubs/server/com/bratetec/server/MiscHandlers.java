// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its activity
// type, config, invitation and search endpoints and the files its JSON links to, in memory.
package com.bratetec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * ActivityApi, ConfigApi, InviteApi and SearchApi, plus the files the JSON links to: uploaded
 * images (/images/{id}), catalogue pictures drawn on demand (/static/{name}) and award share pages.
 */
final class MiscHandlers {

    private MiscHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.get("/api/v1/activity_types", req -> {
            req.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : Store.get().activityTypes) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                type.remove("shealth");
                type.addProperty("thumb", Views.abs(req, type.get("thumb").getAsString()));
                list.add(type);
            }
            return obj("results", list);
        });

        r.get("/api/v1/config", req -> obj("latest_build", Store.get().latestBuild()));

        r.post("/api/v1/invitations", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            if (req.json == null || !req.json.isJsonObject() || !req.json.getAsJsonObject().has("emails")) {
                throw error(400, "emails is missing");
            }
            List<Map<String, Object>> joined = new ArrayList<>();
            int sent = 0;
            for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray("emails")) {
                String email = e.getAsString().trim();
                Store.User u = s.userByEmail(email);
                if (u != null) {
                    if (u.id != me.id) {
                        joined.add(obj("id", u.id, "display_name", u.displayName, "thumbnail_url", Views.photo(req, u)));
                    }
                } else if (email.contains("@")) {
                    s.emailInvites.add(new String[]{String.valueOf(me.id), email});
                    sent++;
                }
            }
            return obj("joined_users", joined, "sent_count", sent);
        });

        r.post("/api/v1/invitations/friend", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            String email = req.str("email");
            if (!email.contains("@")) {
                throw error(400, "Invalid e-mail address");
            }
            Store.User u = s.userByEmail(email);
            if (u == null) {
                s.emailInvites.add(new String[]{String.valueOf(me.id), email});
            }
            return obj("already_joined", u != null, "user_id", u == null ? 0L : u.id);
        });

        r.get("/api/v1/search/users", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            String q = req.str("q").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            if (!q.isEmpty()) {
                for (Store.User u : s.activeUsers()) {
                    boolean hit = u.displayName.toLowerCase().contains(q) || (u.email != null && u.email.toLowerCase().contains(q));
                    if (hit && u.id != me.id && !s.blockedEither(me, u) && Views.setting(u, "allow_search")) {
                        list.add(Views.user(req, u, me));
                    }
                }
            }
            return obj("users", list);
        });

        r.get("/images/{id}", req -> {
            Store.Image image = Store.get().images.get(req.str("id"));
            if (image == null) {
                throw error(404, "Image not found");
            }
            return new BackendServer.Resp(200, image.contentType, image.bytes, null);
        });

        r.get("/static/{name}", req -> new BackendServer.Resp(200, "image/png", picture(req.str("name")), null));

        r.get("/awards/{id}/{user_id}", req -> {
            Store.User u = Store.get().user(req.l("user_id"));
            if (u == null) {
                throw error(404, "User not found");
            }
            for (JsonElement e : Store.get().awards) {
                JsonObject award = e.getAsJsonObject();
                if (award.get("id").getAsString().equals(req.str("id"))) {
                    String page = "<html><body><h1>" + escape(u.displayName) + " earned " + escape(award.get("name").getAsString())
                            + "</h1><p>" + escape(award.get("description").getAsString()) + "</p></body></html>";
                    return new BackendServer.Resp(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), null);
                }
            }
            throw error(404, "Award not found");
        });
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small picture coloured after its name, standing for catalogue artwork. */
    private static byte[] picture(String name) throws java.io.IOException {
        int hash = name.hashCode();
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(hash & 0xffffff).brighter());
        g.fillRect(0, 0, 96, 96);
        g.setColor(new Color((hash >>> 8) & 0xffffff).darker());
        g.fillOval(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
