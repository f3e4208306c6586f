/*
 * Signs users up on the Backend and seeds steps, workouts, follows and clubs through its REST API.
 * It then starts the app on the main screen through Phone and checks the drawer, badges, feed rows
 * and aux rows, metric, period and activity filters, the club panel, hi-fives and friend invites.
 * The static helpers find rows through FeedAdapter's item list, scroll them into view and tap
 * them. opens() asserts which screen a tap brings up, then finishes it, so one test can visit
 * several screens in turn. The ann and bob fields are set by annAndBob or directly by each test.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.eventbus.NotificationEvent;
import com.bratetec.eventbus.UserLoadedEvent;
import com.bratetec.host.Phone;
import com.bratetec.module.Injector;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The main screen, its drawer, badges and the feed. */
public class MainScreenJobsTest extends AppTest {

    /** Today in the machine's zone, the one the app and the backend stand-in use. */
    static String today() {
        // The ISO date in the default zone, e.g. "2024-05-01" form, used as the key in health
        // payloads and in feed URLs.
        return java.time.LocalDate.now().toString();
    }

    /** Syncs a day of steps for the user, as the phone's health sync would. */
    static void walk(Backend.User user, int steps) {
        // Steps and distance are both keyed by today, with distance as steps*0.7; 5000 steps post
        // 3500.0.
        Backend.callJson("POST", "/api/v1/health/shealth", user,
                "{\"steps\":{\"" + today() + "\":" + steps + "},\"distance\":{\"" + today() + "\":" + steps * 0.7 + "}}");
    }

    static void follow(Backend.User who, Backend.User whom) {
        // who follows whom; the id is sent as a string form field.
        Backend.call("POST", "/api/v1/me/following", who, "user_id", String.valueOf(whom.id));
    }

    static RecyclerView feedList(Phone phone) {
        return (RecyclerView) phone.find("list_view");
    }

    static FeedAdapter feed(Phone phone) {
        return (FeedAdapter) feedList(phone).getAdapter();
    }

    /** Names of the feed's user rows, top first. */
    static List<String> names(Phone phone) {
        List<String> out = new ArrayList<>();
        for (FeedAdapter.Row row : feed(phone).getItems()) {
            // Aux rows have no feed and are skipped, so only user rows are listed.
            if (row.feed != null) out.add(row.feed.getName());
        }
        return out;
    }

    /** The view of the first row whose aux flavor (or, for null, user row) matches, scrolled into sight. */
    static View feedRow(Phone phone, String flavor, String title) {
        List<FeedAdapter.Row> items = feed(phone).getItems();
        for (int i = 0; i < items.size(); i++) {
            FeedAdapter.Row r = items.get(i);
            // With flavor null it matches a user row by name. Otherwise it matches an aux row by
            // flavor and, if title is not null, by title too.
            boolean hit = flavor == null ? r.feed != null && r.feed.getName().equals(title)
                    : r.auxFeed != null && r.auxFeed.getFlavor().equals(flavor) && (title == null || r.auxFeed.getTitle().equals(title));
            if (hit) {
                // Scrolling and then settling lets the list bind a view holder for a row that was
                // off screen; without it findViewHolderForAdapterPosition can return null.
                feedList(phone).scrollToPosition(i);
                phone.settle();
                return feedList(phone).findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // The message names the flavor, the title and the item count when nothing matches.
        throw new AssertionError("no row " + flavor + " " + title + " in " + items.size());
    }

    /** Taps the view and expects the screen of that class; goes back to the main screen. */
    static void opens(Phone phone, View v, Class<? extends Activity> screen) {
        // performClick runs the view's click listener directly, so the view only needs to exist,
        // not to be on screen.
        v.performClick();
        phone.settle();
        // Compares the exact class, so a subclass of the expected screen fails.
        assertEquals(screen, phone.current().getClass());
        // Finishing and settling brings the main screen back, and the last assertion checks that
        // before the caller goes on.
        phone.current().finish();
        phone.settle();
        assertTrue(phone.current() instanceof MainActivity);
    }

    static Object field(Object o, String name) {
        try {
            // Looks only at fields declared on the object's own class, not its superclasses; a
            // missing field becomes an IllegalStateException.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ann follows Bob; both walked today, Bob more. */
    Backend.User ann;
    /**
     * Set together with ann by annAndBob, or directly by tests that need other data.
     */
    Backend.User bob;

    Phone annAndBob() {
        return annAndBob(0);
    }

    /** As annAndBob(), Ann also ran for the given minutes today. */
    Phone annAndBob(int annRunMinutes) {
        // Order: Ann walks 5000, then runs only for minutes above 0, then Bob walks 8000, then Ann
        // follows Bob, and the app starts as Ann.
        ann = Backend.signUp("Ann Runner");
        bob = Backend.signUp("Bob Walker");
        walk(ann, 5000);
        if (annRunMinutes > 0) workout(ann, 1002, annRunMinutes);
        walk(bob, 8000);
        follow(ann, bob);
        return startLoggedIn(ann);
    }

    @Test
    public void mainScreenComesUpAndItsPresentersLeaveTheBusWhenDestroyed() {
        Phone phone = annAndBob();
        MainActivity main = (MainActivity) phone.current();
        assertTrue(phone.find("nav_view") instanceof NavigationView);
        // The default label is the points metric for today.
        assertEquals("points \u2022 today", ((TextView) phone.find("setting_description")).getText().toString());
        // Bob's 8000 steps rank him above Ann's 5000 under points.
        assertEquals(List.of("Bob Walker", "Ann Runner"), names(phone));
        // Both presenters are read by reflection and must be on the default EventBus while the
        // screen lives.
        Object mainPresenter = field(main, "mainPresenter");
        Object drawerPresenter = field(main, "navigationDrawerPresenter");
        assertTrue(EventBus.getDefault().isRegistered(mainPresenter) && EventBus.getDefault().isRegistered(drawerPresenter));

        // After finish and settle the activity is destroyed, and both presenters must have left
        // the bus, so they no longer get events.
        main.finish();
        phone.settle();
        assertTrue(main.isDestroyed());
        assertFalse(EventBus.getDefault().isRegistered(mainPresenter));
        assertFalse(EventBus.getDefault().isRegistered(drawerPresenter));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndHeaderFollowsTheUser() {
        Phone phone = annAndBob();
        // The drawer header shows the signed-in user's name and email.
        assertEquals("Ann Runner", ((TextView) phone.find("text_view_name")).getText().toString());
        assertEquals(ann.email, ((TextView) phone.find("text_view_email")).getText().toString());
        NavigationView nav = (NavigationView) phone.find("nav_view");
        String[][] items = {
                {"game_summary", "com.bratetec.app.challenge.GameSummaryActivity"},
                {"profile", "com.bratetec.activity.profile.ProfileActivity"},
                {"nav_clubs", "com.bratetec.app.club.activity.MyClubsActivity"},
                {"nav_settings", "com.bratetec.app.settings.SettingsActivity"},
                {"invitefriends", "com.bratetec.app.friend.FriendSelectionActivity"},
                {"invitefriends_code", "com.bratetec.app.settings.friends.InviteFriendsSelectionActivity"}};
        for (String[] item : items) {
            // Menu ids are looked up by name at run time, so the table holds only resource names
            // and screen class names.
            int id = phone.current().getResources().getIdentifier(item[0], "id", phone.current().getPackageName());
            // Runs the menu item as a tap would; the loop finishes each screen before opening the
            // next.
            nav.getMenu().performIdentifierAction(id, 0);
            phone.settle();
            assertEquals(item[0], item[1], phone.current().getClass().getName());
            if (item[0].equals("profile")) {
                // The profile item opens the signed-in user's own profile.
                assertEquals(ann.id, phone.current().getIntent().getLongExtra("ProfileActivity.user_id", -1));
            }
            phone.current().finish();
            phone.settle();
        }
        com.bratetec.model.UserPreferences changed = Injector.$().getSharedPreferencesResource().getUser();
        changed.setDisplayName("Ann Sprinter");
        // The header must show the new name right after the post, with no settle in between.
        EventBus.getDefault().post(new com.bratetec.eventbus.ProfileChangedEvent(changed));
        assertEquals("Ann Sprinter", ((TextView) phone.find("text_view_name")).getText().toString());
    }

    @Test
    public void badgesCountUnreadOpenNotificationsAndInboxAndRegisterPushToken() {
        ann = Backend.signUp("Ann Runner");
        bob = Backend.signUp("Bob Walker");
        // Bob following Ann gives her one unread notification, shown as the badge "1".
        follow(bob, ann);
        Phone phone = startLoggedIn(ann);
        TextView badge = (TextView) phone.find("notification_badge");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // The push token has already been sent by the time the main screen is up.
        assertTrue(Injector.$().getSharedPreferencesResource().isPushTokenSent());
        opens(phone, phone.find("notification"), com.bratetec.app.notification.activity.NotificationActivity.class);
        // Opening the notifications screen and coming back hides the badge.
        assertEquals(View.GONE, phone.find("notification_badge").getVisibility());
        opens(phone, phone.find("inbox"), com.bratetec.app.chat.thread.MessageThreadActivity.class);
    }

    @Test
    public void feedShowsRowsAndAuxRowsRefreshesOnPullAndAuxRowsAct() throws Exception {
        Phone phone = annAndBob();
        assertEquals(List.of("Bob Walker", "Ann Runner"), names(phone));
        // Bob's 8000 steps show as "80 pts" on his row.
        assertEquals("80 pts", ((TextView) feedRow(phone, null, "Bob Walker").findViewById(com.bratetec.R.id.propertyView)).getText().toString());
        List<String> flavors = new ArrayList<>();
        for (FeedAdapter.Row r : feed(phone).getItems()) if (r.auxFeed != null) flavors.add(r.auxFeed.getFlavor());
        assertTrue(flavors.toString(), flavors.containsAll(List.of("dash_message", "invite_selection", "invite_from_fb")));
        // The invite_selection row is bound by its own view holder type.
        assertTrue(feedList(phone).getChildViewHolder(feedRow(phone, "invite_selection", null))
                instanceof com.bratetec.app.feed.adapter.feed.viewholder.InviteSelectionViewHolder);

        // Ann's steps for today now read 12000, above Bob's 8000.
        walk(ann, 12000);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) phone.find("swipe_layout");
        // The refresh listener is private, so it is read by reflection and called as a pull would
        // call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        phone.settle();
        // The pull reloads the feed: Ann is now first, and the spinner has stopped.
        assertEquals(List.of("Ann Runner", "Bob Walker"), names(phone));
        assertFalse(swipe.isRefreshing());

        // The "Add a photo" message leads to profile editing, and a tap on Bob's topContainer
        // opens his profile.
        opens(phone, feedRow(phone, "dash_message", "Add a photo"), com.bratetec.activity.profile.EditProfileActivity.class);
        opens(phone, feedRow(phone, null, "Bob Walker").findViewById(com.bratetec.R.id.topContainer),
                com.bratetec.activity.profile.ProfileActivity.class);
    }

    @Test
    public void auxRowsOfANewUserLeadToHealthAppsGoalsSuggestionsAndStaleFriends() {
        // Cid never walks and Dee walks 3000; Ann follows only Cid and has no health app or steps.
        Backend.User cid = Backend.signUp("Cid Idle");
        Backend.User dee = Backend.signUp("Dee Active");
        walk(dee, 3000);
        ann = Backend.signUp("Ann Runner");
        follow(ann, cid);
        Phone phone = startLoggedIn(ann);
        // A new user's aux rows lead to health app settings, goal settings and suggested friends.
        opens(phone, feedRow(phone, "dash_message", "Connect a health app"), com.bratetec.app.settings.HealthAppSettingsActivity.class);
        opens(phone, feedRow(phone, "dash_message", "100 points to go"), com.bratetec.app.settings.FitnessGoalSettingsActivity.class);
        opens(phone, feedRow(phone, "suggested_friends", null), com.bratetec.app.settings.SuggestedFriendsActivity.class);
        // Not through opens(), because the opened profile's intent must be checked for Cid's id
        // before leaving.
        feedRow(phone, "stale_user", "Cid Idle").performClick();
        phone.settle();
        assertEquals(com.bratetec.activity.profile.ProfileActivity.class, phone.current().getClass());
        assertEquals(cid.id, phone.current().getIntent().getLongExtra("ProfileActivity.user_id", -1));
    }

    /** Runs a workout of the given minutes today (shealth exercise type id). */
    static void workout(Backend.User user, int typeId, int minutes) {
        // The workout ends now and starts the given minutes earlier; the key "w" plus now makes
        // each call a new workout.
        long now = System.currentTimeMillis();
        Backend.callJson("POST", "/api/v1/health/shealth", user, "{\"workouts\":{\"w" + now + "\":{\"exercise_type_id\":" + typeId
                + ",\"start_time\":" + (now - minutes * 60000L) + ",\"end_time\":" + now + ",\"duration\":" + minutes * 60000L + "}}}");
    }

    static String label(Phone phone) {
        // The main screen's metric, period and activity description.
        return ((TextView) phone.find("setting_description")).getText().toString();
    }

    @Test
    public void metricResortsTheRowsLocallyWhilePeriodAndActivityTypeReload() {
        // With a 60-minute run Ann leads on points despite fewer steps.
        Phone phone = annAndBob(60);
        assertEquals(List.of("Ann Runner", "Bob Walker"), names(phone));
        // The header fills the whole dashboard view.
        assertEquals(phone.find("dashboard_header").getHeight(), phone.find("view_dashboard").getHeight());
        // 9000 steps yesterday for Ann, which only the next period choice brings in.
        Backend.callJson("POST", "/api/v1/health/shealth", ann, "{\"steps\":{\"" + java.time.LocalDate.parse(today()).minusDays(1) + "\":9000}}");
        // Snapshot of the loaded row objects, for telling a local re-sort from a reload.
        List<FeedAdapter.Row> loaded = new ArrayList<>(feed(phone).getItems());

        phone.click("up_btn");
        // Switching to steps re-sorts locally: Bob leads 8000 to 5000, and the rows are the same
        // objects.
        phone.click("second_tab", 0);
        assertEquals("steps \u2022 today", label(phone));
        assertEquals(List.of("Bob Walker", "Ann Runner"), names(phone));
        assertTrue(feed(phone).getItems().containsAll(loaded));

        // A new period reloads the rows; the first loaded row object is gone, and Ann leads again.
        phone.click("second_tab", 1);
        assertFalse(label(phone).endsWith("today"));
        assertFalse(feed(phone).getItems().contains(loaded.get(0)));
        assertEquals(List.of("Ann Runner", "Bob Walker"), names(phone));

        phone.click("activity_selection_container");
        // The running filter puts Ann first. The row at index 1, Bob's, since user rows come
        // before aux rows, has 0 steps.
        phone.row("recycler_view", "Running");
        assertEquals(List.of("Ann Runner", "Bob Walker"), names(phone));
        assertTrue(label(phone).endsWith("running"));
        assertTrue(feedList(phone).getHeight() > 0);
        assertEquals(0, feed(phone).getItems().get(1).feed.getSteps());
    }

    @Test
    public void clubPanelPicksAClubSharesItsCodeAndOpensItsThread() {
        ann = Backend.signUp("Ann Runner");
        bob = Backend.signUp("Bob Walker");
        walk(bob, 8000);
        // Ann creates a public club, and Bob joins it with its code.
        com.google.gson.JsonObject club = Backend.call("POST", "/api/v1/clubs", ann, "name", "Trail Crew", "category", "Running",
                "is_public", "true").getAsJsonObject();
        Backend.call("POST", "/api/v1/clubs/join/" + club.get("code").getAsString(), bob);
        Phone phone = startLoggedIn(ann);
        // Ann follows nobody, so her feed lists only herself.
        assertEquals(List.of("Ann Runner"), names(phone));

        phone.click("club_name_text_view");
        phone.row("items_recycler_view", "Trail Crew");
        // Choosing the club shows its members, with Bob's 8000 steps first.
        assertEquals(List.of("Bob Walker", "Ann Runner"), names(phone));
        assertEquals("Trail Crew", ((TextView) phone.find("club_name_text_view")).getText().toString());

        phone.click("share_button");
        android.content.Intent chooser = phone.outside.get(phone.outside.size() - 1);
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // Share goes through a chooser whose wrapped intent carries "CLUB CODE IS: " plus the
        // club's code.
        assertEquals("CLUB CODE IS: " + club.get("code").getAsString(), share.getStringExtra(android.content.Intent.EXTRA_TEXT));

        // The club's roster row opens the club screen, and its invite row opens the invite screen.
        opens(phone, feedRow(phone, "club_roster", null), com.bratetec.app.club.activity.ClubActivity.class);
        opens(phone, feedRow(phone, "club_invite", null), com.bratetec.app.club.activity.InviteUserActivity.class);
        phone.click("close_button");
        // The comment button opens the chat message screen.
        phone.click("comment_btn");
        assertEquals(com.bratetec.app.chat.message.MessageActivity.class, phone.current().getClass());
    }

    @Test
    public void hiFiveFromAFeedRowRunsTheJobAndCountsOnce() {
        ann = Backend.signUp("Ann Runner");
        bob = Backend.signUp("Bob Walker");
        walk(bob, 8000);
        follow(ann, bob);
        // Follows in both directions so that Bob's row shows a hi-five control.
        follow(bob, ann);
        Phone phone = startLoggedIn(ann);
        View bobRow = feedRow(phone, null, "Bob Walker");
        bobRow.findViewById(com.bratetec.R.id.hi5_view).performClick();
        phone.settle();
        FeedAdapter.Row bobs = feed(phone).getItems().get(0);
        // Bob's row, the first item, counts one hi-five at once and no longer allows another.
        assertEquals(1, bobs.feed.getHiFiveCount());
        assertFalse(bobs.feed.isCanHiFive());
        assertEquals(1, hiFivesOnServer(bob));
    }

    /** Bob's hi-fives today as his own feed row on the server counts them (waits for the job queue). */
    static int hiFivesOnServer(Backend.User user) {
        // Polls the user's own feed row for today up to 50 times, 100 ms apart (about 5 s), and
        // stops at the first non-zero count; it returns 0 if none appears.
        int count = 0;
        for (int i = 0; i < 50 && count == 0; i++) {
            for (com.google.gson.JsonElement e : Backend.call("GET", "/api/v1/feeds/" + today(), user).getAsJsonObject().getAsJsonArray("summaries")) {
                if (e.getAsJsonObject().get("user_id").getAsLong() == user.id) count = e.getAsJsonObject().get("hi_five_count").getAsInt();
            }
            if (count == 0) try { Thread.sleep(100); } catch (InterruptedException ignored) { }
        }
        return count;
    }

    @Test
    public void findAndInviteFriendsBySearchEmailAndPhoneContacts() {
        ann = Backend.signUp("Ann Runner");
        bob = Backend.signUp("Bob Walker Zq");
        Phone phone = startLoggedIn(ann);
        // Two phone contacts: Bob's address, which belongs to a signed-up user, and an address for
        // Carl made unique with nanoTime.
        phone.contact("Bob", bob.email);
        phone.contact("Carl", "carl." + System.nanoTime() + "@example.com");

        phone.click("list_item_invite_selection_fam");
        phone.click("list_item_invite_selection_search_fab");
        // The unusual "Zq" surname makes the search return exactly one user.
        phone.type("search", "Walker Zq");
        RecyclerView results = (RecyclerView) phone.find("recycler");
        assertEquals(1, results.getAdapter().getItemCount());
        phone.row("recycler", "Bob Walker Zq");
        // Picking the result opens Bob's profile.
        assertEquals(bob.id, phone.current().getIntent().getLongExtra("ProfileActivity.user_id", -1));
        phone.current().finish();
        phone.back();

        phone.click("list_item_invite_selection_fam");
        phone.click("list_item_invite_selection_invite_fab");
        // A new address for every run, so the invite goes to someone never invited before.
        phone.type("email", "dana." + System.nanoTime() + "@example.com");
        phone.click("invite");
        assertEquals("An invite was sent!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        inviteContacts(phone);
        // After inviting both contacts, the result list holds one row.
        assertEquals(1, ((android.widget.ListView) phone.find("social_contact_fragment_list_view")).getAdapter().getCount());
    }

    /** Picks every phone contact from the feed's contacts button and sends the invitations. */
    static void inviteContacts(Phone phone) {
        phone.click("list_item_invite_selection_fam");
        phone.click("list_item_invite_selection_contact_fab");
        android.widget.ListView contacts = (android.widget.ListView) phone.find("phone_contact_fragment_list_view");
        // Ticks the checkbox of every contact row by its index before sending.
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) phone.click("checkBox", i);
        phone.click("phone_contact_fragment_invite_button");
    }

    @Test
    public void contactInviteResultListsTheJoinedUnderTheFacebookLogo() {
        ann = Backend.signUp("Ann Runner");
        bob = Backend.signUp("Bob Walker");
        Phone phone = startLoggedIn(ann);
        phone.contact("Bob", bob.email);
        inviteContacts(phone);
        android.widget.ImageView logo = (android.widget.ImageView) phone.find("social_contact_fragment_logo");
        // The result screen's logo is created from R.drawable.logo_fb, which the shadow reports.
        assertEquals(com.bratetec.R.drawable.logo_fb, org.robolectric.Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals("Bob Walker", ((TextView) phone.find("joined_user_name")).getText().toString());
        // Tapping the joined user's row opens Bob's profile.
        phone.row("social_contact_fragment_list_view", 0);
        assertEquals(bob.id, phone.current().getIntent().getLongExtra("ProfileActivity.user_id", -1));
    }

    /** What j19 leaves out: the distance metric, and the aux rows kept after the user rows in their own order. */
    @Test
    public void metricOrderPutsUserRowsFirstByTheMetricDescendingAndKeepsAuxRowsInOrder() {
        // Ann leads on points with her 60-minute run, so switching to distance really re-sorts.
        Phone phone = annAndBob(60);
        FeedAdapter adapter = feed(phone);
        List<String> auxBefore = new ArrayList<>();
        for (FeedAdapter.Row r : adapter.getItems()) if (r.auxFeed != null) auxBefore.add(r.auxFeed.getTitle());
        // By distance Bob's 8000*0.7 = 5600 beats Ann's 5000*0.7 = 3500.
        adapter.setDisplayMetric("distance");
        assertEquals(List.of("Bob Walker", "Ann Runner"), names(phone));
        List<String> aux = new ArrayList<>();
        // Every user row must sit at index 0 or 1, and the aux titles must keep their order from
        // before the switch.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            FeedAdapter.Row r = adapter.getItems().get(i);
            if (r.auxFeed != null) aux.add(r.auxFeed.getTitle());
            else assertTrue(i < 2);
        }
        assertEquals(auxBefore, aux);
    }
}
