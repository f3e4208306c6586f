/*
 * Builds a photo card in code: a rounded white vertical box holding a round photo, a name line and
 * an optional second line. The three setUser overloads each pick a name, subtitle and photo URL
 * from their model and pass them to show(), which fills the text views and loads or clears the
 * photo through Glide. getRoot exposes the inner box so callers can recolour its GradientDrawable
 * background. All child views are created in the constructor, so any setUser call works as soon as
 * the card exists.
 */
package com.bratetec.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.Friend;
import com.bratetec.model.User;
import com.bratetec.model.UserPreferences;
import com.bratetec.utility.ui.view.CircleImageView;
import com.bumptech.glide.Glide;

/**
 * Card with a user's round photo, name and bio (a friend's location), built in code. Its root has a GradientDrawable
 * background, so adapters can recolour it to show a selection.
 */
public class UserCardView extends FrameLayout {

    /**
     * Inner box that carries the padding and the rounded background; it is what getRoot hands out,
     * not the FrameLayout itself.
     */
    private final LinearLayout root;
    private final ImageView photoView;
    private final TextView nameView;
    private final TextView bioView;

    public UserCardView(Context context) {
        super(context);
        // Sizes are in dp and are scaled by density here; at density 2 the padding is 16 px, the
        // corner radius 12 px and the photo 128 px square.
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        root = new LinearLayout(context);
        // Fixed ids let code that searches the card by id find each child view.
        root.setId(R.id.v_user_card___linearlayout_parent);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (8 * density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        root.setBackgroundDrawable(background);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        photoView = new CircleImageView(context);
        // The name FollowActivity looks up for the shared-element transition.
        photoView.setId(R.id.friend_image);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int photoSize = (int) (64 * density);
        // The photo gets the same width and height, so the circle is never stretched.
        root.addView(photoView, new LinearLayout.LayoutParams(photoSize, photoSize));

        nameView = newText(R.id.r_user_card___textview_name, 14, Color.rgb(0x42, 0x42, 0x42));
        root.addView(nameView);
        bioView = newText(R.id.v_user_card___textview_bio, 12, Color.rgb(0x75, 0x75, 0x75));
        // Two lines at most; with the END ellipsize set in newText, a longer bio ends in an
        // ellipsis.
        bioView.setMaxLines(2);
        root.addView(bioView);
    }

    /**
     * Makes a full-width, centred, wrapping text view; the size is in sp, so it follows the user's
     * font scale.
     */
    private TextView newText(int id, int sizeSp, int color) {
        TextView text = new TextView(getContext());
        text.setId(id);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setSingleLine(false);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return text;
    }

    /**
     * The card's visible body, whose background carries the selection colour.
     */
    public View getRoot() {
        return root;
    }

    public void setUser(Friend friend) {
        // A Friend carries no bio; its location fills the second line.
        show(friend.getDisplayName(), friend.getLocation(), friend.getThumbnailUrl());
    }

    public void setUser(UserPreferences user) {
        show(user.getDisplayName(), user.getBio(), user.getThumbUrl());
    }

    public void setUser(User user) {
        show(user.getDisplayName(), user.getBio(), user.getThumbnailUrl());
    }

    /**
     * A null subtitle becomes empty text, and any empty subtitle hides the line with GONE, so no
     * blank gap is left under the name.
     */
    private void show(String name, String subtitle, String photoUrl) {
        nameView.setText(name);
        bioView.setText(subtitle == null ? "" : subtitle);
        bioView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        if (TextUtils.isEmpty(photoUrl)) {
            // Cancels any load still pending for this view, so a reused card does not later show
            // an earlier user's photo.
            Glide.clear(photoView);
            photoView.setImageDrawable(null);
        } else {
            Glide.with(getContext())
                    .load(photoUrl)
                    .dontAnimate()
                    .into(photoView);
        }
    }
}
