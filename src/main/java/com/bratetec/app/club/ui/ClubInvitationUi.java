/*
 * View contract for a club invitation screen: show the club, wire accept and ignore to a
 * presenter, then close or open the club.
 */
package com.bratetec.app.club.ui;

import com.bratetec.app.club.presenter.ClubInvitationPresenter;
import com.bratetec.model.Club;

public interface ClubInvitationUi {
    void setHeader(Club club);

    void setActionBarTitle(String title);

    void registerClickListeners(ClubInvitationPresenter presenter);

    void finishActivity();

    void startClubActivity(long clubId);

    void showToast(String msg);
}
