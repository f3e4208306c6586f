// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in. authorize() signs in at
// once with the account of TwitterAccount (no web page is opened), makes it the active session and
// answers success on the main thread; onActivityResult has nothing left to deliver. requestEmail logs
// the session it answers for.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public TwitterAuthClient() {
        Twitter.getInstance();
    }

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        if (activity == null) throw new IllegalArgumentException("Activity must not be null.");
        if (callback == null) throw new IllegalArgumentException("Callback must not be null.");
        final TwitterSession session = TwitterAccount.session();
        Twitter.getSessionManager().setActiveSession(session);
        onMainThread(() -> callback.success(new Result<>(session)));
    }

    public void requestEmail(final TwitterSession session, final Callback<String> callback) {
        onMainThread(() -> {
            if (session == null) {
                callback.failure(new TwitterException("Session must not be null."));
            } else {
                Log.i("TwitterAuthClient", "requestEmail @" + session.getUserName());
                callback.success(new Result<>(TwitterAccount.email()));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
