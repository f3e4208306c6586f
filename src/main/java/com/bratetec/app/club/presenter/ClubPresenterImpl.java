/*
 * Presenter for a club screen. On creation it reads the club id from the intent, blanks the title,
 * and starts two independent loads: the club details and the member roster, each delivered to the
 * ui. Row actions approve or deny a member through ClubResource, queue a hi-five job, or open a
 * profile. The menu handles leaving the club and home navigation. Network subscriptions go through
 * collect and are released by onActivityDestroy calling dispose; the hi-five job runs on the job
 * manager instead.
 */
package com.bratetec.app.club.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.bratetec.R;
import com.bratetec.app.club.activity.ClubActivity;
import com.bratetec.app.club.ui.ClubUi;
import com.bratetec.app.common.BaseUi;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.job.HiFiveJob;
import com.bratetec.model.Club;
import com.bratetec.model.Roster;
import com.bratetec.model.UserPreferences;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

import java.util.List;

public class ClubPresenterImpl extends BasePresenter implements ClubPresenter {
    protected ClubResource clubResource;
    protected ClubUi ui;
    protected ActivityUi activity;
    /**
     * Read from the intent with a default of 0; the roster reload after deny, the invite screen
     * and leaving the club all use this value.
     */
    protected long clubId;

    public ClubPresenterImpl(ClubUi ui, ActivityUi activity) {
        this.ui = ui;
        this.activity = activity;

        Injector.$().inject(this);
    }

    @Override
    public void onActivityCreated(Intent intent) {
        // A missing extra gives 0, and both loads below are then made with 0.
        clubId = intent.getLongExtra(ClubActivity.Extra.CLUB_ID, 0);
        ui.setActionBarTitle("");
        // The two loads are subscribed back to back and neither waits for the other, so the club
        // header and the roster list may fill in either order.
        loadClub(clubId);
        loadRoster(clubId);
    }

    void loadRoster(long clubId) {
        // The progress indicator is shown before subscribing and is hidden in both onNext and
        // onError, so a failed load does not leave it spinning.
        ui.showProgress(true);

        collect(
                clubResource.getRosters(clubId)
                        .compose(this.<List<Roster>>schedulers())
                        .subscribe(new SimpleSubscriber<List<Roster>>() {
                            @Override
                            public void onNext(List<Roster> rosters) {
                                ui.showProgress(false);
                                ui.setRosters(rosters);
                            }
                            @Override
                            public void onError(Throwable throwable) {
                                ui.showProgress(false);
                                super.onError(throwable);
                            }
                        })
        );
    }

    void loadClub(long clubId) {
        collect(
                clubResource.getClub(clubId)
                        .compose(this.<Club>schedulers())
                        .subscribe(new SimpleSubscriber<Club>() {
                            @Override
                            public void onNext(Club club) {
                                ui.setClub(club);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // No progress indicator belongs to this load, so an error goes
                                // only to SimpleSubscriber's default handling.
                                super.onError(throwable);
                            }
                        })
        );
    }

    @Override
    public void onActivityDestroy() {
        dispose();
    }

    @Override
    public void onApproveButtonClick(View v, final int position, final Roster roster) {
        // The request uses the row's own club and user ids, not the clubId field; position is not
        // used.
        collect(
                clubResource.approveUser(roster.getClubId(), roster.getUserId())
                        .compose(this.<Boolean>schedulers())
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                // The row is updated in place and the list redrawn, with no
                                // reload; for example, a pending member shows as joined without a
                                // new getRosters request.
                                roster.setStatus("joined");
                                ui.notifyDataSetChanged();
                            }
                        })
        );
    }

    @Override
    public void onDenyButtonClick(View v, final int position, final Roster roster) {
        collect(
                clubResource.denyUser(roster.getClubId(), roster.getUserId())
                        .compose(this.<Boolean>schedulers())
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                // The roster is reloaded once the call succeeds, so the list
                                // does not depend on the index at click time.
                                loadRoster(clubId);
                            }
                        })
        );
    }

    @Override
    public void onHiFiveViewClick(View v, int position, Roster roster) {
        // Queued in the background on the inherited jobManager rather than through collect, so
        // onActivityDestroy has no hold on it and the screen gets no result.
        jobManager.addJobInBackground(new HiFiveJob(roster.getUserId()));
    }

    @Override
    public void onRosterItemClick(View rosterItem, Roster clubMember) {
        activity.startProfileActivity(clubMember.getUserId());
    }

    @Override
    public void onInviteUserClick(View v) {
        // The current user's id comes from the inherited preferences; together with clubId and the
        // clicked view it opens the invite screen.
        UserPreferences user = preferences.getUser();
        activity.startInviteUserActivity(v, user.getId(), clubId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.m_club___leave:
                // The first listener leaves the club using the stored clubId, and the second only
                // closes the dialog; nothing is sent until the user confirms.
                ui.showLeaveDialog(
                        (dialogInterface, which) -> { leaveClub(clubId); },
                        (dialogInterface, which) -> { dialogInterface.dismiss(); }
                );
                handled = true;
                break;
            case android.R.id.home:
                activity.onBackPressed();
                handled = true;
                break;
            default:
                // Returning false lets the caller pass the item on to other handlers.
                handled = false;
                break;
        }

        return handled;
    }

    void leaveClub(long clubId) {
        collect(
            clubResource.leaveClub(clubId)
                .compose(this.<Boolean>schedulers())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // The cast requires the ClubUi given to the constructor to also be a
                        // BaseUi; otherwise a ClassCastException is thrown when leaving succeeds.
                        BaseUi baseUi = (BaseUi)ui;
                        // RESULT_OK is set before finishing so the screen that started this one
                        // can tell the user left.
                        baseUi.setActivityResult(Activity.RESULT_OK);
                        baseUi.finishActivity();
                    }
                })
        );
    }
}
