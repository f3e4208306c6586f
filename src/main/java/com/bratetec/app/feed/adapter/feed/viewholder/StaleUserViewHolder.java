/*
 * Shows a user's photo, title and message from the row's AuxFeed. Tapping the row looks the item
 * up again at its current position and passes its user id to the adapter's row click listener.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.AuxFeed;
import com.bratetec.utility.ui.view.CircleImageView;

public class StaleUserViewHolder extends BaseFeedViewHolder {

    final CircleImageView photoView;
    final TextView titleView;
    final TextView messageView;

    public StaleUserViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);
        photoView = (CircleImageView) itemView.findViewById(R.id.list_item_stale_user_photo);
        titleView = (TextView) itemView.findViewById(R.id.list_item_stale_user_title);
        messageView = (TextView) itemView.findViewById(R.id.list_item_stale_user_message);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured in bind, so it stays correct
                // after rows are inserted or removed. It is NO_POSITION while the holder is being
                // removed or a layout is pending, and the click is then ignored.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION &&
                        adapter.getRowClickListener() != null) {
                    AuxFeed auxFeed = adapter.getItem(adapterPosition).auxFeed;
                    adapter.getRowClickListener().onUserClick(view, auxFeed.getUserId());
                }
            }
        });
    }

    @Override
    public void bind(int pos) {
        AuxFeed auxFeed = adapter.getItem(pos).auxFeed;
        titleView.setText(auxFeed.getTitle());
        messageView.setText(auxFeed.getMessage());
        // The grey person placeholder shows until the image loads, and also when the row has no
        // image.
        glide.load(auxFeed.getImage()).placeholder(R.drawable.ic_person_grey).into(photoView);
    }
}
