package com.bratetec.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;

import com.bratetec.activity.BaseActivity;
import com.bratetec.activity.health.OnboardingHealthAppsActivity;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;

/**
 * Sends the user to the next screen according to the saved install step: the health apps
 * onboarding, the main activity, or else the login screen.
 */
public class LauncherActivity extends BaseActivity {
  private static final String TAG = LauncherActivity.class.getSimpleName();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    checkNextActivity();
  }

  /**
   * Check next activity.
   */
  private void checkNextActivity() {
    // 0 goes to health-app onboarding and 1 goes to the main screen. Any other value falls through
    // to login.
    int installStep = sharedPreferences.getInstallStep();
    if (installStep == SharedPreferencesResource.STEP_SIGN_UP) {
      launchActivity(OnboardingHealthAppsActivity.class);
    } else if (installStep == SharedPreferencesResource.STEP_WENT_OVER_INTRO) {
      launchActivity(MainActivity.class);
    } else {
      launchActivity(LoginSignupActivity.class);
    }
  }

  /**
   * Launch activity.
   *
   * @param activityClass the activity class
   */
  private void launchActivity(Class<?> activityClass) {
    Intent intent = new Intent(this, activityClass);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    // Finishing the launcher keeps it off the back stack, so Back never returns to this routing
    // screen.
    finish();
  }
}
