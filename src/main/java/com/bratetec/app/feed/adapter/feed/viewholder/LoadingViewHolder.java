/*
 * Placeholder row for a loading state; it has no data to show, so bind does nothing.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.view.View;

import com.bratetec.app.feed.adapter.feed.FeedAdapter;

public class LoadingViewHolder extends BaseFeedViewHolder {
    public LoadingViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(int pos) {
    }
}
