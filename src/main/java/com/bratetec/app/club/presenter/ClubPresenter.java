/*
 * Contract between a club screen and its presenter: lifecycle, per-row roster actions that receive
 * the view, row position and Roster, the invite button, and options-menu selection, which returns
 * whether the item was handled.
 */
package com.bratetec.app.club.presenter;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.bratetec.model.Roster;

public interface ClubPresenter {
    void onActivityCreated(Intent intent);
    void onActivityDestroy();
    void onApproveButtonClick(View v, int position, Roster roster);
    void onDenyButtonClick(View v, int position, Roster roster);
    void onHiFiveViewClick(View v, int position, Roster roster);
    void onRosterItemClick(View v, Roster roster);

    void onInviteUserClick(View v);

    boolean onOptionsItemSelected(MenuItem item);
}
