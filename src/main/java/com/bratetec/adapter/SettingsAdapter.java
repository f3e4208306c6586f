/*
 * Binds a list of Row objects, each a label and an on/off flag, to list item views that show the
 * label beside a SwitchButton. Inflated views are reused through a ViewHolder stored in each
 * view's tag. Toggling a switch writes the new state straight back into its Row, so after the user
 * edits, the Row list holds the current state and the views do not.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.utility.ui.view.switchbutton.SwitchButton;

import java.util.List;

public class SettingsAdapter extends BaseListAdapter<SettingsAdapter.Row> {

    /**
     * Used only to get a LayoutInflater when a row view has to be inflated.
     */
    protected Context context;

    public SettingsAdapter(Context context, List<Row> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_settings, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so the switch listener below updates the row bound at this moment and
        // no other.
        final Row row = items.get(position);

        viewHolder.settingsView.setText(row.getSetting());
        // Detach the listener first so recycling a view does not overwrite the previous row's state
        viewHolder.switchButton.setOnCheckedChangeListener(null);
        viewHolder.switchButton.setChecked(row.isOn());
        // A new listener is attached on every bind, which replaces the one left by the view's
        // previous row.
        viewHolder.switchButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        row.setOn(isChecked);
                    }
                });
        return convertView;

    }

    /**
     * Mutable model for one settings line; the switch listener changes on in place through setOn.
     */
    public static class Row {
        private boolean on;
        private String setting;

        public Row(boolean on, String setting) {
            this.on = on;
            this.setting = setting;
        }

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }

        public String getSetting() {
            return setting;
        }

        public void setSetting(String setting) {
            this.setting = setting;
        }
    }

    /**
     * Caches the two child lookups so findViewById runs once per inflated view instead of on every
     * bind.
     */
    static class ViewHolder {
        final TextView settingsView;
        final SwitchButton switchButton;

        public ViewHolder(View root) {
            settingsView = (TextView) root
                    .findViewById(R.id.txt_settings_row);
            switchButton = (SwitchButton) root
                    .findViewById(R.id.switch_button);
        }
    }

}
