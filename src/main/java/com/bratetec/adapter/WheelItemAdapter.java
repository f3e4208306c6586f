/*
 * Feeds a wheel picker with strings. getItemsCount sizes the wheel from the list, and getItem
 * fills a wheel_item_row view for an index, reusing cachedView through a ViewHolder stored in its
 * tag.
 */
package com.bratetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.utility.ui.view.wheel.adapter.AbstractWheelAdapter;

import java.util.List;

public class WheelItemAdapter extends AbstractWheelAdapter {
    /**
     * The list is kept as given, not copied, so later changes to it show up in the next
     * getItemsCount and getItem calls.
     */
    private List<String> items;

    public WheelItemAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {

        ViewHolder holder;
        // A null cachedView means there is no view to reuse, so a new one is inflated and tagged
        // with its holder.
        if (cachedView == null) {
            cachedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wheel_item_row, parent, false);
            holder = new ViewHolder(cachedView);
            cachedView.setTag(holder);
        } else {
            holder = (ViewHolder) cachedView.getTag();
        }

        holder.textView.setText(items.get(index));
        return cachedView;
    }

    static class ViewHolder {
        TextView textView;
        public ViewHolder(View view) {
            textView = (TextView)view.findViewById(R.id.row_textview);
        }
    }

}
