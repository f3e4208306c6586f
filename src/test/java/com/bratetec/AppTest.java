package com.bratetec;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.host.Phone;
import com.bratetec.module.Injector;
import com.bratetec.module.NetModule;
import com.bratetec.server.BackendServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        prefs.setUser(Injector.$().getMeApi().getMe("UTC", "Android", "35", "2.6.0", "112"));
        prefs.setInstallStep(1);
        return start();
    }
}
