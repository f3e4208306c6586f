/*
 * Loads the users who can be invited to a club and sends invitations for those the screen has
 * selected. onActivityCreated requires user_id and club_id extras, stores them and starts
 * loadUsers. clubId then stays in its field for the invite menu action. Both requests subscribe on
 * ioScheduler and deliver on mainThreadScheduler, and their subscriptions go to collect, paired
 * with dispose in onActivityDestroy. An item click only invalidates the menu, so
 * onCreateOptionsMenu redraws the invite title with the current selection count.
 */
package com.bratetec.app.club.presenter;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bratetec.R;
import com.bratetec.app.club.ui.InviteUserUi;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.logging.Logs;
import com.bratetec.model.User;
import com.bratetec.module.Injector;
import com.bratetec.utility.collection.Lists;
import com.bratetec.utility.rx.SimpleSubscriber;

import java.util.List;
import java.util.Set;

public class InviteUserPresenterImpl extends BasePresenter implements InviteUserPresenter {
    protected InviteUserUi inviteUserUi;
    protected ActivityUi launcherUi;

    protected ClubResource clubResource;

    /**
     * Read from the intent in onActivityCreated; -1 is only the default passed to getLongExtra.
     */
    protected long clubId;
    protected long userId;

    public InviteUserPresenterImpl(InviteUserUi inviteUserUi, ActivityUi launcherUi) {
        this.inviteUserUi = inviteUserUi;
        this.launcherUi = launcherUi;

        Injector.$().inject(this);
    }

    @Override
    public void onActivityCreated(Intent intent) {
        // Both extras are checked before any is read, so a missing one fails with
        // IllegalArgumentException instead of loading with the -1 default.
        if (!intent.hasExtra("user_id")) {
            throw new IllegalArgumentException("USER_ID extra is required.");
        }

        if (!intent.hasExtra("club_id")) {
            throw new IllegalArgumentException("CLUB_ID extra is required.");
        }

        inviteUserUi.setActionBarTitle("");

        // extract data
        userId = intent.getLongExtra("user_id", -1);
        clubId = intent.getLongExtra("club_id", -1);

        // Uses the clubId just stored, the same value later used by the invite action.
        loadUsers(clubId);
    }

    public void loadUsers(long clubId) {
        // The spinner is turned off in both onNext and onError, so a failed load does not leave it
        // showing.
        inviteUserUi.showProgress(true);

        collect(clubResource.getInviteUser(clubId)
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(new SimpleSubscriber<List<User>>() {
                    @Override
                    public void onNext(List<User> users) {
                        inviteUserUi.showProgress(false);
                        inviteUserUi.setUsers(users);
                    }
                    @Override
                    public void onError(Throwable e) {
                        inviteUserUi.showProgress(false);
                        super.onError(e);
                    }
                }));
    }

    public void inviteUsers(long clubId, Set<Long> userIds) {
        // The selected ids are passed as a list, and the call goes through the same thread switch
        // as the load.
        collect(clubResource.inviteUsers(clubId, Lists.newArrayList(userIds))
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // Only a successful send closes the screen.
                        inviteUserUi.showToast("Invitation is sent!");
                        launcherUi.finishActivity();
                    }
                   @Override
                   public void onError(Throwable e) {
                       // A failure is logged and its message shown, and the screen stays open
                       // so the user can retry.
                       Logs.e(e.getMessage(), e);
                       inviteUserUi.showToast(e.getMessage());
                   }
                }));
    }

    @Override
    public void onActivityDestroy() {
        dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invite_user, menu);

        MenuItem menuInvite = menu.findItem(R.id.invite);

        // With 3 users selected the title becomes "invite 3"; with 0 it stays plain "invite".
        int selectedCount = inviteUserUi.getSelectedCount();
        if (selectedCount == 0) {
            menuInvite.setTitle("invite");
        } else {
            menuInvite.setTitle(String.format("invite %d", selectedCount));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch(item.getItemId()) {
            // The home button closes the screen without sending anything.
            case android.R.id.home: {
                launcherUi.finishActivity();
                result = true;
            } break;

            case R.id.invite: {
                // get selected users
                Set<Long> userIds = inviteUserUi.getSelectedIds();

                // with nothing selected the item is not handled
                if (! userIds.isEmpty()) {
                    inviteUsers(clubId, userIds);
                    result = true;
                }
            } break;

            // Any other item id is left unhandled and false is returned.
            default: {}; break;
        }

        return result;
    }

    @Override
    public void onItemClick(View view, int position, User item) {
        // Forces onCreateOptionsMenu to run again so the invite title follows the new selection
        // count.
        inviteUserUi.invalidateOptionsMenu();
    }
}
