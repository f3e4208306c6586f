// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
