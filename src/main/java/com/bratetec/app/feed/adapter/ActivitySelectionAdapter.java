/*
 * Shows activity types as rows with a name and a thumbnail, and keeps at most one row marked as
 * selected. A click on a row stores its position in selectedPosition and redraws every row. It
 * then passes the position and item to the shared item click listener. Binding compares each
 * position with selectedPosition to choose the highlight color and the check mark, so the first
 * row starts selected.
 */
package com.bratetec.app.feed.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.model.ActivityType;
import com.bumptech.glide.Priority;

import java.util.List;

public class ActivitySelectionAdapter extends RecyclerViewAdapter<ActivityType> {

    /**
     * Resolved once from the color resource so that each bind reuses the same int.
     */
    private int selectedColor;
    /**
     * Index into items of the highlighted row, package-private, starting at 0 so the first row is
     * selected before any click.
     */
    int selectedPosition = 0;

    public ActivitySelectionAdapter(Context context, List<ActivityType> items) {
        super(context, items);
        selectedColor = ContextCompat.getColor(context, R.color.primary_color_highlight);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_selection, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // because holders are reused and rows can move. NO_POSITION means the holder is
                // detached or waiting for layout, so the click is dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position;
                    // A full refresh is needed because the previously selected row must also lose
                    // its highlight, and its old index is not kept anywhere.
                    notifyDataSetChanged();
                    if (itemClickListener != null) itemClickListener.onItemClick(v, position, items.get(position));
                }
            }
        });
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;

        ActivityType activityType = items.get(position);

        holder.name.setText(activityType.getHuman());

        // Glide loads the thumbnail with high priority and no crossfade, so a recycled icon swaps
        // in directly.
        glide.load(activityType.getThumb()).priority(Priority.HIGH).dontAnimate().into(holder.icon);

        // Both branches set the background and the check mark, since a recycled holder may still
        // show the selected state of the row it last displayed.
        if (position == selectedPosition) {
            holder.background.setBackgroundColor(selectedColor);
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.background.setBackgroundColor(Color.BLACK);
            holder.check.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View background;
        final TextView name;
        final ImageView icon;
        final ImageView check;

        public ViewHolder(View v) {
            super(v);
            background = v.findViewById(R.id.item_root);
            name = (TextView) v.findViewById(R.id.primary);
            icon = (ImageView) v.findViewById(R.id.icon);
            check = (ImageView) v.findViewById(R.id.check);
        }
    }
}
