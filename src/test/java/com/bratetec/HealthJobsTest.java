/*
 * Checks, through a scripted Phone and the Backend's REST API, how the app lists and connects
 * health apps in onboarding and in settings, how a Samsung Health device is picked, and what a
 * Samsung Health sync uploads. Before each test a health store is built as JSON. It holds a local
 * phone, one watch and step records spread over several days, plus one exercise, and it is handed
 * to healthStore. After each test the DATA system property is cleared. Tests read their results
 * from prefs(), from server calls, from the intents kept in phone.outside, and from
 * ShealthSyncedEvent posts counted on EventBus.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratetec.activity.health.OnboardingHealthAppsActivity;
import com.bratetec.activity.health.shealth.SelectSamsungDeviceActivity;
import com.bratetec.activity.onboarding.AboutYouActivity;
import com.bratetec.activity.onboarding.SetupHealthAppServiceActivity;
import com.bratetec.app.health.connect.ConnectHealthAppServiceActivity;
import com.bratetec.app.settings.HealthAppSettingsActivity;
import com.bratetec.app.settings.SettingsActivity;
import com.bratetec.eventbus.ShealthSyncedEvent;
import com.bratetec.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Health apps in onboarding and settings, the Samsung device picker and the Samsung Health sync. */
public class HealthJobsTest extends AppTest {
    /**
     * Name of the system property that noHealthStore clears after every test.
     */
    private static final String DATA = "bratetec.shealth.data";
    /**
     * Computed once at class load. Every record day and every feed day below is an offset from it,
     * so the fixture and the assertions agree on which day is yesterday.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Runs before each test, so every test starts from the same health data, whether or not it
     * syncs.
     */
    @Before
    public void phoneHealthStore() throws Exception {
        // Millisecond start times from at() for a day and hour: yesterday at hour 10 and three
        // days back at hour 9. Offsets such as 3_600_000 below are one hour.
        long yesterday = at(TODAY.minusDays(1), 10);
        long older = at(TODAY.minusDays(3), 9);
        // Phone-1 is the local device and gear-2 a second device. Yesterday phone-1 has 1800 steps
        // at 10:00 and 1200 at 11:00, and gear-2 has 5000. Phone-1 also has 4500 steps three days
        // back and 7000 nine days back. The single exercise starts yesterday at 10+8 = 18:00 and
        // lasts 1_800_000 ms, which is 30 minutes, the "running for 30 minutes" the sync test
        // expects.
        String json = "{\"local_device\": {\"uuid\": \"phone-1\", \"custom_name\": \"My phone\", \"model\": \"SM-G930F\", \"manufacturer\": \"Samsung\"},"
                + " \"devices\": [{\"uuid\": \"gear-2\", \"custom_name\": \"Gear S3\", \"model\": \"SM-R760\", \"manufacturer\": \"Samsung\"}],"
                + " \"com.samsung.health.step_count\": ["
                + step(yesterday, 1800, "phone-1") + "," + step(yesterday + 3_600_000, 1200, "phone-1") + ","
                + step(yesterday, 5000, "gear-2") + "," + step(older, 4500, "phone-1") + ","
                + step(at(TODAY.minusDays(9), 9), 7000, "phone-1") + "],"
                + " \"com.samsung.health.exercise\": [{\"start_time\": " + (yesterday + 8 * 3_600_000) + ", \"end_time\": "
                + (yesterday + 8 * 3_600_000 + 1_800_000) + ", \"exercise_type\": 1002, \"calorie\": 300.0, \"distance\": 5000.0,"
                + " \"deviceuuid\": \"phone-1\"}]}";
        healthStore(json);
    }

    @After
    public void noHealthStore() {
        // Clearing the property after each test stops this fixture from reaching tests that set up
        // their own health data.
        System.clearProperty(DATA);
    }

    @Test
    public void onboardingListsTheServersHealthAppsAndSkipGoesToAboutYou() {
        // With the extra argument 0 the user lands on the onboarding health apps screen, as the
        // next assertion checks.
        Phone phone = startLoggedIn(Backend.signUp("Ann Runner"), 0);
        assertTrue(phone.current() instanceof OnboardingHealthAppsActivity);
        // the catalogue's services that are enabled for Android and can connect
        assertEquals(5, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
        phone.click("skip");
        assertTrue(phone.current() instanceof AboutYouActivity);
    }

    @Test
    public void connectingSamsungHealthStoresFlagAndChosenDeviceThenGoesToAboutYou() {
        // Row 0 is Samsung Health: connecting leads to the device picker inside the app rather
        // than to a browser.
        Phone phone = startLoggedIn(Backend.signUp("Ann Runner"), 0);
        phone.row("recycler_view", 0);
        assertTrue(phone.current() instanceof SetupHealthAppServiceActivity);
        phone.click("connect_button");
        assertTrue(phone.current() instanceof SelectSamsungDeviceActivity);
        // The local device is already stored as the choice before the user taps any row.
        assertEquals("phone-1", prefs().getSelectedShealthDeviceUuid());
        // The picker lists the local device first, so row 1 is gear-2, the only entry under
        // "devices".
        phone.row("a_select_samsung_device___recycler_view", 1);
        phone.click("a_select_samsung_device___button_next");
        assertTrue(phone.current() instanceof AboutYouActivity);
        // Both the connected flag and the newly picked uuid are stored only after Next, which also
        // moves onboarding on.
        assertTrue(prefs().isSamsungHealthConnected());
        assertEquals("gear-2", prefs().getSelectedShealthDeviceUuid());
    }

    @Test
    public void externalServiceOpensItsConnectUrlInTheBrowser() {
        Phone phone = startLoggedIn(Backend.signUp("Ann Runner"), 0);
        // Row 1 is an external service; its connect button opens an ACTION_VIEW intent on the
        // server's /connect/fitbit URL.
        phone.row("recycler_view", 1);
        phone.click("connect_button");
        // The newest intent the app sent out of itself is the last one in phone.outside.
        Intent browser = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Backend.url() + "/connect/fitbit", browser.getDataString());
        // Sending the user to the browser leaves the setup screen in place, waiting for the return
        // link.
        assertTrue(phone.current() instanceof SetupHealthAppServiceActivity);
    }

    @Test
    public void returnLinkOfTheExternalServiceAssociatesTheAccountAndOnboardingGoesOn() {
        Backend.User ann = Backend.signUp("Ann Runner");
        Phone phone = startLoggedIn(ann, 0);
        // Row 2 is strava; browse fetches the server's redirect, and phone.link delivers that
        // return link to the app as the browser would.
        phone.row("recycler_view", 2);
        phone.click("connect_button");
        phone.link(browse(phone.outside.get(phone.outside.size() - 1).getDataString()));
        assertEquals("Congrats, your service is all setup!", ShadowToast.getTextOfLatestToast());
        // The return link alone creates the account on the server; exactly one account with
        // service "strava" is expected.
        JsonArray accounts = Backend.call("GET", "/api/v1/accounts", ann).getAsJsonArray();
        assertEquals(1, accounts.size());
        assertEquals("strava", accounts.get(0).getAsJsonObject().get("service").getAsString());
        assertTrue(phone.current() instanceof AboutYouActivity);
    }

    @Test
    public void settingsListHealthAppsAndATapOpensItsConnectScreen() {
        // Without the 0 argument the user starts past onboarding, so settings is reached through
        // the drawer.
        Phone phone = startLoggedIn(Backend.signUp("Ann Runner"));
        phone.drawer("nav_settings");
        assertTrue(phone.current() instanceof SettingsActivity);
        phone.click("applicationButton");
        assertTrue(phone.current() instanceof HealthAppSettingsActivity);
        // Settings shows the same five services as onboarding.
        assertEquals(5, ((RecyclerView) phone.find("services_recycler_view")).getAdapter().getItemCount());
        // Row 4 opens the generic connect screen, whose button reads "Connect" before any
        // connection.
        phone.row("services_recycler_view", 4);
        assertTrue(phone.current() instanceof ConnectHealthAppServiceActivity);
        assertEquals("Connect", ((TextView) phone.find("healthanserv_connect_button")).getText().toString());
    }

    @Test
    public void externalServiceConnectsSavesSyncOptionsAndDisconnects() {
        Backend.User ann = Backend.signUp("Ann Runner");
        // Row 1 in settings is fitbit, as the account's service shows below.
        Phone phone = openConnectScreen(ann, 1);
        phone.click("healthanserv_connect_button");
        // After the return link the same connect screen stays open and shows "connected".
        phone.link(browse(phone.outside.get(phone.outside.size() - 1).getDataString()));
        assertTrue(phone.current() instanceof ConnectHealthAppServiceActivity);
        assertEquals("connected", ((TextView) phone.find("healthanserv_connect_status")).getText().toString());
        // One tap on the workout switch turns sync_workouts off on the server while steps and
        // weight stay on, so all three start switched on.
        phone.click("healthanserv_sync_workout_switch");
        JsonObject account = Backend.call("GET", "/api/v1/accounts", ann).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("fitbit", account.get("service").getAsString());
        assertFalse(account.get("sync_workouts").getAsBoolean());
        assertTrue(account.get("sync_steps").getAsBoolean());
        assertTrue(account.get("sync_weight").getAsBoolean());
        assertTrue(account.get("enabled").getAsBoolean());
        // A second tap on the connect button disconnects by setting enabled to false; the account
        // remains at index 0 instead of being deleted.
        phone.click("healthanserv_connect_button");
        assertFalse(Backend.call("GET", "/api/v1/accounts", ann).getAsJsonArray().get(0).getAsJsonObject().get("enabled").getAsBoolean());
        assertEquals("not connected", ((TextView) phone.find("healthanserv_connect_status")).getText().toString());
        assertEquals("Connect", ((TextView) phone.find("healthanserv_connect_button")).getText().toString());
    }

    @Test
    public void samsungVariantPicksADeviceFromTheMenuAndDisconnectKeepsOnlyTheFlagOff() {
        // Row 0 in settings is Samsung Health.
        Phone phone = openConnectScreen(Backend.signUp("Ann Runner"), 0);
        // Here connecting sets the flag and preselects the local device without opening the
        // picker.
        phone.click("healthanserv_connect_button");
        assertTrue(prefs().isSamsungHealthConnected());
        assertEquals("phone-1", prefs().getSelectedShealthDeviceUuid());
        // The picker is reached from the options menu and lists two rows: the local device and
        // gear-2.
        phone.menu("action_health_select_devices");
        assertTrue(phone.current() instanceof SelectSamsungDeviceActivity);
        RecyclerView devices = (RecyclerView) phone.find("a_select_samsung_device___recycler_view");
        assertEquals(2, devices.getAdapter().getItemCount());
        // Each picker row shows the device as model, then " - ", then manufacturer, e.g. "SM-R760
        // - Samsung".
        assertEquals("SM-R760 - Samsung", ((TextView) devices.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.model_manufacture)).getText().toString());
        phone.row("a_select_samsung_device___recycler_view", 1);
        phone.click("a_select_samsung_device___button_next");
        assertTrue(phone.current() instanceof ConnectHealthAppServiceActivity);
        // The toast names the device by its custom_name, and Next returns to the connect screen
        // instead of going on to onboarding.
        assertEquals("Gear S3 is selected", ShadowToast.getTextOfLatestToast());
        assertEquals("gear-2", prefs().getSelectedShealthDeviceUuid());
        // Disconnecting clears only the connected flag; the chosen device uuid stays stored.
        phone.click("healthanserv_connect_button");
        assertFalse(prefs().isSamsungHealthConnected());
        assertEquals("gear-2", prefs().getSelectedShealthDeviceUuid());
    }

    @Test
    public void samsungHealthSyncsSevenDaysFromMainScreenAndAgainOnPush() {
        Backend.User ann = Backend.signUp("Ann Runner");
        // The flag and device are set before the app starts so that the main screen's first resume
        // already syncs.
        prefs().setConnectSamsungHealth(true);
        prefs().setSelectedShealthDeviceUuid("phone-1");
        SyncedListener listener = new SyncedListener();
        AtomicInteger synced = listener.synced;
        // Registered before startLoggedIn so no sync event is missed, and unregistered in finally
        // so a failing assertion does not leave it on the default bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            Phone phone = startLoggedIn(ann);
            // the first resume queues a second sync at once, which waits out the five seconds
            waitFor(phone, 15, () -> synced.get() >= 1);
            // yesterday: the phone's 1800 + 1200 steps (the watch's are another device's), and the run
            JsonObject day = feedRow(ann, TODAY.minusDays(1));
            // 1800 + 1200 = 3000; the 5000 watch steps belong to gear-2, which is not the chosen
            // device.
            assertEquals(3000, day.get("steps").getAsInt());
            assertEquals(2, day.get("activities").getAsInt());
            // Three days back lies inside the seven-day window and keeps its 4500 steps.
            assertEquals(4500, feedRow(ann, TODAY.minusDays(3)).get("steps").getAsInt());
            // The 7000 steps nine days back lie outside the seven days, so that day's row shows 0.
            assertEquals(0, feedRow(ann, TODAY.minusDays(9)).get("steps").getAsInt());
            String profile = Backend.call("GET", "/api/v1/users/" + ann.id + "/activities?since=0", ann).toString();
            assertTrue(profile, profile.contains("walked 3000 steps") && profile.contains("running for 30 minutes"));

            // Resetting the last update time keeps the push's sync from being held back by the
            // previous sync's time. Switching to gear-2 makes that sync read the watch's records.
            prefs().setShealthLastUpdateTime(0L);
            prefs().setSelectedShealthDeviceUuid("gear-2");
            // The count is taken before the push so the wait below ends only on a new sync event.
            int before = synced.get();
            // A push of type "s-health" starts a sync without any screen action.
            phone.push("{\"id\": 1, \"type\": \"s-health\", \"url\": \"\"}");
            waitFor(phone, 15, () -> synced.get() > before);
            // Yesterday now shows gear-2's 5000, not 3000 + 5000, so the upload replaces the day's
            // steps rather than adding to them.
            assertEquals(5000, feedRow(ann, TODAY.minusDays(1)).get("steps").getAsInt());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class SyncedListener {
        /**
         * An AtomicInteger, since the default EventBus thread mode delivers on the posting thread,
         * which can differ from the test thread polling this count.
         */
        final AtomicInteger synced = new AtomicInteger();

        @Subscribe
        public void onEvent(ShealthSyncedEvent event) {
            synced.incrementAndGet();
        }
    }

    /** Settings, health apps, the service at the given row: its connect screen. */
    private Phone openConnectScreen(Backend.User user, int row) {
        // The row index follows the settings service order used above: 0 for Samsung Health, 1 for
        // fitbit.
        Phone phone = startLoggedIn(user);
        phone.drawer("nav_settings");
        phone.click("applicationButton");
        phone.row("services_recycler_view", row);
        // Fails at once if the row opened something other than the connect screen, before the
        // caller taps anything.
        assertTrue(phone.current() instanceof ConnectHealthAppServiceActivity);
        return phone;
    }

    /** What the browser does with the connect URL: the server's redirect, which leads back to the app. */
    private static String browse(String url) {
        // Performs only the first hop the browser would make and turns any I/O failure into an
        // unchecked exception, so callers need no throws clause.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Without this, HttpURLConnection would follow the redirect itself, and the return
            // link in Location would be lost.
            c.setInstanceFollowRedirects(false);
            // The connect URL must answer with a 302; any other status fails the test here.
            assertEquals(302, c.getResponseCode());
            return c.getHeaderField("Location");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject feedRow(Backend.User user, LocalDate day) {
        // The day's feed holds summaries for several users; LocalDate.toString gives the ISO date
        // used in the path, and days=1 limits it to that day.
        for (JsonElement row : Backend.call("GET", "/api/v1/feeds/" + day + "?days=1", user).getAsJsonObject().getAsJsonArray("summaries")) {
            // Only the given user's row is returned; throws AssertionError if that user has none.
            if (row.getAsJsonObject().get("user_id").getAsLong() == user.id) return row.getAsJsonObject();
        }
        throw new AssertionError("no feed row");
    }

    /**
     * Builds a ten-minute (600_000 ms) step record. Calorie is count/25 in integer division and
     * distance is count*0.75. For example 1800 steps give "72.0" calories and a distance of
     * 1350.0.
     */
    private static String step(long start, int count, String device) {
        return "{\"start_time\": " + start + ", \"end_time\": " + (start + 600_000) + ", \"count\": " + count
                + ", \"calorie\": " + (count / 25) + ".0, \"distance\": " + (count * 0.75) + ", \"deviceuuid\": \"" + device + "\"}";
    }
}
