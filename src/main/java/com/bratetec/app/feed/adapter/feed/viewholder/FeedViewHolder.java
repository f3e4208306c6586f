/*
 * Binds one user row from the Feed at its position: name, rank, sport icons, photo, flag colors,
 * hi-five state and one metric chosen by the adapter. A nested horizontal RecyclerView with its
 * own SportIconAdapter shows the sport icons. Tapping the hi-five view reports the hi-five, raises
 * the count on the Feed object and animates it, then blocks further hi-fives once the animation
 * ends. Tapping the top area opens the user only while the adapter reports itself clickable.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.SportIconAdapter;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.Feed;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.constant.SportResources;
import com.bratetec.utility.Common;
import com.bratetec.utility.ui.Ui;
import com.bratetec.utility.ui.view.CircleImageView;
import com.bratetec.view.HiFiveView;

public class FeedViewHolder extends BaseFeedViewHolder {
    final LinearLayout root;
    final RelativeLayout topContainer;
    final CircleImageView photoView;
    final TextView nameView;
    final RecyclerView sportsView;
    final TextView propertyView;
    final HiFiveView hiFiveView;
    final TextView rankView;
    /**
     * Created once per holder and reused; bind only swaps its items.
     */
    final SportIconAdapter iconAdapter;

    public FeedViewHolder(View view, FeedAdapter adapter) {
        super(view, adapter);

        root = (LinearLayout) view.findViewById(R.id.root);
        topContainer = (RelativeLayout) view.findViewById(R.id.topContainer);
        photoView = (CircleImageView) view.findViewById(R.id.photoView);
        nameView = (TextView) view.findViewById(R.id.nameView);
        sportsView = (RecyclerView) view.findViewById(R.id.sportsView);
        propertyView = (TextView) view.findViewById(R.id.propertyView);
        hiFiveView = (HiFiveView) view.findViewById(R.id.hi5_view);
        rankView = (TextView) view.findViewById(R.id.rankView);

        iconAdapter = new SportIconAdapter(view.getContext());

        // Lets the icon list skip a full relayout when bind replaces its items.
        sportsView.setHasFixedSize(true);
        sportsView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        sportsView.setAdapter(iconAdapter);

        hiFiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int position = getAdapterPosition();

                // Both the position and the listener are checked so a detached row or an unset
                // listener makes the tap do nothing.
                if (position != RecyclerView.NO_POSITION && adapter.getRowClickListener() != null) {
                    final Feed feed = adapter.getItem(position).feed;
                    adapter.getRowClickListener().onHiFiveClick(view, feed);

                    // The count is raised locally right after notifying the listener, so the
                    // animation and any later bind of this row show the new total.
                    feed.setHiFiveCount(feed.getHiFiveCount() + 1);
                    hiFiveView.animateHiFive(feed.getHiFiveCount(), new HiFiveView.OnAnimationEndListener() {
                        @Override
                        public void onEnd(View view) {
                            // canHiFive is cleared only when the animation ends; a bind before
                            // then would still enable the view.
                            feed.setCanHiFive(false);
                        }
                    });
                }
            }
        });

        topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = getAdapterPosition();

                if (position != RecyclerView.NO_POSITION && adapter.isClickable() && adapter.getRowClickListener() != null)
                    adapter.getRowClickListener().onUserClick(v, adapter.getItem(position).feed.getUserId());
            }
        });
    }

    @Override
    public void bind(int position) {
        Feed entry = adapter.getItem(position).feed;

        nameView.setText(entry.getName());
        rankView.setText(getRank(position));
        iconAdapter.setItems(SportResources.getIcons(entry.getFlavors()));
        hiFiveView.setHiFiveCount(entry.getHiFiveCount());

        // When getFlagScheme returns null the colors are left as this recycled holder last set
        // them.
        FlagScheme scheme = adapter.getFlagScheme(entry.getFlagScheme());

        if (scheme != null) {
            hiFiveView.setHiFiveColor(scheme.getColorB());
            Ui.setBackgroundColor(root, scheme.getColorA());
        }

        // The enabled state is set on every bind because a recycled holder may carry another row's
        // state.
        if (entry.isCanHiFive())
            hiFiveView.enableHiFive();
        else
            hiFiveView.disableHiFive();

        loadPhoto(entry.getUserImageUrl());

        // Any metric other than these three leaves propertyView with the text it had before.
        switch (adapter.getCurrentMetric()) {
            case FeedAdapter.Metric.POINTS:
                propertyView.setText(String.format("%s pts", adapter.getFormatter().forNumber(entry.getPoints())));
                break;
            case FeedAdapter.Metric.STEPS:
                propertyView.setText(String.format("%s steps", adapter.getFormatter().forNumber(entry.getSteps())));
                break;
            case FeedAdapter.Metric.DISTANCE:
                propertyView.setText(adapter.getFormatter().forDistance(entry.getDistance()));
                break;
        }
    }

    void loadPhoto(String url) {
        glide
                .load(url)
                .placeholder(R.drawable.placeholder_default)
                .into(photoView);
    }

    /**
     * Converts the zero-based adapter position to a one-based rank, so position 0 passes 1 to
     * Common.getRank.
     */
    String getRank(int position) {
        return Common.getRank(position + 1);
    }
}
