/*
 * Builds a single-choice list from the Samsung Health devices the caller passes in and returns the
 * one the user confirms. newIntent packs the list into an extra. onCreate binds the views, and
 * initialize reads the list back, preselects a device in the adapter and wires the next button.
 * The adapter and findDevice both read the same devices list, so the button resolves the adapter's
 * selected uuid against exactly the rows shown.
 */
package com.bratetec.activity.health.shealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.ShealthDeviceAdapter;
import com.samsung.android.sdk.healthdata.HealthDevice;

import java.util.ArrayList;

/**
 * Picks the Samsung Health device whose data is synced. Returns RESULT_OK with the chosen
 * HealthDevice in the Parcelable extra "data"; Back returns RESULT_CANCELED.
 */
public class SelectSamsungDeviceActivity extends BaseActivity {

    interface Extra {
        String DEVICES = "devices";
        String DATA = "data";
    }

    private RecyclerView recyclerView;
    private TextView nextButton;
    private ArrayList<HealthDevice> devices;
    private ShealthDeviceAdapter adapter;

    public static Intent newIntent(Activity activity, ArrayList<HealthDevice> devices) {
        Intent intent = new Intent(activity, SelectSamsungDeviceActivity.class);
        intent.putParcelableArrayListExtra(Extra.DEVICES, devices);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_samsung_device);
        recyclerView = (RecyclerView) findViewById(R.id.a_select_samsung_device___recycler_view);
        nextButton = (TextView) findViewById(R.id.a_select_samsung_device___button_next);
        initialize();
    }

    private void initialize() {
        hideActionBar();
        devices = getIntent().getParcelableArrayListExtra(Extra.DEVICES);
        // A missing extra becomes an empty list, so the adapter and findDevice never see null. The
        // screen then shows no rows and the next button only toasts.
        if (devices == null) {
            devices = new ArrayList<>();
        }

        adapter = new ShealthDeviceAdapter(this, devices);
        // The device chosen before, if it is still in the list, starts selected; else the first.
        String selected = sharedPreferences.getSelectedShealthDeviceUuid();
        if (TextUtils.isEmpty(selected) || findDevice(selected) == null) {
            // Example: the stored uuid names a device that is no longer in the list, so the first
            // device's uuid is used instead. With no devices the selection is empty, and
            // findDevice over an empty list returns null on every tap.
            selected = devices.isEmpty() ? "" : devices.get(0).getUuid();
        }
        adapter.setSelectedDeviceId(selected);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        nextButton.setOnClickListener(v -> {
            // If the adapter's id matches no device, findDevice returns null and the screen stays
            // open with a toast instead of returning a result.
            HealthDevice device = findDevice(adapter.getCurrentSelectedId());
            if (device == null) {
                toast(getString(R.string.select_device_none_selected));
                return;
            }
            Intent data = new Intent();
            data.putExtra(Extra.DATA, device);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * Linear scan that returns the first device whose uuid is non-null and equal to the argument.
     * Devices without a uuid are skipped, and a null argument matches nothing because equals(null)
     * is false.
     */
    private HealthDevice findDevice(String uuid) {
        for (HealthDevice device : devices) {
            if (device.getUuid() != null && device.getUuid().equals(uuid)) {
                return device;
            }
        }
        return null;
    }
}
