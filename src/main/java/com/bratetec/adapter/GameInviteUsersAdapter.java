/*
 * Shows users as cards in a list and lets each card be toggled in or out of a set of invited user
 * ids. A tap first reports the click to the inherited listener. It then flips the user's
 * membership in the set and rebinds every row. Each bind paints the card background with the
 * select or deselect colour, depending on membership. Callers read the final choice through
 * getInvitedUserIds.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratetec.R;
import com.bratetec.model.UserPreferences;
import com.bratetec.view.UserCardView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameInviteUsersAdapter extends UsersAdapter{
    private int deselectColor, selectColor;
    /**
     * Keyed by user id rather than position, so a selection follows the user if the list is
     * reordered, and two items sharing an id share one state.
     */
    private Set<Long> selectedSet = new HashSet<>();

    public GameInviteUsersAdapter(Context context, List<UserPreferences> items) {
        super(context, items);

        deselectColor = context.getResources().getColor(R.color.black_trans80);
        selectColor = context.getResources().getColor(R.color.colorGreenHealth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserPreferences user = items.get(position);
        UserCardView userCardView = (UserCardView) holder.itemView;
        userCardView.setUser(user);
        userCardView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Runs before the toggle, so the listener sees the selection as it was before
                    // this tap.
                    listener.onClick(v, position, user);
                }
                if(selectedSet.contains(user.getId())){
                    selectedSet.remove(user.getId());
                }else{
                    selectedSet.add(user.getId());
                }
                // Rebinds all rows because the background colour is only applied in
                // onBindViewHolder.
                notifyDataSetChanged();
            }
        });

        if(selectedSet.contains(user.getId())){
            setBackgroundColor(userCardView.getRoot(), selectColor);
        }else{
            setBackgroundColor(userCardView.getRoot(), deselectColor);
        }
    }

    public void setBackgroundColor(View view, int color){
        Drawable bkg = view.getBackground();
        // Only shape and gradient backgrounds are recoloured; any other background, or none, is
        // left as it is.
        if (bkg instanceof ShapeDrawable) {
            ((ShapeDrawable)bkg).getPaint().setColor(color);
        }
        else if (bkg instanceof GradientDrawable) {
            ((GradientDrawable)bkg).setColor(color);
        }
    }

    public Set<Long> getInvitedUserIds(){
        // Returns the live set itself, so later taps change what the caller holds.
        return selectedSet;
    }

}
