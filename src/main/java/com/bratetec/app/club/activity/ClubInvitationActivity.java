/*
 * Shows an invitation to one club. newIntent stores the club id, and onCreate builds the UI and
 * presenter, registers the presenter as the UI's click handler and then hands over the launch
 * intent. In onDestroy the superclass runs first and then the presenter is told, which is the
 * opposite order from the other club screens here.
 */
package com.bratetec.app.club.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.club.presenter.ClubInvitationPresenter;
import com.bratetec.app.club.presenter.ClubInvitationPresenterImpl;
import com.bratetec.app.club.ui.ClubInvitationUi;
import com.bratetec.app.club.ui.ClubInvitationUiImpl;

public class ClubInvitationActivity extends BaseActivity {
    public static Intent newIntent(Context context, long clubId) {
        Intent intent = new Intent(context, ClubInvitationActivity.class);
        intent.putExtra(Extra.CLUB_ID, clubId);
        return intent;
    }

    private ClubInvitationUi ui;
    private ClubInvitationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_invitation);

        ui = new ClubInvitationUiImpl(this);
        presenter = new ClubInvitationPresenterImpl(ui);
        // Listeners are registered before onActivityCreated, so clicks already reach the presenter
        // when it starts working with the intent.
        ui.registerClickListeners(presenter);
        presenter.onActivityCreated(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onActivityDestroy();
    }

    public interface Extra {
        String CLUB_ID = "club_id";
    }
}
