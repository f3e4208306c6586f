/*
 * Compound view that shows a user's daily highlight with a hi-five button, a comment button and
 * count, and a strip of photos of users who gave hi-fives, over a radial shimmer. setHighlight
 * binds the user and flag color and installs click handlers; setHiFiveUsersThumbnailUrls fills the
 * photo strip. Every handler reads the shared listener field at click time, so it can be set
 * before or after binding.
 */
package com.bratetec.view.profile;

import android.content.Context;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.User;
import com.bratetec.utility.ui.view.ShimmerFrameLayout;
import com.bratetec.view.HiFiveView;
import com.bratetec.view.OverlappingPhotoLayout;

import java.util.List;

public class ProfileHighlightView extends RelativeLayout{
    private TextView highlightView;
    private ImageView commentButton;
    private TextView commentCountView;
    HiFiveView hiFiveButton;
    private OverlappingPhotoLayout photoLayout;
    private ShimmerFrameLayout shimmerContainer;
    private TextView hiFiveSummaryView;
    OnProfileHighlightClickListener listener;
    private User user;

    public ProfileHighlightView(Context context) {
        this(context, null);
    }

    public ProfileHighlightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHighlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this view, so the findViewById lookups below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.item_profile_highlight,this);
        highlightView = (TextView) findViewById(R.id.text_highlight);
        hiFiveButton = (HiFiveView) findViewById(R.id.hi_five);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_container);
        commentButton = (ImageView) findViewById(R.id.button_comment);
        commentCountView = (TextView) findViewById(R.id.comment_count);
        photoLayout = (OverlappingPhotoLayout) findViewById(R.id.hifive_photo_layout);
        hiFiveSummaryView = (TextView) findViewById(R.id.high_five_summary);
        shimmerContainer.setDuration(2000);
        shimmerContainer.setMaskShape(ShimmerFrameLayout.MaskShape.RADIAL);
        // The summary stays hidden until thumbnail URLs are supplied.
        hiFiveSummaryView.setVisibility(GONE);


    }

    public void setOnProfileHighlightClickListener(OnProfileHighlightClickListener listener) {
        this.listener = listener;
    }

    public void setHighlight(final User user, FlagScheme flagScheme, String highlight) {
        this.user = user;
        // The flag scheme's B color tints both the hi-five button and the comment icon.
        int color = flagScheme.getColorB();

        // A count of zero or less shows no text rather than "0".
        if(user.getCommentsToday() > 0) {
            commentCountView.setText(String.valueOf(user.getCommentsToday()));
        } else {
            commentCountView.setText("");
        }
        highlightView.setText(highlight);
        hiFiveButton.setHiFiveColor(color);
        hiFiveButton.setHiFiveCount(user.getHiFivesToday());
        DrawableCompat.setTint(commentButton.getDrawable(), color);

        // For the viewing user's own profile, the hi-five enabled state is not touched and keeps
        // whatever it had before.
        if(!user.isSelf()) {
            if(user.isCanHiFive()) {
                hiFiveButton.enableHiFive();
            } else {
                hiFiveButton.disableHiFive();
            }
        }

        // Each call replaces the handlers, and they capture this call's user, so clicks report the
        // most recently bound user.
        hiFiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener decides whether a hi-five is sent and runs the animation only then.
                // With no listener set, a click does nothing.
                if(listener != null) {
                    listener.onHiFiveClick(v, user);
                }
            }
        });

        commentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCommentClick(v, user);
                }
            }
        });
    }

    public void setHiFiveUsersThumbnailUrls(List<String> thumbnailUrls) {
        // An empty list hides both the strip and the summary; a null list throws.
        if(thumbnailUrls.isEmpty()) {
            photoLayout.setVisibility(GONE);
            hiFiveSummaryView.setVisibility(GONE);
        } else {
            hiFiveSummaryView.setVisibility(VISIBLE);
            photoLayout.setVisibility(VISIBLE);
            photoLayout.setImages(thumbnailUrls);
            // "..." shows there are more users than the layout can draw. For example, a maximum of
            // 5 with 6 URLs shows "...".
            if(thumbnailUrls.size() > photoLayout.getMaxDisplayPhoto()) {
                hiFiveSummaryView.setText("...");
            } else {
                hiFiveSummaryView.setText("");
            }
        }

        // The click handler is installed whether or not the strip is visible.
        photoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onViewHiFiveUsersClick(v);
                }
            }
        });
    }


    public void startShimming(){ shimmerContainer.startShimmerAnimation();}

    public void stopShimming(){ shimmerContainer.stopShimmerAnimation();}

    public void animateHiFive(int count) {
        // The animation runs without a completion callback.
        hiFiveButton.animateHiFive(count, null);
    }

    public ImageView getCommentButton() {
        return commentButton;
    }

    public TextView getCommentCountView() {
        return commentCountView;
    }

    public HiFiveView getHiFiveButton() {
        return hiFiveButton;
    }

    public TextView getHiFiveSummaryView() {
        return hiFiveSummaryView;
    }

    public TextView getHighlightView() {
        return highlightView;
    }

    public OverlappingPhotoLayout getPhotoLayout() {
        return photoLayout;
    }

    public ShimmerFrameLayout getShimmerContainer() {
        return shimmerContainer;
    }

    /**
     * Callbacks for the three tappable parts; a hi-five or comment click also reports the user
     * bound by setHighlight.
     */
    public interface  OnProfileHighlightClickListener {
        void onHiFiveClick(View v, User user);
        void onCommentClick(View v, User user);
        void onViewHiFiveUsersClick(View v);
    }

}
