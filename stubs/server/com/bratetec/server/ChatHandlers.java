// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its chat
// endpoints, in memory.
package com.bratetec.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.OK;
import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * ChatApi: threads with one user, a club or a game, messages with text or an image, paging by a
 * since/until window (epoch seconds, 0 = open) and a page (offset) of count messages (100 when
 * left out), newest first.
 */
final class ChatHandlers {

    private static final int PAGE = 100;

    private ChatHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.get("/api/v1/chats", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Map<String, Map<String, Object>> threads = new LinkedHashMap<>();
            long since = 0;
            for (Store.Message m : s.messages) {
                if (!visible(m, me)) {
                    continue;
                }
                since = since == 0 ? m.createdAt : Math.min(since, m.createdAt);
                String key = m.clubId != 0 ? "c" + m.clubId : m.gameId != 0 ? "g" + m.gameId
                        : "u" + (m.senderId == me.id ? m.toUserId : m.senderId);
                Map<String, Object> thread = threads.get(key);
                if (thread == null) {
                    thread = thread(req, m, me);
                    if (thread == null) {
                        continue;
                    }
                    threads.put(key, thread);
                }
                thread.put("updated_at", Math.max((Long) thread.get("updated_at"), m.createdAt));
            }
            return obj("chats", new ArrayList<>(threads.values()), "since", since, "offset", 0L,
                    "count_in_window", threads.size());
        });

        r.get("/api/v1/messages", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            long userId = req.l("user_id");
            long clubId = req.l("club_id");
            long gameId = req.l("game_id");
            checkTarget(me, userId, clubId, gameId);
            long since = req.l("since");
            long until = req.l("until");
            List<Store.Message> window = new ArrayList<>();
            for (Store.Message m : s.messages) {
                boolean inThread = clubId != 0 ? m.clubId == clubId
                        : gameId != 0 ? m.gameId == gameId
                        : m.clubId == 0 && m.gameId == 0
                        && ((m.senderId == me.id && m.toUserId == userId) || (m.senderId == userId && m.toUserId == me.id));
                if (inThread && (since == 0 || m.createdAt >= since) && (until == 0 || m.createdAt <= until)) {
                    window.add(m);
                }
            }
            window.sort((a, b) -> a.createdAt != b.createdAt ? Long.compare(b.createdAt, a.createdAt) : Long.compare(b.id, a.id));
            int size = req.l("count") > 0 ? (int) req.l("count") : PAGE;
            int from = (int) Math.max(0, req.l("offset")) * size;
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < Math.min(window.size(), from + size); i++) {
                page.add(Views.message(req, window.get(i)));
            }
            return obj("messages", page, "count", window.size());
        });

        r.delete("/api/v1/messages/{id}", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            long id = req.l("id");
            Store.Message message = null;
            for (Store.Message m : s.messages) {
                message = m.id == id ? m : message;
            }
            if (message == null) {
                throw error(404, "Message not found");
            }
            if (message.senderId != me.id) {
                throw error(403, "You can only delete your own messages");
            }
            s.messages.remove(message);
            s.notifications.removeIf(n -> n.messageId == id);
            return OK;
        });

        r.post("/api/v1/messages", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            long userId = req.l("user_id");
            long clubId = req.l("club_id");
            long gameId = req.l("game_id");
            if ((userId != 0 ? 1 : 0) + (clubId != 0 ? 1 : 0) + (gameId != 0 ? 1 : 0) != 1) {
                throw error(400, "Exactly one of user_id, club_id and game_id is needed");
            }
            checkTarget(me, userId, clubId, gameId);
            BackendServer.Part image = req.files.get("image");
            String content = req.str("content");
            if (content.isEmpty() && (image == null || image.bytes.length == 0)) {
                throw error(400, "The message is empty");
            }
            Store.Message m = new Store.Message();
            m.id = s.nextId();
            m.senderId = me.id;
            m.toUserId = userId;
            m.clubId = clubId;
            m.gameId = gameId;
            m.content = content;
            m.imageId = image == null || image.bytes.length == 0 ? null : s.saveImage(image);
            m.createdAt = s.now();
            s.messages.add(m);
            String text = content.isEmpty() ? "sent a photo" : content;
            if (userId != 0) {
                s.notify(s.user(userId), me, "comment", me.displayName, text, "comment/" + m.id, m.id);
            } else if (clubId != 0) {
                Store.Club club = s.clubs.get(clubId);
                for (Store.Member member : club.members.values()) {
                    if (member.status.equals("joined")) {
                        s.notify(s.user(member.userId), me, "club_comment", club.name,
                                me.displayName + ": " + text, "comment/" + m.id, m.id);
                    }
                }
            } else {
                Store.Game game = s.games.get(gameId);
                String name = s.challenge(game.challengeId).get("name").getAsString();
                for (Store.Player p : game.players.values()) {
                    if (p.status.equals("joined") || p.status.equals("dead")) {
                        s.notify(s.user(p.userId), me, "comment", name, me.displayName + ": " + text, "comment/" + m.id, m.id);
                    }
                }
            }
            return Views.message(req, m);
        });
    }

    /** Whether me may read or write the thread named by the (one non-zero) id. */
    private static void checkTarget(Store.User me, long userId, long clubId, long gameId) {
        Store s = Store.get();
        if (clubId != 0) {
            ClubHandlers.requireJoined(ClubHandlers.club(clubId), me);
        } else if (gameId != 0) {
            Store.Game g = s.games.get(gameId);
            Store.Player p = g == null ? null : g.players.get(me.id);
            if (g == null) {
                throw error(404, "Game not found");
            }
            if (p == null || !(p.status.equals("joined") || p.status.equals("dead"))) {
                throw error(403, "You aren't playing this game");
            }
        } else {
            Store.User other = s.user(userId);
            if (other == null) {
                throw error(404, "User not found");
            }
            if (other.id == me.id) {
                throw error(400, "You can't message yourself");
            }
            if (s.blockedEither(me, other)) {
                throw error(403, "You can't message this user");
            }
            if (!Views.setting(other, "allow_public_message") && !s.follows(other, me.id)) {
                throw error(403, other.displayName + " only takes messages from people they follow");
            }
        }
    }

    private static boolean visible(Store.Message m, Store.User me) {
        Store s = Store.get();
        if (m.clubId != 0) {
            Store.Club club = s.clubs.get(m.clubId);
            Store.Member member = club == null ? null : club.members.get(me.id);
            return member != null && member.status.equals("joined");
        }
        if (m.gameId != 0) {
            Store.Game g = s.games.get(m.gameId);
            Store.Player p = g == null ? null : g.players.get(me.id);
            return p != null && (p.status.equals("joined") || p.status.equals("dead"));
        }
        return m.senderId == me.id || m.toUserId == me.id;
    }

    private static Map<String, Object> thread(BackendServer.Req req, Store.Message m, Store.User me) {
        Store s = Store.get();
        Map<String, Object> t = obj("target_user_id", 0L, "target_club_id", m.clubId, "target_game_id", m.gameId,
                "updated_at", m.createdAt);
        if (m.clubId != 0) {
            Store.Club club = s.clubs.get(m.clubId);
            t.put("club_name", club.name);
            t.put("club_image", ClubHandlers.image(req, club));
        } else if (m.gameId != 0) {
            Store.Game game = s.games.get(m.gameId);
            t.put("game_name", s.challenge(game.challengeId).get("name").getAsString());
            t.put("game_image", Views.abs(req, s.challenge(game.challengeId).get("image").getAsString()));
        } else {
            Store.User other = s.user(m.senderId == me.id ? m.toUserId : m.senderId);
            if (other == null) {
                return null;
            }
            t.put("target_user_id", other.id);
            t.put("user_name", other.displayName);
            t.put("user_image", Views.photo(req, other));
        }
        return t;
    }
}
