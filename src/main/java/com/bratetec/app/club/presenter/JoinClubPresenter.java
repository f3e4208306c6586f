/*
 * Contract for the join-club screen's presenter: lifecycle hooks and submitting a club code.
 */
package com.bratetec.app.club.presenter;

import android.content.Intent;
import android.view.View;

public interface JoinClubPresenter {
    void onActivityCreated(Intent intent);
    void onActivityDestroy();

    void onGoButtonClick(View view, String code);
}
