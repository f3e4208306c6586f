package com.bratetec.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.SpinnerRowAdapter;
import com.bratetec.biz.metric.MetricController;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.constant.Gender;
import com.bratetec.model.constant.Genders;

/**
 * Onboarding step for the body profile: unit system, gender, height and weight. Each choice goes
 * into the cached user at once (MetricController keeps height and weight in centimetres and
 * grams); ReadySetGoActivity sends the cached profile to the server at the end of onboarding.
 */
public class AboutYouActivity extends BaseActivity {

    private Spinner unitSpinner;
    private Spinner genderSpinner;
    private TextView heightView;
    private TextView weightView;
    private TextView nextButton;
    private MetricController metricController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_you);
        unitSpinner = (Spinner) findViewById(R.id.a_about_you___spinner_unit);
        genderSpinner = (Spinner) findViewById(R.id.a_about_you___spinner_gender);
        heightView = (TextView) findViewById(R.id.a_about_you___textview_height);
        weightView = (TextView) findViewById(R.id.a_about_you___textview_weight);
        nextButton = (TextView) findViewById(R.id.a_about_you___button_next);
        initialize();
    }

    private void initialize() {
        hideActionBar();

        // Owns the unit spinner and the height and weight views; each change is saved via setMe.
        metricController = new MetricController(this, unitSpinner, heightView, weightView);

        genderSpinner.setAdapter(new SpinnerRowAdapter(Genders.values()));
        // Same mapping as EditProfileActivity: the stored value is the spinner position.
        int gender = getMe().getGender();
        if (gender >= 0 && gender < Genders.values().size()) {
            genderSpinner.setSelection(gender);
        }
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UserPreferences me = getMe();
                me.setGender(Gender.getGender(position).getValue());
                setMe(me);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        nextButton.setOnClickListener(v -> {
            if (metricController.hasWeightHeight()) {
                launchSuggestedFollowersActivity();
            } else {
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_little));
                toast(getString(R.string.about_you_missing_height_weight));
            }
        });
    }

    private void launchSuggestedFollowersActivity() {
        startWithSlideLeft(new Intent(this, SuggestedFollowersActivity.class));
    }
}
