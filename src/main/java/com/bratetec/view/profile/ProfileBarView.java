/*
 * Bar of three text buttons showing a user's following, follower and award counts. The constructor
 * inflates the layout and finds the buttons; setUser fills in the counts and wires each button to
 * forward its click, with the view and that user, to the registered OnProfileBarClickListener.
 */
package com.bratetec.view.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.User;

public class ProfileBarView extends LinearLayout {

    final TextView followingsButton;
    final TextView followersButton;
    final TextView awardsButton;
    /**
     * May be null; each click handler reads it when the click happens, so the listener can be set
     * before or after setUser.
     */
    OnProfileBarClickListener listener;

    public ProfileBarView(Context context) {
        this(context, null);
    }

    public ProfileBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.profile_bar, this);
        followersButton = findViewById(R.id.followersButton);
        followingsButton = findViewById(R.id.followingsButton);
        awardsButton = findViewById(R.id.awardsButton);
    }

    public void setOnProfileBarClickListener(OnProfileBarClickListener listener) {
        this.listener = listener;
    }

    public void setUser(User user) {
        // %d needs an integral value, so these count getters must return integer types or
        // String.format throws.
        followingsButton.setText(String.format("%d following", user.getFollowingCount()));
        followersButton.setText(String.format("%d followers", user.getFollowersCount()));
        awardsButton.setText(String.format("%d awards", user.getAwardCount()));

        // Each call replaces the previous handlers, so clicks report the user from the latest
        // setUser call; before any call the buttons have no handlers.
        followersButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowersClick(v, user);
                }
            }
        });
        followingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowingsClick(v, user);
                }
            }
        });
        awardsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAwardsClick(v, user);
                }
            }
        });
    }

    public interface OnProfileBarClickListener {
        void onFollowingsClick(View view, User user);
        void onFollowersClick(View view, User user);
        void onAwardsClick(View view, User user);
    }
}
