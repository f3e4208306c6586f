/*
 * Exercises the settings hub and the screens it opens. Each test signs up a user, opens settings
 * from the main screen's drawer, changes switches or fields, saves, and reads /api/v1/me back to
 * check what the server stored. Many tests then reopen the screen to check the stored values are
 * shown again. openSettings must be given a phone already on the main screen. The me, flag and
 * checked helpers read results, and labelsRead checks label contrast on the notification screens.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.DigitsKeyListener;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetec.activity.misc.SocialAccountActivity;
import com.bratetec.activity.onboarding.LoginSignupActivity;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.app.settings.BlockedUsersActivity;
import com.bratetec.app.settings.FitnessGoalSettingsActivity;
import com.bratetec.app.settings.HealthAppSettingsActivity;
import com.bratetec.app.settings.HelpSettingsActivity;
import com.bratetec.app.settings.PasswordSettingsActivity;
import com.bratetec.app.settings.PrivacySettingsActivity;
import com.bratetec.app.settings.SettingsActivity;
import com.bratetec.app.settings.notification.EmailNotificationSettingsActivity;
import com.bratetec.app.settings.notification.NotificationSelectionSettingsActivity;
import com.bratetec.app.settings.notification.PushNotificationSettingsActivity;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.fragment.settings.help.DataPointFragment;
import com.bratetec.fragment.settings.help.FriendsNotificationFragment;
import com.bratetec.fragment.settings.help.OtherIssuesFragment;
import com.bratetec.host.Phone;
import com.bratetec.module.Injector;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The settings hub and its screens, reached from the main screen's drawer. */
public class SettingsJobsTest extends AppTest {

    private static Phone openSettings(Phone phone) {
        // Precondition: the drawer item is only reachable from the main screen.
        assertTrue(phone.current() instanceof MainActivity);
        phone.drawer("nav_settings");
        assertTrue(phone.current() instanceof SettingsActivity);
        return phone;
    }

    private static JsonObject me(Backend.User user) {
        return Backend.call("GET", "/api/v1/me", user).getAsJsonObject();
    }

    private static boolean flag(JsonObject me, String name) {
        // getAsBoolean throws if the field is missing or null, so a missing flag fails the test.
        return me.get(name).getAsBoolean();
    }

    /** Every row label of the notification settings contrasts with its row (its colour is that of the state given). */
    private static void labelsRead(Phone phone, String state) {
        // The rows are the save button's siblings. The loop skips the last child and treats every
        // other child as a row with a TextView first and a ColorDrawable background.
        android.view.ViewGroup rows = (android.view.ViewGroup) phone.find("save_button").getParent();
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) rows.getChildAt(i);
            // 4.5:1 is the WCAG AA contrast minimum for normal text. The message, state plus
            // index, names the failing row.
            assertTrue(state + " " + i, android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) row.getChildAt(0)).getCurrentTextColor(),
                    ((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor()) >= 4.5);
        }
    }

    private static boolean checked(Phone phone, String id) {
        return ((Checkable) phone.find(id)).isChecked();
    }

    @Test
    public void settingsButtonsOpenTheirScreensAndSignOutRestartsAtLogin() {
        Backend.User user = Backend.signUp("Hub Runner");
        Phone phone = openSettings(startLoggedIn(user));
        // Pairs each button id with the exact activity class it must open.
        Object[][] buttons = {
                {"applicationButton", HealthAppSettingsActivity.class},
                {"socialButton", SocialAccountActivity.class},
                {"fitnessGoalButton", FitnessGoalSettingsActivity.class},
                {"privacyButton", PrivacySettingsActivity.class},
                {"notificationButton", NotificationSelectionSettingsActivity.class},
                {"passwordButton", PasswordSettingsActivity.class},
                {"helpButton", HelpSettingsActivity.class},
                {"viewBlockedUsersButton", BlockedUsersActivity.class}};
        for (Object[] b : buttons) {
            phone.click((String) b[0]);
            // assertEquals on the class demands that exact class, not a subclass.
            assertEquals(b[1], phone.current().getClass());
            // Coming back must land on the hub again before the next button is tried.
            phone.back();
            assertTrue(phone.current() instanceof SettingsActivity);
        }

        phone.menu("action_sign_out");
        assertTrue(phone.current() instanceof LoginSignupActivity);
        SharedPreferencesResource prefs = Injector.$().getSharedPreferencesResource();
        // Sign-out must record the sign-out install step and drop the user's token from
        // preferences.
        assertEquals(SharedPreferencesResource.STEP_SIGN_OUT, prefs.getInstallStep());
        assertNotEquals(user.token, prefs.getAccessToken());
    }

    @Test
    public void pushSettingsSavedInTheScreensOrderAndShownAgain() {
        Backend.User user = Backend.signUp("Push Runner");
        Phone phone = openSettings(startLoggedIn(user));
        phone.click("notificationButton");
        phone.click("push_button");
        assertTrue(phone.current() instanceof PushNotificationSettingsActivity);
        // Turns hi-five and suggestions pushes off; every other switch keeps its default.
        phone.click("push_hi_five_button");
        phone.click("push_suggestions_button");
        // the night switch opens with a change of the leaderboard switch
        phone.click("push_leaderboard_button");
        // Two clicks leave the leaderboard switch on, but the change has enabled the night switch.
        phone.click("push_leaderboard_button");
        phone.click("push_leaderboard_night_button");
        phone.click("save_button");

        JsonObject me = me(user);
        // Switches that were not touched must still be saved as true.
        assertTrue(flag(me, "receives_push"));
        assertFalse(flag(me, "receives_hi_five_push"));
        assertTrue(flag(me, "receives_new_follower_push"));
        assertTrue(flag(me, "receives_leaderboard_push"));
        assertTrue(flag(me, "receives_leaderboard_push_at_night"));
        assertFalse(flag(me, "receives_suggestions_push"));
        assertTrue(flag(me, "receives_comments_push"));

        phone.back();
        phone.click("push_button");
        assertFalse(checked(phone, "push_hi_five_button"));
        assertFalse(checked(phone, "push_suggestions_button"));
        assertTrue(checked(phone, "push_leaderboard_night_button"));
        assertTrue(checked(phone, "push_comments_button"));
        // saved with the leaderboard on and the night off, the night switch can still be turned on
        phone.click("push_leaderboard_night_button");
        phone.click("save_button");
        phone.back();
        phone.click("push_button");
        // After reopening, the night switch stays enabled because the leaderboard switch was saved
        // on.
        assertTrue(phone.find("push_leaderboard_night_button").isEnabled());
        labelsRead(phone, "on");
        // Switching everything off must still leave every label readable against its row.
        phone.click("push_all_button");
        labelsRead(phone, "off");
    }

    @Test
    public void notificationSettingsWithoutStoredUserCloseWithoutCrash() {
        Phone phone = openSettings(startLoggedIn(Backend.signUp("Lost Runner")));
        phone.click("notificationButton");
        // The stored user is cleared only after the selection screen is open, so the sub-screens
        // start without one.
        Injector.$().getSharedPreferencesResource().setUser(null);
        phone.click("push_button");
        // Each sub-screen must close at once, leaving the selection screen current.
        assertTrue(phone.current() instanceof NotificationSelectionSettingsActivity);
        phone.click("email_button");
        assertTrue(phone.current() instanceof NotificationSelectionSettingsActivity);
    }

    @Test
    public void emailSettingsSavedInTheScreensOrderAndShownAgain() {
        Backend.User user = Backend.signUp("Mail Runner");
        Phone phone = openSettings(startLoggedIn(user));
        phone.click("notificationButton");
        phone.click("email_button");
        assertTrue(phone.current() instanceof EmailNotificationSettingsActivity);
        // Turns new-follower and announcement emails off; the other five stay on.
        phone.click("email_new_follower_button");
        phone.click("email_announcement_button");
        phone.click("save_button");

        JsonObject me = me(user);
        assertTrue(flag(me, "receives_emails"));
        assertTrue(flag(me, "receives_hi_five_emails"));
        assertFalse(flag(me, "receives_new_follower_emails"));
        assertTrue(flag(me, "receives_leaderboard_emails"));
        assertFalse(flag(me, "receives_announcement_emails"));
        assertTrue(flag(me, "receives_suggestions_emails"));
        assertTrue(flag(me, "receives_comments_emails"));

        phone.back();
        phone.click("email_button");
        assertFalse(checked(phone, "email_new_follower_button"));
        assertFalse(checked(phone, "email_announcement_button"));
        assertTrue(checked(phone, "email_hi_five_button"));
        labelsRead(phone, "on");
        phone.click("email_all_button");
        labelsRead(phone, "off");
    }

    @Test
    public void privacySwitchesSavedAndShownAgain() {
        Backend.User user = Backend.signUp("Shy Runner");
        Phone phone = openSettings(startLoggedIn(user));
        phone.click("privacyButton");
        ListView list = (ListView) phone.find("listView");
        // Five rows, in this order: search, suggestions, public comments, public message, public
        // hi-fives.
        assertEquals(5, list.getAdapter().getCount());
        // Rows 1 and 3 are suggestions and public message, which is why those two are saved as
        // false.
        phone.click("switch_button", 1);
        phone.click("switch_button", 3);
        phone.click("saveButton");

        JsonObject me = me(user);
        assertTrue(flag(me, "allow_search"));
        assertFalse(flag(me, "allow_suggestions"));
        assertTrue(flag(me, "allow_public_comments"));
        assertFalse(flag(me, "allow_public_message"));
        assertTrue(flag(me, "allow_public_hi_fives"));

        phone.back();
        phone.click("privacyButton");
        list = (ListView) phone.find("listView");
        // Reads the switches straight from the list's child views, which exist only for rows
        // currently laid out.
        assertTrue(((Checkable) list.getChildAt(0).findViewById(R.id.switch_button)).isChecked());
        assertFalse(((Checkable) list.getChildAt(1).findViewById(R.id.switch_button)).isChecked());
        assertFalse(((Checkable) list.getChildAt(3).findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void fitnessGoalSavedAndShownOnDashboard() {
        Backend.User user = Backend.signUp("Goal Runner");
        Phone phone = openSettings(startLoggedIn(user));
        phone.click("fitnessGoalButton");
        EditText goal = (EditText) phone.find("fitness_goal_view");
        DigitsKeyListener digits = (DigitsKeyListener) goal.getKeyListener();
        // The key listener accepts digits only, so filtering "1a2" leaves "12".
        assertEquals("12", digits.filter("1a2", 0, 3, new SpannableStringBuilder(), 0, 0).toString());
        phone.type("fitness_goal_view", "4321");
        phone.click("save_checked_button");
        assertEquals(4321, me(user).get("points_per_day").getAsInt());

        // Two backs return to the main screen, and the pull refreshes the feed so it fetches the
        // new goal.
        phone.back();
        phone.back();
        phone.pull("swipe_layout");
        RecyclerView feed = (RecyclerView) phone.find("list_view");
        boolean shown = false;
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            FeedAdapter.Row row = (FeedAdapter.Row) ((FeedAdapter) feed.getAdapter()).getItem(i);
            // String.valueOf turns a null message into "null", so the contains check never throws.
            shown |= row.auxFeed != null && String.valueOf(row.auxFeed.getMessage()).contains("4321 points a day");
        }
        assertTrue(shown);
    }

    @Test
    public void passwordChecksLocallyThenChangesOnServer() {
        Backend.User user = Backend.signUp("Key Runner");
        Phone phone = openSettings(startLoggedIn(user));
        phone.click("passwordButton");
        phone.type("old_password", user.password);
        phone.type("new_password", "better-pass");
        // The repeat differs by one character, so the local match check fails before any server
        // call.
        phone.type("new_password_again", "better-pas");
        phone.click("save_button");
        assertEquals("New password again doesn't match", ((TextView) phone.find("error_view")).getText().toString());

        // Five characters, one under the minimum of six.
        phone.type("new_password", "short");
        phone.type("new_password_again", "short");
        phone.click("save_button");
        assertEquals("New password must have at least 6 characters", ((TextView) phone.find("error_view")).getText().toString());

        phone.type("new_password", "better-pass");
        phone.type("new_password_again", "better-pass");
        phone.click("save_button");
        // Logs in through the OAuth password grant with the new password; an access token proves
        // the server changed it.
        assertTrue(Backend.call("POST", "/oauth/token", null, "grant_type", "password", "client_id", "test",
                "client_secret", "test", "username", user.email, "password", "better-pass")
                .getAsJsonObject().has("access_token"));
    }

    @Test
    public void blockedUsersListedAndUnblocked() {
        Backend.User user = Backend.signUp("Wall Runner");
        Backend.User pest = Backend.signUp("Pest Runner");
        Backend.User bore = Backend.signUp("Bore Runner");
        Backend.call("POST", "/api/v1/users/" + pest.id + "/block", user);
        Backend.call("POST", "/api/v1/users/" + bore.id + "/block", user);
        Phone phone = openSettings(startLoggedIn(user));
        phone.click("viewBlockedUsersButton");
        RecyclerView grid = (RecyclerView) phone.find("followers_list");
        // One row for each of the two users blocked through the API.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Unblocking the first row must shrink both the server's list and the on-screen grid to
        // one.
        phone.click("unblock_button", 0);
        assertEquals(1, Backend.call("GET", "/api/v1/me/blocked", user).getAsJsonObject().getAsJsonArray("users").size());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void helpPagerShowsTheThreeHelpPages() {
        Phone phone = openSettings(startLoggedIn(Backend.signUp("Lost Walker")));
        phone.click("helpButton");
        ViewPager pager = (ViewPager) phone.find("background_pager");
        assertEquals(3, pager.getAdapter().getCount());
        Class<?>[] pages = {DataPointFragment.class, FriendsNotificationFragment.class, OtherIssuesFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Jumps without animation, then settles, so the page is attached and shown before it
            // is checked.
            pager.setCurrentItem(i, false);
            phone.settle();
            // For a position the pager already holds, instantiateItem returns the existing
            // fragment.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.getView() != null && page.getView().isShown());
        }
    }

    @Test
    public void deleteAccountAfterTwoDialogsThenRestartAndLoginFails() {
        Backend.User user = Backend.signUp("Gone Runner");
        Phone phone = openSettings(startLoggedIn(user));
        // Delete needs the delete screen's button and then the OK of a second dialog.
        phone.click("deleteButton");
        phone.click("settings_account_delete_button");
        phone.click("button_ok");

        assertTrue(phone.current() instanceof LoginSignupActivity);
        // Deleting signs out the same way as the sign-out menu does.
        assertEquals(SharedPreferencesResource.STEP_SIGN_OUT, Injector.$().getSharedPreferencesResource().getInstallStep());
        phone.click("login_button");
        phone.type("login_editor_email", user.email);
        // The field id is used with its spelling as it stands.
        phone.type("login_editor_passsword", user.password);
        phone.click("login_sign_in");
        // A failed login keeps the login screen current and shows the error on the password field.
        assertTrue(phone.current() instanceof LoginSignupActivity);
        assertEquals("Invalid username or password!",
                String.valueOf(((TextInputLayout) phone.find("login_editor_passsword_layout")).getError()));
    }
}
