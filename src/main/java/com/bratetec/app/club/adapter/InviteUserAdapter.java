/*
 * Shows users as UserCardView rows that can be toggled in and out of an invitation selection, kept
 * as a set of user ids. A tap flips the tapped user's id in selectedSet, rebinds all rows and then
 * notifies the item listener. Binding paints each card's root background with the select or
 * deselect color. getInvitedUserIds hands out the selection set itself.
 */
package com.bratetec.app.club.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.model.User;
import com.bratetec.view.UserCardView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InviteUserAdapter extends RecyclerViewAdapter<User> {
    /**
     * Keyed by user id rather than by position, so a selection follows the user if the list is
     * reordered. Users who share an id are selected and deselected together.
     */
    Set<Long> selectedSet = new HashSet<>();
    private int deselectColor;
    private int selectColor;

    public InviteUserAdapter(Context context, List<User> items) {
        super(context, items);
        deselectColor = context.getResources().getColor(R.color.white);
        selectColor = context.getResources().getColor(R.color.blue_color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new UserCardView(context);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Toggle whether this user is selected for an invitation
                    User friend = getItem(position);
                    // Example: tapping the user with id 42 adds 42 if it is absent, and tapping
                    // again removes it. Both taps rebind, so the row color changes each time.
                    if (selectedSet.contains(friend.getId())) {
                        selectedSet.remove(friend.getId());
                    } else {
                        selectedSet.add(friend.getId());
                    }
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, friend);
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User friend = items.get(position);
        // The card view is the holder's item view itself, which is why ViewHolder needs no fields.
        UserCardView view = (UserCardView) holder.itemView;
        view.setUser(friend);
        if (selectedSet.contains(friend.getId())) {
            setBackgroundColor(view.getRoot(), selectColor);
        } else {
            setBackgroundColor(view.getRoot(), deselectColor);
        }
    }

    // Recolors the existing shape background instead of replacing it
    public void setBackgroundColor(View view, int color) {
        Drawable background = view.getBackground();
        // Only shape and gradient backgrounds are recolored. Any other background, or none, is
        // left unchanged.
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(color);

        }  else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);

        }
    }

    public Set<Long> getInvitedUserIds() {
        // Returns the live set, not a copy: later taps change what the caller holds, and the
        // caller's own changes alter which rows show as selected at the next rebind.
        return selectedSet;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
