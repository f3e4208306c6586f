/*
 * Handles share-screen clicks: invite opens the app-invite dialog through the view wrapper, and
 * decline closes the screen through the activity wrapper.
 */
package com.bratetec.app.share;

import android.view.View;

import com.bratetec.app.common.ui.ActivityUi;

public class SharePresenterImpl implements SharePresenter {

    private ShareUi shareUi;
    private ActivityUi activityUi;

    public SharePresenterImpl(ShareUi shareUi, ActivityUi activityUi) {
        this.shareUi = shareUi;
        this.activityUi = activityUi;
    }

    @Override
    public void onInviteClick(View v) {
        shareUi.showFacebookDialog();
    }

    @Override
    public void onDeclineClick(View v) {
        activityUi.finishActivity();
    }
}
