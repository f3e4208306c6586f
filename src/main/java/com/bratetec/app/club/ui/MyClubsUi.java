/*
 * View contract for the user's club list: set a home-style title, the clubs and a colour scheme,
 * and register the presenter's listeners.
 */
package com.bratetec.app.club.ui;

import com.bratetec.app.club.presenter.MyClubsPresenter;
import com.bratetec.model.Club;

import java.util.List;

public interface MyClubsUi {
    void setActionBarTitleAsHome(String title);

    void setClubs(List<Club> items);

    void registerEventListeners(MyClubsPresenter myClubsPresenter);

    void setSchemeColor(int schemeColor);
}
