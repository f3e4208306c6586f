/*
 * View side of the share screen that the presenter drives.
 */
package com.bratetec.app.share;

public interface ShareUi {

    void setOnClickListeners(SharePresenter presenter);

    void showFacebookDialog();

}
