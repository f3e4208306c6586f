/*
 * View contract for the create-club form: errors, toasts, the title and the save button's state.
 */
package com.bratetec.app.club.ui;

public interface CreateClubUi {
    void showError(String msg);

    void setActionBarTitle(String title);

    void showToast(String msg);

    void setSaveButtonState(int currentState);
}
