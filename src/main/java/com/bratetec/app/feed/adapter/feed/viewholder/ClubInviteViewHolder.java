/*
 * Renders a club invite row from the AuxFeed entry at its position: title and message text plus a
 * logo loaded through Glide with an avatar placeholder. Tapping the row calls onClubInviteClick
 * with only the clicked view, so the position check decides only whether the tap is reported.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.AuxFeed;

public class ClubInviteViewHolder extends BaseFeedViewHolder {
    final ImageView logoView;
    final TextView titleView;
    final TextView messageView;

    public ClubInviteViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);
        logoView = (ImageView) itemView.findViewById(R.id.logoView);
        titleView = (TextView) itemView.findViewById(R.id.titleView);
        messageView = (TextView) itemView.findViewById(R.id.messageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();

                if (position != RecyclerView.NO_POSITION) {
                    adapter.getRowClickListener().onClubInviteClick(view);
                }
            }
        });
    }

    @Override
    public void bind(int position) {
        AuxFeed entry = adapter.getItem(position).auxFeed;

        titleView.setText(entry.getTitle());
        messageView.setText(entry.getMessage());

        // The placeholder shows while the image loads and stands in for whatever logo this
        // recycled holder displayed before.
        glide
                .load(entry.getImage())
                .placeholder(R.drawable.placeholder_avatar)
                .into(logoView);
    }
}
