/*
 * Changes the user's password from three fields. The save click first validates locally. On
 * failure the button shakes and the message shows in errorView, which a Handler hides again after
 * two seconds. Only valid input sends the old and new password to the server; success replaces the
 * stored user and marks the button done, while a server error only shakes the button.
 */
package com.bratetec.app.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.model.UserPreferences;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.validator.PasswordValidator;
import com.bratetec.utility.validator.Validator;
import com.bratetec.view.SaveButton;

public class PasswordSettingsActivity extends BaseActivity {
  /**
   * Marks that no check failed: getErrors returns this value when all checks pass, and the click
   * listener compares against it with equals.
   */
  private static final String NO_ERROR = "";
  public static final String TAG = PasswordSettingsActivity.class.getSimpleName();

  /**
   * How long an error stays visible before it is set to INVISIBLE, which keeps its layout space.
   */
  private static final long DELAY_HIDE_ERROR_DURATION_MS = 2000L;

  private Validator passwordValidator = new PasswordValidator();

  private EditText oldPasswordView;
  private EditText newPasswordView;
  private EditText newPasswordAgainView;
  private TextView errorView;
  /**
   * Created while the activity is constructed, so the delayed hide runs on the UI thread.
   */
  private Handler handler = new Handler();
  SaveButton saveButton;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings_edit_password);

    oldPasswordView = (EditText) findViewById(R.id.old_password);
    newPasswordView = (EditText) findViewById(R.id.new_password);
    newPasswordAgainView = (EditText) findViewById(R.id.new_password_again);
    saveButton = (SaveButton) findViewById(R.id.save_button);
    errorView = (TextView) findViewById(R.id.error_view);
    initialize();
  }

  public void initialize() {
    setActionBarWithBackNavigator("Password");

    saveButton.setOnSaveClickListener(v -> {
      String errors = getErrors();
      if (errors.equals(NO_ERROR)) {
        updatePassword(
            oldPasswordView.getText().toString(),
            newPasswordView.getText().toString());
      } else {
        saveButton.startAnimation(AnimationUtils.loadAnimation(PasswordSettingsActivity.this,
            R.anim.shake));
        showError(errors);
      }
    });
  }

  private void showError(String errors) {
    errorView.setVisibility(View.VISIBLE);
    errorView.setText(errors);
    // An earlier pending hide is cancelled, so each error shows for the full 2 seconds.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(() -> {
      errorView.setVisibility(View.INVISIBLE);
    }, DELAY_HIDE_ERROR_DURATION_MS);
  }

  /**
   * Checks run in order and only the first failure is reported, so a mismatch wins over a failing
   * password. For example, "abc" and "abd" give the mismatch text. The old password is not checked
   * here; only the server judges it.
   */
  private String getErrors() {
    String password = newPasswordView.getText().toString();
    if (!password.equals(newPasswordAgainView.getText().toString())) {
      return "New password again doesn't match";
    } else if (!passwordValidator.isValid(password)) {
      return "New password must have at least 6 characters";
    } else {
      return NO_ERROR;
    }
  }

  private void updatePassword(String oldPassword, String newPassword) {
    collect(userResource.updatePassword(oldPassword, newPassword)
        .subscribe(new SimpleSubscriber<UserPreferences>() {
          // A server failure puts no text in errorView; the only feedback is the shake.
          @Override public void onError(Throwable t) {
            saveButton.startAnimation(
                AnimationUtils.loadAnimation(PasswordSettingsActivity.this,
                    R.anim.shake));
          }

          @Override public void onNext(UserPreferences me) {
            saveButton.setCurrentState(SaveButton.STATE_DONE);
            setMe(me);
          }
        }));
  }
}
