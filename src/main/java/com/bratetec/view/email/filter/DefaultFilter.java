/*
 * Pass-through filter: it ignores the constraint, reports a copy of the adapter's current items as
 * the result and then only asks the adapter to redraw.
 */
package com.bratetec.view.email.filter;

import android.widget.Filter;

import com.bratetec.view.email.adapter.PrefixFilterableAdapter;

import java.util.List;

public class DefaultFilter extends Filter {

    final PrefixFilterableAdapter adapter;

    public DefaultFilter(PrefixFilterableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final List<String> values = adapter.getItems();
        final FilterResults result = new FilterResults();
        result.values = values;
        result.count = values.size();
        return result;
    }

    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {
        // The results are not applied, so the adapter keeps the list it already has.
        adapter.notifyDataSetChanged();
    }
}
