/*
 * Tests the inbox and the chat screen on the phone, with one check of the chat manager on its own.
 * The app tests set up users, clubs, games and messages over HTTP before or during the run, then
 * compare what the screens show with what the server keeps. They cover thread titles, sending text
 * and an image, deleting a message, paging older messages and routing pushes. The manager test
 * swaps the network interface for a proxy that records each call's arguments. It checks thread
 * order and where the page and count arguments are placed.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetec.app.chat.message.MessageActivity;
import com.bratetec.app.chat.thread.MessageThreadActivity;
import com.bratetec.datasource.manager.ChatResourceManager;
import com.bratetec.datasource.net.api.ChatApi;
import com.bratetec.host.Phone;
import com.bratetec.model.MessageThread;
import com.bratetec.model.result.MessageResult;
import com.bratetec.model.result.MessageThreadResult;
import com.bratetec.utility.TimeProvider;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Inbox, chat, and the rules they rest on. */
public class ChatJobsTest extends AppTest {

    @Test
    public void inboxTitlesEachThreadByItsKindAndATapOpensItsChat() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        // One direct message, one club post and one game post give Ann three threads of three
        // different kinds.
        Backend.call("POST", "/api/v1/messages", bob, "user_id", "" + ann.id, "content", "hi Ann");
        long club = club(bob, ann, "Hill Climbers");
        Backend.call("POST", "/api/v1/messages", bob, "club_id", "" + club, "content", "club hello");
        long game = game(bob, ann);
        Backend.call("POST", "/api/v1/messages", bob, "game_id", "" + game, "content", "game on");

        Phone phone = startLoggedIn(ann);
        phone.click("inbox");
        assertTrue(phone.current() instanceof MessageThreadActivity);
        RecyclerView threads = (RecyclerView) phone.find("threads");
        // One thread per target is expected, no more.
        assertEquals(3, threads.getAdapter().getItemCount());
        assertNotNull(row(threads, "Bob Walker"));
        assertNotNull(row(threads, "Hill Climbers"));
        // A game thread is titled by the game's name, which game() creates as Step Week.
        phone.row("threads", "Step Week");

        assertTrue(phone.current() instanceof MessageActivity);
        assertEquals("Step Week", ((TextView) phone.find("name_text")).getText().toString());
        assertNotNull(row((RecyclerView) phone.find("recycler_view"), "game on"));
    }

    @Test
    public void chatSendsTextAndAGalleryImageAndDeletesOwnMessage() throws Exception {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        Backend.call("POST", "/api/v1/messages", bob, "user_id", "" + ann.id, "content", "hi Ann");
        Phone phone = startLoggedIn(ann);
        phone.click("inbox");
        phone.row("threads", "Bob Walker");

        // The text is sent first; the image is then picked from the gallery, previewed, and sent
        // with a second tap on send.
        phone.type("edit_text", "hello Bob");
        phone.click("send_text");
        phone.click("attachment");
        phone.pick(png());
        assertEquals(View.VISIBLE, phone.find("layout_preview").getVisibility());
        phone.click("send_text");

        // The server lists newest first, so index 0 is the image sent last, index 1 is "hello Bob"
        // and index 2 is Bob's opening message.
        JsonArray messages = messages(bob, "user_id", ann.id);
        assertEquals(3, messages.size());
        JsonObject image = messages.get(0).getAsJsonObject();
        assertEquals(ann.id, image.get("sender_id").getAsLong());
        // The stored image URL must serve actual bytes.
        try (InputStream in = new URL(image.get("image_url").getAsString()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertEquals("hello Bob", messages.get(1).getAsJsonObject().get("content").getAsString());

        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        assertEquals(3, list.getAdapter().getItemCount());
        // A long press on her own message opens a confirmation; its positive button deletes the
        // message on the server (3 to 2) and removes its row.
        phone.hold("recycler_view", "hello Bob");
        phone.click("buttonDefaultPositive");
        assertEquals(2, messages(bob, "user_id", ann.id).size());
        assertNull(row(list, "hello Bob"));
    }

    @Test
    public void pullLoadsTheOlderPageOfTheThread() throws Exception {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        // The loop runs from 0 to 100 inclusive, so 101 messages are sent.
        for (int i = 0; i <= 100; i++) {
            Backend.call("POST", "/api/v1/messages", bob, "user_id", "" + ann.id, "content", "m" + i);
        }
        Phone phone = startLoggedIn(ann);
        phone.click("inbox");
        phone.row("threads", "Bob Walker");
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        // The first page holds 100 messages; pulling fetches the one older message, giving 101.
        assertEquals(100, list.getAdapter().getItemCount());

        phone.pull("refresh");
        assertEquals(101, list.getAdapter().getItemCount());
    }

    @Test
    public void pageAndCountReachTheServerInTheirOwnPlacesAndThreadsComeNewestFirst() {
        // Each call the manager makes through the proxy adds its argument array here.
        List<Object[]> calls = new ArrayList<>();
        MessageThreadResult threads = new Gson().fromJson("{\"chats\": [{\"target_user_id\": 1, \"updated_at\": 10},"
                + " {\"target_club_id\": 2, \"updated_at\": 30}, {\"target_game_id\": 3, \"updated_at\": 20}]}",
                MessageThreadResult.class);
        ChatApi api = (ChatApi) Proxy.newProxyInstance(ChatApi.class.getClassLoader(), new Class<?>[]{ChatApi.class},
                (proxy, method, args) -> {
                    calls.add(args);
                    // The thread-list method gets the three canned threads; every other method
                    // gets an empty page of messages.
                    return method.getReturnType() == MessageThreadResult.class ? threads
                            : new Gson().fromJson("{\"messages\": [], \"count\": 0}", MessageResult.class);
                });
        ChatResourceManager chat = new ChatResourceManager(RuntimeEnvironment.getApplication(), api, TimeProvider.SYSTEM);

        // The canned threads arrive with updated_at 10, 30, 20 and must come back sorted 30, 20,
        // 10.
        List<MessageThread> sorted = await(chat.getMessageThreads());
        assertEquals(Arrays.asList(30L, 20L, 10L), Arrays.asList(sorted.get(0).getUpdatedAt(),
                sorted.get(1).getUpdatedAt(), sorted.get(2).getUpdatedAt()));

        MessageThread thread = new MessageThread();
        thread.setTargetClubId(7);
        await(chat.getMessages(thread, 100L, 200L, 2, 100));
        Object[] args = calls.get(calls.size() - 1);
        // A club thread sends 0 for the user id, 7 for the club id and 0 for the game id, followed
        // by the two times, the page 2 and the count 100, in that order.
        assertEquals(Arrays.asList(0L, 7L, 0L, 100L, 200L, 2, 100), Arrays.asList(args));
    }

    @Test
    public void pushedCommentJoinsOnlyTheChatItBelongsTo() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        Backend.call("POST", "/api/v1/messages", bob, "user_id", "" + ann.id, "content", "hi Ann");
        long club = club(bob, ann, "Hill Climbers");
        Phone phone = startLoggedIn(ann);
        phone.click("inbox");
        phone.row("threads", "Bob Walker");

        // Both messages are posted while Ann has the direct chat open; only the one that belongs
        // to it may appear.
        Backend.call("POST", "/api/v1/messages", bob, "club_id", "" + club, "content", "club news");
        Backend.call("POST", "/api/v1/messages", bob, "user_id", "" + ann.id, "content", "still there?");
        JsonArray pushes = Backend.call("GET", "/api/v1/notifications", ann).getAsJsonObject().getAsJsonArray("notifications");
        // Both notifications are delivered to the open chat, in reverse order of the list.
        phone.push(pushes.get(1).toString());
        phone.push(pushes.get(0).toString());

        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        assertNotNull(row(list, "still there?"));
        assertNull(row(list, "club news"));
    }

    // ---- helpers

    /** A club of the owner that the member joined; its id. */
    static long club(Backend.User owner, Backend.User member, String name) {
        // The club is public, and the member joins with the code the server returns.
        JsonObject club = Backend.call("POST", "/api/v1/clubs", owner, "name", name, "is_public", "true").getAsJsonObject();
        Backend.call("POST", "/api/v1/clubs/join/" + club.get("code").getAsString(), member);
        return club.get("id").getAsLong();
    }

    /** A "Step Week" game of the creator that the player joined on invitation; its id. */
    static long game(Backend.User creator, Backend.User player) {
        long id = GameJobsTest.createGame(creator, 1, 1, false);
        GameJobsTest.invite(creator, id, player);
        // The player accepts the invitation, so the game thread includes them.
        Backend.call("POST", "/api/v1/games/" + id + "/accept", player);
        return id;
    }

    /** The thread's messages as the server keeps them, newest first. */
    static JsonArray messages(Backend.User as, String target, long id) {
        // The target names the query field, such as user_id, club_id or game_id, and id is its
        // value.
        return Backend.call("GET", "/api/v1/messages?" + target + "=" + id, as).getAsJsonObject().getAsJsonArray("messages");
    }

    /**
     * Writes the embedded image bytes to a temporary PNG, which the gallery pick returns.
     */
    private static File png() throws Exception {
        File file = File.createTempFile("gallery", ".png");
        java.nio.file.Files.write(file.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg=="));
        return file;
    }
}
