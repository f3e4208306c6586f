/*
 * Joins a club by code and closes the screen with RESULT_OK on success. An empty code is rejected
 * locally. Otherwise joinClub runs through schedulers() and its subscription goes to collect,
 * paired with dispose in onActivityDestroy. On failure the screen stays open and shows the error
 * message.
 */
package com.bratetec.app.club.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratetec.app.club.ui.JoinClubUi;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.model.Club;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

public class JoinClubPresenterImpl extends BasePresenter implements JoinClubPresenter {
    /**
     * Package-private, so other classes in this package can reach them.
     */
    JoinClubUi joinClubUi;
    ActivityUi launcherUi;

    protected ClubResource clubResource;

    public JoinClubPresenterImpl(JoinClubUi joinClubUi, ActivityUi launcherUi) {
        this.joinClubUi = joinClubUi;
        this.launcherUi = launcherUi;

        Injector.$().inject(this);
    }

    @Override
    public void onActivityCreated(Intent intent) {
        joinClubUi.setActionBarTitle("");
    }

    @Override
    public void onActivityDestroy() {
        dispose();
    }

    @Override
    public void onGoButtonClick(View view, String code) {
        // Only an empty string is rejected here; a null code throws.
        if (code.isEmpty()) {
            joinClubUi.showError("code cannot be empty");
            return;
        }

        collect(clubResource.joinClub(code)
                .compose(schedulers())
                .subscribe(new SimpleSubscriber<Club>() {
                    @Override
                    public void onNext(Club club) {
                        joinClubUi.showToast("Joined");
                        // The result is set before finishing so the launching screen receives
                        // RESULT_OK.
                        launcherUi.setActivityResult(Activity.RESULT_OK);
                        launcherUi.finishActivity();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The message is shown before the inherited error handling runs.
                        joinClubUi.showError(throwable.getMessage());
                        super.onError(throwable);
                    }
                }));
    }
}
