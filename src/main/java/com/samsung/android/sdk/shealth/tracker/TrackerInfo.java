/*
 * Wraps a tracker record and a Context, and exposes the tracker's id, its availability, and a
 * display name and icon. The name and icon are looked up by resource name in another installed
 * package's resources through PackageManager. The constructor requires a non-null context. Each
 * getter resolves its resources again on every call and stores the last successful result in a
 * field, so a failed lookup returns the previous value.
 */
package com.samsung.android.sdk.shealth.tracker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * This class represents a SHealth tracker.
 */
public final class TrackerInfo {
    private static final String TAG = "TrackerInfo";
    /**
     * Package whose resources supply the tracker's name and icon; identifiers are resolved against
     * it rather than against the caller's own package.
     */
    private static final String PACKAGE_NAME = "com.sec.android.app.shealth";
    private Context mContext;
    private TrackerInfoImpl mTrackerInfoImpl;
    /**
     * Starts as an empty string, so getDisplayName returns it if no lookup has succeeded yet; each
     * successful lookup overwrites it.
     */
    private String mDisplayName = "";
    /**
     * Stays null until a getIcon lookup succeeds.
     */
    private Drawable mIcon;

    /**
     * A constructor.
     * @param trackerInfoImpl {@link TrackerInfoImpl}
     * @param context {@link Context}
     * @throws IllegalArgumentException if context is null
     */
    TrackerInfo(Context context, TrackerInfoImpl trackerInfoImpl) {
        // Because mContext is set only here, objects built by this constructor always pass the
        // mContext null checks in the getters.
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        }
        mContext = context;
        mTrackerInfoImpl = trackerInfoImpl;
    }

    /**
     * Gets a unique id for a tracker.
     * @return id
     */
    public String getId() {
        return mTrackerInfoImpl.trackerId;
    }

    /**
     * Gets a display name for a tracker.
     * @return name
     * @throws {@link IllegalArgumentException}
     */
    public String getDisplayName() {
        Resources resources = null;
        PackageManager packageManager = null;

        if (mContext != null) {
            packageManager = mContext.getPackageManager();
        }

        if (packageManager != null) {
            try {
                // Resources are fetched on every call rather than kept; NameNotFoundException is
                // thrown if the package is not installed.
                resources = packageManager.getResourcesForApplication(PACKAGE_NAME);
                if (resources == null) {
                    throw new IllegalArgumentException("context is null.");
                }
                String id = mTrackerInfoImpl.displayNameResourceName;
                // getIdentifier returns 0 when no string has that name, and getString(0) then
                // throws Resources.NotFoundException. That exception is caught below, so the
                // earlier mDisplayName is returned.
                mDisplayName = resources.getString(
                        resources.getIdentifier(id, "string", PACKAGE_NAME));
            } catch (PackageManager.NameNotFoundException e) {
                // Both lookup failures are only logged, and the method still returns the stored
                // name.
                Log.d(TAG, "getIcon() - NameNotFoundException");
            } catch (Resources.NotFoundException e2) {
                Log.d(TAG, "getIcon() - NotFoundException");
            }
        } else {
            throw new IllegalArgumentException("context is null. - packageManager is null");
        }
        return mDisplayName;
    }

    /**
     * Gets an icon.
     * @return icon
     * @throws {@link IllegalArgumentException}
     */
    public Drawable getIcon() {
        Resources resources = null;
        PackageManager packageManager = null;

        if (mContext != null) {
            packageManager = mContext.getPackageManager();
        }

        if (packageManager != null) {
            try {
                resources = packageManager.getResourcesForApplication(PACKAGE_NAME);
                if (resources == null) {
                    throw new IllegalArgumentException("context is null.");
                }
                String ID = mTrackerInfoImpl.iconResourceName;
                // Same lookup as getDisplayName but in the drawable type; an unknown name leaves
                // mIcon at its last value.
                mIcon = resources.getDrawable(
                        resources.getIdentifier(ID, "drawable", PACKAGE_NAME));
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "getIcon() - NameNotFoundException -resources is null");
            } catch (Resources.NotFoundException e2) {
                Log.d(TAG, "getIcon() - NotFoundException");
            }
        } else {
            throw new IllegalArgumentException("context is null. - packageManager is null");
        }
        return mIcon;
    }

    /**
     * Checks whether the tracker is available.
     * @return {@code true} if the tracker is available, {@code false} otherwise
     */
    public boolean isAvailable() {
        // Any positive availability counts as available: 1 gives true, while 0 or -1 gives false.
        if (mTrackerInfoImpl.availability > 0) {
            return true;
        }
        return false;
    }

}
