// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in. Answers for the session
// that is active when a request is made.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {
    private final AccountService accountService;

    public TwitterApiClient(SessionManager<TwitterSession> sessionManager) {
        this.accountService = new AccountService(sessionManager);
    }

    public AccountService getAccountService() {
        return accountService;
    }
}
