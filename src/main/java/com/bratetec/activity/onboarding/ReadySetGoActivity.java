/*
 * Final onboarding screen. Tapping the orange hi-five image saves the intro step as completed in
 * shared preferences, then sends the locally stored user profile to the server through
 * userResource.updateMe. Only when that update emits a user does the screen store it with setMe,
 * open MainActivity in a fresh task and finish itself. The step flag is written before the
 * request, so it stays saved even if the update never emits.
 */
package com.bratetec.activity.onboarding;

import java.util.Locale;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.model.UserPreferences;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.Ui;

public class ReadySetGoActivity extends BaseActivity {

    private ImageView hiFiveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_set_go);
        hiFiveButton = (ImageView) findViewById(R.id.hi_five_btn);
        initialize();
    }

    public void initialize() {
        hideActionBar();
        hiFiveButton.setColorFilter(getResources().getColor(R.color.lightOrange));

        hiFiveButton.setOnClickListener(v -> {
            Ui.animateClick(v);
            sharedPreferences.setInstallStep(SharedPreferencesResource.STEP_WENT_OVER_INTRO);
            updateUser();
        });
    }

    final void updateUser() {
        UserPreferences me = sharedPreferences.getUser();
        // The unit type enum name is lowercased with Locale.ROOT, so the sent value does not
        // depend on the device locale. The final argument is passed as null.
        collect(
                userResource.updateMe(
                        me.getDisplayName(), me.getEmail(),
                        me.getWeight(), me.getHeight(), me.getDateOfBirth(),
                        me.getGender(), me.getBio(),
                        me.getUnitType().name().toLowerCase(Locale.ROOT),
                        me.getPointsPerDay(), null
                ).subscribe(new SimpleSubscriber<UserPreferences>() {
                    @Override
                    public void onNext(UserPreferences me) {
                        setMe(me);
                        launchMainActivity();
                        finish();
                    }
                })
        );
    }

    public void launchMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so Back from MainActivity
        // cannot lead into onboarding again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
