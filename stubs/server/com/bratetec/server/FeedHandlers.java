// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its
// leaderboard feed and aux feed endpoints, in memory.
package com.bratetec.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * FeedApi: the leaderboard feeds built from the activity users synced (HealthApi), and the extra
 * (aux) rows of the dashboard.
 */
final class FeedHandlers {

    private FeedHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.get("/api/v1/feeds/{date}", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            List<Store.User> people = new ArrayList<>();
            people.add(me);
            for (long id : me.following) {
                Store.User u = s.user(id);
                if (u != null && !s.blockedEither(me, u)) {
                    people.add(u);
                }
            }
            return feeds(req, me, people);
        });

        r.get("/api/v1/clubs/{club_id}/feeds/{date}", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.Club club = ClubHandlers.club(req.l("club_id"));
            ClubHandlers.requireJoined(club, me);
            List<Store.User> people = new ArrayList<>();
            for (Store.Member m : club.members.values()) {
                Store.User u = s.user(m.userId);
                if (u != null && m.status.equals("joined")) {
                    people.add(u);
                }
            }
            return feeds(req, me, people);
        });

        r.get("/api/v1/auxfeeds", req -> {
            Store.User me = req.me();
            long clubId = req.l("club_id");
            return obj("auxfeed", clubId == 0 ? dashboardRows(req, me) : clubRows(req, me, ClubHandlers.club(clubId)));
        });
    }

    private static Map<String, Object> feeds(BackendServer.Req req, Store.User me, List<Store.User> people) {
        Store s = Store.get();
        LocalDate to;
        try {
            to = LocalDate.parse(req.str("date"));
        } catch (DateTimeParseException e) {
            throw error(400, "The date must be yyyy-MM-dd");
        }
        long days = Math.max(1, req.l("days"));
        LocalDate from = to.minusDays(days - 1);
        String activity = req.str("activity");
        String typeName = null;
        if (!activity.isEmpty() && !activity.equals("all")) {
            JsonObject type = s.activityType(activity);
            if (type == null) {
                throw error(400, "Unknown activity type");
            }
            typeName = type.get("name").getAsString();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User u : people) {
            Store.Totals t = s.totals(u, from, to, typeName);
            int hiFives = 0;
            for (Store.HiFive h : s.hiFives) {
                LocalDate day = LocalDate.parse(h.day);
                hiFives += h.to == u.id && !day.isBefore(from) && !day.isAfter(to) ? 1 : 0;
            }
            rows.add(obj("id", u.id + "-" + from + "-" + days + "-" + (typeName == null ? "all" : typeName),
                    "points", t.points(),
                    "activities", t.activities,
                    "distance", t.distance,
                    "steps", (int) t.steps,
                    "can_hi_five", Views.canHiFive(me, u),
                    "flavors", String.join(",", t.flavors),
                    "name", u.displayName,
                    "user_id", u.id,
                    "user_image", Views.photo(req, u),
                    "day", to.toString(),
                    "hi_five_count", hiFives,
                    "flag_scheme", u.flagScheme));
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("points"), (Long) a.get("points")));
        return obj("summaries", rows);
    }

    private static Map<String, Object> row(String flavor, String title, String message, String image, String target, long userId) {
        return obj("title", title, "message", message, "image", image, "target", target, "flavor", flavor, "user_id", userId);
    }

    private static List<Map<String, Object>> dashboardRows(BackendServer.Req req, Store.User me) {
        Store s = Store.get();
        List<Map<String, Object>> rows = new ArrayList<>();
        LocalDate today = s.today();
        if (me.photoId == null) {
            rows.add(row("dash_message", "Add a photo", "Let your friends recognise you: add a profile photo.",
                    req.base() + "/static/dash-photo.png", "profile_edit", me.id));
        }
        boolean linked = false;
        for (Store.Account a : s.accounts.values()) {
            linked |= a.userId == me.id && a.enabled && !a.service.equals("facebook");
        }
        if (!linked && me.days.isEmpty() && me.workouts.isEmpty()) {
            rows.add(row("dash_message", "Connect a health app", "Link a health app so your activity counts.",
                    req.base() + "/static/dash-apps.png", "linked_applications", me.id));
        }
        long left = me.pointsPerDay - s.totals(me, today, today, null).points();
        if (left > 0) {
            rows.add(row("dash_message", left + " points to go", "Your goal is " + me.pointsPerDay + " points a day.",
                    req.base() + "/static/dash-goal.png", "fitness_goals", me.id));
        }
        int suggestions = 0;
        for (Store.User u : s.activeUsers()) {
            suggestions += u.id != me.id && !s.follows(me, u.id) && !s.blockedEither(me, u)
                    && Views.setting(u, "allow_suggestions") ? 1 : 0;
        }
        if (suggestions > 0) {
            rows.add(row("suggested_friends", "Suggested friends", suggestions + " people you may know",
                    null, null, me.id));
        }
        for (long id : me.following) {
            Store.User u = s.user(id);
            if (u != null && s.totals(u, today.minusDays(3), today, null).activities == 0) {
                rows.add(row("stale_user", u.displayName, u.displayName + " hasn't been active lately. Send a hi-five!",
                        Views.photo(req, u), "profile/" + u.id, u.id));
            }
        }
        rows.add(row("invite_selection", "Invite friends", "Everything is more fun with friends: invite them.",
                null, null, me.id));
        rows.add(row("invite_from_fb", "Invite Facebook friends", "Bring your Facebook friends along.",
                null, null, me.id));
        return rows;
    }

    private static List<Map<String, Object>> clubRows(BackendServer.Req req, Store.User me, Store.Club club) {
        ClubHandlers.requireJoined(club, me);
        String image = ClubHandlers.image(req, club);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row("club_image", club.name, club.category, image, image, me.id));
        rows.add(row("club_roster", "Members", ClubHandlers.memberCount(club) + " members", image, null, me.id));
        rows.add(row("club_invite", "Invite to " + club.name, "Share the club code " + club.code, image, null, me.id));
        return rows;
    }
}
