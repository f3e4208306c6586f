/*
 * Binds the views of the health-app connect screen and exposes them through the Ui interface that
 * the presenter drives. The constructor looks up each view once from the activity's current
 * layout, so it has to run after the activity has set its content view. The presenter pushes in
 * service details, connection state and sync options through the setters. setEventListeners sends
 * clicks and switch changes back to the presenter, so the class holds view references and no logic
 * of its own.
 */
package com.bratetec.app.health.connect;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.BaseUi;
import com.bratetec.model.Account;
import com.bratetec.model.AppService;
import com.bratetec.utility.ui.view.switchbutton.SwitchButton;

public class ConnectHealthAppUi extends BaseUi implements ConnectHealthAppServiceActivity.Ui {

    private ImageView logoView;

    private TextView descriptionView;

    private TextView statusView;

    private TextView syncOptionLabelView;

    private RelativeLayout syncStepContainer;

    private SwitchButton syncStepSwitch;

    private RelativeLayout syncWorkoutContainer;

    private SwitchButton syncWorkoutSwitch;

    private RelativeLayout syncWeightContainer;

    private SwitchButton syncWeightSwitch;

    private TextView actionLabel;

    private TextView connectButton;

    /**
     * Each field is filled by id from the activity, and the casts assume the layout declares each
     * id with the matching view type.
     */
    public ConnectHealthAppUi(BaseActivity activity) {
        super(activity);
        logoView = (ImageView) activity.findViewById(R.id.image);
        descriptionView = (TextView) activity.findViewById(R.id.description);
        syncOptionLabelView = (TextView) activity.findViewById(R.id.textview_sync_options_label);
        syncStepContainer = (RelativeLayout) activity.findViewById(R.id.healthanserv_sync_step_container);
        syncStepSwitch = (SwitchButton) activity.findViewById(R.id.healthanserv_sync_step_switch);
        syncWorkoutContainer = (RelativeLayout) activity.findViewById(R.id.healthanserv_sync_workout_container);
        syncWorkoutSwitch = (SwitchButton) activity.findViewById(R.id.healthanserv_sync_workout_switch);
        syncWeightContainer = (RelativeLayout) activity.findViewById(R.id.healthanserv_sync_weight_container);
        syncWeightSwitch = (SwitchButton) activity.findViewById(R.id.healthanserv_sync_weight_switch);
        actionLabel = (TextView) activity.findViewById(R.id.healthanserv_action_label);
        connectButton = (TextView) activity.findViewById(R.id.healthanserv_connect_button);
        statusView = (TextView) activity.findViewById(R.id.healthanserv_connect_status);
    }

    @Override
    public void setAppService(AppService appService) {
        // Glide loads the service image asynchronously and center-crops it to fill the logo view,
        // so the logo may appear after the rest of the screen.
        glide.load(appService.getImage()).centerCrop().into(logoView);
        descriptionView.setText(appService.getDescription());
        // The screen title comes from the service name, while the description fills the body text.
        setActionBarTitle(appService.getName());
    }

    @Override
    public void setConnectStatus(boolean connected) {
        // The button label names the action the next click performs, so connected=true shows
        // "Disconnect" next to a red "connected" status, and false shows "Connect" next to a grey
        // "not connected".
        if(connected) {
            connectButton.setText("Disconnect");
            statusView.setText("connected");
            statusView.setTextColor(Color.RED);
        } else {
            connectButton.setText("Connect");
            statusView.setText("not connected");
            statusView.setTextColor(Color.GRAY);
        }
    }

    /**
     * Each capability flag decides its own row, and the switch starts from the account's saved
     * preference. The section label is only ever made visible here, never hidden. For example,
     * steps and workouts supported but weight not gives visible step and workout rows, a gone
     * weight row and a visible label. If nothing is supported, the label keeps whatever visibility
     * it already had.
     */
    @Override
    public void enableSync(AppService appService, Account myAccount) {
        if(appService.isCanSyncSteps()) {
            syncStepContainer.setVisibility(View.VISIBLE);
            syncStepSwitch.setChecked(myAccount.isSyncSteps());
            syncOptionLabelView.setVisibility(View.VISIBLE);
        } else {
            syncStepContainer.setVisibility(View.GONE);
        }

        if(appService.isCanSyncWeight()) {
            syncWeightContainer.setVisibility(View.VISIBLE);
            syncWeightSwitch.setChecked(myAccount.isSyncWeight());
            syncOptionLabelView.setVisibility(View.VISIBLE);
        } else {
            syncWeightContainer.setVisibility(View.GONE);
        }

        if(appService.isCanSyncWorkouts()) {
            syncWorkoutContainer.setVisibility(View.VISIBLE);
            syncWorkoutSwitch.setChecked(myAccount.isSyncWorkouts());
            syncOptionLabelView.setVisibility(View.VISIBLE);
        } else {
            syncWorkoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the label together with all three rows, which leaves the screen showing only the
     * service info and the connect control.
     */
    @Override
    public void disableSync() {
        syncOptionLabelView.setVisibility(View.GONE);
        syncStepContainer.setVisibility(View.GONE);
        syncWorkoutContainer.setVisibility(View.GONE);
        syncWeightContainer.setVisibility(View.GONE);
    }

    /**
     * The connect button passes the clicked view, and each switch passes only its new checked
     * state. Events reach the presenter only after this has been called.
     */
    @Override
    public void setEventListeners(final ConnectHealthAppServiceActivity.Presenter presenter) {
        connectButton.setOnClickListener(v -> presenter.onConnectButtonClick(v));
        syncStepSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onSyncStepsCheckChanged(isChecked));
        syncWeightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onSyncWeightCheckChanged(isChecked));
        syncWorkoutSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onSyncWorkoutCheckChanged(isChecked));
    }
}
