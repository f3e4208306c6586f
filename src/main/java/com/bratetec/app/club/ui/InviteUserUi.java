/*
 * View contract for picking users to invite: fill the list, report the selected ids and their
 * count, and refresh the menu.
 */
package com.bratetec.app.club.ui;

import com.bratetec.model.User;

import java.util.List;
import java.util.Set;

public interface InviteUserUi {
    void setUsers(List<User> users);

    int getSelectedCount();

    void invalidateOptionsMenu();

    void setActionBarTitle(String title);

    void showToast(String msg);

    Set<Long> getSelectedIds();

    void showProgress(boolean show);
}
