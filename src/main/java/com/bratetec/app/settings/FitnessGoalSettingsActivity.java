/*
 * Edits the user's daily points goal. initialize fills the field from the stored user, and the
 * save button sends the parsed number to the server. On success the returned preferences replace
 * the stored user and the button shows done; on failure the button shakes.
 */
package com.bratetec.app.settings;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.model.UserPreferences;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.view.SaveButton;

public class FitnessGoalSettingsActivity extends BaseActivity {

  private EditText goalView;
  SaveButton saveButton;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings_fitness_goal);

    saveButton = (SaveButton) findViewById(R.id.save_checked_button);
    goalView = (EditText) findViewById(R.id.fitness_goal_view);

    initialize();
  }

  public void initialize() {
    setActionBarWithBackNavigator("Fitness goal");

    UserPreferences me = sharedPreferences.getUser();

    saveButton.setOnSaveClickListener(v -> {
      // Clearing the old error first lets a valid retry remove the message. An empty field stops
      // here without sending a request.
      goalView.setError(null);
      String goal = goalView.getText().toString();
      if (goal.isEmpty()) {
        goalView.setError("Your goal must be a number. Try again!");
      } else {
        updateGoal(Integer.parseInt(goal));
      }
    });

    // A missing goal is set to 0 and stored with setMe so later reads see a number. Without this,
    // format would print the text null into the field.
    if (me.getPointsPerDay() == null) {
      me.setPointsPerDay(0);
      setMe(me);
    }
    goalView.setText(String.format("%d", me.getPointsPerDay()));
  }

  private void updateGoal(int goal) {
    collect(userResource.updateFitnessGoal(goal)
        .subscribe(new SimpleSubscriber<UserPreferences>() {
          @Override public void onError(Throwable t) {
            saveButton.startAnimation(
                AnimationUtils.loadAnimation(FitnessGoalSettingsActivity.this,
                    R.anim.shake));
          }

          @Override public void onNext(UserPreferences me) {
            saveButton.setCurrentState(SaveButton.STATE_DONE);
            setMe(me);
          }
        }));
  }
}
