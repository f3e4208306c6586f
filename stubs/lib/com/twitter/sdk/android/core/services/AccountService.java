// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in. verifyCredentials answers
// the profile of the active session's account (TwitterAccount, from system properties), and logs it.
package com.twitter.sdk.android.core.services;

import android.util.Log;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAccount;
import com.twitter.sdk.android.core.models.User;

public class AccountService {
    private final SessionManager<TwitterSession> sessionManager;

    public AccountService(SessionManager<TwitterSession> sessionManager) {
        this.sessionManager = sessionManager;
    }

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus) {
        return new Call<>(() -> {
            TwitterSession session = sessionManager.getActiveSession();
            if (session == null) throw new TwitterException("Must have a valid session");
            Log.i("AccountService", "verifyCredentials @" + session.getUserName());
            return TwitterAccount.user(session);
        });
    }
}
