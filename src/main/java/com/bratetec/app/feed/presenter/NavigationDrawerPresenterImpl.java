/*
 * Routes navigation-drawer and toolbar menu selections to activity launches through ActivityUi and
 * keeps the drawer header in sync with the user. Its dependencies are injected in the constructor,
 * and the event-bus subscription lasts from onActivityCreated to onActivityDestroy.
 * UserLoadedEvent and ProfileChangedEvent arrive through that subscription, and both push the user
 * they carry into the header.
 */
package com.bratetec.app.feed.presenter;

import android.view.MenuItem;

import com.bratetec.R;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.feed.ui.NavigationDrawerUi;
import com.bratetec.app.settings.friends.InviteFriendsSelectionActivity;
import com.bratetec.datasource.manager.AccountResource;
import com.bratetec.eventbus.ProfileChangedEvent;
import com.bratetec.eventbus.UserLoadedEvent;
import com.bratetec.module.Injector;

import org.greenrobot.eventbus.Subscribe;

public class NavigationDrawerPresenterImpl extends BasePresenter implements NavigationDrawerPresenter {

    protected NavigationDrawerUi ui;
    protected ActivityUi activity;

    protected AccountResource accountResource;

    public NavigationDrawerPresenterImpl(NavigationDrawerUi ui, ActivityUi activity) {
        this.ui = ui;
        this.activity = activity;
        // Fills the inherited fields such as preferences; it runs before any handler, so the
        // profile branch can read the stored user.
        Injector.$().inject(this);
    }

    @Override
    public void onActivityCreated() {
        ui.setupToolbarWithDrawer();
        // The header-updating @Subscribe handlers receive events only after this registration and
        // stop after onActivityDestroy unregisters.
        registerEventBus();
    }

    @Override
    public void onActivityDestroy() {
        unregisterEventBus();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.game_summary) {
            activity.startGameSummaryActivity();
        } else if (id == R.id.profile){
            // Opens the profile of the user stored in preferences, not any user chosen in the UI.
            long loggedUserId = preferences.getUser().getId();
            activity.startProfileActivity(loggedUserId);
        } else if (id == R.id.nav_clubs) {
            activity.startMyClubsActivity();
        } else if (id == R.id.nav_settings) {
            activity.startSettingsActivity();
        }  else if (id == R.id.invitefriends) {
            activity.startFriendSelectionActivity();
        }else if (id == R.id.invitefriends_code) {
            activity.startActivity(InviteFriendsSelectionActivity.class);
        }

        // Runs for every id, including ones no branch matches, so the drawer always closes and the
        // method always reports the selection as consumed.
        ui.closeDrawer();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle actions coming from activity's toolbar
        boolean isHandled = false;
        int id = menuItem.getItemId();
        // Only the notifications action is claimed; any other id returns false so the caller can
        // handle it elsewhere.
        if (id == R.id.action_notifications) {
            activity.startNotificationActivity();
            isHandled = true;
        }
        return isHandled;
    }

    @Subscribe
    @Override
    public void onEvent(UserLoadedEvent event) {
        // Both events refresh the header the same way, so a profile edit shows without reloading
        // the user.
        ui.setNavigationHeader(event.getUser());
    }

    @Subscribe
    @Override
    public void onEvent(ProfileChangedEvent event) {
        ui.setNavigationHeader(event.getUser());
    }

}
