/*
 * Runs app jobs on the app's own JobManager, taken from MyJobService, against the Backend, and
 * polls the server with waitFor until each job's effect is visible. A job's effect is not visible
 * when addJobInBackground returns. Tests switch server behaviour through system properties
 * (offline mode, a clock offset in days) and supply Samsung Health data through healthStore;
 * online() clears all three after each test. The retry rule is checked directly through Rule, a
 * FollowJob that exposes shouldReRunOnThrowable. The Samsung sync test counts ShealthSyncedEvent
 * posts with HealthJobsTest.SyncedListener.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratetec.job.DeleteNotificationJob;
import com.bratetec.job.FollowJob;
import com.bratetec.job.HiFiveJob;
import com.bratetec.job.MakeGameDecisionJob;
import com.bratetec.job.SyncShealthJob;
import com.bratetec.job.UnfollowJob;
import com.bratetec.module.Injector;
import com.bratetec.module.NetModule;
import com.bratetec.server.BackendServer;
import com.bratetec.service.MyJobService;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.samsung.android.sdk.healthdata.HealthDataStore;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** The job queue runs each job to the server and retries a network failure as BaseJob says. */
public class JobQueueTest extends AppTest {

    /**
     * Runs even after a failed test, so no later test starts offline, with a shifted clock or with
     * leftover health data.
     */
    @After
    public void online() {
        System.clearProperty(BackendServer.OFFLINE_PROPERTY);
        System.clearProperty("bratetec.server.clock_offset_days");
        System.clearProperty("bratetec.shealth.data");
    }

    @Test
    public void queueRunsEachJobToTheServer() throws Exception {
        Backend.User ann = Backend.signUp("Ann Queue");
        Backend.User bob = Backend.signUp("Bob Queue");
        // Every job in a test goes through this one manager, authenticated as ann.
        JobManager jobs = jobManager(ann);

        jobs.addJobInBackground(new FollowJob(bob.id));
        // ids wraps the list in commas so that contains matches whole ids only: with ids 12 and
        // 123 the text is ",12,123,", and ",23," finds nothing.
        waitFor(null, 15, () -> ids(Backend.call("GET", "/api/v1/users/" + ann.id + "/following", ann)).contains("," + bob.id + ","));
        jobs.addJobInBackground(new UnfollowJob(bob.id));
        // Unfollow is checked by waiting until bob's id has left ann's following list.
        waitFor(null, 15, () -> !ids(Backend.call("GET", "/api/v1/users/" + ann.id + "/following", ann)).contains("," + bob.id + ","));

        jobs.addJobInBackground(new HiFiveJob(bob.id));
        // The hi-five is seen from bob's side, in his own hifives list.
        waitFor(null, 15, () -> Backend.call("GET", "/api/v1/users/" + bob.id + "/hifives", bob).toString().contains("Ann Queue"));

        // Bob following ann gives ann a notification, which the next job deletes.
        Backend.call("POST", "/api/v1/me/following", bob, "user_id", "" + ann.id);
        JsonArray notifications = Backend.call("GET", "/api/v1/notifications", ann).getAsJsonObject().getAsJsonArray("notifications");
        long notification = notifications.get(0).getAsJsonObject().get("id").getAsLong();
        jobs.addJobInBackground(new DeleteNotificationJob(notification));
        // The trailing comma in "\"id\":N," keeps id 5 from matching inside id 51.
        waitFor(null, 15, () -> !Backend.call("GET", "/api/v1/notifications", ann).toString().contains("\"id\":" + notification + ","));

        // The game starts tomorrow and anyone may join; only its id is kept.
        long game = Backend.call("POST", "/api/v1/games", ann, "challenge_id", "1", "start_date",
                LocalDate.now().plusDays(1).toString(), "allow_anyone_join", "true").getAsJsonObject().get("id").getAsLong();
        // A one-day server clock offset is set only around the decision job, then cleared so later
        // calls see the real date.
        System.setProperty("bratetec.server.clock_offset_days", "1");
        jobs.addJobInBackground(new MakeGameDecisionJob(game, 1));
        waitFor(null, 15, () -> Backend.call("GET", "/api/v1/games/" + game + "/card", ann).toString().contains("\"choice_made\":\"continue\""));
        System.clearProperty("bratetec.server.clock_offset_days");

        // One step record of 2400 two days back and no exercises; the upload shows up as "walked
        // 2400 steps" in the activities.
        healthData("[" + step(LocalDate.now().minusDays(2), 2400) + "]", "[]");
        jobs.addJobInBackground(new SyncShealthJob(connectedStore()));
        waitFor(null, 15, () -> Backend.call("GET", "/api/v1/users/" + ann.id + "/activities?since=0", ann).toString().contains("walked 2400 steps"));
    }

    @Test
    public void networkFailureIsRetriedAfterTheBackoff() throws Exception {
        Backend.User ann = Backend.signUp("Ann Offline");
        Backend.User bob = Backend.signUp("Bob Offline");
        JobManager jobs = jobManager(ann);
        // The server counts refused requests in a system property; taking the count first means
        // the wait below ends only on this job's failed attempt.
        int refused = Integer.getInteger(BackendServer.REFUSED_PROPERTY, 0);
        System.setProperty(BackendServer.OFFLINE_PROPERTY, "true");
        jobs.addJobInBackground(new FollowJob(bob.id));
        waitFor(null, 15, () -> Integer.getInteger(BackendServer.REFUSED_PROPERTY, 0) > refused);
        // The time of the first failure; the retry must come no sooner than the backoff.
        long failedAt = System.currentTimeMillis();
        System.clearProperty(BackendServer.OFFLINE_PROPERTY);
        // The job is not dropped after the failure: it runs again once the server is back.
        waitFor(null, 15, () -> ids(Backend.call("GET", "/api/v1/users/" + ann.id + "/following", ann)).contains("," + bob.id + ","));
        // BaseJob's first backoff: 3 s
        assertTrue(System.currentTimeMillis() - failedAt >= 2900);
    }

    @Test
    public void onlyNetworkErrorsAreRetriedWithDoublingDelays() {
        Rule job = new Rule();
        // A NETWORK-kind RetrofitError, the only kind the rule retries.
        RetrofitError network = RetrofitError.networkError("http://127.0.0.1/x", new java.io.IOException("reset"));
        // Run 1 waits 3000 ms and run 3 waits 12000 ms, so the delay doubles per run: 3000, 6000,
        // 12000.
        assertEquals(Long.valueOf(3000), job.rule(network, 1).getNewDelayInMs());
        assertEquals(Long.valueOf(12000), job.rule(network, 3).getNewDelayInMs());
        assertTrue(job.rule(network, 3).shouldRetry());
        // An HTTP 500 error and a plain exception both give no retry, and the HTTP case carries no
        // delay at all.
        RetrofitError http = RetrofitError.httpError("http://127.0.0.1/x",
                new Response("http://127.0.0.1/x", 500, "Server error", Collections.emptyList(), null), null, null);
        assertFalse(job.rule(http, 1).shouldRetry());
        assertFalse(job.rule(new IllegalStateException("bug"), 1).shouldRetry());
        assertNull(job.rule(http, 1).getNewDelayInMs());
    }

    @Test
    public void samsungSyncSumsStepsPerDayOfTheChosenDeviceKeysWorkoutsAndWaitsFiveSeconds() throws Exception {
        Backend.User ann = Backend.signUp("Ann Days");
        JobManager jobs = jobManager(ann);
        HealthJobsTest.SyncedListener listener = new HealthJobsTest.SyncedListener();
        EventBus.getDefault().register(listener);
        // Only phone-1's records count toward the upload.
        Injector.$().getSharedPreferencesResource().setSelectedShealthDeviceUuid("phone-1");
        LocalDate day = LocalDate.now().minusDays(1);
        // The runs start at hour 18 of yesterday, well after the step records at hour 9.
        long run = at(day, 18);
        // Phone-1 steps are 1000 + 500 = 1500; the 9000 are moved to gear-2 by replacing the uuid,
        // so they do not count.
        healthData("[" + step(day, 1000) + "," + step(day, 500) + ","
                + step(day, 9000).replace("phone-1", "gear-2") + "]",
                "[" + exercise(run, 1002) + "," + exercise(run + 60_000, 1002) + "," + exercise(run, 1001) + "]");
        // Exercises are 20 minutes each: two type-1002 entries a minute apart and one type-1001
        // entry, all on phone-1.
        jobs.addJobInBackground(new SyncShealthJob(connectedStore()));
        waitFor(null, 15, () -> listener.synced.get() >= 1);
        String activities = Backend.call("GET", "/api/v1/users/" + ann.id + "/activities?since=0", ann).toString();
        // two runs of the same day and device share one key (the later replaces the earlier); the walk
        // is another workout; the watch's steps are another device's
        assertEquals(activities, 3, Backend.call("GET", "/api/v1/users/" + ann.id + "/activities?since=0", ann).getAsJsonArray().size());
        assertTrue(activities, activities.contains("running for 20 minutes") && activities.contains("walking for 20 minutes"));

        // a second run within five seconds ends (and says so) without reading or uploading
        healthData("[" + step(day, 4000) + "]", "[]");
        jobs.addJobInBackground(new SyncShealthJob(connectedStore()));
        // The second run still posts its event, so the wait ends even though nothing is uploaded.
        waitFor(null, 15, () -> listener.synced.get() >= 2);
        EventBus.getDefault().unregister(listener);
        // The uploaded day stays at 1500, not 4000, which shows the second run read nothing.
        assertTrue(Backend.call("GET", "/api/v1/users/" + ann.id + "/activities?since=0", ann).toString().contains("walked 1500 steps"));
    }

    // ---------------------------------------------------------------------------------------------

    /** BaseJob's retry rule, as the queue asks it. */
    private static final class Rule extends FollowJob {
        /**
         * The followed id 1 is never used; the instance exists only to reach the inherited rule.
         */
        Rule() {
            super(1);
        }

        /**
         * Passes 20 as the maximum run count, so the runCount values tested here stay below it.
         */
        RetryConstraint rule(Throwable t, int runCount) {
            return shouldReRunOnThrowable(t, runCount, 20);
        }
    }

    /**
     * The app's queue as the scheduler service gets it (MyJobService fails to start unless the
     * queue schedules through it), with the user's token in the app's REST client.
     */
    private static JobManager jobManager(Backend.User user) throws Exception {
        // The token goes both into the REST client and into stored preferences, so jobs
        // authenticate as this user.
        NetModule.setAuthenticationToken(user.token);
        Injector.$().getSharedPreferencesResource().setAccessToken(user.token);
        // create() runs the service's onCreate, which builds its job manager.
        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        // The manager is read from the service's private field, so the test queues jobs on the
        // very instance the service uses.
        Field field = MyJobService.class.getDeclaredField("jobManager");
        field.setAccessible(true);
        return (JobManager) field.get(service);
    }

    private static HealthDataStore connectedStore() {
        // The store is connected before it is handed to a job.
        HealthDataStore store = new HealthDataStore(RuntimeEnvironment.getApplication(), null);
        store.connectService();
        return store;
    }

    /**
     * A minimal store: only the local device uuid phone-1, with the given step and exercise arrays
     * inlined.
     */
    private static void healthData(String steps, String exercises) throws Exception {
        healthStore("{\"local_device\": {\"uuid\": \"phone-1\"}, \"com.samsung.health.step_count\": " + steps
                + ", \"com.samsung.health.exercise\": " + exercises + "}");
    }

    private static String step(LocalDate day, int count) {
        // A ten-minute record at hour 9 of the day, always on phone-1, with no calorie or
        // distance.
        long start = at(day, 9);
        return "{\"start_time\": " + start + ", \"end_time\": " + (start + 600_000) + ", \"count\": " + count
                + ", \"deviceuuid\": \"phone-1\"}";
    }

    private static String exercise(long start, int type) {
        // A twenty-minute (1_200_000 ms) exercise on phone-1 with 100.0 calories.
        return "{\"start_time\": " + start + ", \"end_time\": " + (start + 1_200_000) + ", \"exercise_type\": " + type
                + ", \"calorie\": 100.0, \"deviceuuid\": \"phone-1\"}";
    }

    private static String ids(JsonElement users) {
        StringBuilder out = new StringBuilder(",");
        // Takes either a bare array of users or an object whose "users" field is that array; for
        // ids 4 and 9 it returns ",4,9,", and for none just ",".
        JsonArray list = users.isJsonArray() ? users.getAsJsonArray() : users.getAsJsonObject().getAsJsonArray("users");
        for (JsonElement u : list) out.append(u.getAsJsonObject().get("id").getAsLong()).append(',');
        return out.toString();
    }
}
