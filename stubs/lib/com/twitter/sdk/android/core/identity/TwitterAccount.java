// Stand-in for Twitter Kit (sign-in service, not served): the account the phone stand-in signs in
// with, from system properties: "bratetec.twitter.user_id" (default 1001), "bratetec.twitter.screen_name"
// (default "testuser"), "bratetec.twitter.name" (default "Test User"), "bratetec.twitter.email"
// (default "testuser@example.com"), "bratetec.twitter.image" (profile image URL, default ""),
// "bratetec.twitter.token" / "bratetec.twitter.secret" (default "twitter-token" / "twitter-secret").
package com.twitter.sdk.android.core.identity;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

public final class TwitterAccount {
    private TwitterAccount() {
    }

    static TwitterSession session() {
        return new TwitterSession(Long.parseLong(System.getProperty("bratetec.twitter.user_id", "1001")),
                System.getProperty("bratetec.twitter.screen_name", "testuser"),
                System.getProperty("bratetec.twitter.token", "twitter-token"),
                System.getProperty("bratetec.twitter.secret", "twitter-secret"));
    }

    static String email() {
        return System.getProperty("bratetec.twitter.email", "testuser@example.com");
    }

    public static User user(TwitterSession session) {
        return new User(session.getUserId(), System.getProperty("bratetec.twitter.name", "Test User"),
                session.getUserName(), email(), System.getProperty("bratetec.twitter.image", ""));
    }
}
