/*
 * Connects to the S Health data store, makes sure read access to step count and exercise data is
 * granted, and then keeps those records in sync by queuing background jobs. connectAndSync()
 * starts the connection. Its onConnected callback checks the permissions, requests them if needed,
 * and then calls sync(Handler). sync(Handler) marks the manager connected, registers a change
 * observer on both data types and queues a first SyncShealthJob, and each later change queues
 * another job through sync(). The Handler and JobManager are injected in the constructor, and
 * every read and write of the connected flag goes through this object's monitor.
 */
package com.bratetec.biz.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.bratetec.job.SyncShealthJob;
import com.bratetec.logging.Logs;
import com.bratetec.module.Injector;
import com.bratetec.utility.misc.Toaster;
import com.birbit.android.jobqueue.JobManager;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataObserver;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * S-Health Sync Manager
 * <p>
 * using dependency injection.
 */
public class ShealthSyncManager {
    Activity activity;
    HealthDataStore healthDataStore;

    /**
     * Handed to the change observer in sync(Handler), which delivers onChange through it.
     */
    @Inject protected Handler handler;

    @Inject
    protected JobManager jobManager;
    /**
     * Written only inside synchronized blocks and read through the synchronized isConnected().
     */
    private boolean connected;

    public ShealthSyncManager (Activity activity) {
        connected = false;
        this.activity = activity;
        // Injection must finish here because sync(Handler) and sync() rely on the handler and
        // jobManager fields.
        Injector.$().inject(this);
    }

    public void connectAndSync() {
        // A new service is created and initialized on every call; if initialization fails, control
        // jumps to the catch block and no connection is attempted.
        HealthDataService healthDataService = new HealthDataService();
        try {
            healthDataService.initialize(activity);

            // Get the S Health permissions required by this application
            Set<HealthPermissionManager.PermissionKey> pmKeys = new HashSet<HealthPermissionManager.PermissionKey>();
            pmKeys.add(new HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ));
            pmKeys.add(new HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.READ));

            // Permission manager requires HealthDataStore, so make an HealthDataStore
            healthDataStore =
                    new HealthDataStore(activity, new HealthDataStore.ConnectionListener() {
                        @Override
                        public void onConnected() {
                            HealthPermissionManager pmsManager = new HealthPermissionManager(healthDataStore);

                            // Check whether the permissions that this application needs are acquired
                            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(pmKeys);

                            // The prompt appears only when a permission is missing; when all are
                            // already granted, syncing starts at once without any UI.
                            if (resultMap.containsValue(Boolean.FALSE)) {
                                // Request the permissions if they are not acquired
                                pmsManager.requestPermissions(pmKeys, activity)
                                        .setResultListener((HealthPermissionManager.PermissionResult result) -> {
                                            Map<HealthPermissionManager.PermissionKey, Boolean> requestResultMap = result.getResultMap();
                                            // A single denied key blocks syncing entirely: the
                                            // user only sees a toast, and connected stays false
                                            // because sync(Handler) is never reached.
                                            if (requestResultMap.containsValue(Boolean.FALSE)) {
                                                // Requesting permission fail
                                                Toaster.s("S-Health needs these permission to run!");
                                            } else {
                                                // Start syncing
                                                sync(handler);
                                            }
                                        });
                            } else {
                                // Start syncing
                                sync(handler);
                            }
                        }

                        @Override
                        public void onConnectionFailed(HealthConnectionErrorResult error) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                            String message = "Connection with S-Health is not available";
                            if (error.hasResolution()) {
                                // A specific message is chosen only when the SDK offers a
                                // resolution; without one, the generic text above is shown.
                                switch (error.getErrorCode()) {
                                    case 2:
                                        message = "Please install S-Health";
                                        break;
                                    case 4:
                                        message = "Please upgrade S-Health";
                                        break;
                                    case 6:
                                        message = "Please enable S-Health";
                                        break;
                                    case 9:
                                        message = "Please agree with S-Health policy";
                                        break;
                                    default:
                                        message = "Please make S-Health available";
                                        break;
                                }
                            }
                            alert.setMessage(message);
                            // OK passes the error to the SDK only when a resolution exists;
                            // otherwise the button just closes the dialog.
                            alert.setPositiveButton("OK", (DialogInterface dialog, int id) -> {
                                if (error.hasResolution()) {
                                    error.resolve(activity);
                                }
                            });
                            if (error.hasResolution()) {
                                // Cancel is added only when there is something to resolve, so an
                                // error with no resolution shows OK alone.
                                alert.setNegativeButton("Cancel", null);
                            }

                            alert.show();
                        }

                        @Override
                        public void onDisconnected() {
                            synchronized (ShealthSyncManager.this) {
                                connected = false;
                            }
                        }
                    });
            // Returns before the connection is established; the outcome arrives later through the
            // listener above.
            healthDataStore.connectService();
        } catch (Exception e) {
            Logs.e("Failed to initialize HealthDataService", e);
            // Initialization and connection-setup failures are logged and reported to Crashlytics
            // instead of being rethrown, so the caller sees no error.
            Crashlytics.logException(e);
        }
    }

    public void sync(Handler handler) {
        synchronized (this) {
            // The flag is set here rather than in onConnected, so it turns true only after the
            // permissions are confirmed.
            connected = true;
        }
        // Sync again whenever step count or exercise data changes
        HealthDataObserver healthDataObserver = new HealthDataObserver(handler) {
            @Override
            public void onChange(String s) {
                sync();
            }
        };
        // The same observer instance is registered for both data types, so a change to either one
        // queues a job.
        HealthDataObserver.addObserver(healthDataStore, "com.samsung.health.step_count", healthDataObserver);
        HealthDataObserver.addObserver(healthDataStore, "com.samsung.health.exercise", healthDataObserver);

        // Queues an initial sync immediately instead of waiting for the first change.
        sync();
    }

    public void sync() {
        // The job is added asynchronously and run later by the JobManager, carrying the store
        // current at the time of this call.
        jobManager.addJobInBackground(new SyncShealthJob(healthDataStore));
    }





    public void disconnectSHealth() {
        // Does not clear connected; only the onDisconnected callback does that.
        if (healthDataStore != null) healthDataStore.disconnectService();
    }

    public synchronized boolean isConnected() {
        return connected;
    }
}
