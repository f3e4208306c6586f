/*
 * Shows a list of clubs as rows, each holding the club's display name on a background tinted with
 * one shared scheme color. Each row's click listener is attached once, when its holder is created,
 * and looks up the row's current position at click time, so a recycled holder reports the club it
 * now shows. The list, the context and the click listener come from the RecyclerViewAdapter base.
 */
package com.bratetec.app.club.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.model.Club;

import java.util.List;

public class ClubAdapter extends RecyclerViewAdapter<Club> {
    /**
     * Black until setSchemeColor is called, and every row uses this same color.
     */
    private int schemeColor = Color.BLACK;

    public ClubAdapter(Context context, List<Club> items) {
        super(context, items);
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
        // Rebinds all rows so that rows already on screen also take the new color, not only rows
        // bound later.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_club, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder no longer maps to an item, for example while its
                // row is being removed. Such clicks are dropped, as are clicks while no listener
                // is set.
                if (position != RecyclerView.NO_POSITION && itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, items.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Club club = items.get(position);
        viewHolder.name.setText(club.getDisplayName());
        viewHolder.background.setBackgroundColor(schemeColor);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout background;
        final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.background);
            name = (TextView) itemView.findViewById(R.id.item_club_name);
        }
    }
}
