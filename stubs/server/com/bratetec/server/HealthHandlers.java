// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its health
// service, linked account and health data endpoints, in memory.
package com.bratetec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bratetec.server.BackendServer.OK;
import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * HealthApi and AccountApi: the health app services of the catalogue, the user's linked accounts
 * and the health data the phone syncs. An external service is linked through GET
 * /connect/{service} (the service's connect_url), which sends the browser back to the app with a
 * one-time code that AccountApi.associate redeems.
 */
final class HealthHandlers {

    /** Codes issued by /connect/{service}, redeemed once: code -> service name. */
    private static final Map<String, String> CODES = new HashMap<>();

    private HealthHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.get("/api/v1/app_services", req -> {
            req.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : Store.get().appServices) {
                JsonObject service = e.getAsJsonObject().deepCopy();
                service.addProperty("image", Views.abs(req, service.get("image").getAsString()));
                service.addProperty("connect_url", Views.abs(req, service.get("connect_url").getAsString()));
                list.add(service);
            }
            return obj("app_services", list);
        });

        r.get("/connect/{service}", req -> {
            JsonObject service = Store.get().appService(req.str("service"));
            if (service == null || !service.get("is_external").getAsBoolean()) {
                throw error(404, "Unknown service");
            }
            String code = req.str("service") + "-" + Store.get().randomToken(6);
            CODES.put(code, req.str("service"));
            String target = "bratetec://health-connect/callback/" + code;
            String page = "<html><body><a href=\"" + target + "\">Back to the app</a></body></html>";
            return new BackendServer.Resp(302, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), target);
        });

        r.post("/api/v1/health/shealth", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            if (req.json == null || !req.json.isJsonObject()) {
                throw error(400, "The body must be a JSON object");
            }
            JsonObject data = req.json.getAsJsonObject();
            Store.Account account = account(me, "shealth");
            if (account == null) {
                account = newAccount(me, "shealth");
            }
            if (!account.enabled) {
                return OK;
            }
            if (account.syncSteps) {
                for (String key : new String[]{"steps", "calories", "distance"}) {
                    if (!data.has(key) || !data.get(key).isJsonObject()) {
                        continue;
                    }
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(key).entrySet()) {
                        Store.DayData day = me.days.computeIfAbsent(dayKey(e.getKey()).toString(), k -> new Store.DayData());
                        if (key.equals("steps")) {
                            day.steps = e.getValue().getAsInt();
                        } else if (key.equals("calories")) {
                            day.calories = e.getValue().getAsInt();
                        } else {
                            day.distance = e.getValue().getAsDouble();
                        }
                    }
                }
            }
            if (account.syncWorkouts && data.has("workouts") && data.get("workouts").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("workouts").entrySet()) {
                    JsonObject w = e.getValue().getAsJsonObject();
                    Store.Workout workout = new Store.Workout();
                    workout.typeId = w.has("exercise_type_id") ? w.get("exercise_type_id").getAsInt() : 0;
                    workout.type = s.workoutType(workout.typeId, w.has("exercise_type") ? w.get("exercise_type").getAsString() : null);
                    workout.count = w.has("count") ? w.get("count").getAsInt() : 0;
                    workout.calories = w.has("calorie") ? w.get("calorie").getAsDouble() : 0;
                    workout.distance = w.has("distance") ? w.get("distance").getAsDouble() : 0;
                    workout.start = seconds(w, "start_time", s.now());
                    workout.end = seconds(w, "end_time", workout.start);
                    long durationMs = w.has("duration") ? w.get("duration").getAsLong() : 0;
                    workout.minutes = durationMs > 0 ? durationMs / 60000 : Math.max(0, workout.end - workout.start) / 60;
                    me.workouts.put(e.getKey(), workout);
                }
            }
            return OK;
        });

        r.get("/api/v1/accounts", req -> {
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Account a : Store.get().accounts.values()) {
                if (a.userId == me.id) {
                    list.add(view(a));
                }
            }
            return list;
        });

        r.post("/api/v1/accounts/facebook", req -> {
            Store s = Store.get();
            Store.User me = req.me();
            String token = req.str("access_token");
            if (token.isEmpty()) {
                throw error(400, "Missing Facebook access token");
            }
            Long owner = s.facebookUsers.get(token);
            if (owner != null && owner != me.id && s.user(owner) != null) {
                throw error(409, "This Facebook account is linked to another user");
            }
            s.facebookUsers.put(token, me.id);
            if (account(me, "facebook") == null) {
                newAccount(me, "facebook");
            }
            return OK;
        });

        r.post("/api/v1/accounts", req -> {
            Store.User me = req.me();
            String service = CODES.remove(req.str("code"));
            if (service == null) {
                throw error(400, "Invalid or used code");
            }
            Store.Account account = account(me, service);
            if (account == null) {
                newAccount(me, service);
            } else {
                account.enabled = true;
            }
            return OK;
        });

        r.put("/api/v1/accounts/{id}", req -> {
            Store.Account a = owned(req);
            Boolean value;
            if ((value = req.bool("sync_steps")) != null) {
                a.syncSteps = value;
            }
            if ((value = req.bool("sync_workouts")) != null) {
                a.syncWorkouts = value;
            }
            if ((value = req.bool("sync_weight")) != null) {
                a.syncWeight = value;
            }
            if ((value = req.bool("enabled")) != null) {
                a.enabled = value;
            }
            return view(a);
        });

        r.delete("/api/v1/accounts/{id}", req -> {
            Store s = Store.get();
            Store.Account a = owned(req);
            // a health-service account stays listed as disabled, as the app reads its state from `enabled`
            a.enabled = false;
            if (a.service.equals("facebook")) {
                s.accounts.remove(a.id);
                s.facebookUsers.values().removeIf(id -> id == a.userId);
            }
            return OK;
        });
    }

    private static Store.Account owned(BackendServer.Req req) {
        Store.User me = req.me();
        Store.Account a = Store.get().accounts.get(req.l("id"));
        if (a == null || a.userId != me.id) {
            throw error(404, "Account not found");
        }
        return a;
    }

    private static Store.Account account(Store.User me, String service) {
        for (Store.Account a : Store.get().accounts.values()) {
            if (a.userId == me.id && a.service.equals(service)) {
                return a;
            }
        }
        return null;
    }

    private static Store.Account newAccount(Store.User me, String service) {
        Store s = Store.get();
        Store.Account a = new Store.Account();
        a.id = s.nextId();
        a.userId = me.id;
        a.service = service;
        JsonObject catalogued = s.appService(service);
        a.syncWeight = catalogued != null && catalogued.get("can_sync_weight").getAsBoolean();
        s.accounts.put(a.id, a);
        return a;
    }

    private static Map<String, Object> view(Store.Account a) {
        return obj("id", a.id, "user_id", a.userId, "service", a.service, "enabled", a.enabled,
                "sync_weight", a.syncWeight, "sync_steps", a.syncSteps, "sync_workouts", a.syncWorkouts);
    }

    /** A day key as yyyy-MM-dd, from a date or an epoch time (milliseconds or seconds). */
    private static LocalDate dayKey(String key) {
        String k = key.trim();
        if (k.matches("\\d{9,}")) {
            long t = Long.parseLong(k);
            return Store.get().day(t > 100_000_000_000L ? t / 1000 : t);
        }
        try {
            return LocalDate.parse(k.length() >= 10 ? k.substring(0, 10) : k);
        } catch (RuntimeException e) {
            throw error(400, "Unreadable day: " + key);
        }
    }

    private static long seconds(JsonObject w, String name, long fallback) {
        if (!w.has(name)) {
            return fallback;
        }
        long t = w.get(name).getAsLong();
        return t > 100_000_000_000L ? t / 1000 : t;
    }
}
