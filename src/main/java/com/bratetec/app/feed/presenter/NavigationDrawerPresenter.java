/*
 * Contract for a presenter that drives a navigation drawer, routes menu selections and refreshes
 * the drawer header from user-related events.
 */
package com.bratetec.app.feed.presenter;

import android.view.MenuItem;

import com.bratetec.eventbus.ProfileChangedEvent;
import com.bratetec.eventbus.UserLoadedEvent;

public interface NavigationDrawerPresenter {

    void onActivityCreated();

    void onActivityDestroy();

    boolean onNavigationItemSelected(MenuItem menuItem);

    boolean onOptionsItemSelected(MenuItem item);

    void onEvent(UserLoadedEvent event);

    void onEvent(ProfileChangedEvent event);

}
