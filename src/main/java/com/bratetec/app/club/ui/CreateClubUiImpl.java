/*
 * Backs the create-club form. When save is clicked, the keyboard is hidden and the name,
 * description and switch values are passed to the activity's presenter. Errors slide in as a
 * notification inside the sticky container, using one configuration built in the constructor.
 */
package com.bratetec.app.club.ui;

import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bratetec.R;
import com.bratetec.app.club.activity.CreateClubActivity;
import com.bratetec.app.common.BaseUi;
import com.bratetec.view.SaveButton;
import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;

public class CreateClubUiImpl extends BaseUi implements CreateClubUi {
    protected RelativeLayout stickyContainer;
    protected EditText displayNameEditor;
    protected EditText descriptionEditor;
    protected SwitchCompat optionSwitch;
    protected SaveButton saveButton;
    protected ActionBar actionBar;
    protected Configuration stickyConfiguration;

    public CreateClubUiImpl(@NonNull CreateClubActivity activity) {
        super(activity);
        stickyContainer = (RelativeLayout)activity.findViewById(R.id.sticky_container);
        displayNameEditor = (EditText)activity.findViewById(R.id.display_name);
        descriptionEditor = (EditText)activity.findViewById(R.id.description_editor);
        optionSwitch = (SwitchCompat)activity.findViewById(R.id.option_switch);
        saveButton = (SaveButton)activity.findViewById(R.id.save_button);
        actionBar = activity.getSupportActionBar();

        // The field values are read on each click rather than cached, so the presenter gets
        // whatever the editors and the switch hold at that moment.
        saveButton.setOnSaveClickListener(view -> {
            hideKeyboard();
            activity.getCreateClubPresenter()
                    .onCreateClubClick(
                            displayNameEditor.getText().toString(),
                            descriptionEditor.getText().toString(),
                            optionSwitch.isChecked());
        });
        // Built once and reused by every showError call, so changing these settings changes every
        // error banner on this screen.
        stickyConfiguration = new Configuration.Builder()
                .setBackgroundColor("#ff3232")
                .setDispalyDuration(2000)
                .setTextColor("#FFFFFF")
                .setTextPadding(5)
                .setViewHeight(60)
                .setTextLines(2)
                .setTextGravity(Gravity.CENTER)
                .build();
    }


    @Override
    public void showError(String msg) {
        // The banner is placed in the view with id sticky_container, so the layout must contain
        // that view.
        NiftyNotificationView.build(activity, msg, Effects.SLIDE_ON_TOP, R.id.sticky_container, stickyConfiguration)
                .show();
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context and a long duration, so the toast stays up even if the
        // activity finishes right afterwards.
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setSaveButtonState(int currentState) {
        // The int goes to SaveButton unchanged; its valid values are the states that SaveButton
        // defines.
        saveButton.setCurrentState(currentState);
    }
}
