/*
 * Shows a dashboard message row and turns a tap into navigation. bind fills title and message and
 * loads the image with no placeholder; the click handler reads the entry's target string and picks
 * one listener callback by exact match or, for profiles, by prefix.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.AuxFeed;

public class DashMessageViewHolder extends BaseFeedViewHolder {
    private ImageView imageView;
    private TextView titleView;
    private TextView messageView;

    public DashMessageViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);

        imageView = (ImageView) itemView.findViewById(R.id.dashImageView);
        titleView = (TextView) itemView.findViewById(R.id.dashTitleView);
        messageView = (TextView) itemView.findViewById(R.id.dashMessageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();

                if (position != RecyclerView.NO_POSITION) {
                    // The entry is fetched by its current adapter position at tap time, not
                    // captured during bind.
                    AuxFeed item = adapter.getItem(position).auxFeed;
                    String target = item.getTarget();

                    FeedAdapter.OnItemClickListener listener = adapter.getRowClickListener();

                    // Route the message's target to the matching screen
                    if (listener != null && target != null) {
                        if (target.equals("profile_edit")) {
                            listener.onEditProfileClick(view);
                        } else if (target.startsWith("profile/")) {
                            // target has the form "profile/<userId>"
                            int userId = Integer.parseInt(target.substring(8));
                            listener.onUserClick(view, userId);
                        } else if (target.equals("fitness_goals")) {
                            listener.onEditFitnessGoalClick(view);
                        } else if (target.equals("linked_applications")) {
                            listener.onOpenLinkedApplicationsClick(view);
                        } else if (target.equals("settings")) {
                            listener.onOpenSettingsClick(view);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bind(int position) {
        AuxFeed entry = adapter.getItem(position).auxFeed;

        titleView.setText(entry.getTitle());
        messageView.setText(entry.getMessage());

        glide
                .load(entry.getImage())
                .into(imageView);
    }
}
