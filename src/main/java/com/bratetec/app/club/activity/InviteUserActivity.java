/*
 * Hosts the screen for inviting users to a club. A presenter receives the launch intent, builds
 * and handles the options menu, and is told when the activity is destroyed. The activity inflates
 * no menu itself: it passes the menu and its inflater to the presenter, and the presenter's return
 * value decides whether the menu is shown. getInviteUserPresenter returns null before onCreate.
 */
package com.bratetec.app.club.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.club.presenter.InviteUserPresenter;
import com.bratetec.app.club.presenter.InviteUserPresenterImpl;
import com.bratetec.app.club.ui.InviteUserUi;
import com.bratetec.app.club.ui.InviteUserUiImpl;
import com.bratetec.app.common.ui.ActivityUiImpl;

public class InviteUserActivity extends BaseActivity {
    private InviteUserUi inviteUserUi;
    private InviteUserPresenter inviteUserPresenter;

    /**
     * Both ids are stored as long extras under literal keys; "club_id" is the same string the
     * other club screens use for Extra.CLUB_ID.
     */
    public static Intent newIntent(Context context, long userId, long clubId) {
        Intent intent = new Intent(context, InviteUserActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("club_id", clubId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_user);

        inviteUserUi = new InviteUserUiImpl(this);
        inviteUserPresenter =
                new InviteUserPresenterImpl(inviteUserUi, new ActivityUiImpl(this));
        inviteUserPresenter.onActivityCreated(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return inviteUserPresenter.onCreateOptionsMenu(menu, getMenuInflater());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return inviteUserPresenter.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        inviteUserPresenter.onActivityDestroy();
        super.onDestroy();
    }

    public InviteUserPresenter getInviteUserPresenter() {
        return inviteUserPresenter;
    }
}
