/*
 * Click callbacks that the share screen's buttons forward to, one per button.
 */
package com.bratetec.app.share;

import android.view.View;

public interface SharePresenter {

    void onInviteClick(View v);

    void onDeclineClick(View v);
}
