/*
 * Renders a Facebook invite row: title and message come from the AuxFeed entry at the bound
 * position, while the logo is always the bundled logo_fb drawable, so the entry's image is not
 * used. A tap forwards only the view to onFacebookInviteClick.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.AuxFeed;

public class FacebookInviteViewHolder extends BaseFeedViewHolder {
    final ImageView logoView;
    final TextView titleView;
    final TextView messageView;

    public FacebookInviteViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);
        logoView = (ImageView) itemView.findViewById(R.id.logoView);
        titleView = (TextView) itemView.findViewById(R.id.titleView);
        messageView = (TextView) itemView.findViewById(R.id.messageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();

                if (position != RecyclerView.NO_POSITION) {
                    adapter.getRowClickListener().onFacebookInviteClick(view);
                }
            }
        });
    }

    @Override
    public void bind(int position) {
        AuxFeed entry = adapter.getItem(position).auxFeed;

        titleView.setText(entry.getTitle());
        messageView.setText(entry.getMessage());

        // Set from a local resource on every bind, so no Glide request is needed and a recycled
        // holder never keeps another row's logo.
        logoView.setImageResource(R.drawable.logo_fb);
    }
}
