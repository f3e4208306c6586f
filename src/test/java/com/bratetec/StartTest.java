/*
 * Checks which first screen the app routes to from its stored install step, driving the app
 * through the Phone that AppTest's start helpers return and reading the top activity with
 * current().
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratetec.activity.health.OnboardingHealthAppsActivity;
import com.bratetec.activity.onboarding.LoginSignupActivity;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.host.Phone;
import com.bratetec.module.Injector;

import org.junit.Test;

/** Routing by install step, and the welcome screen. */
public class StartTest extends AppTest {
    @Test
    public void freshInstallShowsWelcomeScreenAndLogInDialogAtFirstTap() {
        Phone phone = start();
        assertTrue(phone.current() instanceof LoginSignupActivity);
        // The welcome pager's adapter must report exactly 5 pages, so this breaks if a page is
        // added or removed.
        assertEquals(5, ((android.support.v4.view.ViewPager) phone.find("view_pager")).getAdapter().getCount());
        phone.click("login_button");
        assertTrue(phone.find("login_editor_email").isShown());
    }

    @Test
    public void installStepZeroGoesToHealthAppOnboarding() {
        // The step is stored before start() so the launcher reads 0 when it routes.
        Injector.$().getSharedPreferencesResource().setInstallStep(0);
        assertTrue(start().current() instanceof OnboardingHealthAppsActivity);
    }

    @Test
    public void installStepOneGoesToMainScreen() {
        assertTrue(startLoggedIn(Backend.signUp("Ann Runner")).current() instanceof MainActivity);
    }
}
