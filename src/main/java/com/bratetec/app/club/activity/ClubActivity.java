/*
 * Shows one club: newIntent stores the club id in the launch intent, onCreate builds the UI and a
 * presenter that also gets an ActivityUiImpl around this activity, and then passes the intent on
 * to that presenter. Menu selections and teardown go to the same presenter. getClubPresenter
 * returns null until onCreate has run.
 */
package com.bratetec.app.club.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.club.presenter.ClubPresenter;
import com.bratetec.app.club.presenter.ClubPresenterImpl;
import com.bratetec.app.club.ui.ClubUi;
import com.bratetec.app.club.ui.ClubUiImpl;
import com.bratetec.app.common.ui.ActivityUiImpl;

public class ClubActivity extends BaseActivity {
    /**
     * Stores the id as a long extra under Extra.CLUB_ID, the key string the club screens in this
     * package share.
     */
    public static Intent newIntent(Context context, long clubId) {
        Intent intent = new Intent(context, ClubActivity.class);
        intent.putExtra(Extra.CLUB_ID, clubId);
        return intent;
    }

    private ClubUi clubUi;
    private ClubPresenter clubPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club);

        clubUi = new ClubUiImpl(this);
        clubPresenter = new ClubPresenterImpl(clubUi, new ActivityUiImpl(this));
        clubPresenter.onActivityCreated(getIntent());
    }

    public ClubPresenter getClubPresenter() {
        return clubPresenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_club, menu);
        // The menu is inflated here, and the superclass result decides whether it is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return clubPresenter.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The presenter is told before the superclass tears the activity down.
        clubPresenter.onActivityDestroy();
        super.onDestroy();
    }

    public interface Extra {
        String CLUB_ID = "club_id";
    }
}
