/*
 * Supplies application-wide objects: the application and its context, a resource manager, a job
 * queue, an event bus wrapper, an image loader, a main-thread handler, a device manager and a
 * notification router. The matching Provider classes in this package call these methods on every
 * get. The module holds only the MainApplication passed to its constructor. The job manager, image
 * loader and event bus wrapper instead take their Application or Handler as parameters, so the
 * caller chooses those instances. Several methods construct a new object on each call, so any
 * sharing depends on how callers keep the result.
 */
package com.bratetec.module;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bratetec.MainApplication;
import com.bratetec.biz.resource.DeviceManager;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.notification.NotificationRouter;
import com.bratetec.notification.NotificationRouterImpl;
import com.bratetec.service.MyGcmJobService;
import com.bratetec.service.MyJobService;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.greenrobot.eventbus.EventBus;

public class MainModule {
    private final MainApplication app;

    public MainModule(MainApplication app) {
        this.app = app;
    }

    public Application provideApplication() {
        return app;
    }

    public Context provideApplicationContext() {
        return app.getApplicationContext();
    }

    /**
     * Returns the shared DEFAULT instance on every call, unlike provideDeviceManager, which builds
     * a new device manager each time.
     */
    public DeviceManager provideAppResource() {
        return DeviceManager.DEFAULT;
    }

    /**
     * Builds a job queue that keeps between one and five consumer threads, adds consumers as
     * queued jobs pass the load factor of three per consumer, and lets idle consumers live 120
     * seconds. On API 21 and above the framework JobScheduler wakes jobs through MyJobService.
     * Below that, GCM does so through MyGcmJobService, but only when Play Services reports
     * SUCCESS. Otherwise no scheduler is attached at all. The true flag asks the scheduler to
     * batch.
     */
    public JobManager provideJobManager(Application app) {
        Configuration.Builder builder = new Configuration.Builder(app)
                .customLogger(new CustomJobLogger())
                .minConsumerCount(1)
                .maxConsumerCount(5)
                .loadFactor(3)
                .consumerKeepAlive(120);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder
                    .scheduler(FrameworkJobSchedulerService.createSchedulerFor(app, MyJobService.class), true);
        } else {
            final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app);
            if (status == ConnectionResult.SUCCESS) {
                builder
                        .scheduler(GcmJobSchedulerService.createSchedulerFor(app, MyGcmJobService.class), true);
            }
        }
        return new JobManager(builder.build());
    }

    /**
     * Posts reach the default EventBus on the main thread. A post made on the main looper is
     * delivered synchronously. A post from any other thread is queued on the given handler, so
     * this holds only if that handler is bound to the main looper, as provideMainThreadHandler's
     * is. Queued posts run later, so a background post can arrive after a main-thread post made
     * after it. Registration calls go straight to the default bus on the calling thread.
     */
    public EventBusProxy provideEventBusProxy(final Handler handler) {
        return new EventBusProxy() {
            @Override
            public void post(final Object type) {
                final EventBus bus = EventBus.getDefault();
                if (Looper.myLooper() == Looper.getMainLooper())
                    bus.post(type);
                else
                    handler.post(() -> bus.post(type));
            }

            @Override
            public boolean isRegistered(Object listener) {
                return EventBus.getDefault().isRegistered(listener);
            }

            @Override
            public void register(Object listener) {
                EventBus.getDefault().register(listener);
            }

            @Override
            public void unregister(Object listener) {
                EventBus.getDefault().unregister(listener);
            }
        };
    }

    /**
     * Binds the request manager to the application rather than to an activity, so its loads do not
     * pause or stop with any single screen.
     */
    public RequestManager provideGlide(Application application) {
        return Glide.with(application);
    }

    /**
     * Each call creates a new Handler, but all of them share the main looper, so work posted
     * through any of them runs on the UI thread in queue order.
     */
    public Handler provideMainThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Fully qualified because another class named DeviceManager, from com.bratetec.biz.resource,
     * is already imported for provideAppResource.
     */
    public com.bratetec.app.common.DeviceManager provideDeviceManager() {
        return new com.bratetec.app.common.DeviceManager(app);
    }

    public NotificationRouter provideNotificationRouter() {
        return new NotificationRouterImpl();
    }

    /**
     * Sends job queue logs to Logcat under the tag JOBS. Debug output is always reported as
     * enabled, and verbose messages are dropped.
     */
    private static class CustomJobLogger implements CustomLogger {
        private static final String TAG = "JOBS";

        @Override
        public boolean isDebugEnabled() {
            return true;
        }

        @Override
        public void d(String text, Object... args) {
            // String.format throws if text contains format specifiers that the arguments do not
            // match.
            Log.d(TAG, String.format(text, args));
        }

        @Override
        public void e(Throwable t, String text, Object... args) {
            Log.e(TAG, String.format(text, args), t);
        }

        @Override
        public void e(String text, Object... args) {
            Log.e(TAG, String.format(text, args));
        }

        @Override
        public void v(String text, Object... args) {
        }
    }
}
