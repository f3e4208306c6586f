/*
 * Shows a row of sport icons given as drawable resource ids, loading each one into its image view
 * through Glide without animation. It handles no clicks and keeps no state beyond its item list,
 * which starts empty when the one-argument constructor is used.
 */
package com.bratetec.app.feed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SportIconAdapter extends RecyclerViewAdapter<Integer> {

    public SportIconAdapter(Context context) {
        // An empty mutable list lets the adapter exist before any icons are known.
        this(context, new ArrayList<Integer>());
    }

    public SportIconAdapter(Context context, List<Integer> items) {
        super(context, items);
    }

    @Override
    public SportIconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.rvitem__sport_icon, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder vh = (ViewHolder) holder;
        // Each item is a drawable resource id, so the load goes through fromResource rather than a
        // URL or file.
        glide.fromResource().load(items.get(i)).dontAnimate().into(vh.iconView);
    }

    @Override
    public int getItemCount() {
        // One view per id in the list, so an empty list shows nothing.
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iconView);
        }
    }
}
