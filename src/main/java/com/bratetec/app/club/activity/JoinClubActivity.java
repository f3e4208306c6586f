/*
 * Hosts the join-club screen by building the UI, wrapping it and an ActivityUiImpl around this
 * activity in a presenter, and handing that presenter the launch intent. The presenter is notified
 * on destroy before the superclass runs. It stays reachable through getJoinClubPresenter, which
 * returns null before onCreate.
 */
package com.bratetec.app.club.activity;

import android.os.Bundle;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.club.presenter.JoinClubPresenter;
import com.bratetec.app.club.presenter.JoinClubPresenterImpl;
import com.bratetec.app.club.ui.JoinClubUi;
import com.bratetec.app.club.ui.JoinClubUiImpl;
import com.bratetec.app.common.ui.ActivityUiImpl;

public class JoinClubActivity extends BaseActivity {
    protected JoinClubUi joinClubUi;
    protected JoinClubPresenter joinClubPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_club);

        joinClubUi = new JoinClubUiImpl(this);
        joinClubPresenter = new JoinClubPresenterImpl(joinClubUi, new ActivityUiImpl(this));
        joinClubPresenter.onActivityCreated(getIntent());
    }

    @Override
    public void onDestroy() {
        joinClubPresenter.onActivityDestroy();
        super.onDestroy();
    }

    public JoinClubPresenter getJoinClubPresenter() {
        return joinClubPresenter;
    }
}
