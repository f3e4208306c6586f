package com.bratetec.app.club.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratetec.app.club.activity.MyClubsActivity;
import com.bratetec.app.club.ui.MyClubsUi;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.model.Club;
import com.bratetec.model.FlagScheme;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

import java.util.List;
import java.util.Map;

/**
 * Shows the user's clubs and opens the create, join and detail screens with the request codes in
 * MyClubsActivity.RequestCode. onActivityResult matches those same codes to reload the list.
 */
public class MyClubsPresenterImpl extends BasePresenter implements MyClubsPresenter {
    protected ClubResource clubResource;
    protected Map<Integer, FlagScheme> schemeMap;
    protected MyClubsUi myClubsUi;
    protected ActivityUi launcherUi;

    public MyClubsPresenterImpl(MyClubsUi myClubsUi, ActivityUi launcherUi) {
        super();
        this.launcherUi = launcherUi;
        this.myClubsUi = myClubsUi;
        // Injection runs inside the constructor, so clubResource, schemeMap and the base fields
        // are set before any callback can read them.
        Injector.$().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves the shown list unchanged. Other request codes are ignored as
        // well.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MyClubsActivity.RequestCode.CREATE_CLUB:
                case MyClubsActivity.RequestCode.JOIN_CLUB:
                case MyClubsActivity.RequestCode.VIEW_CLUB:
                    loadClubs();
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Intent intent) {
        myClubsUi.setActionBarTitleAsHome("My Clubs");
        loadClubs();
    }

    void loadClubs () {
        // The fetch subscribes on the io scheduler and delivers on the main thread, so onNext may
        // call the UI directly.
        collect(clubResource.getMyClubs()
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(new SimpleSubscriber<List<Club>>(){
                    @Override
                    public void onNext(List<Club> clubs) {
                        // The selected scheme is looked up on each delivery, so a change in
                        // preferences shows on the next reload.
                        FlagScheme scheme = schemeMap.get(preferences.getSelectedFlagScheme());
                        myClubsUi.setClubs(clubs);
                        myClubsUi.setSchemeColor(scheme.getColorB());
                    }
                }));
    }

    @Override
    public void onActivityDestroy() {
        dispose();
    }

    @Override
    public void onClubItemClick(View view, Club club) {
        // The request code must stay equal to the detail case in onActivityResult, or returning
        // from a club will not reload the list.
        launcherUi.startClubActivity(view, club.getId(), MyClubsActivity.RequestCode.VIEW_CLUB);
    }

    @Override
    public void onCreateClubClick(View view) {
        // The request code pairs with the create case in onActivityResult.
        launcherUi.startCreateClubActivity(MyClubsActivity.RequestCode.CREATE_CLUB);
    }

    @Override
    public void onJoinClubClick(View view) {
        // The request code pairs with the join case in onActivityResult.
        launcherUi.startJoinClubActivity(MyClubsActivity.RequestCode.JOIN_CLUB);
    }
}
