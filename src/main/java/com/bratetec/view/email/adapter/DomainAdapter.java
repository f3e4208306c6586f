/*
 * Adapter for domain suggestions that reuses the base list and row handling but swaps in
 * EmailDomainFilter, which turns typed text into full address completions.
 */
package com.bratetec.view.email.adapter;

import android.content.Context;
import android.widget.Filter;

import com.bratetec.view.email.filter.EmailDomainFilter;

import java.util.List;

public class DomainAdapter extends PrefixFilterableAdapter {

    public DomainAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public Filter getFilter() {
        return new EmailDomainFilter(this);
    }
}
