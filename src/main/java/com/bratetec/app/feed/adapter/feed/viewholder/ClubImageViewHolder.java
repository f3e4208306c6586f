/*
 * Shows a club image row: bind loads the AuxFeed entry's image into one ImageView with an avatar
 * placeholder, and a tap on the row passes that entry's target string to the adapter's
 * onClubImageClick.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.AuxFeed;

public class ClubImageViewHolder extends BaseFeedViewHolder {
    final ImageView imageView;

    public ClubImageViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);
        imageView = (ImageView) itemView.findViewById(R.id.clubImageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO_POSITION means the holder no longer maps to a row, e.g. it is being removed,
                // and the click is dropped.
                int position = getAdapterPosition();

                if (position != RecyclerView.NO_POSITION) {
                    // The entry is looked up again by the current adapter position at click time,
                    // so the target matches the row as it is shown now rather than when it was
                    // bound.
                    AuxFeed entry = adapter.getItem(position).auxFeed;
                    adapter.getRowClickListener().onClubImageClick(view, entry.getTarget());
                }
            }
        });
    }

    @Override
    public void bind(int position) {
        AuxFeed entry = adapter.getItem(position).auxFeed;

        glide
                .load(entry.getImage())
                .placeholder(R.drawable.placeholder_avatar)
                .into(imageView);
    }
}
