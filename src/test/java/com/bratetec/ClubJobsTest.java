/*
 * Drives the club screens end to end. Each test first signs users up and seeds clubs, joins,
 * follows or invitations with direct Backend calls. It then logs one user in on a Phone, reaches a
 * club screen from the drawer or the notifications, and taps through it. Outcomes are checked
 * twice: in the views (current activity, recycler adapter counts, toasts, the sticky error banner)
 * and on the server, by reading clubs, rosters, hi-fives and notifications back through Backend.
 * The private helpers at the end hold the shared steps: club and invite seed data, myClubs and
 * invitation open the entry screens, and the rest read server state for the assertions.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.app.club.activity.ClubActivity;
import com.bratetec.app.club.activity.ClubInvitationActivity;
import com.bratetec.app.club.activity.CreateClubActivity;
import com.bratetec.app.club.activity.InviteUserActivity;
import com.bratetec.app.club.activity.JoinClubActivity;
import com.bratetec.app.club.activity.MyClubsActivity;
import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.app.notification.activity.NotificationActivity;
import com.bratetec.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;



import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Clubs, from the main screen's drawer. */
public class ClubJobsTest extends AppTest {

    @Test
    public void myClubsListsJoinedClubsFromTheServer() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        // Ann's own public club counts as one of hers, which gives the first of the two rows
        // expected below.
        club(ann, "Morning Milers", true);
        String code = club(bob, "Hill Climbers", true).get("code").getAsString();
        Backend.call("POST", "/api/v1/clubs/join/" + code, ann);
        // a private club's code leaves Ann pending: not one of her clubs yet
        Backend.call("POST", "/api/v1/clubs/join/" + club(bob, "Secret Sprinters", false).get("code").getAsString(), ann);

        Phone phone = myClubs(ann);
        assertTrue(phone.current() instanceof MyClubsActivity);
        // Two rows: Morning Milers, which Ann made, and Hill Climbers, which she joined by its
        // public code. Secret Sprinters is left out because Ann is still pending there.
        assertEquals(2, list(phone, "routes_recycler_view").getAdapter().getItemCount());
        assertTrue(row(phone, "routes_recycler_view", "Hill Climbers") != null);
    }

    @Test
    public void createClubMakesItOnTheServerAndReloadsMyClubs() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Phone phone = myClubs(ann);
        phone.click("create_club_menu");
        phone.click("create_button");
        assertTrue(phone.current() instanceof CreateClubActivity);
        phone.type("display_name", "Lunch Joggers");
        phone.type("description_editor", "Around the park at noon");
        // The single click on option_switch is what the later is_public check expects to come out
        // true.
        phone.click("option_switch");
        phone.click("save_button");

        assertTrue(phone.current() instanceof MyClubsActivity);
        assertEquals("Your new club Lunch Joggers is created!", ShadowToast.getTextOfLatestToast());
        // Ann has no other club, so the only entry in her server list, index 0, is the one just
        // saved.
        JsonObject made = myClubsOnServer(ann).get(0).getAsJsonObject();
        assertEquals("Lunch Joggers", made.get("display_name").getAsString());
        assertEquals("Around the park at noon", made.get("description").getAsString());
        assertTrue(made.get("is_public").getAsBoolean());
        assertTrue(made.get("is_owner").getAsBoolean());
        assertTrue(row(phone, "routes_recycler_view", "Lunch Joggers") != null);
    }

    @Test
    public void joinByCodeJoinsOnTheServerAndReloadsMyClubs() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        String code = club(bob, "Hill Climbers", true).get("code").getAsString();
        Phone phone = myClubs(ann);
        phone.click("create_club_menu");
        phone.click("join_button");
        assertTrue(phone.current() instanceof JoinClubActivity);
        phone.type("code_editor", code);
        phone.click("button_go");

        assertTrue(phone.current() instanceof MyClubsActivity);
        // The joined club is Ann's only one, so index 0 of her server list is that club.
        assertEquals("joined", myClubsOnServer(ann).get(0).getAsJsonObject().get("status").getAsString());
        assertTrue(row(phone, "routes_recycler_view", "Hill Climbers") != null);
    }

    @Test
    public void ownerApprovesAndDeniesPendingMembers() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        Backend.User cat = Backend.signUp("Cat Cyclist");
        // A private club, so both join calls below leave Bob and Cat pending until Ann, the owner,
        // decides.
        JsonObject club = club(ann, "Secret Sprinters", false);
        Backend.call("POST", "/api/v1/clubs/join/" + club.get("code").getAsString(), bob);
        Backend.call("POST", "/api/v1/clubs/join/" + club.get("code").getAsString(), cat);

        Phone phone = myClubs(ann);
        phone.row("routes_recycler_view", "Secret Sprinters");
        assertTrue(phone.current() instanceof ClubActivity);
        // Three roster rows: Ann as owner plus the two pending members.
        assertEquals(3, list(phone, "recycler_view").getAdapter().getItemCount());
        phone.click("buttonApprove", "Bob Walker");
        phone.click("buttonDeny", "Cat Cyclist");

        assertEquals("joined", rosterStatus(club, ann, bob));
        assertEquals("banned", rosterStatus(club, ann, cat));
        // Cat's row disappears once she is denied, leaving Ann and Bob. Bob's approve button is
        // hidden now that he has joined.
        assertEquals(2, list(phone, "recycler_view").getAdapter().getItemCount());
        assertEquals(View.GONE, row(phone, "recycler_view", "Bob Walker").findViewById(R.id.buttonApprove).getVisibility());
    }

    @Test
    public void memberHiFivesOpensProfileAndLeavesTheClub() throws Exception {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        JsonObject club = club(bob, "Hill Climbers", true);
        Backend.call("POST", "/api/v1/clubs/join/" + club.get("code").getAsString(), ann);

        Phone phone = myClubs(ann);
        phone.row("routes_recycler_view", "Hill Climbers");
        phone.click("hiFiveView", "Bob Walker");
        // Polls up to 50 times, 100 ms apart (about five seconds), until the server counts a
        // hi-five from Ann to Bob. The assertion that follows requires exactly one, so a second
        // send would fail it.
        for (int i = 0; i < 50 && hiFivesFrom(bob, ann) == 0; i++) Thread.sleep(100);
        assertEquals(1, hiFivesFrom(bob, ann));

        phone.row("recycler_view", "Bob Walker");
        assertTrue(phone.current() instanceof ProfileActivity);
        // 0 is the fallback getLongExtra returns when the intent has no extra under
        // ProfileActivity.TAG plus ".user_id".
        assertEquals(bob.id, phone.current().getIntent().getLongExtra(ProfileActivity.TAG + ".user_id", 0));
        phone.back();

        // Leaving asks for confirmation, and buttonDefaultPositive confirms it. After that the app
        // returns to My clubs, where the list must be empty.
        phone.menu("m_club___leave");
        phone.click("buttonDefaultPositive");
        assertTrue(phone.current() instanceof MyClubsActivity);
        assertEquals(0, myClubsOnServer(ann).size());
        assertEquals(View.VISIBLE, phone.find("empty_view").getVisibility());
    }

    @Test
    public void inviteListsTheClubsInvitableUsersAndInvitesTheTickedOnes() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        Backend.User cat = Backend.signUp("Cat Cyclist");
        // Ann follows both Bob and Cat, and Cat also joins the club, so the invite list has to
        // tell followed users apart by club membership.
        Backend.call("POST", "/api/v1/me/following", ann, "user_id", String.valueOf(bob.id));
        Backend.call("POST", "/api/v1/me/following", ann, "user_id", String.valueOf(cat.id));
        JsonObject club = club(ann, "Morning Milers", true);
        Backend.call("POST", "/api/v1/clubs/join/" + club.get("code").getAsString(), cat);

        Phone phone = myClubs(ann);
        phone.row("routes_recycler_view", "Morning Milers");
        phone.click("button_add_user");
        assertTrue(phone.current() instanceof InviteUserActivity);
        // Cat is in the club already: only Bob is offered
        assertEquals(1, list(phone, "invite_recycler_view").getAdapter().getItemCount());
        phone.row("invite_recycler_view", "Bob Walker");
        phone.menu("invite");

        assertTrue(phone.current() instanceof ClubActivity);
        assertEquals("Invitation is sent!", ShadowToast.getTextOfLatestToast());
        assertEquals("invited", myClubsOnServer(bob).get(0).getAsJsonObject().get("status").getAsString());
        // Bob's newest notification points into the club's join path, built as club/<id>/join: for
        // a club id of 12 that is club/12/join.
        JsonObject note = Backend.call("GET", "/api/v1/notifications", bob).getAsJsonObject()
                .getAsJsonArray("notifications").get(0).getAsJsonObject();
        assertEquals("club/" + club.get("id").getAsLong() + "/join", note.get("url").getAsString());
    }

    @Test
    public void invitationFromTheNotificationsAcceptJoinsAndOpensTheClub() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        JsonObject club = invite(bob, "Hill Climbers", ann);

        Phone phone = invitation(ann);
        assertEquals("Hill Climbers", ((TextView) phone.find("club_name")).getText().toString());
        phone.click("button_accept");

        assertTrue(phone.current() instanceof ClubActivity);
        // The club_id extra must match the invited club; 0 is what getLongExtra returns when the
        // extra is missing.
        assertEquals(club.get("id").getAsLong(), phone.current().getIntent().getLongExtra("club_id", 0));
        assertEquals("You're now part of Hill Climbers", ShadowToast.getTextOfLatestToast());
        assertEquals("joined", myClubsOnServer(ann).get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void invitationIgnoredIsDroppedOnTheServer() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Backend.User bob = Backend.signUp("Bob Walker");
        invite(bob, "Hill Climbers", ann);

        Phone phone = invitation(ann);
        phone.click("button_ignore");

        // Ignoring returns to the notifications screen, and no club entry for the invitation
        // remains in Ann's server list.
        assertTrue(phone.current() instanceof NotificationActivity);
        assertEquals(0, myClubsOnServer(ann).size());
    }

    @Test
    public void createClubWithoutNameShowsTheMessageAndMakesNothing() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Phone phone = myClubs(ann);
        phone.click("create_club_menu");
        phone.click("create_button");
        phone.type("description_editor", "Around the park at noon");
        phone.click("save_button");

        // Saving without a name keeps the create screen open and reports the problem in the banner
        // instead of a toast.
        assertTrue(phone.current() instanceof CreateClubActivity);
        assertEquals("Display name cannot be empty", banner(phone));
        assertEquals(0, myClubsOnServer(ann).size());
    }

    @Test
    public void joinWithAWrongCodeShowsTheErrorBannerAndJoinsNothing() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Phone phone = myClubs(ann);
        phone.click("create_club_menu");
        phone.click("join_button");
        // No club has this code, so the join is refused and the screen stays where it is.
        phone.type("code_editor", "NOSUCH");
        phone.click("button_go");

        assertTrue(phone.current() instanceof JoinClubActivity);
        assertEquals("No club has that code", banner(phone));
        assertEquals(0, myClubsOnServer(ann).size());
    }

    // ---- helpers

    /** The text of the error banner shown in the screen's sticky container. */
    private static String banner(Phone phone) {
        // The newest banner is taken to be the container's last child.
        ViewGroup container = (ViewGroup) phone.find("sticky_container");
        // With an empty container the index is -1, and ViewGroup.getChildAt returns null for an
        // out-of-range index. The method then yields null instead of throwing.
        View last = container.getChildAt(container.getChildCount() - 1);
        // A last child that is not a TextView also gives null, which fails any equals check
        // against an expected message.
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    /** Owner makes a club and invites the user (who follows the owner). */
    private static JsonObject invite(Backend.User owner, String name, Backend.User user) {
        // The user follows the owner before the invitation is posted.
        Backend.call("POST", "/api/v1/me/following", user, "user_id", String.valueOf(owner.id));
        JsonObject club = club(owner, name, true);
        // This endpoint takes a JSON body instead of form fields; a user id of 7 gives
        // {"user_ids":[7]}.
        Backend.callJson("POST", "/api/v1/clubs/" + club.get("id").getAsLong() + "/invitations", owner,
                "{\"user_ids\":[" + user.id + "]}");
        return club;
    }

    /** Logs in as the user and opens the newest notification, the club invitation, from the main screen. */
    private Phone invitation(Backend.User user) {
        Phone phone = startLoggedIn(user);
        phone.click("notification");
        assertTrue(phone.current() instanceof NotificationActivity);
        // Row 0 of the notification list is taken as the newest one, which callers expect to be
        // the club invitation.
        phone.row("notification_recycler_view", 0);
        assertTrue(phone.current() instanceof ClubInvitationActivity);
        return phone;
    }

    /** Logs in as the user and opens My clubs from the main screen's drawer. */
    private Phone myClubs(Backend.User user) {
        Phone phone = startLoggedIn(user);
        phone.drawer("nav_clubs");
        return phone;
    }

    /**
     * Creates a club under the given name, owned by the given user, with the name plus " club" as
     * its category. isPublic is sent as the string true or false. The returned object carries the
     * id and the join code that the tests read.
     */
    private static JsonObject club(Backend.User owner, String name, boolean isPublic) {
        return Backend.call("POST", "/api/v1/clubs", owner, "name", name, "category", name + " club",
                "is_public", String.valueOf(isPublic)).getAsJsonObject();
    }

    private static RecyclerView list(Phone phone, String idName) {
        return (RecyclerView) phone.find(idName);
    }

    /**
     * The clubs the server lists for the user, including invited ones, whose status field reads
     * invited.
     */
    private static JsonArray myClubsOnServer(Backend.User user) {
        return Backend.call("GET", "/api/v1/clubs", user).getAsJsonArray();
    }

    /**
     * Fetches the club roster as the given user and returns the member's status, such as joined or
     * banned, from the first row whose user_id matches. It returns null when the member has no
     * row, so the caller's equals check fails instead of throwing.
     */
    private static String rosterStatus(JsonObject club, Backend.User as, Backend.User member) {
        for (JsonElement e : Backend.call("GET", "/api/v1/clubs/" + club.get("id").getAsLong() + "/rosters", as).getAsJsonArray()) {
            if (e.getAsJsonObject().get("user_id").getAsLong() == member.id) return e.getAsJsonObject().get("status").getAsString();
        }
        return null;
    }

    /**
     * Sums the times field of every entry from the from user in the to user's hi-five results.
     * Entries with times 2 and 1 give 3, and no matching entry gives 0.
     */
    private static int hiFivesFrom(Backend.User to, Backend.User from) {
        int n = 0;
        for (JsonElement e : Backend.call("GET", "/api/v1/users/" + to.id + "/hifives", to).getAsJsonObject().getAsJsonArray("results")) {
            if (e.getAsJsonObject().get("user_id").getAsLong() == from.id) n += e.getAsJsonObject().get("times").getAsInt();
        }
        return n;
    }
}
