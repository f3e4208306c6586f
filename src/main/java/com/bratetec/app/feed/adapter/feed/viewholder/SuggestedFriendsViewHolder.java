/*
 * Shows a suggestion message from the row's AuxFeed. A tap calls the adapter's row click listener,
 * which receives only the view and no item data.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.AuxFeed;

public class SuggestedFriendsViewHolder extends BaseFeedViewHolder {

    final TextView messageView;

    public SuggestedFriendsViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);
        messageView = (TextView) itemView.findViewById(R.id.list_item_suggested_friends_message);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is checked only to drop taps on a holder that is detached or still
                // waiting for layout; its value is not otherwise used.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION &&
                        adapter.getRowClickListener() != null) {
                    adapter.getRowClickListener().onSuggestFriendsClick(view);
                }
            }
        });
    }

    @Override
    public void bind(int pos) {
        AuxFeed auxFeed = adapter.getItem(pos).auxFeed;
        messageView.setText(auxFeed.getMessage());
    }
}
