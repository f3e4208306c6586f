/*
 * Robolectric tests that run the app on a simulated phone against a test backend. Each test first
 * creates users and server-side events through Backend calls, then starts the phone and checks the
 * notification list, the detail screen, system notifications, badges and the screens a push opens.
 * Backend setup comes before startLoggedIn when the list must already hold the notifications.
 * Pushes are delivered after the backend action they describe. The helpers at the end build push
 * JSON by string concatenation and read the user's notification list from the server.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.app.award.AwardDetailActivity;
import com.bratetec.app.challenge.GameCardActivity;
import com.bratetec.app.challenge.GameSummaryActivity;
import com.bratetec.app.chat.message.MessageActivity;
import com.bratetec.app.club.activity.ClubActivity;
import com.bratetec.app.club.activity.ClubInvitationActivity;
import com.bratetec.app.notification.activity.NotificationActivity;
import com.bratetec.app.notification.activity.NotificationDetailActivity;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResourceManager;
import com.bratetec.host.Phone;
import com.bratetec.model.MessageThread;
import com.bratetec.model.PushNotification;
import com.bratetec.module.Injector;
import com.bratetec.notification.GcmService;
import com.bratetec.notification.NotificationRouterImpl;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Notifications, notification detail, receiving a push, opening a push's target. */
public class NotificationJobsTest extends AppTest {

    @Test
    public void notificationsListDeletesTickedRowsThenAllAfterConfirmation() {
        // Ann ends up with three notifications: Bob's follow, Bob's hi-five and Cid's follow, in
        // that order.
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        Backend.User cid = Backend.signUp("Cid Jogger");
        Backend.call("POST", "/api/v1/me/following", bob, "user_id", "" + ann.id);
        Backend.call("POST", "/api/v1/users/" + ann.id + "/hifive", bob);
        Backend.call("POST", "/api/v1/me/following", cid, "user_id", "" + ann.id);

        Phone phone = startLoggedIn(ann);
        phone.click("notification");
        assertTrue(phone.current() instanceof NotificationActivity);
        RecyclerView list = (RecyclerView) phone.find("notification_recycler_view");
        // The count is 3 only because all three backend calls above finished before Ann's phone
        // started.
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(row(list, "Cid Jogger started following you"));

        // The first delete menu switches the list into selection mode. Delete-all then removes
        // only the ticked rows, so ticking row 0 takes the count from 3 to 2.
        phone.menu("notification_menu_delete");
        // This ticks the first checkbox. The assertion two lines below expects it to belong to
        // Cid's follow, the newest row.
        phone.click("checkbox", 0);
        phone.menu("notification_menu_delete_all");
        // The deletion is checked on the server by polling, not on the list.
        waitFor(() -> notifications(ann).size() == 2);
        assertNull(row(list, "Cid Jogger started following you"));

        // With no row ticked, delete-all asks for confirmation before clearing. The positive
        // button must be clicked before the count drops from 2 to 0.
        phone.menu("notification_menu_delete");
        phone.menu("notification_menu_delete_all");
        phone.click("buttonDefaultPositive");
        assertEquals(0, notifications(ann).size());
    }

    @Test
    public void notificationWithoutATargetOpensItsDetail() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        // The club is private, so Ann can only join through the code the server returns when the
        // club is created.
        String code = Backend.call("POST", "/api/v1/clubs", bob, "name", "Secret Sprinters", "is_public", "false")
                .getAsJsonObject().get("code").getAsString();
        long club = Backend.call("POST", "/api/v1/clubs/join/" + code, ann).getAsJsonObject().get("id").getAsLong();
        // Bob removing Ann yields a "declined your request" notification that has no target to
        // open.
        Backend.call("DELETE", "/api/v1/clubs/" + club + "/users/" + ann.id, bob);

        Phone phone = startLoggedIn(ann);
        phone.click("notification");
        // Tapping row 0, the only row, falls back to the detail screen because the notification
        // has no target.
        phone.row("notification_recycler_view", 0);
        assertTrue(phone.current() instanceof NotificationDetailActivity);
        assertEquals("Secret Sprinters", ((TextView) phone.find("name")).getText().toString());
        assertEquals("Bob Walker declined your request to join Secret Sprinters",
                ((TextView) phone.find("description")).getText().toString());
    }

    @Test
    public void pushShowsASystemNotificationAndRaisesTheBadges() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        Phone phone = startLoggedIn(ann);
        Backend.call("POST", "/api/v1/me/following", bob, "user_id", "" + ann.id);
        // The push is built locally with a profile URL, so it does not depend on what the server
        // stored for the follow.
        phone.push(push(bob.id, "new_follower", "New follower", "Bob Walker started following you", "profile/" + bob.id));

        assertEquals(1, phone.notifications().size());
        Notification shown = phone.notifications().get(0);
        assertEquals("New follower", shown.extras.getString(Notification.EXTRA_TITLE));
        // A non-message push raises only the notification badge. The message badge stays gone
        // until a message push arrives.
        assertEquals(View.VISIBLE, phone.find("notification_badge").getVisibility());
        assertEquals(View.GONE, phone.find("message_badge").getVisibility());

        Backend.call("POST", "/api/v1/messages", bob, "user_id", "" + ann.id, "content", "hi Ann");
        // Index 0 is the newest server notification, here the one for Bob's message. Its JSON is
        // delivered as the push.
        phone.push(notifications(ann).get(0).toString());
        assertEquals(2, phone.notifications().size());
        assertEquals(View.VISIBLE, phone.find("message_badge").getVisibility());
    }

    @Test
    public void samsungHealthPushSyncsOnlyWhenSamsungHealthIsConnected() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Phone phone = startLoggedIn(ann);
        // Both pushes use this payload, with an empty URL and the s-health type. What changes
        // between them is only the stored Samsung Health flag.
        String sHealth = "{\"id\": 1, \"type\": \"s-health\", \"url\": \"\"}";
        phone.push(sHealth);
        // Without the flag the push links no account on the server.
        assertEquals(0, Backend.call("GET", "/api/v1/accounts", ann).getAsJsonArray().size());

        ((SharedPreferencesResourceManager) Injector.$().getSharedPreferencesResource()).setConnectSamsungHealth(true);
        phone.push(sHealth);
        // Once the flag is set, the same push makes the app link one account. No system
        // notification is shown for either push.
        waitFor(() -> Backend.call("GET", "/api/v1/accounts", ann).getAsJsonArray().size() == 1);
        assertEquals(0, phone.notifications().size());
    }

    @Test
    public void wakefulReceiverStartsGcmServiceByItsClass() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is addressed to GcmService.Receiver by class name and carries a one-field
        // message extra.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClassName(app, GcmService.Receiver.class.getName()).putExtra("message", "{}"), null);
        // Idling the main looper lets the receiver run before the started service is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmService.class.getName(), started.getComponent().getClassName());
        // The receiver forwards the message extra unchanged to the service it starts.
        assertEquals("{}", started.getStringExtra("message"));
    }

    @Test
    public void eachOfTwoShownNotificationsOpensItsOwnPushTarget() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        // ChatJobsTest.club sets up the club with Bob and Ann in it. Bob's message to it then
        // creates Ann's newest notification.
        long club = ChatJobsTest.club(bob, ann, "Hill Climbers");
        Phone phone = startLoggedIn(ann);
        Backend.call("POST", "/api/v1/messages", bob, "club_id", "" + club, "content", "club news");
        phone.push(notifications(ann).get(0).toString());
        phone.push(push(bob.id, "new_follower", "New follower", "Bob Walker started following you", "profile/" + bob.id));

        // Two notifications are shown, the club message first and the follow second. The first tap
        // opens the profile from the later push, and after back the second tap opens the club
        // chat.
        phone.tap();
        assertTrue(phone.current() instanceof ProfileActivity);
        phone.back();
        phone.tap();
        assertTrue(phone.current() instanceof MessageActivity);
        assertEquals("Hill Climbers", ((TextView) phone.find("name_text")).getText().toString());
        assertNotNull(row((RecyclerView) phone.find("recycler_view"), "club news"));
    }

    @Test
    public void routerOpensTheTargetOfEachUrlKind() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationRouterImpl router = new NotificationRouterImpl();
        assertEquals(GameSummaryActivity.class.getName(), target(router, "game/5"));
        assertEquals(GameCardActivity.class.getName(), target(router, "game_card/5/3"));
        assertEquals(ProfileActivity.class.getName(), target(router, "profile/7"));
        assertEquals(AwardDetailActivity.class.getName(), target(router, "award/first_steps"));
        assertEquals(ClubActivity.class.getName(), target(router, "club/9"));
        assertEquals(ClubInvitationActivity.class.getName(), target(router, "club/9/join"));
        // A system_message with an empty URL or a news URL gets no intent from the router.
        assertNull(router.intent(app, notification("system_message", "")));
        assertNull(router.intent(app, notification("system_message", "news/1")));

        // Comment pushes open a MessageThread built from the nested comment object. A sender with
        // no club or game gives a user thread aimed at the sender, id 4.
        MessageThread user = thread(router, "{\"sender_id\": 4, \"sender_name\": \"Bob\"}");
        assertEquals(4, user.getTargetUserId());
        MessageThread club = thread(router, "{\"sender_id\": 4, \"club_id\": 9, \"club_name\": \"Hill Climbers\"}");
        // When club_id is present the thread targets the club, so the user id stays 0. An absent
        // club_image stays null.
        assertEquals(0, club.getTargetUserId());
        assertEquals(9, club.getTargetClubId());
        assertEquals("Hill Climbers", club.getClubName());
        assertNull(club.getClubImage());
        MessageThread game = thread(router, "{\"sender_id\": 4, \"game_id\": 3, \"game_name\": \"Step Week\"}");
        // When game_id is present the thread targets game 3, and the user id is again 0.
        assertEquals(0, game.getTargetUserId());
        assertEquals(3, game.getTargetGameId());
    }

    // ---- helpers

    private static String target(NotificationRouterImpl router, String url) {
        // Every URL is wrapped in a new_follower push, so only the URL decides which activity
        // class the router picks.
        return router.intent(RuntimeEnvironment.getApplication(), notification("new_follower", url)).getComponent().getClassName();
    }

    /** The chat thread a comment push opens. */
    private static MessageThread thread(NotificationRouterImpl router, String comment) {
        // The comment argument is spliced in raw, so it must itself be a JSON object. The URL
        // comment/1 is fixed.
        PushNotification push = new Gson().fromJson("{\"type\": \"comment\", \"url\": \"comment/1\", \"comment\": " + comment + "}",
                PushNotification.class);
        // The thread travels as the message_thread parcelable extra of the router's intent.
        return router.intent(RuntimeEnvironment.getApplication(), push).getParcelableExtra("message_thread");
    }

    private static PushNotification notification(String type, String url) {
        // Type and URL are inserted without escaping, so neither may contain a double quote.
        return new Gson().fromJson("{\"type\": \"" + type + "\", \"url\": \"" + url + "\"}", PushNotification.class);
    }

    private static String push(long from, String type, String title, String message, String url) {
        // The id is System.nanoTime() modulo 1000000, a value from 0 to 999999; for example
        // 123456789012 gives 789012. Title, message and URL are inserted unescaped.
        return "{\"id\": " + System.nanoTime() % 1000000 + ", \"type\": \"" + type + "\", \"title\": \"" + title
                + "\", \"message\": \"" + message + "\", \"url\": \"" + url + "\", \"user_id\": " + from + "}";
    }

    /** The user's notifications on the server, newest first (listing marks them read). */
    static JsonArray notifications(Backend.User user) {
        // The response is an object whose notifications field holds the list. The list is read
        // back from that field.
        return Backend.call("GET", "/api/v1/notifications", user).getAsJsonObject().getAsJsonArray("notifications");
    }
}
