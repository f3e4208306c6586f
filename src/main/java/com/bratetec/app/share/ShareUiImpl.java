/*
 * Wraps the share screen's views: it finds the invite and decline buttons and sets the action
 * bar's background, up arrow and empty title. Button clicks are forwarded to the presenter, and a
 * Facebook app-invite dialog is shown on request.
 */
package com.bratetec.app.share;

import android.support.v7.app.ActionBar;
import android.view.View;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

public class ShareUiImpl implements ShareUi {

    final BaseActivity activity;
    final View inviteButton;
    final View declineButton;

    public ShareUiImpl(BaseActivity activity) {
        this.activity = activity;

        // Both lookups need the activity's content view set first; otherwise findViewById returns
        // null and setOnClickListeners would throw.
        inviteButton = activity.findViewById(R.id.share_invite_button);
        declineButton = activity.findViewById(R.id.share_decline_button);

        setOverlayActionBar("");
    }

    void setOverlayActionBar(String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar can return null, in which case the bar is left untouched.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.detail_action_bar_overlay));
            actionBar.setDisplayHomeAsUpEnabled(true);
            activity.setActionBarTitle(title);
        }
    }

    @Override
    public void setOnClickListeners(final SharePresenter presenter) {
        // Each listener only forwards to the presenter, so click logic stays out of this class.
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onInviteClick(v);
            }
        });

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDeclineClick(v);
            }
        });
    }

    @Override
    public void showFacebookDialog() {
        // canShow reports whether the invite dialog can be displayed; when it can't, the invite
        // click does nothing.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(activity.getString(R.string.facebook_app_invite_link))
                    .build();
            AppInviteDialog.show(activity, content);
        }
    }
}
