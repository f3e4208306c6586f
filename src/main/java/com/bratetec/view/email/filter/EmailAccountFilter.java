/*
 * Filter for full email suggestions that keeps every item but moves the ones sharing the longest
 * leading run of characters with the typed text to the top. performFiltering works on a copy from
 * getItems, scores each entry with countPrefixMatch, sorts when needed, and publishResults hands
 * the list back through setItems.
 */
package com.bratetec.view.email.filter;

import android.widget.Filter;

import com.bratetec.view.email.adapter.PrefixFilterableAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmailAccountFilter extends Filter {

    final PrefixFilterableAdapter adapter;

    public EmailAccountFilter(PrefixFilterableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final List<String> values = adapter.getItems();
        final FilterResults result = new FilterResults();

        // A null constraint returns the copy unchanged.
        if (constraint != null) {
            result.values = filter(values, constraint.toString());
        } else {
            result.values = values;
        }
        result.count = ((List<?>) result.values).size();
        return result;

    }

    // Re-sorts by common prefix length only when the first entry is not already a best match
    List<String> filter(List<String> values, final String key) {
        final int size = values.size();
        int bestMatchCount = 0;
        final Map<String, Integer> countMap = new HashMap<>(size);
        // values.get(0) requires a non-empty list; the first entry's score is kept apart as
        // lastMatchCount while the loop below starts at index 1.
        int lastMatchCount = countPrefixMatch(values.get(0), key);
        countMap.put(values.get(0), lastMatchCount);
        for (int i = 1; i < size; i++) {
            int count = countPrefixMatch(values.get(i), key);
            bestMatchCount = Math.max(bestMatchCount, count);
            countMap.put(values.get(i), count);
        }
        if (lastMatchCount < bestMatchCount) {
            Collections.sort(values, new Comparator<String>() {
                public int compare(String lhs, String rhs) {
                    int countLhs = countMap.get(lhs);
                    int countRhs = countMap.get(rhs);
                    // Higher score first, ties in natural string order. Example: key "jo" with
                    // [amy@x, john@y, joe@z] scores 0, 2, 2; since 0 < 2 the list becomes [joe@z,
                    // john@y, amy@x].
                    return (countLhs == countRhs) ? lhs.compareTo(rhs) : countRhs - countLhs;
                }
            });
        }
        return values;
    }

    int countPrefixMatch(String value, String key) {
        int count = 0;
        // Counts matching characters from the start until the first difference or the end of the
        // shorter string; "joe" against "john" gives 2.
        int n = Math.min(value.length(), key.length());
        for (int i = 0; i < n; i++) {
            if (value.charAt(i) != key.charAt(i)) {
                break;
            }
            count++;
        }
        return count;
    }

    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {
        if (results.values != null) {
            adapter.setItems((List<String>) results.values);
        }
    }

}
