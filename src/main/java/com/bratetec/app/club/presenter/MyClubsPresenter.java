/*
 * Lists the calls a club list screen forwards to its presenter: lifecycle events, returned
 * activity results, and taps on a club, the create button or the join button.
 */
package com.bratetec.app.club.presenter;

import android.content.Intent;
import android.view.View;

import com.bratetec.model.Club;

public interface MyClubsPresenter {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityCreated(Intent intent);

    void onActivityDestroy();

    void onClubItemClick(View view, Club club);

    void onCreateClubClick(View view);

    void onJoinClubClick(View view);

}
