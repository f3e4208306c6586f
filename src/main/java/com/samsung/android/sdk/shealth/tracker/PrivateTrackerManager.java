/*
 * Finds, describes and launches health trackers. It queries a content provider exposed through
 * TrackerContract and starts activities of the package named by SHEALTH_PACKAGE_NAME. Callers see
 * tracker ids as DUMMY_PACKAGE_NAME plus a stored id: every query and provider call first strips
 * that prefix, and every TrackerInfoImpl built from a row gets it back. getAvailableTrackers,
 * getTrackerInfo and startActivity first ask Shealth.isFeatureEnabled(3), and return an empty or
 * null result or do nothing when it is false or throws IllegalStateException. getTrackerInfo and
 * startActivity both read a single row through getTrackerImpl, and startActivity may subscribe the
 * tracker through the provider before it builds the launch intent.
 */
package com.samsung.android.sdk.shealth.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.sdk.shealth.Shealth;

import java.util.ArrayList;

/**
 * Package-private, so only code in this package can create it. Each instance holds one application
 * context and reads the provider again on every call; it keeps no rows between calls.
 */
class PrivateTrackerManager
{
	/**
	 * Package whose rows the queries accept and whose activities are launched; if it is not
	 * installed, startActivity only logs.
	 */
	private static final String SHEALTH_PACKAGE_NAME        = "com.sec.android.app.shealth";
	/**
	 * Action set on every tracker intent, overwriting any action the caller gave.
	 */
	private static final String ACTION_SERVICE_LAUNCH       = "com.samsung.android.app.shealth.intent.action.SERVICE_LAUNCH";
	/**
	 * Key under which the tracker intent travels inside the target app's launch intent when
	 * another package calls startActivity.
	 */
	private static final String EXTRA_KEY_LAUNCH_INTENT     = "launch_intent";
	private static final String EXTRA_KEY_LAUNCH_BY_SDK     = "launch_by_sdk";
	/**
	 * These four extras tell the launched activity which package and activity class called, and
	 * which package and stored tracker id are targeted; the id is sent without the prefix.
	 */
	private static final String EXTRA_KEY_CALLING_PACKAGE_NAME      = "calling_package_name";
	private static final String EXTRA_KEY_CALLING_COMPONENT_NAME    = "calling_component_name";
	private static final String EXTRA_KEY_TARGET_PACKAGE_NAME       = "target_package_name";
	private static final String EXTRA_KEY_TARGET_TRACKER_ID = "target_service_controller_id";
	/**
	 * Value of the type column that getAvailableTrackers requires.
	 */
	private static final String TYPE_TRACKER                = "TRACKER";

    /**
     * Prefix that turns a stored tile_controller_id into a public tracker id and back; for
     * example, stored tracker.water becomes DUMMY_PACKAGE_NAME + tracker.water.
     */
    private static final String DUMMY_PACKAGE_NAME = "com.samsung.android.shealth.";

    /**
     * Public ids that callers pass in; each is the prefix plus the id stored in the provider, so
     * lookups use only the part after the prefix.
     */
    public static final String TRACKER_PEDOMETER            = DUMMY_PACKAGE_NAME + "tracker.pedometer";
	public static final String TRACKER_SLEEP                = DUMMY_PACKAGE_NAME + "tracker.sleep";
	public static final String TRACKER_FOOD                 = DUMMY_PACKAGE_NAME + "tracker.food";
	public static final String TRACKER_HEART_RATE           = DUMMY_PACKAGE_NAME + "tracker.heartrate";
	public static final String TRACKER_EXERCISE_BIKE        = DUMMY_PACKAGE_NAME + "tracker.sport_exercise_bike_15003";
	public static final String TRACKER_ROWING_MACHINE       = DUMMY_PACKAGE_NAME + "tracker.sport_rowing_machine_15004";
	public static final String TRACKER_BENCH_PRESS          = DUMMY_PACKAGE_NAME + "tracker.sport_bench_press_10011";
	public static final String TRACKER_SPO2                 = DUMMY_PACKAGE_NAME + "tracker.spo2";
	public static final String TRACKER_STEP_MACHINE         = DUMMY_PACKAGE_NAME + "tracker.sport_step_machine_15001";
	public static final String TRACKER_BLOOD_PRESSURE       = DUMMY_PACKAGE_NAME + "tracker.bloodpressure";
	public static final String TRACKER_FRONT_RAISE          = DUMMY_PACKAGE_NAME + "tracker.sport_front_raise_10021";
	public static final String TRACKER_WEIGHT               = DUMMY_PACKAGE_NAME + "tracker.weight";
	public static final String TRACKER_LEG_PRESS            = DUMMY_PACKAGE_NAME + "tracker.sport_leg_press_10014";
	public static final String TRACKER_SHOULDER_PRESS       = DUMMY_PACKAGE_NAME + "tracker.sport_shoulder_press_10020";
	public static final String TRACKER_BACK_EXTENSION       = DUMMY_PACKAGE_NAME + "tracker.sport_back_extension_10017";
	public static final String TRACKER_SWIMMING             = DUMMY_PACKAGE_NAME + "tracker.sport_swimming_14001";
	public static final String TRACKER_UV                   = DUMMY_PACKAGE_NAME + "tracker.uv";
	public static final String TRACKER_LUNGE                = DUMMY_PACKAGE_NAME + "tracker.sport_lunge_10013";
	public static final String TRACKER_STRESS               = DUMMY_PACKAGE_NAME + "tracker.stress";
	public static final String TRACKER_CRUNCH               = DUMMY_PACKAGE_NAME + "tracker.sport_crunch_10023";
	public static final String TRACKER_CYCLING              = DUMMY_PACKAGE_NAME + "tracker.sport_cycling";
	public static final String TRACKER_LATERAL_RAISE        = DUMMY_PACKAGE_NAME + "tracker.sport_lateral_raise_10022";
	public static final String TRACKER_ELLIPTICAL_TRAINER   = DUMMY_PACKAGE_NAME + "tracker.sport_elliptical_trainer_15006";
	public static final String TRACKER_BLOOD_GLUCOSE        = DUMMY_PACKAGE_NAME + "tracker.bloodglucose";
	public static final String TRACKER_ARM_EXTENSION        = DUMMY_PACKAGE_NAME + "tracker.sport_arm_extension_10027";
	public static final String TRACKER_CAFFEINE             = DUMMY_PACKAGE_NAME + "tracker.caffeine";
	public static final String TRACKER_LEG_CURL             = DUMMY_PACKAGE_NAME + "tracker.sport_leg_curl_10016";
	public static final String TRACKER_DEADLIFT             = DUMMY_PACKAGE_NAME + "tracker.sport_deadlift_10019";
	public static final String TRACKER_PLANK                = DUMMY_PACKAGE_NAME + "tracker.sport_plank_10025";
	public static final String TRACKER_LEG_EXTENSION        = DUMMY_PACKAGE_NAME + "tracker.sport_leg_extension_10015";
	public static final String TRACKER_SQUAT                = DUMMY_PACKAGE_NAME + "tracker.sport_squat_10012";
	public static final String TRACKER_LAT_PULL_DOWN        = DUMMY_PACKAGE_NAME + "tracker.sport_lat_pull_down_10018";
	public static final String TRACKER_LEG_RAISE            = DUMMY_PACKAGE_NAME + "tracker.sport_leg_raise_10024";
	public static final String TRACKER_THERMO_HYGROMETER    = DUMMY_PACKAGE_NAME + "tracker.thermohygrometer";
	public static final String TRACKER_ARM_CURL             = DUMMY_PACKAGE_NAME + "tracker.sport_arm_curl_10026";
	public static final String TRACKER_WATER                = DUMMY_PACKAGE_NAME + "tracker.water";
	public static final String TRACKER_DANCING              = DUMMY_PACKAGE_NAME + "tracker.sport_dancing_8002";
	public static final String TRACKER_PUSH_UP              = DUMMY_PACKAGE_NAME + "tracker.sport_push_up_10004";
	public static final String TRACKER_SIT_UP               = DUMMY_PACKAGE_NAME + "tracker.sport_sit_up_10006";
	public static final String TRACKER_HULA_HOOPING         = DUMMY_PACKAGE_NAME + "tracker.sport_hula_hooping_10003";
	public static final String TRACKER_CIRCUIT_TRAINING     = DUMMY_PACKAGE_NAME + "tracker.sport_circuit_training_10007";
	public static final String TRACKER_HIKING               = DUMMY_PACKAGE_NAME + "tracker.sport_hiking";
	public static final String TRACKER_TREADMILL            = DUMMY_PACKAGE_NAME + "tracker.sport_treadmill_15005";
	public static final String TRACKER_BURPEE_TEST          = DUMMY_PACKAGE_NAME + "tracker.sport_burpee_test_10010";
	public static final String TRACKER_PULL_UP              = DUMMY_PACKAGE_NAME + "tracker.sport_pull_up_10005";
	public static final String TRACKER_STAR_JUMP            = DUMMY_PACKAGE_NAME + "tracker.sport_star_jump_10009";
	public static final String TRACKER_YOGA                 = DUMMY_PACKAGE_NAME + "tracker.sport_yoga_9002";
	public static final String TRACKER_WEIGHT_MACHINE       = DUMMY_PACKAGE_NAME + "tracker.sport_weight_machine_15002";
	public static final String TRACKER_PILATES              = DUMMY_PACKAGE_NAME + "tracker.sport_pilates_9001";
	public static final String TRACKER_MOUNTAIN_CLIMBER     = DUMMY_PACKAGE_NAME + "tracker.sport_mountain_climber_10008";
	public static final String TRACKER_AEROBIC              = DUMMY_PACKAGE_NAME + "tracker.sport_aerobic_12001";
	public static final String TRACKER_SKIPPING             = DUMMY_PACKAGE_NAME + "tracker.sport_skipping_10002";
	public static final String TRACKER_STRETCHING           = DUMMY_PACKAGE_NAME + "tracker.sport_stretching_10001";
	public static final String TRACKER_WALKING              = DUMMY_PACKAGE_NAME + "tracker.sport_walking";
	public static final String TRACKER_RUNNING              = DUMMY_PACKAGE_NAME + "tracker.sport_running";
	/**
	 * Both catch-all sport ids are left out of getAvailableTrackers, which matches their stripped
	 * forms against tile_controller_id.
	 */
	public static final String TRACKER_SPORT_OTHERS         = DUMMY_PACKAGE_NAME + "tracker.sport_others";
	public static final String TRACKER_SPORT_MISC           = DUMMY_PACKAGE_NAME + "tracker.sport_misc";

    /**
     * Intent extra keys a caller may set before calling startActivity; the extras stay on the
     * intent that is launched or wrapped. If destination_menu is absent, startActivity sets it to
     * track.
     */
    public static final String LAUNCH_OPTION_KEY_LANDING_MENU = "destination_menu";
    public static final String LAUNCH_OPTION_KEY_RECORD_ID = "record_id";

    /**
     * Values for destination_menu; of these, only track is applied here, as the default.
     */
    public static final String LAUNCH_OPTION_VALUE_INPUT_DATA = "input_data";
    public static final String LAUNCH_OPTION_VALUE_TODAY = "today";
    public static final String LAUNCH_OPTION_VALUE_TREND = "trend";
    public static final String LAUNCH_OPTION_VALUE_REWARD = "reward";
    public static final String LAUNCH_OPTION_VALUE_TARGET = "target";
    public static final String LAUNCH_OPTION_VALUE_TRACK = "track";
    public static final String LAUNCH_OPTION_VALUE_PACER = "pacer";
    public static final String LAUNCH_OPTION_VALUE_ROUTE = "route";
    public static final String LAUNCH_OPTION_VALUE_RECORD = "record";
    public static final String LAUNCH_OPTION_VALUE_AUTO_PAUSE = "auto_pause";

    /**
     * Application context taken in the constructor; every provider query and call goes through its
     * ContentResolver.
     */
    private Context mContext;
	/**
	 * Package name of the hosting app, checked to be non-empty in the constructor.
	 */
	private String mPackageName = null;
	private boolean mIsInitialized = false;

	private static final String TAG = "TrackerManager";

	/**
	 * Checks that the context yields an application context, resources, a non-empty package name
	 * and the sdk_shealth shared preferences. Each null result or NullPointerException becomes an
	 * IllegalArgumentException. Only after all checks pass is the application context stored, not
	 * the argument itself.
	 */
	public PrivateTrackerManager(Context context)
    {
		if (context == null)
		{
			throw new IllegalArgumentException("context is null.");
		}

		Context appContext;
		try
		{
			appContext = context.getApplicationContext();
		} catch (NullPointerException e)
		{
			throw new IllegalArgumentException("context is invalid.");
		}
		if (appContext == null)
		{
			throw new IllegalArgumentException("context is invalid.");
		}

		Resources resources;
		try
		{
			resources = appContext.getResources();
		} catch (NullPointerException e)
		{
			throw new IllegalArgumentException("context is invalid. - resources is null");
		}
		if (resources == null)
		{
			throw new IllegalArgumentException("context is invalid. - resources is null");
		}

		try
		{
			mPackageName = appContext.getPackageName();
		} catch (NullPointerException e)
		{
			throw new IllegalArgumentException("context is invalid. - package name is null");
		}
		if (mPackageName == null || mPackageName.isEmpty())
		{
			throw new IllegalArgumentException("context is invalid. - package name is null");
		}

		// Only a null result is rejected; the preferences are not read or written here.
		if (appContext.getSharedPreferences("sdk_shealth", Context.MODE_MULTI_PROCESS) == null)
		{
			throw new IllegalArgumentException("context is invalid. - SharedPreferences is null");
		}

        // tracker feature
        Shealth shealth = new Shealth();
        // The returned flag is discarded, so its value does not decide whether construction
        // succeeds.
        shealth.isFeatureEnabled(3);

        mContext = appContext;
	}

    /**
     * Returns one TrackerInfo per provider row that passes the filters, in cursor order. An empty
     * list means the feature is off, the provider returned no cursor, or no row matched. With
     * launchableOnly, a row must also be flagged show_on_library and carry both a display name and
     * an icon resource name.
     */
    public ArrayList<TrackerInfo> getAvailableTrackers(boolean launchableOnly)
    {
        ArrayList<TrackerInfo> infos = new ArrayList<TrackerInfo>();

        try
        {
            Shealth shealth = new Shealth();
            boolean feature = shealth.isFeatureEnabled(3);
            if (!feature)
                return infos;
        }
        catch (IllegalStateException e)
        {
            return infos;
        }

        ContentResolver contentResolver = mContext.getContentResolver();
        // Unlike the other failures in this method, a missing resolver throws instead of returning
        // an empty list.
        if (contentResolver == null)
        {
            throw new IllegalStateException("context is invalid. - contentResolver is null");
        }

        // Selects tracker rows of the target package with availability of at least 1, leaving out
        // the two catch-all sport ids; the five placeholders are filled from args in order.
        String where = "type =? AND " +
                        "package_name =? AND " +
                        "availability >=? AND " +
                        "tile_controller_id !=? AND " +
                        "tile_controller_id !=? ";

        if (launchableOnly)
        {
            where += " AND show_on_library == 1";
        }

        // The excluded ids are stripped to match the stored column; for example,
        // TRACKER_SPORT_OTHERS becomes tracker.sport_others.
        String[] args = new String[] { TYPE_TRACKER, SHEALTH_PACKAGE_NAME, String.valueOf(1),
                                            removeDummyPackageName(TRACKER_SPORT_OTHERS), removeDummyPackageName(TRACKER_SPORT_MISC)};

        // A null projection returns all columns, which the getColumnIndex lookups below rely on.
        Cursor cursor = contentResolver.query(TrackerContract.TrackerInfo.CONTENT_URI, null, where, args, null);
        if (cursor == null)
        {
            return infos;
        }
        else
        {
            // An empty result closes the cursor before returning.
            if (!cursor.moveToFirst())
            {
                cursor.close();
                return infos;
            }
        }

        // Rows missing an activity name or controller id are skipped even when launchableOnly is
        // false. Every skip must still call moveToNext, or the loop would never end.
        while (!cursor.isAfterLast())
        {

            String activityName = cursor.getString(cursor.getColumnIndex("introduction_activity_name"));
            String controllerId = cursor.getString(cursor.getColumnIndex("tile_controller_id"));
            String displayName = cursor.getString(cursor.getColumnIndex("display_name_resource"));
            String iconName = cursor.getString(cursor.getColumnIndex("icon_resource"));

            if ( (activityName == null || activityName.isEmpty()) || (controllerId == null || controllerId.isEmpty()) ||
                    (launchableOnly && ((displayName == null || displayName.isEmpty()) || (iconName == null || iconName.isEmpty()))))
            {
                cursor.moveToNext();
                continue;
            }
            TrackerInfoImpl trackerInfoImpl = new TrackerInfoImpl();

            // The stored id gets the prefix back, so the returned id can be passed straight to
            // getTrackerInfo or startActivity.
            trackerInfoImpl.trackerId = addDummyPackageName(controllerId);

            trackerInfoImpl.displayNameResourceName = displayName;
            trackerInfoImpl.iconResourceName = iconName;

            // Only the id, display name and icon are set for list entries; activity names,
            // subscription state and availability are not filled here.
            infos.add(new TrackerInfo(mContext, trackerInfoImpl));

            cursor.moveToNext();
        }

        cursor.close();

        return infos;
    }

	/**
	 * Returns the TrackerInfo for one id, or null when the feature is off or getTrackerImpl finds
	 * no acceptable row. userUsage is passed on: it makes getTrackerImpl check the id with
	 * Validator and require show_on_library, a display name and an icon. A null id throws
	 * IllegalArgumentException from getTrackerImpl.
	 */
	public TrackerInfo getTrackerInfo(String trackerId, boolean userUsage)
    {
        TrackerInfo trackerInfo = null;

        try
        {
            Shealth shealth = new Shealth();
            boolean feature = shealth.isFeatureEnabled(3);
            if (!feature)
                return trackerInfo;
        }
        catch (IllegalStateException e)
        {
            return trackerInfo;
        }

        TrackerInfoImpl trackerInfoImpl = getTrackerImpl(trackerId, userUsage);

        // A missing row is only logged; the caller receives null.
        if (trackerInfoImpl == null)
        {
            Log.d(TAG, "TrackerInfo is invalid.");
        }
        else
        {
            trackerInfo = new TrackerInfo(mContext, trackerInfoImpl);
        }
        return trackerInfo;
	}

    /**
     * Launches the activity for a tracker, using the caller's intent to carry the extras; that
     * intent is changed in place. The steps run in a fixed order: feature check, id checks,
     * activity and package manager checks, then the provider lookup. A disabled feature therefore
     * returns silently even for a null id.
     */
    public void startActivity(Activity activity, String trackerId, Intent intent, boolean validation)
    {

        try
        {
            Shealth shealth = new Shealth();
            boolean feature = shealth.isFeatureEnabled(3);
            if (!feature)
                return;
        }
        catch (IllegalStateException e)
        {
            return;
        }

        if (trackerId == null)
        {
            throw new IllegalArgumentException("tracker id is null");
        }

        // The rest of the method works with the stored form, so the target_service_controller_id
        // extra carries no prefix.
        trackerId = removeDummyPackageName(trackerId);

        if (trackerId == null)
        {
            throw new IllegalArgumentException("tracker id is null");
        }

        // Validation is optional here; when it is false, an id that Validator rejects can still be
        // launched if the provider has a row for it.
        if (validation && !Validator.isValidTrackerId(trackerId))
        {
             throw new IllegalArgumentException("invalid tracker id : " + trackerId);
        }

        if (activity == null)
        {
            throw new IllegalArgumentException("context is invalid");
        }

        Context baseContext = activity.getBaseContext();

        if (baseContext == null)
        {
            throw new IllegalArgumentException("context is invalid");
        }

        PackageManager pkgManager = activity.getPackageManager();
        if (pkgManager == null)
        {
            throw new IllegalArgumentException("context is invalid. - packageManager is null");
        }

        try {

            // Throws NameNotFoundException when the package is absent, which the outer catch turns
            // into a log line. Only packageName is read from the result.
            ApplicationInfo appInfo = pkgManager.getApplicationInfo(SHEALTH_PACKAGE_NAME, PackageManager.GET_META_DATA);
            if (appInfo == null)
            {
                throw new IllegalArgumentException("context is invalid. - applicationInfo is null");
            }

            if (mContext == null)
            {
                throw new IllegalArgumentException("context is invalid");
            }

            // The same validation flag decides whether the row must be shown in the library and
            // carry a name and icon.
            TrackerInfoImpl info = getTrackerImpl(trackerId, validation);

            if (info == null)
            {
                Log.d(TAG, "TrackerInfo is invalid.");
                throw new IllegalArgumentException("invalid tracker id.");
            }

            // getTrackerImpl does not filter on availability, so a row with 0 or below is found
            // but refused here. getAvailableTrackers never lists such rows because it asks for at
            // least 1.
            if (info.availability <= 0)
                throw new IllegalStateException("tracker is not available");

            String activityName = info.introductionActivityName;

            // For an unsubscribed tracker, an id that Validator accepts is subscribed through the
            // provider and the introduction activity still opens. Any other id goes to its
            // subscription activity instead, or to the introduction activity with a log line if
            // none is stored. A tracker in any other state always opens the introduction activity.
            if (info.subscriptionState.equalsIgnoreCase("UNSUBSCRIBED"))
            {
                if (Validator.isValidTrackerId(trackerId))
                {
                    subscribe(trackerId);
                }
                else
                {
                    if (info.subscriptionActivityName != null && !info.subscriptionActivityName.isEmpty())
                    {
                        activityName = info.subscriptionActivityName;
                    }
                    else
                    {
                        Log.d(TAG, "Subscription is invalid.");
                    }
                }
            }

            // Re-setting intent
            intent.setAction(ACTION_SERVICE_LAUNCH);

            if (activityName == null || activityName.isEmpty())
            {
                throw new IllegalArgumentException("TrackerInfo (Activity Name) is invalid.");
            }

            // setClassName makes the intent explicit, so it resolves only to this activity in the
            // target package.
            intent.setClassName(appInfo.packageName, activityName);
            intent.putExtra(EXTRA_KEY_CALLING_PACKAGE_NAME, activity.getPackageName());
            intent.putExtra(EXTRA_KEY_CALLING_COMPONENT_NAME, activity.getComponentName().getClassName());
            intent.putExtra(EXTRA_KEY_TARGET_PACKAGE_NAME, SHEALTH_PACKAGE_NAME);
            intent.putExtra(EXTRA_KEY_TARGET_TRACKER_ID, trackerId);

            // A destination_menu the caller already set is kept; for example, an intent with
            // destination_menu set to trend stays trend. Otherwise the track screen is requested.
            if (!intent.hasExtra(LAUNCH_OPTION_KEY_LANDING_MENU))
                intent.putExtra(LAUNCH_OPTION_KEY_LANDING_MENU, LAUNCH_OPTION_VALUE_TRACK);

            // When the caller is the target package itself, the explicit intent is started
            // directly with no wrapping.
            if (activity.getPackageName().equals(appInfo.packageName))
            {
                Log.d(TAG, "startActivity is called on S Health");
            }
            else
            {
                // wrap the tracker intent into the launch intent of S Health
                Intent launchIntent = pkgManager.getLaunchIntentForPackage(appInfo.packageName);
                // NEW_TASK with CLEAR_TASK starts the target app in a fresh task. The tracker
                // intent goes along as the launch_intent extra, and launch_by_sdk is set to false.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                launchIntent.putExtra(EXTRA_KEY_LAUNCH_INTENT, intent);
                launchIntent.putExtra(EXTRA_KEY_LAUNCH_BY_SDK, false);

                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent = launchIntent;
            }

            try {
                // A missing activity only shows a short toast; no exception reaches the caller.
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Activity not found", Toast.LENGTH_SHORT).show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "SHealth is not installed");
        }
    }

	/**
	 * Reads the first provider row whose tile_controller_id equals the stripped id, ignoring case,
	 * and that has an introduction activity name. With isUserUsage, the id must pass Validator and
	 * the row must be shown in the library with a display name and icon. Returns null for a null
	 * cursor, no rows or no acceptable row. It does not filter by type or availability, so callers
	 * check availability themselves.
	 */
	protected TrackerInfoImpl getTrackerImpl(String trackerId, boolean isUserUsage)
    {
		TrackerInfoImpl trackerInfoImpl = null;

        if (trackerId == null)
        {
            throw new IllegalArgumentException("tracker id is null");
        }

        // Stripping lets callers pass either form: DUMMY_PACKAGE_NAME + tracker.weight and plain
        // tracker.weight both become tracker.weight.
        trackerId = removeDummyPackageName(trackerId);

        if (trackerId == null)
        {
            throw new IllegalArgumentException("tracker id is null");
        }

        if (isUserUsage && !Validator.isValidTrackerId(trackerId))
        {
            throw new IllegalArgumentException("invalid tracker id : " + trackerId);
        }

        if (mContext == null)
        {
            throw new IllegalArgumentException("context is invalid");
        }

        ContentResolver contentResolver = mContext.getContentResolver();
        if (contentResolver == null)
        {
            throw new IllegalArgumentException("context is invalid. - contentResolver is null");
        }

        String where = "tile_controller_id =? AND " +
                        "package_name =?";

        if (isUserUsage)
        {
            where += " AND show_on_library == 1";
        }

        String[] args = new String[] { trackerId, SHEALTH_PACKAGE_NAME };

        Cursor cursor = contentResolver.query(TrackerContract.TrackerInfo.CONTENT_URI, null, where, args, null);
        if(cursor == null)
        {
            Log.d(TAG, "null result");

        }
        else
        {
            if (!cursor.moveToFirst())
            {
                cursor.close();
                Log.d(TAG, "empty result");
                return trackerInfoImpl;
            }

            while (!cursor.isAfterLast())
            {
                String controllerId = cursor.getString(cursor.getColumnIndex("tile_controller_id"));

                // Rows whose id differs from the requested one, ignoring case, are skipped.
                if (controllerId == null || !controllerId.equalsIgnoreCase(trackerId))
                {
                    cursor.moveToNext();
                    continue;
                }

                String displayName = cursor.getString(cursor.getColumnIndex("display_name_resource"));
                String iconName = cursor.getString(cursor.getColumnIndex("icon_resource"));
                String introductionActivityName = cursor.getString(cursor.getColumnIndex("introduction_activity_name"));
                String subscriptionState = cursor.getString(cursor.getColumnIndex("subscription_state"));
                String subscriptionActivityName = cursor.getString(cursor.getColumnIndex("subscription_activity_name"));
                // Read as an int so that startActivity can compare it with zero.
                int availability = cursor.getInt(cursor.getColumnIndex("availability"));

                if ( (introductionActivityName == null || introductionActivityName.isEmpty()) || (controllerId == null || controllerId.isEmpty()) ||
                        (isUserUsage && ((displayName == null || displayName.isEmpty()) || (iconName == null || iconName.isEmpty()))))
                {
                    cursor.moveToNext();
                    continue;
                }

                trackerInfoImpl = new TrackerInfoImpl();

                trackerInfoImpl.trackerId = addDummyPackageName(controllerId);

                trackerInfoImpl.displayNameResourceName = displayName;
                trackerInfoImpl.iconResourceName = iconName;
                trackerInfoImpl.introductionActivityName = introductionActivityName;
                trackerInfoImpl.subscriptionState = subscriptionState;
                trackerInfoImpl.subscriptionActivityName = subscriptionActivityName;
                trackerInfoImpl.availability = availability;

                // The first acceptable row wins; later rows with the same id are ignored.
                break;
            }

            // The cursor is closed here after the loop ends or breaks, and in the empty-result
            // branch above.
            cursor.close();
		}
		return trackerInfoImpl;
	}

	/**
	 * Asks the provider, through ContentResolver.call on TrackerContract.CONTENT_URI, to run its
	 * subscribe method with the stripped id as the argument and no extras. A missing resolver is
	 * skipped silently; a null or empty id throws IllegalArgumentException. startActivity calls it
	 * only for unsubscribed trackers whose id Validator accepts.
	 */
	private void subscribe(String trackerId)
    {
        if (mContext == null)
        {
            throw new IllegalArgumentException("context is invalid");
        }
        if (trackerId == null || trackerId.isEmpty())
        {
            throw new IllegalArgumentException("context is invalid. - trackerId is null");
        }

        // Stripping again leaves an unprefixed id unchanged. The emptiness check also catches an
        // id that was only the prefix, since DUMMY_PACKAGE_NAME alone becomes an empty string and
        // throws.
        trackerId = removeDummyPackageName(trackerId);
        if (trackerId == null || trackerId.isEmpty())
        {
            throw new IllegalArgumentException("context is invalid. - trackerId is null");
        }

        ContentResolver contentResolver = mContext.getContentResolver();
        if (contentResolver != null)
        {
            contentResolver.call(TrackerContract.CONTENT_URI, "subscribe", trackerId, null);
        }

	}

	/**
	 * Counterpart of subscribe that runs the provider's unsubscribe method with the stripped id.
	 * It has the same checks and does nothing when there is no resolver.
	 */
	private void unsubscribe(String trackerId)
    {
        if (mContext == null)
        {
            throw new IllegalArgumentException("context is invalid");
        }
        if (trackerId == null || trackerId.isEmpty())
        {
            throw new IllegalArgumentException("context is invalid. - trackerId is null");
        }

        trackerId = removeDummyPackageName(trackerId);
        if (trackerId == null || trackerId.isEmpty())
        {
            throw new IllegalArgumentException("context is invalid. - trackerId is null");
        }

        ContentResolver contentResolver = mContext.getContentResolver();
        if (contentResolver != null)
        {
            contentResolver.call(TrackerContract.CONTENT_URI, "unsubscribe", trackerId, null);
        }
	}

    // if trackerId does not contain dummy packageName, return trackerId;
    private String removeDummyPackageName(String trackerId)
    {
        // replaceFirst treats the prefix as a regular expression and removes its first match
        // wherever it occurs. A null id throws NullPointerException, so callers check for null
        // before calling.
        return trackerId.replaceFirst(DUMMY_PACKAGE_NAME, "");
    }

    // if trackerId contains dummy packageName, return trackerId;
    private String addDummyPackageName(String trackerId)
    {
        // Applied to every id read from the provider, so returned ids carry the prefix at the
        // start; for example, tracker.sleep becomes DUMMY_PACKAGE_NAME + tracker.sleep.
        if (!trackerId.startsWith(DUMMY_PACKAGE_NAME))
            return DUMMY_PACKAGE_NAME + trackerId;
        return trackerId;
    }
}
