// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): the JSON
// shapes its handlers answer with.
package com.bratetec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.obj;

/**
 * The JSON shapes shared by several handlers, named as the app's models read them (their
 * SerializedName keys). Users are written with the union of the UserPreferences and User keys, so
 * one shape serves both models.
 */
final class Views {

    /** Per-user flags, stored by name; the value when never set. */
    static final Map<String, Boolean> SETTING_DEFAULTS = new LinkedHashMap<>();

    static {
        for (String name : new String[]{"receives_emails", "receives_suggestions_emails",
                "receives_leaderboard_emails", "receives_hi_five_emails", "receives_announcement_emails",
                "receives_new_follower_emails", "receives_comments_emails", "receives_push",
                "receives_leaderboard_push", "receives_new_follower_push", "receives_hi_five_push",
                "receives_suggestions_push", "receives_comments_push", "show_age", "show_weight",
                "show_height", "allow_search", "allow_suggestions", "allow_public_message",
                "allow_public_comments", "allow_public_hi_fives"}) {
            SETTING_DEFAULTS.put(name, true);
        }
        SETTING_DEFAULTS.put("receives_leaderboard_push_at_night", false);
    }

    private Views() {
    }

    static boolean setting(Store.User user, String name) {
        Boolean value = user.settings.get(name);
        return value != null ? value : SETTING_DEFAULTS.getOrDefault(name, true);
    }

    static String abs(BackendServer.Req req, String path) {
        return path == null || !path.startsWith("/") ? path : req.base() + path;
    }

    static String photo(BackendServer.Req req, Store.User user) {
        return user.photoId == null ? null : req.base() + "/images/" + user.photoId;
    }

    /** A user as seen by viewer (null for nobody signed in). */
    static Map<String, Object> user(BackendServer.Req req, Store.User u, Store.User viewer) {
        Store s = Store.get();
        boolean self = viewer != null && viewer.id == u.id;
        LocalDate today = s.today();
        Store.Totals lifetime = s.lifetime(u);
        String image = photo(req, u);
        Map<String, Object> m = obj(
                "id", u.id,
                "display_name", u.displayName,
                "bio", nz(u.bio),
                "description", nz(u.bio),
                "location", nz(u.location),
                "postal_code", nz(u.postalCode),
                "thumb_url", image,
                "thumbnail", image,
                "user_image", image,
                "user_image_lg", image,
                "image_url", image,
                "verified", false,
                "gender", u.gender,
                "lifetime_points", lifetime.points(),
                "created_at", u.createdAt,
                "updated_at", u.updatedAt,
                "points_per_day", u.pointsPerDay,
                "points_today", (int) s.totals(u, today, today, null).points(),
                "points_this_week", (int) s.pointsThisWeek(u),
                "hi_fives_today", s.hiFivesReceived(u.id, today.toString()),
                "followers_count", s.followersCount(u.id),
                "following_count", s.followingCount(u),
                "club_count", clubCount(u),
                "activity_count", lifetime.activities,
                "comments_today", commentsToday(u),
                "award_count", wonAwards(req, u),
                "flag_scheme", u.flagScheme,
                "desired_units", u.units,
                "bracket_id", bracket(lifetime.points()),
                "bracket_label", BRACKETS[bracket(lifetime.points())],
                "shareable", true,
                "is_self", self,
                "is_following", viewer != null && !self && s.follows(viewer, u.id),
                "can_hi_five", canHiFive(viewer, u));
        for (String name : SETTING_DEFAULTS.keySet()) {
            m.put(name, setting(u, name));
        }
        Integer age = age(u.dob);
        if (self) {
            m.put("email", u.email);
            m.put("dob", u.dob);
        }
        if (self || setting(u, "show_age")) {
            m.put("age", age);
        }
        if (self || setting(u, "show_weight")) {
            m.put("weight", u.weight);
        }
        if (self || setting(u, "show_height")) {
            m.put("height", u.height);
        }
        return m;
    }

    /** Not oneself, not blocked, not yet today, and allowed by the target's privacy setting. */
    static boolean canHiFive(Store.User viewer, Store.User target) {
        Store s = Store.get();
        if (viewer == null || viewer.id == target.id || s.blockedEither(viewer, target)
                || s.hiFivedToday(viewer.id, target.id)) {
            return false;
        }
        return setting(target, "allow_public_hi_fives") || s.follows(target, viewer.id);
    }

    private static final String[] BRACKETS = {"Starter", "Mover", "Achiever", "Champion"};

    private static int bracket(long lifetimePoints) {
        return lifetimePoints < 1000 ? 0 : lifetimePoints < 10000 ? 1 : lifetimePoints < 100000 ? 2 : 3;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static Integer age(String dob) {
        if (dob == null || dob.trim().isEmpty()) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd", "MM/dd/yyyy", "dd.MM.yyyy", "d MMM yyyy", "MMM d, yyyy"}) {
            try {
                LocalDate born = LocalDate.parse(dob.trim(), DateTimeFormatter.ofPattern(pattern, java.util.Locale.US));
                return Period.between(born, Store.get().today()).getYears();
            } catch (RuntimeException e) {
                // next pattern
            }
        }
        return null;
    }

    private static int clubCount(Store.User u) {
        int n = 0;
        for (Store.Club club : Store.get().clubs.values()) {
            Store.Member member = club.members.get(u.id);
            if (member != null && member.status.equals("joined")) {
                n++;
            }
        }
        return n;
    }

    private static int commentsToday(Store.User u) {
        Store s = Store.get();
        int n = 0;
        for (Store.Message message : s.messages) {
            if (message.senderId == u.id && s.day(message.createdAt).equals(s.today())) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------------------------------------
    // awards (catalogue awards.json; won is computed from the user's data)

    static List<Map<String, Object>> awards(BackendServer.Req req, Store.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : Store.get().awards) {
            list.add(award(req, u, e.getAsJsonObject()));
        }
        return list;
    }

    private static int wonAwards(BackendServer.Req req, Store.User u) {
        int n = 0;
        for (Map<String, Object> award : awards(req, u)) {
            if (Boolean.TRUE.equals(award.get("won"))) {
                n++;
            }
        }
        return n;
    }

    static Map<String, Object> award(BackendServer.Req req, Store.User u, JsonObject a) {
        Store s = Store.get();
        String id = a.get("id").getAsString();
        long threshold = a.get("threshold").getAsLong();
        long value;
        switch (a.get("metric").getAsString()) {
            case "lifetime_steps":
                value = s.lifetime(u).steps;
                break;
            case "day_steps":
                value = 0;
                for (Store.DayData day : u.days.values()) {
                    value = Math.max(value, day.steps);
                }
                break;
            case "workouts":
                value = u.workouts.size();
                break;
            case "following":
                value = s.followingCount(u);
                break;
            case "hi_fives_received":
                value = 0;
                for (Store.HiFive h : s.hiFives) {
                    value += h.to == u.id ? 1 : 0;
                }
                break;
            case "games_joined":
                value = 0;
                for (Store.Game g : s.games.values()) {
                    Store.Player p = g.players.get(u.id);
                    value += p != null && (p.status.equals("joined") || p.status.equals("dead")) ? 1 : 0;
                }
                break;
            default:
                value = clubCount(u);
        }
        boolean won = value >= threshold;
        if (won && !u.awardedAt.containsKey(id)) {
            u.awardedAt.put(id, s.now());
        }
        return obj("id", id,
                "user_id", u.id,
                "name", a.get("name").getAsString(),
                "won", won,
                "image", abs(req, a.get("image").getAsString()),
                "background_image", abs(req, a.get("background_image").getAsString()),
                "accent_color", a.get("accent_color").getAsString(),
                "set", a.get("set").getAsString(),
                "set_name", a.get("set_name").getAsString(),
                "shareable", won,
                "share_url", req.base() + "/awards/" + id + "/" + u.id,
                "awarded_at", won ? u.awardedAt.get(id) : 0L,
                "description", a.get("description").getAsString());
    }

    // ---------------------------------------------------------------------------------------------
    // games

    static JsonObject challenge(BackendServer.Req req, JsonObject template) {
        JsonObject c = template.deepCopy();
        c.remove("card_target");
        c.addProperty("image", abs(req, c.get("image").getAsString()));
        c.addProperty("background_image", abs(req, c.get("background_image").getAsString()));
        return c;
    }

    /** not_started, running, finished or min_players_error, from the clock and the players. */
    static String status(Store.Game g) {
        long now = Store.get().now();
        if (now < g.start) {
            return "not_started";
        }
        JsonObject c = Store.get().challenge(g.challengeId);
        if (joinedCount(g) < c.get("min_players").getAsInt()) {
            return "min_players_error";
        }
        return now < g.end ? "running" : "finished";
    }

    static int joinedCount(Store.Game g) {
        int n = 0;
        for (Store.Player p : g.players.values()) {
            n += p.status.equals("joined") || p.status.equals("dead") ? 1 : 0;
        }
        return n;
    }

    static boolean active(Store.Player p) {
        return p.status.equals("joined") || p.status.equals("invited") || p.status.equals("dead");
    }

    static Map<String, Object> game(BackendServer.Req req, Store.Game g, Store.User viewer) {
        Store s = Store.get();
        JsonObject c = s.challenge(g.challengeId);
        List<Map<String, Object>> players = new ArrayList<>();
        for (Store.Player p : g.players.values()) {
            Store.User u = s.user(p.userId);
            if (u != null && active(p)) {
                players.add(player(req, g, p, u, viewer));
            }
        }
        int rank = 0;
        List<Map<String, Object>> board = GameHandlers.leaderboard(req, g, viewer);
        for (int i = 0; i < board.size(); i++) {
            if (viewer != null && ((Long) board.get(i).get("user_id")) == viewer.id) {
                rank = i + 1;
            }
        }
        String status = status(g);
        Store.Player mine = viewer == null ? null : g.players.get(viewer.id);
        return obj("id", g.id,
                "created_at", g.createdAt,
                "updated_at", g.updatedAt,
                "members_count", joinedCount(g),
                "name", c.get("name").getAsString(),
                "status", status,
                "image", abs(req, c.get("image").getAsString()),
                "start_day", s.day(g.start).toString(),
                "hidden", mine != null && mine.status.equals("ignored"),
                "background_image", abs(req, c.get("background_image").getAsString()),
                "metric_type", c.get("metric_type").getAsString(),
                "activity_type", c.get("activity_type").getAsString(),
                "accent_color", c.get("accent_color").getAsString(),
                "challenge_id", g.challengeId,
                "start_date", g.start,
                "end_date", g.end,
                "over", status.equals("finished"),
                "allow_public", !g.onlyInvite,
                "rank", rank,
                "player_list", players,
                "challenge", challenge(req, c));
    }

    static Map<String, Object> player(BackendServer.Req req, Store.Game g, Store.Player p, Store.User u, Store.User viewer) {
        Store s = Store.get();
        Store.User inviter = p.invitedBy == 0 ? null : s.user(p.invitedBy);
        double timeLeft = Math.max(0, g.end - s.now()) / 86400.0;
        return obj("id", p.id,
                "game_id", g.id,
                "user_id", u.id,
                "time_left", timeLeft,
                "user_image", photo(req, u),
                "user_image_lg", photo(req, u),
                "display_name", u.displayName,
                "status", p.status,
                "bio", u.bio == null ? "" : u.bio,
                "is_self", viewer != null && viewer.id == u.id,
                "flag_scheme", u.flagScheme,
                "invited_by_display_name", inviter == null ? "" : inviter.displayName);
    }

    // ---------------------------------------------------------------------------------------------
    // chat

    static Map<String, Object> message(BackendServer.Req req, Store.Message m) {
        Store s = Store.get();
        Store.User sender = s.users.get(m.senderId);
        Store.Club club = s.clubs.get(m.clubId);
        Store.Game game = s.games.get(m.gameId);
        String senderImage = sender == null ? null : photo(req, sender);
        return obj("id", m.id,
                "sender_id", m.senderId,
                "sender_name", sender == null ? "" : sender.displayName,
                "sender_image", senderImage,
                "user_image", senderImage,
                "content", m.content == null ? "" : m.content,
                "image_url", m.imageId == null ? null : req.base() + "/images/" + m.imageId,
                "club_id", m.clubId,
                "club_name", club == null ? null : club.name,
                "game_id", m.gameId,
                "game_name", game == null ? null : s.challenge(game.challengeId).get("name").getAsString(),
                "created_at", m.createdAt);
    }
}
