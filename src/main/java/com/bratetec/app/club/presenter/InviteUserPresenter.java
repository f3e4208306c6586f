/*
 * Contract between the invite-user screen and its presenter: lifecycle hooks, building and
 * handling the options menu, and clicks on listed users.
 */
package com.bratetec.app.club.presenter;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bratetec.model.User;

public interface InviteUserPresenter {
    void onActivityCreated(Intent intent);
    void onActivityDestroy();

    boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater);
    boolean onOptionsItemSelected(MenuItem item);

    void onItemClick(View view, int position, User user);
}
