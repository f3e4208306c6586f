/*
 * Opens a connection to the S Health data store for a BaseActivity and reports readiness through a
 * ConnectionListener. connect() builds a HealthDataStore whose callbacks keep the package-visible
 * connected flag up to date. On success it either calls the listener at once or first asks for
 * read access to step count and exercise data through requestPermissions(). On failure
 * handleConnectionError() shows a dialog whose button may hand the error to the SDK to resolve.
 * getDevices() and getDefaultDevice() only return real data after connect() has created the store,
 * and the HealthDataService is initialized once in the constructor.
 */
package com.bratetec.biz.health;

import com.bratetec.activity.BaseActivity;
import com.bratetec.fragment.misc.MessageDialogFragment;
import com.bratetec.logging.Logs;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShealthConnectionManager {
    public final static String TAG = ShealthConnectionManager.class.getSimpleName();
    /**
     * Set true in onConnected and false on a failed connection or a disconnect; connect() reads it
     * to decide whether a new store is needed.
     */
    boolean connected;

    private BaseActivity activity;
    /**
     * Null until the first connect() call, and replaced by a fresh store on every connect() made
     * while not connected.
     */
    private HealthDataStore healthDataStore;
    private HealthDataService healthDataService;


    public ShealthConnectionManager(BaseActivity activity) {
        this.activity = activity;
        healthDataService = new HealthDataService();
        try {
            // An initialization failure is only logged, so the object is still built and a later
            // connect() will still try to reach the store.
            healthDataService.initialize(activity);
        } catch (Exception e) {
            Logs.e("Failed to initialize HealthDataService() due to: " + e.getMessage(), e);
        }
    }

    public List<HealthDevice> getDevices() {
        if (healthDataStore != null) {
            HealthDeviceManager manager = new HealthDeviceManager(healthDataStore);
            return manager.getAllDevices();
        }

        // Before connect() there is no store, so callers get an empty list rather than null.
        return new ArrayList<>();
    }

    public HealthDevice getDefaultDevice() {
        if (healthDataStore != null) {
            HealthDeviceManager manager = new HealthDeviceManager(healthDataStore);
            return manager.getLocalDevice();
        }

        // Null here means connect() has not created a store yet.
        return null;
    }

    public void disconnect() {
        // Does not touch connected; the flag is cleared only by the onDisconnected or
        // onConnectionFailed callbacks.
        if (healthDataStore != null)  healthDataStore.disconnectService();
    }

    public void connect(final ConnectionListener listener, final boolean needPermission) {
        // When already connected, the existing store is reused with no callback round trip, so the
        // listener or permission request runs directly within this call.
        if (connected == false) {
            healthDataStore = new HealthDataStore(activity,
                    new HealthDataStore.ConnectionListener() {
                        @Override
                        public void onConnected() {
                            // The flag is set before permissions are requested, so a second
                            // connect() made during the permission prompt takes the reuse branch.
                            connected = true;
                            if (needPermission) {
                                requestPermissions(listener);
                            } else {
                                listener.onConnect();
                            }
                        }

                        @Override
                        public void onConnectionFailed(HealthConnectionErrorResult result) {
                            handleConnectionError(result);
                            connected = false;
                        }

                        @Override
                        public void onDisconnected() {
                            connected = false;
                        }
                    }
            );
            // Returns before the connection is up; the listener is only reached later from
            // onConnected.
            healthDataStore.connectService();
        } else {
            if (needPermission) {
                requestPermissions(listener);
            } else {
                listener.onConnect();
            }
        }
    }


    public boolean isConnected() {
        return connected;
    }


    void requestPermissions(ConnectionListener listener) {
        // Uses the current healthDataStore, which both call sites in connect() guarantee exists:
        // one runs inside the store's own callback, the other only after connected became true.
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthDataStore);
        pmsManager.requestPermissions(getRequiredPermissions(), activity)
                .setResultListener((HealthPermissionManager.PermissionResult result) -> {
                    // The listener is called only when no key in the result map is FALSE; if any
                    // permission is denied, nothing is called and the caller gets no callback at
                    // all.
                    if (result.getResultMap().containsValue(Boolean.FALSE) == false) {
                        listener.onConnect();
                    }
                });
    }

    void handleConnectionError(HealthConnectionErrorResult result) {
        // This default text stays when the SDK offers no resolution; with a resolution, codes
        // missing from the switch fall to the generic prompt in the default branch.
        String   message  = "Connection with S Health is not available.";
        if (result.hasResolution()) {
            switch(result.getErrorCode()) {
                case 2:
                    message = "Please install S Health 4.0 or newer.";
                    break;
                case 4:
                    message = "Please upgrade S Health to 4.0 or newer.";
                    break;
                case 6:
                    message = "Please enable S Health.";
                    break;
                case 9:
                    message = "Please agree with S Health policy.";
                    break;
                default:
                    message = "Please make S Health available.";
                    break;
            }
        }
        Logs.e("handleConnectionError: " + message);

        MessageDialogFragment fragment =
                MessageDialogFragment.newInstance(message, "CANCEL", "OK");
        // One handler serves the dialog's click: only a result that has a resolution is passed to
        // the SDK, and the dialog is dismissed either way.
        fragment.setOnClickListener((v) -> {
            if (result.hasResolution()) {
                Logs.d("Has resolution, so resolve!");
                resolveErrorQuietly(result);
            } else {
                Logs.d("Has NO resolution, dismiss!");
            }
            fragment.dismiss();
        });
        // The dialog is skipped when the activity is finishing; the message has still been logged
        // above.
        if (activity.isFinishing() == false)  activity.showDialog(fragment, MessageDialogFragment.TAG);
    }

    void resolveErrorQuietly(HealthConnectionErrorResult result) {
        // Null is rejected at once, while any exception from resolve() is logged and swallowed so
        // the dialog's click handler does not throw.
        if (result == null)  throw new IllegalArgumentException("Resolve error == null?");
        try {
            result.resolve(activity);
        } catch (Exception e) {
            Logs.e("Failed to resolve error for S-HEALTH app: " + e.getMessage());
        }
    }


    /**
     * Read-only access to step count and exercise data, the same two keys that ShealthSyncManager
     * checks and requests.
     */
    private Set<HealthPermissionManager.PermissionKey> getRequiredPermissions() {
        Set<HealthPermissionManager.PermissionKey> permissionKeys = new HashSet<HealthPermissionManager.PermissionKey>();
        permissionKeys.add(new HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ));
        permissionKeys.add(new HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.READ));
        return permissionKeys;
    }


    /**
     * Called once the store is connected and, when permissions were requested, every requested key
     * was granted.
     */
    public interface ConnectionListener {

        void onConnect();
    }
}
