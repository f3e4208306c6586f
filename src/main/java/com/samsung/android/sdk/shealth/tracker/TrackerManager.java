package com.samsung.android.sdk.shealth.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * This class provides static values for tracker and convenience methods.
 *
 */
public final class TrackerManager {

    /**
     * It is used to designate that the tracker is for blood glucose.
     */
    public static final String TRACKER_BLOOD_GLUCOSE = "com.samsung.android.shealth.tracker.bloodglucose";

    /**
     * It is used to designate that the tracker is for blood pressure.
     */
    public static final String TRACKER_BLOOD_PRESSURE = "com.samsung.android.shealth.tracker.bloodpressure";

    /**
     * It is used to designate that the tracker is for spo2.
     */
    public static final String TRACKER_SPO2 = "com.samsung.android.shealth.tracker.spo2";

    /**
     * It is used to designate that the tracker is for caffeine.
     */
    public static final String TRACKER_CAFFEINE = "com.samsung.android.shealth.tracker.caffeine";

    /**
     * It is used to designate that the tracker is for exercise cycling.
     */
    public static final String TRACKER_CYCLING = "com.samsung.android.shealth.tracker.sport_cycling";

    /**
     * It is used to designate that the tracker is for exercise hiking.
     */
    public static final String TRACKER_HIKING = "com.samsung.android.shealth.tracker.sport_hiking";

    /**
     * It is used to designate that the tracker is for exercise running.
     */
    public static final String TRACKER_RUNNING = "com.samsung.android.shealth.tracker.sport_running";

    /**
     * It is used to designate that the tracker is for exercise walking.
     */
    public static final String TRACKER_WALKING = "com.samsung.android.shealth.tracker.sport_walking";

    /**
     * It is used to designate that the tracker is for exercise aerobic workout.
     */
    public static final String TRACKER_AEROBIC = "com.samsung.android.shealth.tracker.sport_aerobic_12001";

    /**
     * It is used to designate that the tracker is for exercise swimming.
     */
    public static final String TRACKER_SWIMMING = "com.samsung.android.shealth.tracker.sport_swimming_14001";

    /**
     * It is used to designate that the tracker is for exercise dancing.
     */
    public static final String TRACKER_DANCING = "com.samsung.android.shealth.tracker.sport_dancing_8002";

    /**
     * It is used to designate that the tracker is for exercise pilates.
     */
    public static final String TRACKER_PILATES = "com.samsung.android.shealth.tracker.sport_pilates_9001";

    /**
     * It is used to designate that the tracker is for exercise yoga.
     */
    public static final String TRACKER_YOGA = "com.samsung.android.shealth.tracker.sport_yoga_9002";

    /**
     * It is used to designate that the tracker is for exercise stretching.
     */
    public static final String TRACKER_STRETCHING = "com.samsung.android.shealth.tracker.sport_stretching_10001";

    /**
     * It is used to designate that the tracker is for exercise skipping.
     */
    public static final String TRACKER_SKIPPING = "com.samsung.android.shealth.tracker.sport_skipping_10002";

    /**
     * It is used to designate that the tracker is for exercise hula hooping.
     */
    public static final String TRACKER_HULA_HOOPING = "com.samsung.android.shealth.tracker.sport_hula_hooping_10003";

    /**
     * It is used to designate that the tracker is for exercise push up.
     */
    public static final String TRACKER_PUSH_UP = "com.samsung.android.shealth.tracker.sport_push_up_10004";

    /**
     * It is used to designate that the tracker is for exercise pull up.
     */
    public static final String TRACKER_PULL_UP = "com.samsung.android.shealth.tracker.sport_pull_up_10005";

    /**
     * It is used to designate that the tracker is for exercise sit up.
     */
    public static final String TRACKER_SIT_UP = "com.samsung.android.shealth.tracker.sport_sit_up_10006";

    /**
     * It is used to designate that the tracker is for exercise circuit training.
     */
    public static final String TRACKER_CIRCUIT_TRAINING = "com.samsung.android.shealth.tracker.sport_circuit_training_10007";

    /**
     * It is used to designate that the tracker is for exercise mountain climber.
     */
    public static final String TRACKER_MOUNTAIN_CLIMBER = "com.samsung.android.shealth.tracker.sport_mountain_climber_10008";

    /**
     * It is used to designate that the tracker is for exercise star jump.
     */
    public static final String TRACKER_STAR_JUMP = "com.samsung.android.shealth.tracker.sport_star_jump_10009";

    /**
     * It is used to designate that the tracker is for exercise burpee test.
     */
    public static final String TRACKER_BURPEE_TEST = "com.samsung.android.shealth.tracker.sport_burpee_test_10010";

    /**
     * It is used to designate that the tracker is for exercise bench press.
     */
    public static final String TRACKER_BENCH_PRESS = "com.samsung.android.shealth.tracker.sport_bench_press_10011";

    /**
     * It is used to designate that the tracker is for squat.
     */
    public static final String TRACKER_SQUAT = "com.samsung.android.shealth.tracker.sport_squat_10012";

    /**
     * It is used to designate that the tracker is for exercise lunge.
     */
    public static final String TRACKER_LUNGE = "com.samsung.android.shealth.tracker.sport_lunge_10013";

    /**
     * It is used to designate that the tracker is for exercise leg press.
     */
    public static final String TRACKER_LEG_PRESS = "com.samsung.android.shealth.tracker.sport_leg_press_10014";

    /**
     * It is used to designate that the tracker is for exercise leg extensions.
     */
    public static final String TRACKER_LEG_EXTENSION = "com.samsung.android.shealth.tracker.sport_leg_extension_10015";

    /**
     * It is used to designate that the tracker is for exercise leg curl.
     */
    public static final String TRACKER_LEG_CURL = "com.samsung.android.shealth.tracker.sport_leg_curl_10016";

    /**
     * It is used to designate that the tracker is for exercise back extension.
     */
    public static final String TRACKER_BACK_EXTENSION = "com.samsung.android.shealth.tracker.sport_back_extension_10017";

    /**
     * It is used to designate that the tracker is for exercise lat pull down.
     */
    public static final String TRACKER_LAT_PULL_DOWN = "com.samsung.android.shealth.tracker.sport_lat_pull_down_10018";

    /**
     * It is used to designate that the tracker is for exercise deadlift.
     */
    public static final String TRACKER_DEADLIFT = "com.samsung.android.shealth.tracker.sport_deadlift_10019";

    /**
     * It is used to designate that the tracker is for exercise shoulder press.
     */
    public static final String TRACKER_SHOULDER_PRESS = "com.samsung.android.shealth.tracker.sport_shoulder_press_10020";

    /**
     * It is used to designate that the tracker is for exercise front raise.
     */
    public static final String TRACKER_FRONT_RAISE = "com.samsung.android.shealth.tracker.sport_front_raise_10021";

    /**
     * It is used to designate that the tracker is for exercise lateral raise.
     */
    public static final String TRACKER_LATERAL_RAISE = "com.samsung.android.shealth.tracker.sport_lateral_raise_10022";

    /**
     * It is used to designate that the tracker is for exercise crunch.
     */
    public static final String TRACKER_CRUNCH = "com.samsung.android.shealth.tracker.sport_crunch_10023";

    /**
     * It is used to designate that the tracker is for exercise leg raise.
     */
    public static final String TRACKER_LEG_RAISE = "com.samsung.android.shealth.tracker.sport_leg_raise_10024";

    /**
     * It is used to designate that the tracker is for exercise plank.
     */
    public static final String TRACKER_PLANK = "com.samsung.android.shealth.tracker.sport_plank_10025";

    /**
     * It is used to designate that the tracker is for exercise arm curl.
     */
    public static final String TRACKER_ARM_CURL = "com.samsung.android.shealth.tracker.sport_arm_curl_10026";

    /**
     * It is used to designate that the tracker is for exercise arm extension.
     */
    public static final String TRACKER_ARM_EXTENSION = "com.samsung.android.shealth.tracker.sport_arm_extension_10027";

    /**
     * It is used to designate that the tracker is for exercise elliptical trainer.
     */
    public static final String TRACKER_ELLIPTICAL_TRAINER = "com.samsung.android.shealth.tracker.sport_elliptical_trainer_15006";

    /**
     * It is used to designate that the tracker is for exercise exercise bike.
     */
    public static final String TRACKER_EXERCISE_BIKE = "com.samsung.android.shealth.tracker.sport_exercise_bike_15003";

    /**
     * It is used to designate that the tracker is for exercise rowing machine.
     */
    public static final String TRACKER_ROWING_MACHINE = "com.samsung.android.shealth.tracker.sport_rowing_machine_15004";

    /**
     * It is used to designate that the tracker is for exercise step machine.
     */
    public static final String TRACKER_STEP_MACHINE = "com.samsung.android.shealth.tracker.sport_step_machine_15001";

    /**
     * It is used to designate that the tracker is for exercise weight machine.
     */
    public static final String TRACKER_WEIGHT_MACHINE = "com.samsung.android.shealth.tracker.sport_weight_machine_15002";

    /**
     * It is used to designate that the tracker is for exercise tread mill.
     */
    public static final String TRACKER_TREADMILL = "com.samsung.android.shealth.tracker.sport_treadmill_15005";


    /**
     * These public static final Strings are compile-time constants, so Java copies their values
     * into calling code when it is compiled. Changing a value here leaves apps already built
     * against this class still using the old ID until they are recompiled.
     */
    public static final String TRACKER_FOOD = "com.samsung.android.shealth.tracker.food";
    public static final String TRACKER_HEART_RATE = "com.samsung.android.shealth.tracker.heartrate";
    public static final String TRACKER_PEDOMETER = "com.samsung.android.shealth.tracker.pedometer";
    public static final String TRACKER_SLEEP = "com.samsung.android.shealth.tracker.sleep";
    public static final String TRACKER_STRESS = "com.samsung.android.shealth.tracker.stress";
    public static final String TRACKER_UV = "com.samsung.android.shealth.tracker.uv";
    public static final String TRACKER_WATER = "com.samsung.android.shealth.tracker.water";
    public static final String TRACKER_WEIGHT = "com.samsung.android.shealth.tracker.weight";
    public static final String TRACKER_THERMO_HYGROMETER = "com.samsung.android.shealth.tracker.thermohygrometer";

    /**
     * This field is set once in the constructor, and every public method forwards to it. If
     * construction throws, there is no TrackerManager left to use.
     */
    PrivateTrackerManager mPrivateTrackerManager;

    /**
     * Any IllegalArgumentException comes only from constructing PrivateTrackerManager, because
     * nothing in this constructor checks the context itself.
     */
    public TrackerManager(Context context) throws IllegalArgumentException {
        mPrivateTrackerManager = new PrivateTrackerManager(context);
    }

    /**
     * This method gives tracker information of specific tracker ID.
     *
     * @param trackerId     the tracker ID to request information.
     * @return the information of requested tracker.
     *
     */
    public final TrackerInfo getTrackerInfo(String trackerId) throws IllegalArgumentException {
        // The trackerId is handed on exactly as given. Validator is not called at this level, so a
        // null, empty or unknown ID reaches PrivateTrackerManager, and any
        // IllegalArgumentException comes from there.
        return mPrivateTrackerManager.getTrackerInfo(trackerId, true);
    }

    /**
     * This method launches the tracker with the given ID from the given activity.
     *
     * @param activity the activity.
     * @param trackerId the tracker ID to launch.
     *
     */
    public final void startActivity(Activity activity, String trackerId) throws IllegalArgumentException, IllegalStateException {
        // A new, empty Intent is built on every call, so nothing from an earlier launch is reused.
        // Callers of this method have no way to add extras or flags of their own.
        Intent intent = new Intent();
        // Both declared exceptions can only come from this delegated call, since building the
        // Intent above throws neither of them.
        mPrivateTrackerManager.startActivity(activity, trackerId, intent, true);
    }
}
