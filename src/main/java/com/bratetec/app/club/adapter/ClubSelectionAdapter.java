/*
 * Shows clubs as a single-choice list: each row has the club name, the scheme-colored background,
 * and a check mark that appears only on the row at selectedPosition. A tap moves the selection to
 * that row, rebinds every row so the old check disappears, and then tells the click listener. The
 * selection is held as a list index, so it stays at that index if items are added or removed.
 */
package com.bratetec.app.club.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.model.Club;

import java.util.List;

public class ClubSelectionAdapter extends RecyclerViewAdapter<Club> {
    private int schemeColor = Color.BLACK;

    /**
     * Starts at 0, so the first club is checked before any tap. With an empty list no row binds
     * and no check shows.
     */
    int selectedPosition = 0;

    public ClubSelectionAdapter(Context context, List<Club> items) {
        super(context, items);
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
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
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position;
                    // Every row is rebound because the previously checked row must also hide its
                    // mark; for example, a tap on row 3 while row 0 is selected clears row 0 and
                    // checks row 3.
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position, items.get(position));
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(items.get(position).getDisplayName());
        if (position == selectedPosition) {
            viewHolder.check.setVisibility(View.VISIBLE);
        } else {
            // This branch is needed because a recycled holder may still show the check from a row
            // it showed before. INVISIBLE, unlike GONE, keeps the mark's space in the layout.
            viewHolder.check.setVisibility(View.INVISIBLE);
        }
        viewHolder.background.setBackgroundColor(schemeColor);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout background;
        final TextView name;
        final ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.background);
            name = (TextView) itemView.findViewById(R.id.item_club_name);
            check = (ImageView) itemView.findViewById(R.id.check);
        }
    }
}
