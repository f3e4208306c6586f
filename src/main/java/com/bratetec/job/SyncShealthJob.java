/*
 * Reads the last seven days of Samsung Health step totals and exercise records, uploads them
 * through HealthApi, and then posts ShealthSyncedEvent. onRun skips the work when less than five
 * seconds have passed since the stored last update time. readSteps and readExercises each return a
 * HealthData or map holding whatever was read before a failure, so partial data can still be
 * uploaded. The remaining dependencies are filled in by Injector inside the constructor.
 */
package com.bratetec.job;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.bratetec.biz.health.ShealthExerciseType;
import com.bratetec.datasource.net.api.HealthApi;
import com.bratetec.datasource.net.api.HealthApi.HealthData;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.eventbus.ShealthSyncedEvent;
import com.bratetec.logging.Logs;
import com.bratetec.module.Injector;
import com.bratetec.utility.Hasher;
import com.bratetec.utility.TimeProvider;
import com.bratetec.utility.misc.CommonDateTimeFormatter;
import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataResolver.AggregateRequest;
import com.samsung.android.sdk.healthdata.HealthDataResolver.AggregateResult;
import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadRequest;
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class SyncShealthJob extends BaseJob {
    /**
     * Supplied by the caller rather than injected, and used both to build each HealthDataResolver
     * and to find the local device.
     */
    private HealthDataStore healthDataStore;
    protected HealthApi healthApi;
    protected EventBusProxy eventBus;
    protected TimeProvider timeProvider;
    protected Handler handler;
    protected SharedPreferencesResource sharedPreferences;

    public SyncShealthJob(final HealthDataStore healthDataStore) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.healthDataStore = healthDataStore;
        // Fills the protected fields, which onRun needs before it reads preferences or the clock.
        Injector.$().inject(this);
    }

    @Override
    public void onRun() throws Throwable {
        // Resolver callbacks go to the main looper, while await blocks this job's thread until
        // each result arrives.
        final Handler handler = new Handler(Looper.getMainLooper());
        final long lastUpdateTime = sharedPreferences.getShealthLastUpdateTime();
        final long updateTime = timeProvider.currentMillis();

        Logs.e("Sync S-Health current time: " + CommonDateTimeFormatter.PRETTY.print(updateTime));
        Logs.e("Sync S-Health last update: " + CommonDateTimeFormatter.PRETTY.print(lastUpdateTime));

        // Do not sync within five seconds of the previous sync
        final long elapsed = updateTime - lastUpdateTime;
        // Example: last update 10:00:00.000 and now 10:00:04.000 gives elapsed 4000, which is not
        // above 5000, so the sync is skipped; at 10:00:06.000 elapsed is 6000 and the sync runs.
        if (elapsed > TimeUnit.SECONDS.toMillis(5)) {
            // The new time is stored before reading and uploading, so a failed upload still blocks
            // another sync for five seconds.
            sharedPreferences.setShealthLastUpdateTime(updateTime);

            String deviceId = sharedPreferences.getSelectedShealthDeviceUuid();
            // Without a device picked in preferences, steps are read from this phone's own device.
            if (deviceId == null) {
                deviceId = new HealthDeviceManager(healthDataStore).getLocalDevice().getUuid();
            }

            // Both reads use the same seven-day window; steps come only from the chosen device,
            // while exercises come from all devices.
            final HealthData data = readSteps(handler, healthDataStore, 7, deviceId)
                    .setWorkoutData(readExercises(handler, healthDataStore, 7));
            Logs.e("Sync S-Health device id" + deviceId);
            Logs.e("Sync S-Health at: " + DateTime.now().toString() + ", data=" + new Gson().toJson(data));

            // A non-200 response only logs false, whereas a thrown error reaches BaseJob and may
            // be retried.
            Logs.e("Sync S-Health ok: " + (healthApi.syncShealth(data).getStatus() == 200));
        } else {
            Logs.e("Sync needs to wait, time elapsed: " + elapsed + " (ms)");
        }
        // Posted for both a skipped and a completed sync, but not when an exception leaves onRun
        // early.
        eventBus.post(new ShealthSyncedEvent());
    }

    /**
     * Aggregates the step-count data type into daily sums for one device and stores them in three
     * maps keyed by the day string.
     */
    private HealthData readSteps(
            Handler handler,
            HealthDataStore store,
            int days,
            String deviceUuid
    ) {
        final HealthData data = new HealthData();
        try {
            final long startTime = getStartTime(days);
            final long endTime = timeProvider.currentMillis();

            // Keeps records that start at or after midnight N days ago, end by now, and come from
            // the given device.
            final Filter filter = Filter.and(
                    Filter.greaterThanEquals("start_time", startTime),
                    Filter.lessThanEquals("end_time", endTime),
                    Filter.eq("deviceuuid", deviceUuid));

            // Sums count, calorie and distance under the aliases step, calorie and distance,
            // grouped into one-day buckets by end_time with time_offset, and names the bucket
            // column "day"; the cursor reads exactly these aliases.
            final AggregateRequest request = new AggregateRequest
                    .Builder()
                    .setDataType("com.samsung.health.step_count")
                    .setFilter(filter)
                    .addFunction(AggregateRequest.AggregateFunction.SUM, "count", "step")
                    .addFunction(AggregateRequest.AggregateFunction.SUM, "calorie", "calorie")
                    .addFunction(AggregateRequest.AggregateFunction.SUM, "distance", "distance")
                    .setTimeGroup(
                            AggregateRequest.TimeGroupUnit.DAILY,
                            1,
                            "time_offset",
                            "end_time",
                            "day"
                    )
                    .build();

            final AggregateResult result = new HealthDataResolver(
                    store,
                    handler
            ).aggregate(request).await();

            Cursor c = null;
            try {
                c = result.getResultCursor();
                if (c != null) {
                    while (c.moveToNext()) {
                        final int step = c.getInt(c.getColumnIndex("step"));
                        final int calorie = c.getInt(c.getColumnIndex("calorie"));
                        final double distance = c.getDouble(c.getColumnIndex("distance"));
                        final String day = c.getString(c.getColumnIndex("day"));

                        // Each row fills the same day key in all three maps, so a repeated day
                        // overwrites the earlier values.
                        data.getStepData().put(day, step);
                        data.getCaloriesData().put(day, calorie);
                        data.getDistanceData().put(day, distance);
                    }
                }
            } finally {
                // The cursor is closed even when reading a column throws.
                if (c != null) {
                    c.close();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the data collected so far is returned, so the upload can
            // carry fewer days.
            Logs.e("Failed to read exercise data due to: " + e.getMessage(), e);
        }

        return data;
    }

    /**
     * Reads raw exercise records that start inside the window, from any device, and returns them
     * keyed by a hash of their created date, device and type.
     */
    private Map<String, Map<String, ?>> readExercises(
            Handler handler,
            HealthDataStore store,
            int days
    ) {
        final Map<String, Map<String, ?>> exercises = new HashMap<>();
        try {
            final long startTime = getStartTime(days);
            final long endTime = timeProvider.currentMillis();

            final Filter filter = Filter.and(
                    Filter.greaterThanEquals("start_time", startTime),
                    Filter.lessThanEquals("start_time", endTime));

            final ReadRequest request = new ReadRequest.Builder()
                    .setDataType("com.samsung.health.exercise")
                    .setProperties(new String[]{
                            "deviceuuid",
                            "exercise_type",
                            "create_time",
                            "calorie",
                            "distance",
                            "count",
                            "duration",
                            "start_time",
                            "end_time",
                            "time_offset",
                    })
                    .setFilter(filter)
                    .build();

            final ReadResult result = new HealthDataResolver(
                    store,
                    handler
            ).read(request).await();
            // Create times are formatted in the phone's default zone, while start_time and
            // end_time are sent as raw epoch milliseconds.
            final DateTimeZone zone = DateTimeZone.getDefault();
            Cursor cursor = null;
            try {
                cursor = result.getResultCursor();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        final int type = cursor.getInt(cursor.getColumnIndex("exercise_type"));
                        final int count = cursor.getInt(cursor.getColumnIndex("count"));
                        final int calorie = cursor.getInt(cursor.getColumnIndex("calorie"));
                        final double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                        final long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                        final long exerciseStartTime = cursor.getLong(cursor.getColumnIndex("start_time"));
                        final long exerciseEndTime = cursor.getLong(cursor.getColumnIndex("end_time"));
                        final long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                        final String deviceuuid = cursor.getString(cursor.getColumnIndex("deviceuuid"));

                        final String createdAt = CommonDateTimeFormatter.SHORT.print(new DateTime(createTime, zone));
                        final String exercise_type = ShealthExerciseType.of(type);
                        // Records with the same formatted create time, device and type produce the
                        // same key, and the later one replaces the earlier.
                        final String key = buildKey(createdAt, deviceuuid, exercise_type);

                        final Map<String, Object> exercise = new HashMap<>();
                        exercise.put("exercise_type", exercise_type);
                        exercise.put("exercise_type_id", type);
                        exercise.put("count", count);
                        exercise.put("calorie", calorie);
                        exercise.put("distance", distance);
                        exercise.put("create_time", createdAt);
                        exercise.put("start_time", exerciseStartTime);
                        exercise.put("end_time", exerciseEndTime);
                        exercise.put("duration", duration);
                        exercise.put("deviceuuid", deviceuuid);

                        exercises.put(key, exercise);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logs.e("Failed to read exercise data due to: " + e.getMessage(), e);
        }
        return exercises;
    }

    /**
     * Returns midnight today in the default zone minus the given days. Example: at 15:30 with days
     * 7 it returns 00:00 seven days earlier, covering seven whole days plus today so far.
     */
    private long getStartTime(int days) {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);   // 24 Hour
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // minusDays counts calendar days, so a daylight-saving change inside the window does not
        // shift the start away from midnight.
        return new DateTime(cal).minusDays(days).getMillis();
    }

    private String buildKey(String date, String device, String type) {
        // The parts are joined with no separator before MD5 hashing, so the key depends only on
        // the combined string.
        return Hasher.DEFAULT.hash(date + device + type, Hasher.Type.MD5);
    }
}
