/*
 * Base for RecyclerView adapters whose rows are single views built in code by newView, each
 * wrapped in a plain SimpleViewHolder. Subclasses bind data in onBindViewHolder and may call the
 * stored click listener.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {
    protected OnItemClickListener<T> listener;

    public SimpleRecyclerViewAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both parent and viewType are ignored, so every row uses the same kind of view, built
        // with the inherited context.
        return new SimpleViewHolder(newView(context));
    }

    public abstract View newView(Context context);

    /**
     * Passes the position and the item along with the clicked view.
     */
    public interface OnItemClickListener<T> {
        void onClick(View view, int position, T item);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View view) {
            super(view);
        }
    }
}
