/*
 * Shows Samsung Health HealthDevice entries in a RecyclerView with single selection, tracked by
 * uuid in currentSelectedId. Tapping a row or checking its box first notifies the optional
 * listener and then calls updateSelected, which posts the id change and a full refresh to the
 * handler. On refresh, onBindViewHolder checks only the row whose uuid equals the stored id.
 * Listeners are detached before setChecked, so checking a box from code never counts as a user
 * selection.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.samsung.android.sdk.healthdata.HealthDevice;

import java.util.ArrayList;
import java.util.List;

public class ShealthDeviceAdapter extends RecyclerView.Adapter<ShealthDeviceAdapter.ViewHolder> {

    private List<HealthDevice> devices;
    private Context context;
    private Handler handler;
    /**
     * Empty until a selection is made, so no device row is checked at first.
     */
    String currentSelectedId = "";
    OnSelectDeviceClickListener listener;

    public ShealthDeviceAdapter(Context context, List<HealthDevice> devices) {
        this.context = context;
        // A null list is replaced with an empty one, so getItemCount returns 0 instead of failing.
        if(devices == null) {
            devices = new ArrayList<>();
        }
        this.devices = devices;
        // A Handler made with no arguments uses the constructing thread's Looper, so the adapter
        // must be created on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    public void setOnSelectDeviceClickListener(OnSelectDeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike updateSelected, this changes the id and refreshes right away instead of posting.
     */
    public void setSelectedDeviceId(String deviceId) {
        this.currentSelectedId = deviceId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_shealth_device, parent, false);
        return new ViewHolder(view);

    }

    public void updateSelected(final String uuid) {
        // Posted so the list is not refreshed while a bind or check callback is still running
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentSelectedId = uuid;
                notifyDataSetChanged();
            }
        });
    }

    public String getCurrentSelectedId() {
        return currentSelectedId;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final HealthDevice device = devices.get(position);
        // Removes the previous device's listener so the setChecked call below does not report a
        // selection for the wrong device.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if(device.getUuid().equals(currentSelectedId)) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking acts. Unchecking the selected row's box checks it again, so
                // tapping it does not clear the selection.
                if(isChecked) {
                    if(listener != null) {
                        // The listener runs before the posted update, so getCurrentSelectedId
                        // called inside it still returns the previous id.
                        listener.onClick(buttonView, device);
                    }
                    updateSelected(device.getUuid());
                } else if(device.getUuid().equals(currentSelectedId)) {
                    buttonView.setChecked(true);
                }
            }
        });
        // A tap anywhere on the row selects the device without touching the box; the box is
        // checked by the refresh that updateSelected posts.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onClick(v, device);
                }
                updateSelected(device.getUuid());
            }
        });
        viewHolder.nameView.setText(device.getCustomName());
        // With model "A" and manufacturer "B" the line reads "A - B"; with an empty or null model
        // only "B" is shown.
        if(!TextUtils.isEmpty(device.getModel())) {
            viewHolder.modelManufactureView.setText(String.format("%s - %s", device.getModel(),
                    device.getManufacturer()));
        } else {
            viewHolder.modelManufactureView.setText(device.getManufacturer());
        }
        viewHolder.uuidView.setText(device.getUuid());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public interface OnSelectDeviceClickListener {
        void onClick(View view, HealthDevice device);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout root;
        final TextView nameView;
        final TextView modelManufactureView;
        final TextView uuidView;
        final CheckBox checkBox;
        ViewHolder(View view) {
            super(view);
            root = (RelativeLayout)view.findViewById(R.id.root);
            nameView = (TextView)view.findViewById(R.id.name);
            modelManufactureView = (TextView)view.findViewById(R.id.model_manufacture);
            uuidView = (TextView)view.findViewById(R.id.uuid);
            checkBox = (CheckBox)view.findViewById(R.id.check_box);
        }
    }
}
