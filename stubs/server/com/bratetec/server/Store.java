package com.bratetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The backend stand-in's in-memory state: accounts and tokens, the social graph, synced activity,
 * games, clubs, chat, notifications, health accounts and uploaded images, plus the catalogue read
 * from stubs/server-data. Handlers run one at a time while holding this object's lock
 * (BackendServer.dispatch), so the collections need no further locking.
 */
final class Store {

    private static Store instance;

    static synchronized Store get() {
        if (instance == null) {
            instance = new Store();
        }
        return instance;
    }

    final ZoneId zone = ZoneId.systemDefault();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    // catalogue
    final JsonArray challenges = catalogue("challenges").getAsJsonArray();
    final JsonArray activityTypes = catalogue("activity_types").getAsJsonArray();
    final JsonArray flagSchemes = catalogue("flag_schemes").getAsJsonArray();
    final JsonArray appServices = catalogue("app_services").getAsJsonArray();
    final JsonArray awards = catalogue("awards").getAsJsonArray();
    final JsonObject config = catalogue("config").getAsJsonObject();

    // state
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> facebookUsers = new HashMap<>();
    final List<HiFive> hiFives = new ArrayList<>();
    final List<String[]> flags = new ArrayList<>();
    final Map<Long, Game> games = new LinkedHashMap<>();
    final Map<Long, Club> clubs = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Image> images = new HashMap<>();
    final List<String[]> emailInvites = new ArrayList<>();
    final Set<String> passwordResets = new HashSet<>();

    private Store() {
    }

    // ---------------------------------------------------------------------------------------------
    // entities

    static final class User {
        long id;
        String email;
        String password;
        String displayName;
        String bio;
        String dob;
        String location;
        String postalCode;
        int gender;
        Double weight;
        Double height;
        String units = "metric";
        int pointsPerDay = 100;
        int flagScheme = 1;
        String photoId;
        long createdAt;
        long updatedAt;
        boolean needsSetup = true;
        boolean deleted;
        String pushToken;
        String pushEnvironment;
        String timeZone;
        final Map<String, Boolean> settings = new LinkedHashMap<>();
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        final Map<String, DayData> days = new TreeMap<>();
        final Map<String, Workout> workouts = new LinkedHashMap<>();
        final Map<String, Long> awardedAt = new HashMap<>();
    }

    static final class DayData {
        int steps;
        int calories;
        double distance;
    }

    static final class Workout {
        String type;
        int typeId;
        int count;
        double calories;
        double distance;
        long start;
        long end;
        long minutes;
    }

    static final class HiFive {
        long from;
        long to;
        String day;
        long at;
    }

    static final class Game {
        long id;
        long challengeId;
        long creatorId;
        long start;
        long end;
        boolean onlyInvite;
        long createdAt;
        long updatedAt;
        final Map<Long, Player> players = new LinkedHashMap<>();
        /** "userId/cardDay" -> chosen decision id. */
        final Map<String, Integer> decisions = new HashMap<>();
    }

    static final class Player {
        long id;
        long userId;
        /** joined, invited, dead, left, ignored */
        String status;
        long invitedBy;
        /** When the status last changed. */
        long since;
        long joinedAt;
    }

    static final class Club {
        long id;
        String name;
        String category;
        boolean isPublic;
        String code;
        long ownerId;
        long createdAt;
        final Map<Long, Member> members = new LinkedHashMap<>();
    }

    static final class Member {
        long id;
        long userId;
        /** joined, pending, invited, banned, left, ignored */
        String status;
    }

    static final class Message {
        long id;
        long senderId;
        long toUserId;
        long clubId;
        long gameId;
        String content;
        String imageId;
        long createdAt;
    }

    static final class Notification {
        long id;
        long userId;
        long actorId;
        String type;
        String title;
        String message;
        String url;
        long messageId;
        long createdAt;
        boolean read;
    }

    static final class Account {
        long id;
        long userId;
        String service;
        boolean enabled = true;
        boolean syncSteps = true;
        boolean syncWorkouts = true;
        boolean syncWeight;
    }

    static final class Image {
        String contentType;
        byte[] bytes;
    }

    // ---------------------------------------------------------------------------------------------
    // ids, time, tokens

    long nextId() {
        return nextId++;
    }

    String randomToken(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Epoch seconds, shifted by the setting bratetec.server.clock_offset_days. */
    long now() {
        long offsetDays = Long.getLong("bratetec.server.clock_offset_days", 0L);
        return System.currentTimeMillis() / 1000 + offsetDays * 86400;
    }

    LocalDate today() {
        return day(now());
    }

    LocalDate day(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(zone).toLocalDate();
    }

    long startOf(LocalDate day) {
        return day.atStartOfDay(zone).toEpochSecond();
    }

    String issueToken(User user) {
        String token = randomToken(20);
        tokens.put(token, user.id);
        return token;
    }

    User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        User user = id == null ? null : users.get(id);
        return user == null || user.deleted ? null : user;
    }

    /** Keeps an uploaded image; it is served back under GET /images/<id>. */
    String saveImage(BackendServer.Part part) {
        Image image = new Image();
        image.contentType = part.contentType == null || part.contentType.startsWith("application/octet")
                ? "image/jpeg" : part.contentType;
        image.bytes = part.bytes;
        String id = randomToken(8);
        images.put(id, image);
        return id;
    }

    User user(long id) {
        User user = users.get(id);
        return user == null || user.deleted ? null : user;
    }

    User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User user : users.values()) {
            if (!user.deleted && user.email != null && user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    List<User> activeUsers() {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if (!user.deleted) {
                list.add(user);
            }
        }
        return list;
    }

    User newUser(String displayName, String email, String password) {
        User user = new User();
        user.id = nextId();
        user.displayName = displayName;
        user.email = email;
        user.password = password;
        user.createdAt = now();
        user.updatedAt = user.createdAt;
        users.put(user.id, user);
        return user;
    }

    // ---------------------------------------------------------------------------------------------
    // social graph

    boolean follows(User who, long whom) {
        return who.following.contains(whom);
    }

    int followersCount(long userId) {
        int n = 0;
        for (User user : activeUsers()) {
            if (user.following.contains(userId)) {
                n++;
            }
        }
        return n;
    }

    int followingCount(User user) {
        int n = 0;
        for (long id : user.following) {
            if (user(id) != null) {
                n++;
            }
        }
        return n;
    }

    /** The ids the user follows, then those of the active users who follow the user. */
    Set<Long> followingAndFollowers(User me) {
        Set<Long> ids = new LinkedHashSet<>(me.following);
        for (User u : activeUsers()) {
            if (u.following.contains(me.id)) {
                ids.add(u.id);
            }
        }
        return ids;
    }

    /** True when either user blocked the other. */
    boolean blockedEither(User a, User b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    int hiFivesReceived(long userId, String day) {
        int n = 0;
        for (HiFive h : hiFives) {
            if (h.to == userId && h.day.equals(day)) {
                n++;
            }
        }
        return n;
    }

    boolean hiFivedToday(long from, long to) {
        String today = today().toString();
        for (HiFive h : hiFives) {
            if (h.from == from && h.to == to && h.day.equals(today)) {
                return true;
            }
        }
        return false;
    }

    /** Records a notification for the target, raised by another user's action. */
    void notify(User target, User actor, String type, String title, String message, String url, long messageId) {
        if (target == null || target.deleted || (actor != null && (actor.id == target.id || blockedEither(actor, target)))) {
            return;
        }
        Notification n = new Notification();
        n.id = nextId();
        n.userId = target.id;
        n.actorId = actor == null ? 0 : actor.id;
        n.type = type;
        n.title = title;
        n.message = message;
        n.url = url;
        n.messageId = messageId;
        n.createdAt = now();
        notifications.add(n);
    }

    // ---------------------------------------------------------------------------------------------
    // activity totals

    static final class Totals {
        long steps;
        double calories;
        double distance;
        long minutes;
        int activities;
        final Set<String> flavors = new LinkedHashSet<>();

        /** One point per 100 steps plus one per workout minute. */
        long points() {
            return steps / 100 + minutes;
        }

        double value(String metric) {
            switch (metric == null ? "points" : metric) {
                case "steps":
                    return steps;
                case "distance":
                    return distance;
                case "calories":
                    return calories;
                default:
                    return points();
            }
        }
    }

    /**
     * Sums a user's synced activity over the days from..to (inclusive). typeName null or "all"
     * counts every activity: the daily step totals (as "walking") and all workouts; a type name
     * counts the workouts of that type, and for "walking" the daily step totals too.
     */
    Totals totals(User user, LocalDate from, LocalDate to, String typeName) {
        Totals t = new Totals();
        boolean all = typeName == null || "all".equals(typeName);
        if (all || "walking".equals(typeName)) {
            for (Map.Entry<String, DayData> e : user.days.entrySet()) {
                LocalDate day = LocalDate.parse(e.getKey());
                if (!day.isBefore(from) && !day.isAfter(to) && e.getValue().steps > 0) {
                    t.steps += e.getValue().steps;
                    t.calories += e.getValue().calories;
                    t.distance += e.getValue().distance;
                    t.activities++;
                    t.flavors.add("walking");
                }
            }
        }
        for (Workout w : user.workouts.values()) {
            LocalDate day = day(w.start);
            if (day.isBefore(from) || day.isAfter(to) || !(all || w.type.equals(typeName))) {
                continue;
            }
            t.minutes += w.minutes;
            t.calories += w.calories;
            t.activities++;
            t.flavors.add(w.type);
            if (!all) {
                t.distance += w.distance;
                if (!"walking".equals(typeName)) {
                    t.steps += w.count;
                }
            }
        }
        return t;
    }

    Totals lifetime(User user) {
        return totals(user, LocalDate.of(1970, 1, 1), LocalDate.of(9999, 1, 1), null);
    }

    long pointsThisWeek(User user) {
        LocalDate today = today();
        return totals(user, today.minusDays(today.getDayOfWeek().getValue() - 1), today, null).points();
    }

    // ---------------------------------------------------------------------------------------------
    // catalogue

    private static JsonElement catalogue(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("catalogue file missing from the class path: /" + name + ".json");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject challenge(long id) {
        for (JsonElement e : challenges) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject activityType(String idOrName) {
        for (JsonElement e : activityTypes) {
            JsonObject type = e.getAsJsonObject();
            if (type.get("id").getAsString().equals(idOrName) || type.get("name").getAsString().equals(idOrName)) {
                return type;
            }
        }
        return null;
    }

    /** The activity type name of a synced workout: by its health-store type id, else by its name. */
    String workoutType(int exerciseTypeId, String exerciseType) {
        for (JsonElement e : activityTypes) {
            JsonObject type = e.getAsJsonObject();
            if (type.has("shealth")) {
                for (JsonElement id : type.getAsJsonArray("shealth")) {
                    if (id.getAsInt() == exerciseTypeId) {
                        return type.get("name").getAsString();
                    }
                }
            }
        }
        String name = exerciseType == null ? "other" : exerciseType.trim().toLowerCase().replaceAll("[^a-z0-9]+", "_");
        return name.isEmpty() ? "other" : name;
    }

    JsonObject appService(String name) {
        for (JsonElement e : appServices) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    boolean flagSchemeExists(int id) {
        for (JsonElement e : flagSchemes) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** The flag scheme's first colour as r, g, b (for coloured names in game activity). */
    int[] flagColour(int schemeId) {
        for (JsonElement e : flagSchemes) {
            JsonObject scheme = e.getAsJsonObject();
            if (scheme.get("id").getAsInt() == schemeId) {
                JsonArray a = scheme.getAsJsonArray("a");
                return new int[]{a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt()};
            }
        }
        return new int[]{33, 150, 243};
    }

    int latestBuild() {
        String override = System.getProperty("bratetec.server.latest_build");
        return override != null ? Integer.parseInt(override.trim()) : config.get("latest_build").getAsInt();
    }
}
