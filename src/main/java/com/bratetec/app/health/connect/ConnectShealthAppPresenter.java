/*
 * Presenter for linking Samsung Health on the connect screen. It reads the AppService from the
 * launching intent and keeps the sync options hidden. The connected state it shows and the menu it
 * offers both come from the stored preference flag, not from the live connection. Connecting sets
 * that flag inside the ShealthConnectionManager callback, and disconnecting clears it straight
 * away. The device-selection menu item connects first if needed, then opens a picker, and
 * onActivityResult stores the chosen device's UUID.
 */
package com.bratetec.app.health.connect;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bratetec.R;
import com.bratetec.app.Extras;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.biz.health.ShealthConnectionManager;
import com.bratetec.model.AppService;
import com.samsung.android.sdk.healthdata.HealthDevice;

import java.util.ArrayList;

public class ConnectShealthAppPresenter extends BasePresenter implements ConnectHealthAppServiceActivity.Presenter {

    private ShealthConnectionManager shealth;
    private ActivityUi activity;
    private ConnectHealthAppServiceActivity.Ui ui;
    /**
     * Only onDestroy is forwarded to this delegate.
     */
    private ConnectHealthAppServiceActivity.Presenter delegate;

    public ConnectShealthAppPresenter(ShealthConnectionManager shealth, ConnectHealthAppServiceActivity.Ui ui, ActivityUi activity, ConnectHealthAppServiceActivity.Presenter delegate) {
        this.shealth = shealth;
        this.ui = ui;
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(Intent intent) {
        AppService appService = intent.getParcelableExtra(Extras.APP_SERVICE);
        ui.setAppService(appService);
        // The sync rows start hidden, and the status reflects the saved flag rather than whether
        // the manager is connected right now.
        ui.disableSync();
        ui.setConnectStatus(preferences.isSamsungHealthConnected());
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down before the Samsung Health connection is released.
        delegate.onDestroy();
        shealth.disconnect();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // This code matches the request code passed to startSelectShealthDeviceActivity
                // below; only RESULT_OK results are handled.
                case ConnectHealthAppServiceActivity.RequestCode.SELECT_SHEALTH_DEVICE:
                    // The picker returns the chosen HealthDevice under the "data" key. Its UUID is
                    // persisted so the selection survives the screen.
                    HealthDevice selectedDevice = data.getParcelableExtra("data");
                    preferences.setSelectedShealthDeviceUuid(selectedDevice.getUuid());
                    ui.showToast(String.format("%s is selected", selectedDevice.getCustomName()));
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // invalidateOptionsMenu after each connect or disconnect makes this run again, so the menu
        // follows the flag.
        if(preferences.isSamsungHealthConnected())
            inflater.inflate(R.menu.menu_health_disconnect, menu);
        else
            inflater.inflate(R.menu.menu_health_connect, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                activity.endWithSlideRight();
                return true;
            case R.id.action_health_select_devices:
                // When already connected, the picker opens immediately. Otherwise it opens from
                // the connect callback. Both paths copy the device list into the ArrayList the
                // picker needs.
                if(shealth.isConnected()) {
                    ArrayList<HealthDevice> connectedDevices = new ArrayList<>(shealth.getDevices());
                    activity.startSelectShealthDeviceActivity(connectedDevices, ConnectHealthAppServiceActivity.RequestCode.SELECT_SHEALTH_DEVICE);
                } else  shealth.connect(() -> {
                    ArrayList<HealthDevice> connectedDevices = new ArrayList<>(shealth.getDevices());
                    activity.startSelectShealthDeviceActivity(connectedDevices, ConnectHealthAppServiceActivity.RequestCode.SELECT_SHEALTH_DEVICE);
                }, false);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onSyncStepsCheckChanged(boolean isChecked) {

    }

    @Override
    public void onSyncWeightCheckChanged(boolean isChecked) {

    }

    @Override
    public void onSyncWorkoutCheckChanged(boolean isChecked) {

    }

    @Override
    public void onConnectButtonClick(View v) {
        // Disconnecting only clears the stored flag, the status and the menu. The manager's
        // connection itself is released in onDestroy.
        if(preferences.isSamsungHealthConnected()) {
            preferences.setConnectSamsungHealth(false);
            ui.setConnectStatus(false);
            activity.invalidateOptionsMenu();
        } else {
            shealth.connect(() -> {
                preferences.setConnectSamsungHealth(true);
                // The default device is adopted only when no device was picked earlier, so a
                // choice made in the picker is kept. If the manager has no default device, the
                // UUID stays null.
                if(preferences.getSelectedShealthDeviceUuid() == null) {
                    HealthDevice defaultDevice = shealth.getDefaultDevice();
                    if(defaultDevice != null) {
                        preferences.setSelectedShealthDeviceUuid(defaultDevice.getUuid());
                    }
                }
                // The status and menu change only when the callback runs, so until then the screen
                // still shows "not connected".
                ui.setConnectStatus(true);
                activity.invalidateOptionsMenu();
            }, true);
        }
    }
}
