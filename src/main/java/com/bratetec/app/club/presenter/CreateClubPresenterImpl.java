/*
 * Checks the create-club form, sends it through the club resource and reports the result to the
 * screen. The constructor stores the UI and then asks the injector to fill the fields, so
 * clubResource is usable only after construction ends. onCreateClubClick rejects empty fields
 * locally. Otherwise it runs the create request through schedulers() and hands the subscription to
 * collect, and onActivityDestroy calls dispose. On success the screen is marked done, gets
 * RESULT_OK and closes.
 */
package com.bratetec.app.club.presenter;

import android.app.Activity;
import android.content.Intent;

import com.bratetec.app.club.ui.CreateClubUi;
import com.bratetec.app.common.BaseUi;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.model.Club;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.view.SaveButton;

public class CreateClubPresenterImpl extends BasePresenter implements CreateClubPresenter {
    protected CreateClubUi createClubUi;

    protected ClubResource clubResource;

    public CreateClubPresenterImpl(CreateClubUi createClubUi) {
        this.createClubUi = createClubUi;

        // Until this call returns, clubResource and the inherited fields are unset, so no request
        // may be started before it.
        Injector.$().inject(this);
    }

    @Override
    public void onActivityCreated(Intent intent) {
        createClubUi.setActionBarTitle("create club");
    }

    @Override
    public void onActivityDestroy() {
        dispose();
    }

    @Override
    public void onCreateClubClick(String displayName, String description, boolean isPublic) {
        // Display name is checked first, so with both fields empty only its error is shown; a null
        // argument throws here instead.
        if (displayName.isEmpty()) {
            createClubUi.showError("Display name cannot be empty");
            return;
        }

        if (description.isEmpty()) {
            createClubUi.showError("Description cannot be empty");
            return;
        }

        collect(clubResource.createClub(displayName, description, isPublic)
                .compose(schedulers())
                .subscribe(new SimpleSubscriber<Club>() {
                    @Override
                    public void onNext(Club club) {
                        createClubUi.setSaveButtonState(SaveButton.STATE_DONE);
                        createClubUi.showToast(String.format("Your new club %s is created!", club.getDisplayName()));
                        ((BaseUi) createClubUi).setActivityResult(Activity.RESULT_OK);
                        ((BaseUi) createClubUi).finishActivity();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The inherited error handling runs before the message reaches the screen.
                        super.onError(throwable);
                        createClubUi.showError(throwable.getMessage());
                    }
                }));
    }
}
