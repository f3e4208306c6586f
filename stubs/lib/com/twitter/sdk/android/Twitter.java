// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in. A Fabric kit holding the
// session manager and the API client of the signed-in account (see TwitterAuthClient).
package com.twitter.sdk.android;

import android.content.Context;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {
    private static volatile Twitter instance;

    private final TwitterAuthConfig authConfig;
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();
    private final TwitterApiClient apiClient = new TwitterApiClient(sessionManager);

    public Twitter(TwitterAuthConfig authConfig) {
        if (authConfig == null) throw new IllegalArgumentException("TwitterAuthConfig must not be null.");
        this.authConfig = authConfig;
    }

    @Override
    public String getIdentifier() {
        return "com.twitter.sdk.android:twitter";
    }

    @Override
    protected void onStart(Context context) {
        instance = this;
    }

    public static Twitter getInstance() {
        if (instance == null) throw new IllegalStateException("Must start Twitter Kit with Fabric.with() first");
        return instance;
    }

    public static SessionManager<TwitterSession> getSessionManager() {
        return getInstance().sessionManager;
    }

    public static TwitterApiClient getApiClient() {
        return getInstance().apiClient;
    }

    /** A client that answers for the given session, whichever session is active. */
    public static TwitterApiClient getApiClient(TwitterSession session) {
        SessionManager<TwitterSession> sessionOnly = new SessionManager<>();
        sessionOnly.setActiveSession(session);
        return new TwitterApiClient(sessionOnly);
    }
}
