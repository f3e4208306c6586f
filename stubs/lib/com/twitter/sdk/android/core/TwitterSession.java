// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in. The signed-in account.
package com.twitter.sdk.android.core;

/**
 * Twitter Kit keeps token and secret in getAuthToken(); here they're fields.
 */
public class TwitterSession {
    private final long userId;
    private final String userName;
    private final String token;
    private final String secret;

    public TwitterSession(long userId, String userName, String token, String secret) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.secret = secret;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }
}
