// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its
// challenge and game endpoints, in memory.
package com.bratetec.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.OK;
import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * ChallengeApi and GameApi: games built from the challenge templates of the catalogue, their
 * players, invitations, leaderboards (from synced activity), activity streams and daily cards.
 * A game starts at the template's start_hour on its start day and lasts the template's days.
 */
final class GameHandlers {

    private GameHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.get("/api/v1/challenges", req -> {
            req.me();
            List<JsonObject> list = new ArrayList<>();
            for (com.google.gson.JsonElement e : Store.get().challenges) {
                list.add(Views.challenge(req, e.getAsJsonObject()));
            }
            return obj("results", list);
        });

        r.post("/api/v1/games", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            JsonObject c = s.challenge(req.l("challenge_id"));
            if (c == null) {
                throw error(404, "Challenge not found");
            }
            LocalDate start;
            try {
                start = LocalDate.parse(req.str("start_date"));
            } catch (DateTimeParseException e) {
                throw error(400, "The start date must be yyyy-MM-dd");
            }
            if (start.isBefore(s.today())) {
                throw error(400, "The start date has passed");
            }
            int dow = c.get("starts_on_dow").getAsInt();
            if (dow != -1 && start.getDayOfWeek().getValue() != dow) {
                throw error(400, "This challenge starts on another day of the week");
            }
            Store.Game g = new Store.Game();
            g.id = s.nextId();
            g.challengeId = c.get("id").getAsLong();
            g.creatorId = me.id;
            g.start = s.startOf(start) + c.get("start_hour").getAsInt() * 3600L;
            g.end = g.start + c.get("days").getAsInt() * 86400L;
            g.onlyInvite = Boolean.FALSE.equals(req.bool("allow_anyone_join"));
            g.createdAt = s.now();
            g.updatedAt = g.createdAt;
            addPlayer(g, me, "joined", 0);
            s.games.put(g.id, g);
            return Views.game(req, g, me);
        });

        r.get("/api/v1/games/joinable", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Game g : s.games.values()) {
                Store.Player mine = g.players.get(me.id);
                Store.User creator = s.user(g.creatorId);
                if (!g.onlyInvite && Views.status(g).equals("not_started") && (mine == null || mine.status.equals("left"))
                        && Views.joinedCount(g) < s.challenge(g.challengeId).get("max_players").getAsInt()
                        && (creator == null || !s.blockedEither(me, creator))) {
                    list.add(Views.game(req, g, me));
                }
            }
            return obj("games", list);
        });

        r.get("/api/v1/games", req -> {
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Game g : Store.get().games.values()) {
                Store.Player mine = g.players.get(me.id);
                if (mine != null && Views.active(mine)) {
                    list.add(Views.game(req, g, me));
                }
            }
            return obj("games", list);
        });

        r.get("/api/v1/games/{id}", req -> obj("game", Views.game(req, game(req), req.me())));

        r.get("/api/v1/games/{id}/card", req -> {
            Store.User me = req.me();
            Store.Game g = game(req);
            Store.Player mine = g.players.get(me.id);
            if (mine == null || !mine.status.equals("joined") || !Views.status(g).equals("running")) {
                return obj(); // no card: {"result": null}
            }
            return obj("result", card(req, g, me));
        });

        r.get("/api/v1/games/{id}/available_players", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.Game g = game(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : s.followingAndFollowers(me)) {
                Store.User u = s.user(id);
                Store.Player p = g.players.get(id);
                if (u != null && u.id != me.id && !s.blockedEither(me, u) && (p == null || !Views.active(p))) {
                    list.add(Views.user(req, u, me));
                }
            }
            return obj("users", list);
        });

        r.post("/api/v1/games/{id}/invitations", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.Game g = game(req);
            Store.Player mine = g.players.get(me.id);
            if (mine == null || !mine.status.equals("joined")) {
                throw error(403, "Only players can invite");
            }
            if (Views.status(g).equals("finished")) {
                throw error(400, "The game is over");
            }
            Store.User u = s.user(req.l("user_id"));
            if (u == null) {
                throw error(404, "User not found");
            }
            if (s.blockedEither(me, u)) {
                throw error(403, "You can't invite this user");
            }
            Store.Player p = g.players.get(u.id);
            if (p != null && Views.active(p)) {
                throw error(409, u.displayName + " is already in this game");
            }
            int taken = 0;
            for (Store.Player other : g.players.values()) {
                taken += Views.active(other) ? 1 : 0;
            }
            if (taken >= s.challenge(g.challengeId).get("max_players").getAsInt()) {
                throw error(400, "The game is full");
            }
            addPlayer(g, u, "invited", me.id);
            String name = s.challenge(g.challengeId).get("name").getAsString();
            s.notify(u, me, "challenge_invite", "Challenge invitation",
                    me.displayName + " invited you to " + name, "game/" + g.id, 0);
            return OK;
        });

        r.post("/api/v1/games/{id}/accept", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.Game g = game(req);
            Store.Player mine = g.players.get(me.id);
            if (mine != null && mine.status.equals("joined")) {
                return OK;
            }
            boolean invited = mine != null && mine.status.equals("invited");
            if (!invited && (g.onlyInvite || !Views.status(g).equals("not_started"))) {
                throw error(403, "You weren't invited to this game");
            }
            if (Views.status(g).equals("finished")) {
                throw error(400, "The game is over");
            }
            if (Views.joinedCount(g) >= s.challenge(g.challengeId).get("max_players").getAsInt()) {
                throw error(400, "The game is full");
            }
            addPlayer(g, me, "joined", invited ? mine.invitedBy : 0);
            return OK;
        });

        r.post("/api/v1/games/{id}/leave", req -> {
            Store.User me = req.me();
            Store.Game g = game(req);
            Store.Player mine = g.players.get(me.id);
            if (mine == null || !Views.active(mine)) {
                throw error(404, "You aren't in this game");
            }
            mine.status = "left";
            g.updatedAt = Store.get().now();
            return OK;
        });

        r.post("/api/v1/games/{id}/ignore", req -> {
            Store.User me = req.me();
            Store.Game g = game(req);
            Store.Player mine = g.players.get(me.id);
            if (mine == null || !mine.status.equals("invited")) {
                throw error(400, "There is no invitation to ignore");
            }
            mine.status = "ignored";
            g.updatedAt = Store.get().now();
            return OK;
        });

        r.get("/api/v1/games/{id}/activities", req -> {
            Store.User me = req.me();
            return obj("results", activities(req, game(req), me));
        });

        r.get("/api/v1/games/{id}/leaderboard", req -> {
            Store.User me = req.me();
            return obj("users", leaderboard(req, game(req), me));
        });

        r.post("/api/v1/games/{id}/decisions", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.Game g = game(req);
            Store.Player mine = g.players.get(me.id);
            if (mine == null || !mine.status.equals("joined") || !Views.status(g).equals("running")) {
                throw error(400, "There is no card to decide on");
            }
            int decision = (int) req.l("decision_id");
            if (decision != CONTINUE && decision != TAP_OUT) {
                throw error(400, "Unknown decision");
            }
            g.decisions.put(me.id + "/" + cardDay(g), decision);
            if (decision == TAP_OUT) {
                mine.status = "dead";
                mine.since = s.now();
            }
            g.updatedAt = s.now();
            return OK;
        });
    }

    private static final int CONTINUE = 1;
    private static final int TAP_OUT = 2;

    private static Store.Game game(BackendServer.Req req) {
        Store.Game g = Store.get().games.get(req.l("id"));
        if (g == null) {
            throw error(404, "Game not found");
        }
        return g;
    }

    private static void addPlayer(Store.Game g, Store.User u, String status, long invitedBy) {
        Store s = Store.get();
        Store.Player p = g.players.get(u.id);
        if (p == null) {
            p = new Store.Player();
            p.id = s.nextId();
            p.userId = u.id;
            g.players.put(u.id, p);
        }
        p.status = status;
        p.invitedBy = invitedBy;
        p.since = s.now();
        if (status.equals("joined")) {
            p.joinedAt = p.since;
        }
        g.updatedAt = p.since;
    }

    private static long cardDay(Store.Game g) {
        return Math.max(0, (Store.get().now() - g.start) / 86400);
    }

    private static double value(Store.Game g, Store.User u, LocalDate from, LocalDate to) {
        JsonObject c = Store.get().challenge(g.challengeId);
        return Store.get().totals(u, from, to, c.get("activity_type").getAsString()).value(c.get("metric_type").getAsString());
    }

    /** Joined and tapped-out players ranked by the game's metric; the leader has the highest order. */
    static List<Map<String, Object>> leaderboard(BackendServer.Req req, Store.Game g, Store.User viewer) {
        Store s = Store.get();
        JsonObject c = s.challenge(g.challengeId);
        LocalDate from = s.day(g.start);
        LocalDate to = s.day(Math.min(g.end - 1, s.now()));
        boolean started = s.now() >= g.start;
        String today = s.today().toString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Player p : g.players.values()) {
            Store.User u = s.user(p.userId);
            if (u == null || !(p.status.equals("joined") || p.status.equals("dead"))) {
                continue;
            }
            rows.add(obj("value", started ? (int) Math.round(value(g, u, from, to)) : 0,
                    "metric", c.get("metric_type").getAsString(),
                    "id", g.id + "-" + u.id,
                    "display_name", u.displayName,
                    "thumb_url", Views.photo(req, u),
                    "flag_scheme", u.flagScheme,
                    "hi_fives_today", s.hiFivesReceived(u.id, today),
                    "can_hi_five", Views.canHiFive(viewer, u),
                    "user_id", u.id,
                    "game_user_id", p.id,
                    "game_id", g.id,
                    "dead", p.status.equals("dead")));
        }
        rows.sort((a, b) -> {
            int dead = Boolean.compare((Boolean) a.get("dead"), (Boolean) b.get("dead"));
            return dead != 0 ? dead : Integer.compare((Integer) b.get("value"), (Integer) a.get("value"));
        });
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("order", rows.size() - 1 - i);
        }
        return rows;
    }

    private static Map<String, Object> card(BackendServer.Req req, Store.Game g, Store.User me) {
        Store s = Store.get();
        JsonObject c = s.challenge(g.challengeId);
        long day = cardDay(g);
        LocalDate today = s.today();
        int target = c.get("card_target").getAsInt();
        int done = (int) Math.round(value(g, me, today, today));
        Integer choice = g.decisions.get(me.id + "/" + day);
        String metric = c.get("metric_type").getAsString();
        String unit = metric.equals("distance") ? "metres" : metric.equals("calories") ? "calories" : metric;
        List<Map<String, Object>> decisions = new ArrayList<>();
        decisions.add(obj("id", CONTINUE, "decision_value", "continue", "decision_label", "Keep going", "is_destructive", false));
        decisions.add(obj("id", TAP_OUT, "decision_value", "tap_out", "decision_label", "Tap out", "is_destructive", true));
        List<Map<String, Object>> contents = new ArrayList<>();
        contents.add(obj("type", "text", "description",
                "Day " + (day + 1) + " of " + c.get("name").getAsString() + ": reach " + target + " " + unit
                        + " today to stay in the game, or tap out."));
        return obj("id", g.id * 1000 + day + 1,
                "image", Views.abs(req, c.get("image").getAsString()),
                "sent_at", g.start + day * 86400,
                "game_id", g.id,
                "background_image", Views.abs(req, c.get("background_image").getAsString()),
                "name", "Day " + (day + 1) + " target",
                "value_needed", Math.max(0, target - done),
                "deadline", Math.min(s.startOf(today.plusDays(1)), g.end),
                "choice_made", choice == null ? null : (choice == CONTINUE ? "continue" : "tap_out"),
                "choice_value", choice == null ? 0 : choice,
                "content", contents,
                "decisions", decisions);
    }

    /** Joins, daily results and tap-outs of the players, each with the player's name coloured. */
    private static List<Map<String, Object>> activities(BackendServer.Req req, Store.Game g, Store.User viewer) {
        Store s = Store.get();
        JsonObject c = s.challenge(g.challengeId);
        String metric = c.get("metric_type").getAsString();
        String unit = metric.equals("distance") ? "m" : metric.equals("calories") ? "cal" : metric;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Player p : g.players.values()) {
            Store.User u = s.user(p.userId);
            if (u == null || !(p.status.equals("joined") || p.status.equals("dead"))) {
                continue;
            }
            list.add(activity(req, list.size() + 1, u, p.joinedAt, " joined the challenge"));
            LocalDate day = s.day(g.start);
            LocalDate last = s.day(Math.min(g.end - 1, s.now()));
            while (s.now() >= g.start && !day.isAfter(last)) {
                long v = Math.round(value(g, u, day, day));
                if (v > 0) {
                    long at = day.equals(s.today()) ? s.now() : s.startOf(day.plusDays(1)) - 1;
                    list.add(activity(req, list.size() + 1, u, at, " logged " + v + " " + unit + " on " + day));
                }
                day = day.plusDays(1);
            }
            if (p.status.equals("dead")) {
                list.add(activity(req, list.size() + 1, u, p.since, " tapped out"));
            }
        }
        return list;
    }

    private static Map<String, Object> activity(BackendServer.Req req, long id, Store.User u, long at, String text) {
        int[] colour = Store.get().flagColour(u.flagScheme);
        List<Map<String, Object>> attributes = new ArrayList<>();
        attributes.add(obj("begin", 0, "end", u.displayName.length(), "color", colour));
        return obj("id", id,
                "user_id", u.id,
                "happened_at", at,
                "content", u.displayName + text,
                "attributes", attributes,
                "thumb_url", Views.photo(req, u));
    }
}
