/*
 * Binds one LeaderboardUser to a row: photo, name, rank, a metric-specific points label and an
 * embedded HiFiveView showing today's count. The getters expose the child views so callers can
 * attach click handling or start the high-five animation.
 */
package com.bratetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.model.LeaderboardUser;
import com.bratetec.module.Injector;
import com.bratetec.utility.Common;
import com.bratetec.utility.ui.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class LeaderboardUserView extends LinearLayout {

    final View container;
    final CircleImageView photoView;
    final TextView nameView;
    final TextView rankView;
    final HiFiveView hiFiveView;
    final TextView pointsView;
    /**
     * Fetched once when the class loads and shared by all rows, so Injector must be ready before
     * the first row is created.
     */
    private static final PropertyFormatter FORMATTER = Injector.$().getPropertyFormatter();

    public LeaderboardUserView(Context context) {
        this(context, null);
    }

    public LeaderboardUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderboardUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_leaderboard_user, this);

        this.container = findViewById(R.id.container);
        this.photoView = (CircleImageView) findViewById(R.id.photo);
        this.nameView = (TextView) findViewById(R.id.name);
        this.rankView = (TextView) findViewById(R.id.rank);
        this.hiFiveView = (HiFiveView) findViewById(R.id.hiFiveView);
        this.pointsView = (TextView) findViewById(R.id.points);
    }

    public void setUser(LeaderboardUser user) {
        Glide.with(getContext().getApplicationContext())
                .load(user.getThumbUrl())
                .priority(Priority.HIGH)
                .placeholder(R.drawable.gravatar_default)
                .into(photoView);

        nameView.setText(user.getDisplayName());
        // Common.getRank receives order + 1, e.g. order 0 passes 1.
        rankView.setText(Common.getRank(user.getOrder() + 1));

        // Switching on a String requires a non-null metric. An unrecognised metric such as
        // "floors" falls to the "pts" suffix, and distance uses the formatter's output with no
        // added unit.
        switch (user.getMetric()) {
            case "steps":
                pointsView.setText(String.format("%s steps", FORMATTER.forNumber(user.getValue())));
                break;
            case "distance":
                pointsView.setText(String.format("%s", FORMATTER.forDistance(user.getValue())));
                break;
            case "calories":
                pointsView.setText(String.format("%s cal", FORMATTER.forNumber(user.getValue())));
                break;
            default:
                pointsView.setText(String.format("%s pts", FORMATTER.forNumber(user.getValue())));
        }

        // A null or zero count hides the badge, as handled in HiFiveView.setHiFiveCount.
        hiFiveView.setHiFiveCount(user.getHiFivesToday());
    }

    /**
     * Callers use this to call animateHiFive or enableHiFive on the row's hand.
     */
    public HiFiveView getHiFiveView() {
        return hiFiveView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public CircleImageView getPhotoView() {
        return photoView;
    }

    public TextView getPointsView() {
        return pointsView;
    }

    public TextView getRankView() {
        return rankView;
    }

    public View getContainer() {
        return container;
    }
}
