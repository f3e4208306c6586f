package com.bratetec.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.bratetec.R;
import com.bratetec.activity.health.OnboardingHealthAppsActivity;
import com.bratetec.activity.profile.EditProfileActivity;
import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.app.main.activity.MainActivity;

/**
 * Launcher bound to one activity. The intents are the ones BaseActivity and ActivityUiImpl use for
 * the same screens.
 */
public class DefaultActivityLauncher implements ActivityLauncher {

    private final Activity activity;

    public DefaultActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void launchActivity(Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    @Override
    public void launchMainActivity() {
        activity.startActivity(MainActivity.newIntent(activity));
    }

    @Override
    public void launchWelcomeActivity() {
        Intent intent = new Intent(activity, OnboardingHealthAppsActivity.class);
        // Same flags as the sign-up path into onboarding: the login screens leave the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void launchProfileActivity(long userId) {
        activity.startActivity(ProfileActivity.newIntent(activity, userId));
    }

    @Override
    public void launchEditProfileActivity() {
        activity.startActivity(new Intent(activity, EditProfileActivity.class));
        // The slide-up pair of BaseActivity.startWithSlideUp.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }
}
