// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in. Holds the active session.
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private volatile T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        this.activeSession = session;
    }
}
