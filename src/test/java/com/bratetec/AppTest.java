package com.bratetec;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.host.Phone;
import com.bratetec.module.Injector;
import com.bratetec.module.NetModule;
import com.bratetec.server.BackendServer;

import java.util.concurrent.atomic.AtomicReference;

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
        BackendServer.ensureStarted();
        SharedPreferencesResource prefs = Injector.$().getSharedPreferencesResource();
        prefs.setAccessToken(user.token);
        NetModule.setAuthenticationToken(user.token);
        try {
            prefs.setUser(Injector.$().getMeApi().getMe("UTC", "Android", "35", "2.6.0", "112"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        prefs.setInstallStep(1);
        return start();
    }
}
