// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its user
// endpoints (sign-up, profiles, activities, hi-fives, awards, followers), in memory.
package com.bratetec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.OK;
import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * UserApi: sign-up, profiles, statistics and activities, hi-fives, awards, followers, block and
 * report.
 */
final class UserHandlers {

    private UserHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.post("/api/v1/users", req -> {
            Store s = Store.get();
            String name = req.str("display_name");
            String email = req.str("email");
            String password = req.p("password");
            if (name.isEmpty()) {
                throw error(400, "Display name can't be empty");
            }
            if (!email.contains("@") || email.startsWith("@") || email.endsWith("@")) {
                throw error(400, "Invalid e-mail address");
            }
            if (s.userByEmail(email) != null) {
                throw error(409, "That e-mail address is already taken");
            }
            if (password == null || password.isEmpty()) {
                throw error(400, "Password can't be empty");
            }
            Store.User user = s.newUser(name, email, password);
            BackendServer.Part photo = req.files.get("photo");
            if (photo != null && photo.bytes.length > 0) {
                user.photoId = s.saveImage(photo);
            }
            return Views.user(req, user, user);
        });

        r.get("/api/v1/users/{id}/statistics", req -> {
            req.me();
            Store.User u = target(req);
            Map<String, Object> types = new LinkedHashMap<>();
            Store.Totals walking = Store.get().totals(u, LocalDate.of(1970, 1, 1), LocalDate.of(9999, 1, 1), "walking");
            long lifetime = 0;
            for (Store.Workout w : u.workouts.values()) {
                add(types, w.type, w.minutes);
                lifetime += w.minutes;
            }
            if (walking.steps > 0) {
                add(types, "walking", walking.steps / 100);
            }
            lifetime += walking.steps / 100;
            return obj("lifetime_points", lifetime, "activity_types", types);
        });

        r.get("/api/v1/users/{id}/activities", req -> {
            req.me();
            Store s = Store.get();
            Store.User u = target(req);
            long since = req.l("since");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Store.DayData> e : u.days.entrySet()) {
                long at = s.startOf(LocalDate.parse(e.getKey()));
                Store.DayData d = e.getValue();
                if (at >= s.startOf(s.day(since)) && d.steps > 0) {
                    list.add(activity(req, u, "d" + u.id + "-" + e.getKey(), "walking", d.steps / 100, d.calories,
                            d.steps, 0, d.distance, at, "walked " + d.steps + " steps"));
                }
            }
            for (Map.Entry<String, Store.Workout> e : u.workouts.entrySet()) {
                Store.Workout w = e.getValue();
                if (w.start >= since) {
                    list.add(activity(req, u, e.getKey(), w.type, w.minutes, (int) Math.round(w.calories),
                            w.count, (int) w.minutes, w.distance, w.start, w.type.replace('_', ' ') + " for " + w.minutes + " minutes"));
                }
            }
            list.sort((a, b) -> Long.compare((Long) b.get("timestamp"), (Long) a.get("timestamp")));
            return list;
        });

        r.get("/api/v1/users/{id}/hifives", req -> {
            req.me();
            Store s = Store.get();
            Store.User u = target(req);
            String date = req.str("date").isEmpty() ? s.today().toString() : req.str("date");
            Map<Long, Integer> times = new LinkedHashMap<>();
            for (Store.HiFive h : s.hiFives) {
                if (h.to == u.id && h.day.equals(date) && s.user(h.from) != null) {
                    times.merge(h.from, 1, Integer::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : times.entrySet()) {
                Store.User from = s.user(e.getKey());
                list.add(obj("user_id", from.id, "display_name", from.displayName,
                        "thumbnail", Views.photo(req, from), "times", e.getValue()));
            }
            return obj("results", list);
        });

        r.get("/api/v1/users/{id}/awards", req -> {
            req.me();
            return obj("results", Views.awards(req, target(req)));
        });

        r.get("/api/v1/awards/{key}", req -> {
            Store.User me = req.me();
            for (JsonElement e : Store.get().awards) {
                JsonObject award = e.getAsJsonObject();
                if (award.get("id").getAsString().equals(req.p("key"))) {
                    return obj("result", Views.award(req, me, award));
                }
            }
            throw error(404, "Award not found");
        });

        r.get("/api/v1/users/{id}/followers", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.User u = target(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User other : s.activeUsers()) {
                if (other.following.contains(u.id)) {
                    list.add(friend(req, other, me, "followers", u.id, 0));
                }
            }
            return obj("users", list);
        });

        r.get("/api/v1/users/{id}/following", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.User u = target(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : u.following) {
                Store.User other = s.user(id);
                if (other != null) {
                    list.add(friend(req, other, me, "following", 0, u.id));
                }
            }
            return obj("users", list);
        });

        r.post("/api/v1/users/{id}/block", req -> {
            Store.User me = req.me();
            Store.User u = target(req);
            if (u.id == me.id) {
                throw error(400, "You can't block yourself");
            }
            me.blocked.add(u.id);
            me.following.remove(u.id);
            u.following.remove(me.id);
            return OK;
        });

        r.delete("/api/v1/users/{id}/block", req -> {
            Store.User me = req.me();
            if (!me.blocked.remove(req.l("id"))) {
                throw error(404, "This user isn't blocked");
            }
            return OK;
        });

        r.post("/api/v1/users/{id}/flag", req -> {
            Store.User me = req.me();
            Store.User u = target(req);
            String reason = req.str("reason");
            if (reason.isEmpty()) {
                throw error(400, "A reason is needed");
            }
            Store.get().flags.add(new String[]{String.valueOf(me.id), String.valueOf(u.id), reason});
            return OK;
        });

        r.post("/api/v1/users/{id}/hifive", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.User u = target(req);
            if (u.id == me.id) {
                throw error(400, "You can't hi-five yourself");
            }
            if (s.blockedEither(me, u) || !(Views.setting(u, "allow_public_hi_fives") || s.follows(u, me.id))) {
                throw error(403, "You can't hi-five this user");
            }
            Store.HiFive h = new Store.HiFive();
            h.from = me.id;
            h.to = u.id;
            h.at = s.now();
            h.day = s.today().toString();
            s.hiFives.add(h);
            s.notify(u, me, "new_hi_five", "New hi-five", me.displayName + " gave you a hi-five",
                    "profile/" + me.id, 0);
            return OK;
        });

        r.get("/api/v1/users/{id}", req -> obj("user", Views.user(req, target(req), req.me())));
    }

    private static Store.User target(BackendServer.Req req) {
        Store.User u = Store.get().user(req.l("id"));
        if (u == null) {
            throw error(404, "User not found");
        }
        return u;
    }

    private static void add(Map<String, Object> types, String type, long points) {
        @SuppressWarnings("unchecked")
        Map<String, Object> entry = (Map<String, Object>) types.computeIfAbsent(type, k -> obj("points", 0.0));
        entry.put("points", (Double) entry.get("points") + points);
    }

    private static Map<String, Object> activity(BackendServer.Req req, Store.User u, String id, String type,
                                                long points, int calories, int steps, int minutes,
                                                double distance, long at, String content) {
        return obj("id", (long) Math.abs(id.hashCode()),
                "type", type,
                "user_id", u.id,
                "points", points,
                "calories", calories,
                "steps", steps,
                "minutes", minutes,
                "display_name", u.displayName,
                "state", 1,
                "service", "S Health",
                "distance", distance,
                "timestamp", at,
                "club_id", 0L,
                "content", content,
                "day", Store.get().day(at).toString(),
                "user_image", Views.photo(req, u),
                "comments", new String[0],
                "comments_count", 0,
                "remote_url", "");
    }

    /** A RealmFriend row: one user in the followers or following list of another. */
    private static Map<String, Object> friend(BackendServer.Req req, Store.User u, Store.User viewer,
                                              String list, long followerUserId, long followingUserId) {
        Map<String, Object> m = Views.user(req, u, viewer);
        m.put("identifier", list + "/" + (followerUserId + followingUserId) + "/" + u.id);
        m.put("follower_user_id", followerUserId);
        m.put("following_user_id", followingUserId);
        return m;
    }
}
