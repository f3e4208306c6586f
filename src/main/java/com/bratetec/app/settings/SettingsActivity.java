/*
 * Main settings screen that links to each detailed settings screen. Most buttons open an activity
 * through launchActivity, so all of them use the same slide-left transition. The delete button
 * shows a dialog fragment instead. The options menu adds sign out, which calls
 * sharedPreferences.signOut and then restarts the app process at the login and sign-up screen. The
 * home arrow closes this screen with a slide-down transition.
 */
package com.bratetec.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.activity.misc.SocialAccountActivity;
import com.bratetec.activity.onboarding.LoginSignupActivity;
import com.bratetec.app.settings.notification.NotificationSelectionSettingsActivity;
import com.bratetec.fragment.friend.SearchFriendDialogFragment;
import com.bratetec.fragment.settings.AccountSettingsDialogFragment;
import com.jakewharton.processphoenix.ProcessPhoenix;

public class SettingsActivity extends BaseActivity {

    private Button fitnessGoalButton;
    private Button privacyButton;
    private Button socialButton;
    private Button passwordButton;
    private Button viewBlockedUsersButton;
    private Button deleteButton;
    private Button helpButton;
    private Button notificationButton;
    private Button applicationButton;
    private TextView versionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // These lookups must run after setContentView and must find every id in activity_settings;
        // a missing id leaves a null field, and initialize then throws NullPointerException when
        // it sets that listener.
        applicationButton = (Button) findViewById(R.id.applicationButton);
        socialButton = (Button) findViewById(R.id.socialButton);
        fitnessGoalButton = (Button) findViewById(R.id.fitnessGoalButton);
        privacyButton = (Button) findViewById(R.id.privacyButton);
        notificationButton = (Button) findViewById(R.id.notificationButton);
        passwordButton = (Button) findViewById(R.id.passwordButton);
        helpButton = (Button) findViewById(R.id.helpButton);
        deleteButton = (Button) findViewById(R.id.deleteButton);
        viewBlockedUsersButton = (Button) findViewById(R.id.viewBlockedUsersButton);
        versionTextView = (TextView) findViewById(R.id.versionTextView);

        // Called only after all views are bound, because it attaches listeners to them.
        initialize();
    }

    private void initialize() {
        setActionBarTitle("Settings");
        showHomeActionBar();

        // Formats to "version 2.6.0 build 112".
        versionTextView.setText(String.format("version %s build %d", "2.6.0", 112));

        applicationButton.setOnClickListener(v -> {
            launchActivity(HealthAppSettingsActivity.class);

        });

        socialButton.setOnClickListener(v -> {
            launchActivity(SocialAccountActivity.class);
        });

        fitnessGoalButton.setOnClickListener(v -> {
            launchActivity(FitnessGoalSettingsActivity.class);
        });

        privacyButton.setOnClickListener(v -> {
            launchActivity(PrivacySettingsActivity.class);
        });

        notificationButton.setOnClickListener(v -> {
            launchActivity(NotificationSelectionSettingsActivity.class);
        });

        passwordButton.setOnClickListener(v -> {
            launchActivity(PasswordSettingsActivity.class);
        });

        helpButton.setOnClickListener(v -> {
            launchActivity(HelpSettingsActivity.class);
        });

        viewBlockedUsersButton.setOnClickListener(v -> {
            launchActivity(BlockedUsersActivity.class);
        });

        // Account deletion opens a dialog fragment, tagged with its TAG, over this screen rather
        // than starting a new activity.
        deleteButton.setOnClickListener(v -> {
            showDialog(AccountSettingsDialogFragment.newInstance(), AccountSettingsDialogFragment.TAG);
        });
    }

    /**
     * The bound allows only Activity subclasses, and the Intent names its target class explicitly.
     */
    private void launchActivity(Class<? extends Activity> activityClass) {
        startWithSlideLeft(new Intent(SettingsActivity.this, activityClass));
    }

    public void showSearchFriendDialog() {
        SearchFriendDialogFragment.newInstance().show(getSupportFragmentManager(), SearchFriendDialogFragment.TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // signOut must come before restart, because triggerRebirth ends the current process and
        // code after it may not run.
        if (id == R.id.action_sign_out) {
            sharedPreferences.signOut();
            restart();
        } else if (id == android.R.id.home) {
            // The toolbar home arrow finishes this screen with a slide-down transition instead of
            // the default back behaviour.
            endWithSlideDown();
        }
        // Returns true for every item, including ids not handled above, so selections are always
        // consumed here and never passed to super.
        return true;
    }

    private void restart() {
        // ProcessPhoenix starts the given intent in a fresh process and kills the current one, so
        // all in-memory state is reset after sign out.
        ProcessPhoenix.triggerRebirth(this, new Intent(this, LoginSignupActivity.class));
    }
}
