/*
 * Maps a string list onto the platform spinner layouts. getView uses the closed-spinner layout and
 * getDropDownView uses the drop-down layout, and both go through bind. bind inflates only when no
 * view is offered for reuse, then writes the string into the layout's text1 view.
 */
package com.bratetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter that shows each string as one row, with the platform's spinner row layouts.
 */
public class SpinnerRowAdapter extends BaseListAdapter<String> {

    public SpinnerRowAdapter(List<String> items) {
        super(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // Inflates only when there is no view to reuse; a reused view keeps its layout and only
        // its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position));
        return convertView;
    }
}
