/*
 * Base list adapter for the email suggestion dropdowns: it holds a list of strings, inflates one
 * text row per item and colours the part of each item that matches the current prefix. Subclasses
 * supply the Filter; the filters read a copy of the items through getItems and hand their results
 * back through setItems, which replaces the list and refreshes the rows.
 */
package com.bratetec.view.email.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bratetec.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PrefixFilterableAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<String> items;
    private String prefix = "";
    protected int prefixColor;
    protected int textColor;

    public PrefixFilterableAdapter(Context context, List<String> items) {
        // Stores the application context instead of the one passed in, so the adapter does not
        // keep the caller's Context; it is only used to inflate rows.
        this.context = context.getApplicationContext();
        this.items = items;

        this.textColor = Color.WHITE;
        this.prefixColor = Color.BLACK;
    }

    public void setPrefix(String prefix) {
        // No refresh is triggered here; the new prefix shows up the next time rows are bound.
        this.prefix = prefix;
    }

    public void setItems(List<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<String> getItems() {
        // Returns a copy, so filters can sort or replace it without touching the list the rows are
        // drawn from.
        return new ArrayList<>(items);
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public abstract Filter getFilter();

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reuses a recycled row and its cached TextView when one is passed in, inflating a new row
        // only when none is.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.email_filter_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        bind(viewHolder.textView, position);
        return view;
    }

    // Highlights the current prefix when the item starts with it
    protected void bind(TextView textView, int position) {
        String str = getItem(position);
        String prefix = getPrefix();
        textView.setTextColor(textColor);
        // Example: prefix "jo" and item "john" give "jo" in prefixColor and "hn" in textColor; an
        // empty prefix or an item not starting with it is shown entirely in textColor.
        if (!prefix.isEmpty() && str.startsWith(prefix)) {
            SpannableString spannable = new SpannableString(str);
            spannable.setSpan(new ForegroundColorSpan(prefixColor), 0,
                    prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        } else {
            textView.setText(str);
        }
    }

    static class ViewHolder {
        final TextView textView;

        ViewHolder(View view) {
            textView = view.findViewById(R.id.tv_text);
        }
    }
}
