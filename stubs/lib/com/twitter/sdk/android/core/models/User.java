// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in of the user model.
package com.twitter.sdk.android.core.models;

public class User {
    public final long id;
    public final String name;
    public final String screenName;
    public final String email;
    public final String profileImageUrl;

    public User(long id, String name, String screenName, String email, String profileImageUrl) {
        this.id = id;
        this.name = name;
        this.screenName = screenName;
        this.email = email;
        this.profileImageUrl = profileImageUrl;
    }
}
