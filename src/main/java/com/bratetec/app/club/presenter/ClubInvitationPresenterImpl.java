/*
 * Presenter for a club-invitation screen. On creation it reads the club id from the intent, blanks
 * the action bar title and loads that club to fill the header. Accept and ignore send the matching
 * request for the same stored id. Accepting shows a toast if the club has loaded, then finishes
 * this screen and opens the club screen; ignoring only finishes. Each subscription is handed to
 * collect, and onActivityDestroy calls dispose.
 */
package com.bratetec.app.club.presenter;

import android.content.Intent;
import android.view.View;

import com.bratetec.app.club.activity.ClubInvitationActivity;
import com.bratetec.app.club.ui.ClubInvitationUi;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.model.Club;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

public class ClubInvitationPresenterImpl extends BasePresenter implements ClubInvitationPresenter {
    ClubInvitationUi ui;
    /**
     * Set only by loadClub's onNext, so it stays null until the load returns or for good if the
     * load fails.
     */
    Club club;
    protected ClubResource clubResource;
    /**
     * Written only in onActivityCreated; accept and ignore read it, so they rely on that call
     * having happened first.
     */
    long clubId;

    public ClubInvitationPresenterImpl(ClubInvitationUi ui) {
        this.ui = ui;
        // Member injection fills clubResource here, so no request method may run before the
        // constructor returns.
        Injector.$().inject(this);
    }

    @Override
    public void onActivityCreated(Intent intent) {
        // A missing Extra.CLUB_ID extra leaves clubId at 0, and every request below then uses 0.
        clubId = intent.getLongExtra(ClubInvitationActivity.Extra.CLUB_ID, 0);
        // The title is blanked because the header, not the action bar, shows the club once it
        // loads.
        ui.setActionBarTitle("");
        loadClub(clubId);
    }

    void setClub(Club club) {
        this.club = club;
    }

    void loadClub(long clubId) {
        collect(
                clubResource.getClub(clubId)
                        .compose(this.<Club>schedulers())
                        .subscribe(new SimpleSubscriber<Club>() {
                            @Override
                            public void onNext(Club club) {
                                setClub(club);
                                ui.setHeader(club);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A failed load goes only to SimpleSubscriber's handling, leaving
                                // club null and the header unset.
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
    public void onAcceptButtonClick(View view) {
        collect(
                clubResource.acceptInvitation(clubId)
                        .compose(this.<Boolean>schedulers())
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                // The result value is never inspected; any emitted value counts as
                                // success. A click before the club loads skips only the toast: the
                                // screen still finishes and the club screen still opens with
                                // clubId.
                                if (club != null) {
                                    ui.showToast("You're now part of " + club.getDisplayName());
                                }
                                ui.finishActivity();
                                ui.startClubActivity(clubId);
                            }
                        })
        );
    }

    @Override
    public void onIgnoreButtonClick(View view) {
        collect(
                clubResource.ignoreInvitation(clubId)
                        .compose(this.<Boolean>schedulers())
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                // Only onNext closes the screen here; onError is left to
                                // SimpleSubscriber's default.
                                ui.finishActivity();
                            }
                        })
        );
    }
}
