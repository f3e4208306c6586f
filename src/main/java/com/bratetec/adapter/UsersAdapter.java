/*
 * Supplies a UserCardView for each row of a RecyclerView, binds a UserPreferences to it, and
 * forwards taps to the inherited OnItemClickListener with the row's position and user.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratetec.model.UserPreferences;
import com.bratetec.view.UserCardView;

import java.util.List;

public class UsersAdapter extends SimpleRecyclerViewAdapter<UserPreferences> {
    public static final String TAG = UserAdapter.class.getSimpleName();

    public UsersAdapter(Context context, List<UserPreferences> items) {
        super(context, items);
    }

    @Override
    public View newView(Context context) {
        return new UserCardView(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final UserPreferences user = items.get(position);

        UserCardView userCardView = (UserCardView)viewHolder.itemView;
        userCardView.setUser(user);
        // The position and user are captured at bind time. The listener field is read only when a
        // click happens, so a listener set after binding still receives taps.
        userCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onClick(view, position, user);
                }

            }
        });
    }


}
