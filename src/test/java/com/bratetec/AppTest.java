package com.bratetec;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.host.Phone;
import com.bratetec.host.PhoneClock;
import com.bratetec.module.Injector;
import com.bratetec.module.NetModule;
import com.bratetec.server.BackendServer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;

/**
 * Base of the tests that run the app: Robolectric keeps statics between tests, so the component
 * that MainApplication builds once is dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void resetComponent() {
        Injector.setComponent(null);
        PhoneClock.days(0);
    }

    /** The one value of an observable that delivers on the main thread, running the main looper meanwhile. */
    protected static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        for (long end = System.currentTimeMillis() + 20000; result.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (result.get() instanceof Throwable) throw new IllegalStateException((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** The phone stand-in, started at LauncherActivity against the backend stand-in. */
    protected Phone start() {
        return new Phone().boot();
    }

    /**
     * The phone stand-in started as the app is after an earlier log-in of a new user: its token and
     * profile (read through the app's own MeApi) stored, install step 1.
     */
    protected Phone startLoggedIn(Backend.User user) {
        return startLoggedIn(user, 1);
    }

    /** As startLoggedIn(user), at the given install step (0: as after a fresh sign-up). */
    protected Phone startLoggedIn(Backend.User user, int installStep) {
        BackendServer.ensureStarted();
        SharedPreferencesResource prefs = prefs();
        prefs.setAccessToken(user.token);
        NetModule.setAuthenticationToken(user.token);
        try {
            prefs.setUser(Injector.$().getMeApi().getMe(ZoneId.systemDefault().getId(), "Android", "35", "2.6.0", "112"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        prefs.setInstallStep(installStep);
        return start();
    }

    protected static SharedPreferencesResource prefs() {
        return Injector.$().getSharedPreferencesResource();
    }

    /** Waits up to 10 s for the condition, running the main looper (and its clock) meanwhile. */
    protected static void waitFor(BooleanSupplier done) {
        waitFor(null, 10, done);
    }

    /** Waits up to the given seconds for the condition; with a phone, it settles (following started screens) between looks. */
    protected static void waitFor(Phone phone, int seconds, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            if (phone != null) {
                phone.settle();
                continue;
            }
            // timers run on the phone's clock, which moves as the main looper idles
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Whether the view, or one inside it, is a text view that shows exactly the text. */
    protected static boolean shows(View v, String text) {
        return Phone.shows(v, text);
    }

    /**
     * The row of the list that shows the text, or null. Only rows on the screen are laid out: when
     * none of them shows it, the list is scrolled through.
     */
    protected static View row(RecyclerView list, String text) {
        for (int pos = -1; pos < list.getAdapter().getItemCount(); pos++) {
            if (pos >= 0) {
                list.scrollToPosition(pos);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static View row(Phone phone, String listId, String text) {
        return row((RecyclerView) phone.find(listId), text);
    }

    /** A time of the day in the phone's zone, in epoch milliseconds (as health data gives it). */
    protected static long at(LocalDate day, int hour) {
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The phone's Samsung Health store holds the given data (the stand-in reads the file the property names). */
    protected static void healthStore(String json) throws IOException {
        File file = File.createTempFile("shealth", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("bratetec.shealth.data", file.getPath());
    }
}
