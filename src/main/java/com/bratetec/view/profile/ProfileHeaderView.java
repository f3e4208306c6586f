/*
 * Profile header that shows a user's round photo, today's points, progress toward the daily points
 * goal, an optional bio and a follow/unfollow button. setUser is the single entry point: it stores
 * the user, fills each child view, wires photo and follow clicks to the
 * OnProfileHeaderClickListener and colours the follow button from the given FlagScheme. The
 * getters expose the child views and the last user set.
 */
package com.bratetec.view.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.User;
import com.bratetec.utility.image.glide.CropCircleTransformation;
import com.bratetec.utility.ui.Ui;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;

public class ProfileHeaderView extends LinearLayout {

    private ImageView photoView;
    private TextView pointsView;
    private TextView statsView;
    private TextView bioView;
    private TextView followButton;
    private OnProfileHeaderClickListener listener;
    private User user;

    public ProfileHeaderView(Context context) {
        this(context, null);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.profile_header, this);
        photoView = findViewById(R.id.photoView);
        pointsView = findViewById(R.id.pointsView);
        statsView = findViewById(R.id.statsView);
        bioView = findViewById(R.id.bioView);
        followButton = findViewById(R.id.followButton);
    }

    public void setOnProfileHeaderClickListener(OnProfileHeaderClickListener listener) {
        this.listener = listener;
    }

    public void setUser(User user, FlagScheme scheme) {
        this.user = user;

        setPhotoView(this.user);
        setStatsView(this.user);
        setBioView(this.user.getBio());

        pointsView.setText(String.format("%s pts", this.user.getPointsToday()));

        // The listener is read when the click happens, so it may be registered after setUser; a
        // null listener makes the click do nothing.
        photoView.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onPhotoClick(v, user);
            }
        });

        // The viewer's own profile hides the follow button and sets no click handler on it;
        // otherwise the label reflects the current follow state.
        if (this.user.isSelf()) {
            followButton.setVisibility(GONE);
        } else {
            if (this.user.isFollowing()) {
                this.followButton.setText("unfollow");
            } else {
                this.followButton.setText("follow");
            }
            followButton.setVisibility(VISIBLE);
            followButton.setOnClickListener((View v) -> {
                if (listener != null) {
                    listener.onFollowClick(v, user);
                }
            });
        }

        // Colour and outline are applied in both branches, including when the button is hidden.
        followButton.setTextColor(scheme.getColorB());
        Ui.setOutlineColor(followButton, scheme.getColorB());
    }

    public void setPhotoView(User user) {
        // Loads the thumbnail through the application context, shows a default drawable until it
        // arrives and crops it to a circle before fading it in.
        Glide.with(getContext().getApplicationContext()).load(user.getThumbnailUrl())
                .placeholder(R.drawable.default_photo).priority(Priority.HIGH)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).crossFade()
                .into(photoView);

        photoView.post(() -> {
             user.getPointsToday();
             user.getPointsPerDay();
        });
    }

    public void setStatsView(User user) {
        // Divides as double so the ratio is not truncated to zero, and uses 1 when the daily goal
        // is 0. Example: 30 points of a 120 goal gives 0.25 × 100 = 25, shown as "25% to daily
        // goal"; 120 or more gives "Daily goal reached".
        final int progress = (int) ((double) user.getPointsToday()
                / ((user.getPointsPerDay() == 0) ? 1L : user.getPointsPerDay()) * 100.0);
        if (progress < 100) {
            statsView.setText(progress + "% to daily goal");
        } else {
            statsView.setText("Daily goal reached");
        }
    }

    public void setBioView(String info) {
        // The literal text "null" is treated like a missing bio, as are null and empty strings; in
        // those cases the bio view is removed from layout.
        if (info != null && !info.equals("") && !info.equals("null")) {
            bioView.setVisibility(VISIBLE);
            bioView.setText(info);
        } else {
            bioView.setVisibility(GONE);
        }
    }

    public User getUser() {
        return user;
    }

    public ImageView getPhotoView() {
        return photoView;
    }

    public TextView getBioView() {
        return bioView;
    }

    public TextView getFollowButton() {
        return followButton;
    }

    public TextView getPointsView() {
        return pointsView;
    }

    public TextView getStatsView() {
        return statsView;
    }

    public interface OnProfileHeaderClickListener {
        void onPhotoClick(View view, User user);
        void onFollowClick(View view, User user);
    }
}
