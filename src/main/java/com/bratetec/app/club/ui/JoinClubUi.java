/*
 * View contract for the join-by-code screen: the title, toasts and error display.
 */
package com.bratetec.app.club.ui;

public interface JoinClubUi {
    void setActionBarTitle(String title);

    void showToast(String msg);

    void showError(String msg);
}
