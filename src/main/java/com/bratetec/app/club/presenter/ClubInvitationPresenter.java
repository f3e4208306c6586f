/*
 * Contract between a club-invitation screen and its presenter: creation with the launching intent,
 * teardown, and the accept and ignore buttons.
 */
package com.bratetec.app.club.presenter;

import android.content.Intent;
import android.view.View;

public interface ClubInvitationPresenter {
    void onActivityCreated(Intent intent);
    void onActivityDestroy();
    void onAcceptButtonClick(View view);
    void onIgnoreButtonClick(View view);
}
