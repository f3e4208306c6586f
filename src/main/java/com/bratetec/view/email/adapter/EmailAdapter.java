/*
 * Adapter for whole email suggestions, whose filter reorders the list so the addresses matching
 * the most leading characters of the typed text come first.
 */
package com.bratetec.view.email.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.Filter;
import android.widget.TextView;

import com.bratetec.view.email.filter.EmailAccountFilter;

import java.util.List;

public class EmailAdapter extends PrefixFilterableAdapter {


    public EmailAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public Filter getFilter() {
        return new EmailAccountFilter(this);
    }

    @Override
    protected void bind(TextView textView, int position) {
        String email = getItem(position);

        // Overrides the base bind, so rows show plain white text with no prefix highlight,
        // whatever prefix is set.
        textView.setTextColor(Color.WHITE);
        textView.setText(email);
    }
}
