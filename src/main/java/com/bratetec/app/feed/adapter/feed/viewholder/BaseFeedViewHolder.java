/*
 * Shared base for feed row holders: each keeps a Glide request manager and the owning FeedAdapter,
 * and subclasses read their row data back from the adapter by position in bind.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public abstract class BaseFeedViewHolder extends RecyclerView.ViewHolder {
    protected RequestManager glide;
    protected FeedAdapter adapter;

    public BaseFeedViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView);
        glide = Glide.with(itemView.getContext().getApplicationContext());
        this.adapter = adapter;
    }

    public abstract void bind(int position);
}
