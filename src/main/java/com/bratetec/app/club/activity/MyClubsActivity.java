/*
 * Hosts the list of the user's clubs. onCreate builds the UI and presenter, registers the
 * presenter for UI events and passes it the launch intent. Results from activities started for a
 * result go to the presenter before the superclass sees them. The UI is held only by a local
 * variable, so after setup the presenter is the activity's sole link to it.
 */
package com.bratetec.app.club.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.club.presenter.MyClubsPresenter;
import com.bratetec.app.club.presenter.MyClubsPresenterImpl;
import com.bratetec.app.club.ui.MyClubsUi;
import com.bratetec.app.club.ui.MyClubsUiImpl;
import com.bratetec.app.common.ui.ActivityUiImpl;

public class MyClubsActivity extends BaseActivity {
    protected MyClubsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_clubs);

        MyClubsUi ui = new MyClubsUiImpl(this);
        presenter = new MyClubsPresenterImpl(ui, new ActivityUiImpl(this));

        ui.registerEventListeners(presenter);
        presenter.onActivityCreated(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        presenter.onActivityDestroy();
        super.onDestroy();
    }

    /**
     * Distinct request codes 0, 1 and 2. onActivityResult hands each result to the presenter with
     * its code unchanged.
     */
    public interface RequestCode {
        int CREATE_CLUB = 0;
        int JOIN_CLUB = 1;
        int VIEW_CLUB = 2;
    }
}
