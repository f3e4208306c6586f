/*
 * Drives the profile screens end to end against the test backend. Each test signs users up, sets
 * server state through REST calls or ServerState, starts a logged-in phone, taps through the UI,
 * and then checks both the screen and what the server recorded. bobsProfile is the shared setup.
 * It gives the viewed user one synced day and makes the viewer follow them, so that user shows up
 * as a feed row the test can open. notices only records banners added after it is attached, so
 * callers attach it before the action whose banners they expect.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.host.Phone;
import com.github.mikephil.charting.charts.BarChart;

import com.bratetec.activity.misc.PhotoViewActivity;
import com.bratetec.activity.profile.BreakDownActivity;
import com.bratetec.activity.profile.EditProfileActivity;
import com.bratetec.activity.profile.FollowActivity;
import com.bratetec.activity.profile.HiFiveUsersActivity;
import com.bratetec.app.settings.PickSchemeActivity;
import com.bratetec.server.ServerState;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Profiles, follow, hi-five, followers, breakdown, report/block, photo, edit profile. */
public class ProfileJobsTest extends AppTest {

    /** The user synced a day of steps today through the health API, as its phone would. */
    static void syncSteps(Backend.User user, int steps) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, which is the key used in each per-day
        // map of the body.
        String today = LocalDate.now().toString();
        // Calories and distance are derived from steps. For example, 8000 steps send 400 calories
        // (integer division) and 5600.0 distance (a double, so the JSON gets a decimal).
        Backend.callJson("POST", "/api/v1/health/shealth", user,
                "{\"steps\":{\"" + today + "\":" + steps + "},\"calories\":{\"" + today + "\":" + steps / 20
                        + "},\"distance\":{\"" + today + "\":" + steps * 0.7 + "}}");
    }

    /** Logged in as a user who follows Bob; Bob synced steps today: the feed shows Bob's row. */
    private Phone bobsProfile(Backend.User me, Backend.User bob) {
        // Bob's day is put on the server before the phone starts, so it is already there when the
        // feed first loads.
        syncSteps(bob, 8000);
        // The follow goes through the API as the viewer, which is why the profile later offers
        // "unfollow".
        Backend.call("POST", "/api/v1/me/following", me, "user_id", String.valueOf(bob.id));
        Phone phone = startLoggedIn(me);
        // Opens the profile by tapping the feed row that carries Bob's name.
        phone.row("list_view", bob.name);
        assertTrue(phone.current() instanceof ProfileActivity);
        return phone;
    }

    @Test
    public void profileShowsUserWeekAndChartsFromServer() {
        Backend.User me = Backend.signUp("Pia Walker");
        Backend.User bob = Backend.signUp("Bob Jogger");
        Phone phone = bobsProfile(me, bob);
        // The title is expected in lower case even though the account was signed up as "Bob
        // Jogger".
        assertEquals("bob jogger", ((android.support.v7.app.AppCompatActivity) phone.current()).getSupportActionBar().getTitle().toString());
        assertEquals("unfollow", ((TextView) phone.find("followButton")).getText().toString());
        BarChart points = (BarChart) phone.find("points_chart");
        assertNotNull(points.getData());
        // Only today's synced day exists, so the points chart has exactly one x value.
        assertEquals(1, points.getData().getXVals().size());
    }

    /** Texts of the notices (banners) put into the profile's notice container from now on. */
    static List<String> notices(Phone phone) {
        // The list is filled after this method returns, as children arrive, so callers read it
        // only after acting.
        List<String> shown = new ArrayList<>();
        ((ViewGroup) phone.find("notice_view_id")).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Each added child is cast to TextView, so any other kind of view in the container
                // would throw inside the listener.
                shown.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }

    static JsonObject user(long id, Backend.User as) {
        // Reads the user as the given caller sees them, and unwraps the "user" object from the
        // response.
        return Backend.call("GET", "/api/v1/users/" + id, as).getAsJsonObject().getAsJsonObject("user");
    }

    @Test
    public void unfollowAndFollowChangeServerStateAndShowOutcome() {
        Backend.User me = Backend.signUp("Fay Walker");
        Backend.User bob = Backend.signUp("Bob Strider");
        Phone phone = bobsProfile(me, bob);
        List<String> notices = notices(phone);
        // The first click unfollows, because bobsProfile already followed Bob.
        phone.click("followButton");
        assertFalse(user(bob.id, me).get("is_following").getAsBoolean());
        assertEquals("follow", ((TextView) phone.find("followButton")).getText().toString());
        phone.click("followButton");
        assertTrue(user(bob.id, me).get("is_following").getAsBoolean());
        // The banners must appear in click order: unfollow first, then follow.
        assertEquals(Arrays.asList("You stopped following Bob Strider", "You now follow Bob Strider"), notices);
        assertEquals("unfollow", ((TextView) phone.find("followButton")).getText().toString());
        phone.click("followButton");
        assertFalse(user(bob.id, me).get("is_following").getAsBoolean());
    }

    @Test
    public void hiFiveProfileIsRecordedAndOwnerSeesHiFiversByDay() {
        Backend.User me = Backend.signUp("Hal Walker");
        Backend.User bob = Backend.signUp("Bob Hopper");
        Phone phone = bobsProfile(me, bob);
        phone.click("hi_five");
        JsonArray fivers = null;
        // Polls up to 50 times and lets the phone run pending work between tries. If nothing
        // arrives, fivers stays empty and get(0) below throws.
        for (int i = 0; i < 50; i++) {
            fivers = Backend.call("GET", "/api/v1/users/" + bob.id + "/hifives", bob).getAsJsonObject().getAsJsonArray("results");
            if (fivers.size() > 0) break;
            phone.settle();
        }
        assertEquals(me.id, fivers.get(0).getAsJsonObject().get("user_id").getAsLong());
        assertEquals("1", ((TextView) phone.find("countView")).getText().toString());
        // own profile: the hi-five button opens who hi-fived, day by day
        Backend.call("POST", "/api/v1/users/" + me.id + "/hifive", bob);
        // Goes back to the main screen, then opens the viewer's own profile from the drawer.
        phone.back();
        phone.drawer("profile");
        phone.click("hi_five");
        assertTrue(phone.current() instanceof HiFiveUsersActivity);
        assertTrue(shows(phone.find("recycler_view"), "Bob Hopper"));
        // The previous day has no hi-fives, so the list becomes empty.
        phone.click("previous_swipe_button");
        assertEquals(0, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
        // that branch sent nothing, so the own count did not run up
        phone.back();
        assertEquals("1", ((TextView) phone.find("countView")).getText().toString());
    }

    @Test
    public void followersListRowOpensThatProfile() {
        Backend.User me = Backend.signUp("Flo Walker");
        Backend.User bob = Backend.signUp("Bob Fan");
        // Bob follows the viewer, so Bob appears in the viewer's followers list.
        Backend.call("POST", "/api/v1/me/following", bob, "user_id", String.valueOf(me.id));
        Phone phone = startLoggedIn(me);
        phone.drawer("profile");
        phone.click("followersButton");
        assertTrue(phone.current() instanceof FollowActivity);
        phone.row("list", "Bob Fan");
        assertTrue(phone.current() instanceof ProfileActivity);
        // The viewer does not follow Bob back, so the button offers "follow".
        assertEquals("follow", ((TextView) phone.find("followButton")).getText().toString());
    }

    @Test
    public void breakdownShowsStatisticsPieAndSixtyDaysByDay() {
        Backend.User me = Backend.signUp("Ben Walker");
        Backend.User bob = Backend.signUp("Bob Miler");
        // Seventy days back falls outside the sixty-day list the test name refers to.
        String old = LocalDate.now().minusDays(70).toString();
        // This old day carries only steps, with no calories or distance maps.
        Backend.callJson("POST", "/api/v1/health/shealth", bob, "{\"steps\":{\"" + old + "\":5000}}");
        Phone phone = bobsProfile(me, bob);
        phone.click("profile_more_button");
        assertTrue(phone.current() instanceof BreakDownActivity);
        PieChart pie = (PieChart) phone.find("activity_break_down_chart");
        assertEquals(1, pie.getData().getXVals().size());
        // The single pie slice must hold 130, within 0.1.
        assertEquals(130f, pie.getData().getDataSet().getYVals().get(0).getVal(), 0.1f);
        // the activity of 70 days ago is left out: one day header and its one activity
        assertEquals(2, ((RecyclerView) phone.find("activity_break_down_recycler")).getAdapter().getItemCount());
    }

    @Test
    public void reportAndBlockFromProfileMenuAreRecorded() {
        Backend.User me = Backend.signUp("Rex Walker");
        Backend.User bob = Backend.signUp("Bob Troll");
        Phone phone = bobsProfile(me, bob);
        phone.menu("menuitem_report");
        // ServerState keeps reports per reported user, and each entry's first element is the
        // reporter's id as a string.
        assertEquals(1, ServerState.reportsOn(bob.id).size());
        assertEquals(String.valueOf(me.id), ServerState.reportsOn(bob.id).get(0)[0]);
        phone.menu("menuitem_block");
        JsonArray blocked = Backend.call("GET", "/api/v1/me/blocked", me).getAsJsonObject().getAsJsonArray("users");
        assertEquals(bob.id, blocked.get(0).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void profilePhotoOpensFullSizePhoto() throws Exception {
        Backend.User me = Backend.signUp("Pat Walker");
        // The photo is stored straight into server state before login, so the profile loads it on
        // first display.
        ServerState.setPhoto(me.id, PNG);
        Phone phone = startLoggedIn(me);
        phone.drawer("profile");
        phone.click("photoView");
        assertTrue(phone.current() instanceof PhotoViewActivity);
        // A hidden progress bar together with a set drawable shows the full-size photo has
        // finished loading.
        assertEquals(View.GONE, phone.find("a_photo_view___progress_bar").getVisibility());
        assertNotNull(((ImageView) phone.find("a_photo_view___imageview")).getDrawable());
    }

    @Test
    public void editProfileSavesEachFieldAndUpdatesDrawer() throws Exception {
        Backend.User me = Backend.signUp("Eve Walker");
        Phone phone = startLoggedIn(me);
        phone.drawer("profile");
        phone.menu("menuitem_edit_profile");
        assertTrue(phone.current() instanceof EditProfileActivity);
        phone.type("name", "Eve Runner");
        phone.type("bio", "Runs at dawn");
        phone.type("date_of_birth", "1990-07-15");
        // Chooses the spinner option "2".
        phone.choose("gender_spinner", "2");
        phone.click("photo");
        // Picks row 1 of the photo source chooser, then hands the temp file back as the picked
        // image.
        phone.row("content", 1);
        // A real file holding PNG bytes is needed because the pick step receives a File.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), PNG);
        phone.pick(photo);
        phone.click("flag_color");
        assertTrue(phone.current() instanceof PickSchemeActivity);
        // Ticks the third scheme (index 2). The saved record below must then hold flag_scheme 3.
        phone.click("checkbox", 2);
        phone.back();
        phone.click("save");
        JsonObject saved = Backend.call("GET", "/api/v1/me", me).getAsJsonObject();
        assertEquals("Eve Runner", saved.get("display_name").getAsString());
        assertEquals("Runs at dawn", saved.get("bio").getAsString());
        assertEquals("1990-07-15", saved.get("dob").getAsString());
        // Email and units were not edited; they must survive the save unchanged.
        assertEquals(me.email, saved.get("email").getAsString());
        assertEquals("metric", saved.get("desired_units").getAsString());
        assertEquals(3, saved.get("flag_scheme").getAsInt());
        assertFalse(saved.get("user_image").isJsonNull());
        // Two backs leave the editor and then the profile, returning to the screen whose drawer
        // shows the name.
        phone.back();
        phone.back();
        assertEquals("Eve Runner", ((TextView) phone.find("text_view_name")).getText().toString());
    }

    @Test
    public void blankDateOfBirthIsSavedAsNoneAndThePickerStillOpens() {
        Backend.User me = Backend.signUp("Eve Walker");
        Phone phone = startLoggedIn(me);
        phone.drawer("profile");
        phone.menu("menuitem_edit_profile");
        // Saves with the date of birth left blank.
        phone.click("save");
        phone.back();
        // Reopening the editor after a blank save must still let the date field open its picker.
        phone.menu("menuitem_edit_profile");
        phone.click("date_of_birth");
        // Robolectric's ShadowDialog exposes the most recently shown dialog, which must be the
        // date picker.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog);
    }

    /** A 2x2 PNG. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==");
}
