/*
 * Declares the side drawer's toolbar setup, header filling, closing, and access to its navigation
 * view.
 */
package com.bratetec.app.feed.ui;

import android.support.design.widget.NavigationView;

import com.bratetec.model.UserPreferences;

public interface NavigationDrawerUi {

    void setupToolbarWithDrawer();

    void setNavigationHeader(UserPreferences prefs);

    void closeDrawer();

    NavigationView getNavigationView();
}
