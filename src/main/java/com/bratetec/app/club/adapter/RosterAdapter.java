/*
 * Shows club roster members in a RecyclerView list, one row per Roster, with photo, name, optional
 * bio and location, a hi-five control and, for the owner, approve and deny buttons on pending
 * entries. onCreateViewHolder builds a ViewHolder that wires its click handlers once, and
 * onBindViewHolder then fills each recycled row from the item at its position. Row colors come
 * from the injected schemeMap, keyed by the roster's flag scheme number. Clicks go to the
 * OnClickListener given to setOnClickListener, or to the inherited item click listener for the row
 * itself, with the current position and Roster.
 */
package com.bratetec.app.club.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.Roster;
import com.bratetec.module.Injector;
import com.bratetec.utility.ui.Ui;
import com.bratetec.utility.ui.view.CircleImageView;
import com.bratetec.view.HiFiveView;
import com.bratetec.view.RoundedOutlineButton;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class RosterAdapter extends RecyclerViewAdapter<Roster> {
    @Inject
    protected Map<Integer, FlagScheme> schemeMap;
    /**
     * When true, rows whose status is "pending" show the approve and deny buttons.
     */
    private boolean owner;
    OnClickListener clickListener;

    public RosterAdapter(Context context) {
        super(context, new ArrayList<>());
        // Injection runs right after construction, so schemeMap is ready before the first bind.
        Injector.$().inject(this);
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
        // Rebinds every row so the approve and deny buttons follow the new owner flag at once.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Empty text and the literal "null" count as nothing to show.
    public boolean canShow(String field) {
        return !TextUtils.isEmpty(field) && !field.equals("null");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_roster, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        Roster roster = getItem(position);

        // The placeholder shows while the thumbnail loads and stays if it never loads.
        glide.load(roster.getThumbUrl()).placeholder(R.drawable.user_profile).into(holder.photoView);
        holder.nameView.setText(roster.getDisplayName());

        // Rows are recycled, so each branch sets visibility both ways; a row hidden for one roster
        // is shown again for the next.
        if (canShow(roster.getBio())) {
            holder.bioView.setVisibility(View.VISIBLE);
            holder.bioView.setText(roster.getBio());
        } else {
            holder.bioView.setVisibility(View.GONE);
        }

        if (canShow(roster.getLocation())) {
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(roster.getLocation());
        } else {
            holder.locationView.setVisibility(View.GONE);
        }

        if (roster.isCanHiFive()) {
            holder.hiFiveView.enableHiFive();
        } else {
            holder.hiFiveView.disableHiFive();
        }

        holder.hiFiveView.setHiFiveCount(roster.getHiFivesToday());

        // A flag scheme number with no entry in the map returns null, and the row keeps whatever
        // colors it already had.
        FlagScheme scheme = schemeMap.get(roster.getFlagScheme());
        if (scheme != null) {
            // colorB tints the hi-five control and colorA fills the row background.
            holder.hiFiveView.setHiFiveColor(scheme.getColorB());
            Ui.setBackgroundColor(holder.itemView, scheme.getColorA());
        }

        // Both buttons are hidden first so a recycled row never keeps them; they reappear only
        // when owner is true and status equals "pending", with a null status counting as not
        // pending.
        holder.approveButton.setVisibility(View.GONE);
        holder.denyButton.setVisibility(View.GONE);
        if (owner) {
            if (roster.getStatus() != null && roster.getStatus().equals("pending")) {
                holder.approveButton.setVisibility(View.VISIBLE);
                holder.denyButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies one color to the name, bio and location text, leaving the hi-five control and
     * buttons as they are.
     */
    void setTextColor(ViewHolder holder, int color) {
        holder.nameView.setTextColor(color);
        holder.bioView.setTextColor(color);
        holder.locationView.setTextColor(color);
    }

    public interface OnClickListener {
        void onHiFiveViewClick(View view, int position, Roster roster);
        void onApproveButtonClick(View view, int position, Roster roster);
        void onDenyButtonClick(View view, int position, Roster roster);
    }

    /**
     * Looks up each child view once per created row, and sets click handlers that read the
     * position at click time rather than at bind time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView photoView;
        final TextView nameView;
        final TextView bioView;
        final TextView locationView;
        final HiFiveView hiFiveView;
        final RoundedOutlineButton denyButton;
        final RoundedOutlineButton approveButton;

        public ViewHolder(View itemView, RosterAdapter adapter) {
            super(itemView);
            photoView = (CircleImageView)itemView.findViewById(R.id.photoView);
            nameView = (TextView)itemView.findViewById(R.id.nameView);
            bioView = (TextView)itemView.findViewById(R.id.bioView);
            locationView = (TextView)itemView.findViewById(R.id.locationView);
            hiFiveView = (HiFiveView)itemView.findViewById(R.id.hiFiveView);
            denyButton = (RoundedOutlineButton)itemView.findViewById(R.id.buttonDeny);
            approveButton = (RoundedOutlineButton)itemView.findViewById(R.id.buttonApprove);

            hiFiveView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION means the holder has no current adapter position, so the click is
                // dropped.
                if (position == RecyclerView.NO_POSITION) return;
                // With no listener set, the click does nothing: the count is not raised and no
                // animation runs.
                if (adapter.clickListener != null) {
                    Roster roster = adapter.getItem(position);
                    adapter.clickListener.onHiFiveViewClick(v, position, roster);
                    // The local Roster is updated at once, so a rebind shows the new count;
                    // canHiFive turns false only when the animation callback runs.
                    roster.setHiFivesToday(roster.getHiFivesToday() + 1);
                    hiFiveView.animateHiFive(roster.getHiFivesToday(), animation -> {
                        roster.setCanHiFive(false);
                    });
                }
            });

            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (adapter.itemClickListener != null) {
                    Roster roster = adapter.getItem(position);
                    adapter.itemClickListener.onItemClick(v, position, roster);
                }
            });

            denyButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (adapter.clickListener != null) {
                    Roster roster = adapter.getItem(position);
                    // The row view, not the pressed button, is passed to the listener.
                    adapter.clickListener.onDenyButtonClick(itemView, position, roster);
                }
            });

            approveButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (adapter.clickListener != null) {
                    Roster roster = adapter.getItem(position);
                    adapter.clickListener.onApproveButtonClick(itemView, position, roster);
                }
            });
        }
    }
}
