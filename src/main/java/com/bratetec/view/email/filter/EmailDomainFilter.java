/*
 * Filter that turns typed text containing '@' into full address suggestions by appending each
 * known domain to the part up to and including the '@'. The domain list is taken from the adapter
 * once, in the constructor, and every filter run reads that snapshot rather than the adapter's
 * current items; results replace the adapter's list through setItems.
 */
package com.bratetec.view.email.filter;

import android.widget.Filter;

import com.bratetec.view.email.adapter.PrefixFilterableAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmailDomainFilter extends Filter {

    final PrefixFilterableAdapter adapter;
    private static final List<String> EMPTY = new ArrayList<>();

    private List<String> items;

    public EmailDomainFilter(PrefixFilterableAdapter adapter) {
        this.adapter = adapter;
        this.items = adapter.getItems();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final FilterResults result = new FilterResults();
        if (constraint != null) {
            result.values = filter(items, constraint.toString());
        } else {
            result.values = items;
        }
        result.count = ((List<?>) result.values).size();
        return result;
    }

    // Completes the text after '@' with every domain that starts with it
    List<String> filter(List<String> values, final String key) {
        final int at = key.indexOf('@');

        if (at == -1) {
            // Text without '@' yields the shared static empty list, so no suggestions are shown.
            return EMPTY;
        }

        final int length = key.length();
        final List<String> filtered = new ArrayList<>(values.size());

        // Example: "bob@" appends every domain; "bob@ma" keeps only domains starting with "ma" and
        // puts "bob@" in front of each.
        if (at == length - 1) {
            for (String domain : values) {
                filtered.add(key + domain);
            }
        } else {
            final String domainQuery = key.substring(at + 1);
            final String prefix = key.substring(0, at + 1);

            for (String domain : values) {
                if (domain.startsWith(domainQuery)) {
                    filtered.add(prefix + domain);
                }
            }
        }
        return filtered;
    }

    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {
        if (results.values != null) {
            adapter.setItems((List<String>) results.values);
        }
    }

}
