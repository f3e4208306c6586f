// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its
// endpoints of the signed-in user, in memory.
package com.bratetec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.OK;
import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * MeApi: the signed-in user (the owner of the bearer token).
 */
final class MeHandlers {

    private MeHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.post("/api/v1/me/push_token", req -> {
            Store.User me = req.me();
            me.pushToken = req.str("token");
            me.pushEnvironment = req.str("environment");
            return OK;
        });

        r.get("/api/v1/me/preferences", req -> preferences(req, seen(req)));

        r.get("/api/v1/me", req -> Views.user(req, seen(req), req.me()));

        r.put("/api/v1/me", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            String name = req.p("display_name");
            if (name != null) {
                if (name.trim().isEmpty()) {
                    throw error(400, "Display name can't be empty");
                }
                me.displayName = name.trim();
            }
            String email = req.p("email");
            if (email != null && !email.trim().isEmpty()) {
                Store.User other = s.userByEmail(email);
                if (other != null && other.id != me.id) {
                    throw error(409, "That e-mail address is already taken");
                }
                if (!email.contains("@")) {
                    throw error(400, "Invalid e-mail address");
                }
                me.email = email.trim();
            }
            if (req.d("weight") != null) {
                me.weight = req.d("weight");
            }
            if (req.d("height") != null) {
                me.height = req.d("height");
            }
            String dob = req.p("dob");
            if (dob != null) {
                me.dob = dob.trim().isEmpty() ? null : dob.trim();
            }
            if (req.d("gender") != null) {
                me.gender = req.d("gender").intValue();
            }
            if (req.p("bio") != null) {
                me.bio = req.p("bio");
            }
            String units = req.p("desired_units");
            if (units != null) {
                if (!units.equals("metric") && !units.equals("imperial")) {
                    throw error(400, "Units must be metric or imperial");
                }
                me.units = units;
            }
            if (req.d("points_per_day") != null) {
                me.pointsPerDay = req.d("points_per_day").intValue();
            }
            BackendServer.Part photo = req.files.get("photo");
            if (photo != null && photo.bytes.length > 0) {
                me.photoId = s.saveImage(photo);
            }
            me.needsSetup = false;
            me.updatedAt = s.now();
            return Views.user(req, me, me);
        });

        r.put("/api/v1/me/flag_scheme", req -> {
            Store.User me = req.me();
            int scheme = (int) req.l("flag_scheme");
            if (!Store.get().flagSchemeExists(scheme)) {
                throw error(400, "Unknown flag scheme");
            }
            me.flagScheme = scheme;
            me.updatedAt = Store.get().now();
            return OK;
        });

        r.get("/api/v1/me/suggested_followers", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            List<Store.User> candidates = new ArrayList<>();
            for (Store.User u : s.activeUsers()) {
                if (u.id != me.id && !s.follows(me, u.id) && !s.blockedEither(me, u)
                        && Views.setting(u, "allow_suggestions")) {
                    candidates.add(u);
                }
            }
            candidates.sort((a, b) -> Long.compare(s.pointsThisWeek(b), s.pointsThisWeek(a)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User u : candidates) {
                Map<String, Object> m = Views.user(req, u, me);
                m.put("user_id", u.id);
                list.add(m);
            }
            return obj("suggested_followers", list);
        });

        r.post("/api/v1/me/following", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.User target = s.user(req.l("user_id"));
            if (target == null) {
                throw error(404, "User not found");
            }
            if (target.id == me.id) {
                throw error(400, "You can't follow yourself");
            }
            if (s.blockedEither(me, target)) {
                throw error(403, "You can't follow this user");
            }
            if (me.following.add(target.id)) {
                s.notify(target, me, "new_follower", "New follower",
                        me.displayName + " started following you", "profile/" + me.id, 0);
            }
            return OK;
        });

        r.delete("/api/v1/me/following/{user_id}", req -> {
            Store.User me = req.me();
            if (!me.following.remove(req.l("user_id"))) {
                throw error(404, "You don't follow this user");
            }
            return OK;
        });

        r.get("/api/v1/me/blocked", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : me.blocked) {
                Store.User u = s.user(id);
                if (u != null) {
                    list.add(Views.user(req, u, me));
                }
            }
            return obj("users", list);
        });

        r.put("/api/v1/me/fitness_goal", req -> {
            Store.User me = req.me();
            long points = req.l("points_per_day");
            if (points <= 0) {
                throw error(400, "The goal must be above zero");
            }
            me.pointsPerDay = (int) points;
            me.updatedAt = Store.get().now();
            return Views.user(req, me, me);
        });

        r.put("/api/v1/me/password", req -> {
            Store.User me = req.me();
            if (me.password != null && !me.password.equals(req.p("old_password"))) {
                throw error(400, "The old password is wrong");
            }
            String password = req.p("new_password");
            if (password == null || password.length() < 6) {
                throw error(400, "The new password needs at least 6 characters");
            }
            me.password = password;
            me.updatedAt = Store.get().now();
            return Views.user(req, me, me);
        });

        r.put("/api/v1/me/email_settings", req -> Views.user(req, storeFlags(req), req.me()));
        r.put("/api/v1/me/push_settings", req -> Views.user(req, storeFlags(req), req.me()));
        r.put("/api/v1/me/privacy", req -> preferences(req, storeFlags(req)));

        r.delete("/api/v1/me", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            me.deleted = true;
            for (Iterator<Map.Entry<String, Long>> it = s.tokens.entrySet().iterator(); it.hasNext(); ) {
                if (it.next().getValue() == me.id) {
                    it.remove();
                }
            }
            s.facebookUsers.values().removeIf(id -> id == me.id);
            return OK;
        });
    }

    /** The signed-in user, remembering the time zone and app details the client sends. */
    private static Store.User seen(BackendServer.Req req) {
        Store.User me = req.me();
        if (req.p("time_zone") != null) {
            me.timeZone = req.p("time_zone");
        }
        return me;
    }

    private static Map<String, Object> preferences(BackendServer.Req req, Store.User me) {
        List<JsonObject> schemes = new ArrayList<>();
        for (JsonElement e : Store.get().flagSchemes) {
            schemes.add(e.getAsJsonObject());
        }
        return obj("preferences", Views.user(req, me, me), "flag_schemes", schemes);
    }

    /** Stores each known flag that the form names. */
    private static Store.User storeFlags(BackendServer.Req req) {
        Store.User me = req.me();
        for (String name : Views.SETTING_DEFAULTS.keySet()) {
            Boolean value = req.bool(name);
            if (value != null) {
                me.settings.put(name, value);
            }
        }
        me.updatedAt = Store.get().now();
        return me;
    }
}
