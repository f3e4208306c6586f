/*
 * Renders a club roster row with the same layout and binding as the invite row: title, message and
 * a Glide-loaded logo from the AuxFeed at the bound position. A row tap is forwarded to
 * onClubRosterClick with only the clicked view.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.AuxFeed;

public class ClubRosterViewHolder extends BaseFeedViewHolder {
    final ImageView logoView;
    final TextView titleView;
    final TextView messageView;

    public ClubRosterViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);
        logoView = (ImageView) itemView.findViewById(R.id.logoView);
        titleView = (TextView) itemView.findViewById(R.id.titleView);
        messageView = (TextView) itemView.findViewById(R.id.messageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the validity of the position matters here; the entry itself is not read,
                // since the callback takes no row data.
                int position = getAdapterPosition();

                if (position != RecyclerView.NO_POSITION) {
                    adapter.getRowClickListener().onClubRosterClick(view);
                }
            }
        });
    }

    @Override
    public void bind(int position) {
        AuxFeed entry = adapter.getItem(position).auxFeed;

        // Text is set on every bind because holders are reused across rows.
        titleView.setText(entry.getTitle());
        messageView.setText(entry.getMessage());

        glide
                .load(entry.getImage())
                .placeholder(R.drawable.placeholder_avatar)
                .into(logoView);
    }
}
