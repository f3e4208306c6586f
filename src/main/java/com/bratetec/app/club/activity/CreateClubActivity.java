/*
 * Hosts the club creation screen. onCreate builds the UI, wraps it in a presenter and passes the
 * launch intent on, and onDestroy notifies that presenter before the superclass tears down. The
 * fields are protected and the presenter is returned by getCreateClubPresenter, so subclasses and
 * callers reach the same instance, which is null before onCreate.
 */
package com.bratetec.app.club.activity;

import android.os.Bundle;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.club.presenter.CreateClubPresenter;
import com.bratetec.app.club.presenter.CreateClubPresenterImpl;
import com.bratetec.app.club.ui.CreateClubUi;
import com.bratetec.app.club.ui.CreateClubUiImpl;

public class CreateClubActivity extends BaseActivity {
    protected CreateClubUi createClubUi;
    protected CreateClubPresenter createClubPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_club);

        createClubUi = new CreateClubUiImpl(this);
        createClubPresenter = new CreateClubPresenterImpl(createClubUi);
        createClubPresenter.onActivityCreated(getIntent());
    }

    public CreateClubPresenter getCreateClubPresenter() {
        return createClubPresenter;
    }

    @Override
    public void onDestroy() {
        createClubPresenter.onActivityDestroy();
        super.onDestroy();
    }
}
