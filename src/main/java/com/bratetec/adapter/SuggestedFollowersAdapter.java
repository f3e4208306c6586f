/*
 * Displays suggested users in a RecyclerView, starting from an empty list. Each row shows a photo
 * loaded through the inherited glide field, the user's name, an optional bio and location, and a
 * points summary. An add button forwards its user to the OnFollowClickListener. The bio and
 * location lines are hidden whenever canShow rejects their text.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.SuggestUser;
import com.bratetec.utility.ui.Ui;
import com.bratetec.utility.ui.view.CircleImageView;

import java.util.ArrayList;

public class SuggestedFollowersAdapter extends RecyclerViewAdapter<SuggestUser> {
    OnFollowClickListener listener;

    public SuggestedFollowersAdapter(Context context) {
        // Starts empty, so no rows appear until the inherited items list is filled.
        super(context, new ArrayList<SuggestUser>());
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_suggested_followers, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        final SuggestUser user = items.get(position);
        glide.load(user.getThumbnail()).into(holder.photoView);
        holder.nameView.setText(user.getDisplayName());
        if(canShow(user.getBio())) {
            // Visibility is set in both branches because holders are recycled, so a line hidden
            // for an earlier user must be shown again here.
            holder.bioView.setVisibility(View.VISIBLE);
            holder.bioView.setText(user.getBio());
        } else {
            holder.bioView.setVisibility(View.GONE);
        }

        if(canShow(user.getLocation())) {
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(user.getLocation());
        } else {
            holder.locationView.setVisibility(View.GONE);
        }

        holder.pointsView.setText(getPointDescriptions(user));
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click animation plays even when no listener is set.
                Ui.animateClick(view);
                if(listener != null) {
                    listener.onClick(view, user);
                }
            }
        });

    }

    // Empty values and the literal "null" string are not shown
    boolean canShow(String str) {
        return !TextUtils.isEmpty(str) && !str.equals("null");
    }

    /**
     * Leaves out zero counts. For example, 5 today and 12 this week give "5 points today, 12
     * points this week", and two zeros give an empty string.
     */
    String getPointDescriptions(SuggestUser user) {
        StringBuilder stringBuilder = new StringBuilder();
        if (user.getPointsToday() != 0) {
            stringBuilder.append(user.getPointsToday()).append(" points today, ");
        }
        if (user.getPointsThisWeek() != 0) {
            stringBuilder.append(user.getPointsThisWeek()).append(" points this week");
        }
        return stringBuilder.toString();
    }

    public interface OnFollowClickListener {
        void onClick(View view, SuggestUser user);
    }

    /**
     * Holds the six child views found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView photoView;
        final TextView nameView;
        final TextView bioView;
        final TextView locationView;
        final TextView pointsView;
        final ImageView addButton;

        public ViewHolder(View view) {
            super(view);
            photoView = (CircleImageView)view.findViewById(R.id.photo);
            nameView = (TextView)view.findViewById(R.id.name);
            bioView = (TextView)view.findViewById(R.id.bio);
            locationView = (TextView)view.findViewById(R.id.location);
            pointsView = (TextView)view.findViewById(R.id.points);
            addButton = (ImageView)view.findViewById(R.id.add_btn);
        }
    }
}
