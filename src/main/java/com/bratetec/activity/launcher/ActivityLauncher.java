package com.bratetec.activity.launcher;

/**
 * Starts the app's screens from activities and dialogs that have no BaseActivity at hand.
 */
public interface ActivityLauncher {

    void launchActivity(Class<?> activityClass);

    /**
     * Opens the main screen as the root of a new task.
     */
    void launchMainActivity();

    /**
     * Opens the first onboarding screen, the health-app pick, as the root of a new task.
     */
    void launchWelcomeActivity();

    void launchProfileActivity(long userId);

    void launchEditProfileActivity();
}
