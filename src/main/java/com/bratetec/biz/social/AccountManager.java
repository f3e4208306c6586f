/*
 * Contract for social sign-in, sign-out, account creation and sharing a feed item.
 */
package com.bratetec.biz.social;

import com.bratetec.model.Feed;

public interface AccountManager {
    public void logIn();
    public void logOut();
    public void createAccount();
    public void share(Feed feed);
}
