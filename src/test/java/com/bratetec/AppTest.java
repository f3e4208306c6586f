package com.bratetec;

import com.bratetec.host.Phone;
import com.bratetec.module.Injector;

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
}
