/*
 * Binds the invitation layout's views once in the constructor and fills them from a Club: the name
 * as text, the logo from the thumbnail URL and the backdrop from the full image URL. Button clicks
 * go straight to the presenter passed to registerClickListeners. Opening the club screen builds
 * its intent through ClubActivity.newIntent.
 */
package com.bratetec.app.club.ui;

import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.club.activity.ClubActivity;
import com.bratetec.app.club.presenter.ClubInvitationPresenter;
import com.bratetec.app.common.BaseUi;
import com.bratetec.model.Club;
import com.bratetec.view.RoundedOutlineButton;

public class ClubInvitationUiImpl extends BaseUi implements ClubInvitationUi {
    final ImageView background;
    final ImageView logo;
    final TextView nameView;
    final RoundedOutlineButton acceptButton;
    final RoundedOutlineButton ignoreButton;
    final ActionBar actionBar;

    /**
     * Every view is looked up by id here, so the activity must already have its content view set;
     * an id not in the layout leaves its field null, and the first use of that field fails.
     */
    public ClubInvitationUiImpl(@NonNull BaseActivity activity) {
        super(activity);

        background = (ImageView)activity.findViewById(R.id.background);
        logo = (ImageView)activity.findViewById(R.id.logo);

        nameView = (TextView)activity.findViewById(R.id.club_name);
        acceptButton = (RoundedOutlineButton)activity.findViewById(R.id.button_accept);
        ignoreButton = (RoundedOutlineButton) activity.findViewById(R.id.button_ignore);
        actionBar = activity.getSupportActionBar();
    }

    @Override
    public void setHeader(Club club) {
        nameView.setText(club.getDisplayName());
        // Each image shows its placeholder drawable until Glide has loaded the URL into the target
        // view.
        glide.load(club.getThumbUrl())
                .placeholder(R.drawable.glide_no_profile_image)
                .crossFade()
                .dontAnimate()
                .into(logo);
        glide.load(club.getImageUrl())
                .placeholder(R.drawable.glide_no_club_image)
                .crossFade()
                .dontAnimate()
                .into(background);
    }

    @Override
    public void setActionBarTitle(String title) {
        // Besides the title, this gives the bar its shadow background and an up arrow, so calling
        // it again just reapplies the same styling.
        actionBar.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.header_shadow));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public void registerClickListeners(final ClubInvitationPresenter presenter) {
        acceptButton.setOnClickListener(view -> presenter.onAcceptButtonClick(view));
        ignoreButton.setOnClickListener(view -> presenter.onIgnoreButtonClick(view));
    }

    @Override
    public void startClubActivity(long id) {
        activity.startActivity(ClubActivity.newIntent(activity, id));
    }
}
