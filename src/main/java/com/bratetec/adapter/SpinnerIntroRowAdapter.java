/*
 * Shows a list of strings, one per spinner_intro_row view, reusing views through a ViewHolder kept
 * in the tag.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.R;

import java.util.List;

public class SpinnerIntroRowAdapter extends BaseListAdapter<String> {
    public SpinnerIntroRowAdapter(List<String> items) {
        super(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context comes from the parent, so the adapter does not need one of its own.
        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters declared on the row's root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_intro_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.textView.setText(items.get(position));
        return convertView;
    }

    static class ViewHolder {
        final TextView textView;

        ViewHolder(View view) {
            textView = (TextView)view.findViewById(R.id.spinner_intro_row);
        }
    }
}
