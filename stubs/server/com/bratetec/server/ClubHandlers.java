// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its club
// endpoints, in memory.
package com.bratetec.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.OK;
import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * ClubApi: clubs with a join code, their rosters (joined, pending, invited, banned), invitations,
 * approvals and bans. A public club takes whoever has the code; a private one makes them pending
 * until the owner approves.
 */
final class ClubHandlers {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private ClubHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.get("/api/v1/clubs", req -> {
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Club club : Store.get().clubs.values()) {
                Store.Member m = club.members.get(me.id);
                if (m != null && (m.status.equals("joined") || m.status.equals("pending") || m.status.equals("invited"))) {
                    list.add(view(req, club, me));
                }
            }
            return list;
        });

        r.post("/api/v1/clubs", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            String name = req.str("name");
            if (name.isEmpty()) {
                throw error(400, "The club needs a name");
            }
            Store.Club club = new Store.Club();
            club.id = s.nextId();
            club.name = name;
            club.category = req.str("category");
            club.isPublic = Boolean.TRUE.equals(req.bool("is_public"));
            club.ownerId = me.id;
            club.createdAt = s.now();
            club.code = newCode();
            s.clubs.put(club.id, club);
            setMember(club, me.id, "joined");
            return view(req, club, me);
        });

        r.post("/api/v1/clubs/join/{code}", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            String code = req.str("code").toUpperCase();
            Store.Club club = null;
            for (Store.Club c : s.clubs.values()) {
                club = c.code.equals(code) ? c : club;
            }
            if (club == null) {
                throw error(404, "No club has that code");
            }
            Store.Member m = club.members.get(me.id);
            String status = m == null ? "" : m.status;
            if (status.equals("banned")) {
                throw error(403, "You can't join this club");
            }
            if (!status.equals("joined")) {
                if (club.isPublic || status.equals("invited")) {
                    setMember(club, me.id, "joined");
                } else if (!status.equals("pending")) {
                    setMember(club, me.id, "pending");
                    s.notify(s.user(club.ownerId), me, "system_message", "Join request",
                            me.displayName + " asks to join " + club.name, "club/" + club.id, 0);
                }
            }
            return view(req, club, me);
        });

        r.get("/api/v1/clubs/{id}", req -> view(req, club(req.l("id")), req.me()));

        r.get("/api/v1/clubs/{id}/rosters", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.Club club = club(req.l("id"));
            String today = s.today().toString();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Member m : club.members.values()) {
                Store.User u = s.user(m.userId);
                if (u == null || m.status.equals("left") || m.status.equals("ignored")) {
                    continue;
                }
                list.add(obj("id", String.valueOf(m.id),
                        "code", club.code,
                        "bio", u.bio == null ? "" : u.bio,
                        "flag_scheme", u.flagScheme,
                        "location", u.location == null ? "" : u.location,
                        "user_id", u.id,
                        "club_id", club.id,
                        "is_owner", u.id == club.ownerId,
                        "hi_fives_today", s.hiFivesReceived(u.id, today),
                        "display_name", u.displayName,
                        "can_hi_five", Views.canHiFive(me, u),
                        "thumb_url", Views.photo(req, u),
                        "status", m.status));
            }
            return list;
        });

        r.post("/api/v1/clubs/{id}/leave", req -> {
            Store.User me = req.me();
            Store.Club club = club(req.l("id"));
            Store.Member m = club.members.get(me.id);
            if (m == null || !(m.status.equals("joined") || m.status.equals("pending"))) {
                throw error(404, "You aren't in this club");
            }
            m.status = "left";
            if (club.ownerId == me.id) {
                club.ownerId = 0;
                for (Store.Member other : club.members.values()) {
                    if (club.ownerId == 0 && other.status.equals("joined")) {
                        club.ownerId = other.userId;
                    }
                }
            }
            return OK;
        });

        r.get("/api/v1/clubs/{id}/invitable_users", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.Club club = club(req.l("id"));
            requireJoined(club, me);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : s.followingAndFollowers(me)) {
                Store.User u = s.user(id);
                Store.Member m = club.members.get(id);
                if (u != null && !s.blockedEither(me, u) && (m == null || m.status.equals("left") || m.status.equals("ignored"))) {
                    list.add(Views.user(req, u, me));
                }
            }
            return obj("users", list);
        });

        r.post("/api/v1/clubs/{id}/invitations", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            Store.Club club = club(req.l("id"));
            requireJoined(club, me);
            if (req.json == null || !req.json.isJsonObject() || !req.json.getAsJsonObject().has("user_ids")) {
                throw error(400, "user_ids is missing");
            }
            for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray("user_ids")) {
                Store.User u = s.user(e.getAsLong());
                if (u == null || s.blockedEither(me, u)) {
                    continue;
                }
                Store.Member m = club.members.get(u.id);
                if (m == null || m.status.equals("left") || m.status.equals("ignored")) {
                    setMember(club, u.id, "invited");
                    s.notify(u, me, "club_invite", "Club invitation",
                            me.displayName + " invited you to " + club.name, "club/" + club.id + "/join", 0);
                }
            }
            return OK;
        });

        r.post("/api/v1/clubs/{id}/accept", req -> {
            Store.User me = req.me();
            Store.Club club = club(req.l("id"));
            Store.Member m = club.members.get(me.id);
            if (m == null || !(m.status.equals("invited") || m.status.equals("joined"))) {
                throw error(400, "There is no invitation to accept");
            }
            m.status = "joined";
            return OK;
        });

        r.post("/api/v1/clubs/{id}/ignore", req -> {
            Store.User me = req.me();
            Store.Club club = club(req.l("id"));
            Store.Member m = club.members.get(me.id);
            if (m == null || !m.status.equals("invited")) {
                throw error(400, "There is no invitation to ignore");
            }
            m.status = "ignored";
            return OK;
        });

        r.post("/api/v1/clubs/{club_id}/users/{user_id}/approve", req -> {
            Store.Member m = ownedMember(req);
            if (!m.status.equals("pending")) {
                throw error(400, "This user isn't waiting for approval");
            }
            m.status = "joined";
            return OK;
        });

        r.delete("/api/v1/clubs/{club_id}/users/{user_id}", req -> {
            Store.Member m = ownedMember(req);
            Store.Club club = club(req.l("club_id"));
            // a notice without a target (no url to open)
            Store.get().notify(Store.get().user(req.l("user_id")), req.me(), "system_message", club.name,
                    req.me().displayName + (m.status.equals("pending") ? " declined your request to join "
                    : " removed you from ") + club.name, "", 0);
            m.status = "banned";
            return OK;
        });
    }

    /** The roster entry of user_id in club_id, when the caller owns the club. */
    private static Store.Member ownedMember(BackendServer.Req req) {
        Store.User me = req.me();
        Store.Club club = club(req.l("club_id"));
        if (club.ownerId != me.id) {
            throw error(403, "Only the club's owner can do this");
        }
        Store.Member m = club.members.get(req.l("user_id"));
        if (m == null || req.l("user_id") == me.id) {
            throw error(404, "This user isn't in the club");
        }
        return m;
    }

    static Store.Club club(long id) {
        Store.Club club = Store.get().clubs.get(id);
        if (club == null) {
            throw error(404, "Club not found");
        }
        return club;
    }

    static void requireJoined(Store.Club club, Store.User me) {
        Store.Member m = club.members.get(me.id);
        if (m == null || !m.status.equals("joined")) {
            throw error(403, "You aren't a member of this club");
        }
    }

    static int memberCount(Store.Club club) {
        int n = 0;
        for (Store.Member m : club.members.values()) {
            n += m.status.equals("joined") && Store.get().user(m.userId) != null ? 1 : 0;
        }
        return n;
    }

    static String image(BackendServer.Req req, Store.Club club) {
        return req.base() + "/static/club-" + club.id + ".png";
    }

    private static void setMember(Store.Club club, long userId, String status) {
        Store.Member m = club.members.get(userId);
        if (m == null) {
            m = new Store.Member();
            m.id = Store.get().nextId();
            m.userId = userId;
            club.members.put(userId, m);
        }
        m.status = status;
    }

    private static String newCode() {
        Store s = Store.get();
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(Integer.parseInt(s.randomToken(1), 16) % CODE_CHARS.length()));
            }
            boolean taken = false;
            for (Store.Club c : s.clubs.values()) {
                taken |= c.code.equals(sb.toString());
            }
            if (!taken) {
                return sb.toString();
            }
        }
    }

    private static Map<String, Object> view(BackendServer.Req req, Store.Club club, Store.User me) {
        Store.Member m = club.members.get(me.id);
        String status = m == null ? "none" : m.status;
        String image = image(req, club);
        return obj("id", club.id,
                "status", status,
                "is_owner", club.ownerId == me.id,
                "display_name", club.name,
                "description", club.category,
                "code", club.code,
                "postal_code", "",
                "location", "",
                "member_count", memberCount(club),
                "in_club", status.equals("joined"),
                "thumb_url", image,
                "image_url", image,
                "is_public", club.isPublic);
    }
}
