// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its
// notification endpoints, in memory.
package com.bratetec.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.OK;
import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * NotificationApi: the notifications other users' actions raised for the signed-in user (follow,
 * hi-five, game and club invitations, messages, join requests). Listing marks them read.
 */
final class NotificationHandlers {

    private NotificationHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.get("/api/v1/notifications", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = s.notifications.size() - 1; i >= 0; i--) {
                Store.Notification n = s.notifications.get(i);
                if (n.userId == me.id) {
                    list.add(view(req, n));
                    n.read = true;
                }
            }
            return obj("notifications", list);
        });

        r.get("/api/v1/notifications/count", req -> {
            Store.User me = req.me();
            int count = 0;
            for (Store.Notification n : Store.get().notifications) {
                count += n.userId == me.id && !n.read ? 1 : 0;
            }
            return obj("count", count);
        });

        r.delete("/api/v1/notifications", req -> {
            Store.User me = req.me();
            Store.get().notifications.removeIf(n -> n.userId == me.id);
            return OK;
        });

        r.delete("/api/v1/notifications/{id}", req -> {
            Store.User me = req.me();
            long id = req.l("id");
            if (!Store.get().notifications.removeIf(n -> n.userId == me.id && n.id == id)) {
                throw error(404, "Notification not found");
            }
            return OK;
        });
    }

    static Map<String, Object> view(BackendServer.Req req, Store.Notification n) {
        Store s = Store.get();
        Store.User actor = s.users.get(n.actorId);
        Map<String, Object> m = obj("id", n.id,
                "type", n.type,
                "title", n.title,
                "message", n.message,
                "url", n.url,
                "thumb_url", actor == null ? null : Views.photo(req, actor),
                "user_id", n.actorId,
                "created_at", n.createdAt,
                "read", n.read);
        for (Store.Message message : s.messages) {
            if (n.messageId != 0 && message.id == n.messageId) {
                m.put("comment", Views.message(req, message));
            }
        }
        return m;
    }
}
