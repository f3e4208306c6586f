/*
 * Runs Twitter sign-in for a host activity and, once it succeeds, sends two follow-up requests for
 * the signed-in account. onCreate builds the clients and starts authorization. The host must
 * forward its onActivityResult here so the auth client can finish the flow and call back. On
 * success the API client is replaced by one bound to the new session before the profile and email
 * requests go out.
 */
package com.bratetec.biz.social.twitter;

import android.content.Intent;
import android.os.Bundle;

import com.bratetec.activity.BaseActivity;
import com.bratetec.biz.social.AccountManager;
import com.bratetec.biz.social.ActivityLifeCycle;
import com.bratetec.model.Feed;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

public class TwitterAccountManager implements AccountManager, ActivityLifeCycle {

    private TwitterApiClient apiClient;
    /**
     * Stays null until onCreate runs, and both requestEmail and onActivityResult use it, so
     * onCreate has to come first.
     */
    private TwitterAuthClient authClient;
    private BaseActivity activity;

    public TwitterAccountManager(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logIn() {

    }

    @Override
    public void logOut() {

    }

    @Override
    public void createAccount() {

    }

    @Override
    public void share(Feed feed) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        apiClient = Twitter.getApiClient();
        authClient = new TwitterAuthClient();

        // Sign-in is started from the host activity, so its result arrives through that activity's
        // onActivityResult and reaches this client through the method at the end of this class.
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Replaced before the two requests because requestUserPhoto reads this field and
                // must call as the user who just signed in.
                apiClient = Twitter.getApiClient(result.data);
                requestUserPhoto();
                requestEmail();
            }

            @Override
            public void failure(TwitterException exception) {

            }
        });
    }

    public void requestEmail() {
        // Takes the session from the session manager rather than from the authorization result, so
        // it uses whichever session is active when called.
        final TwitterSession activeSession = Twitter.getSessionManager()
                .getActiveSession();

        authClient.requestEmail(activeSession, new Callback<String>() {
            @Override
            public void success(Result<String> result) {

            }

            @Override
            public void failure(TwitterException e) {

            }
        });
    }

    public void requestUserPhoto() {
        // Do a TwitterApiClient, or TwitterCore, endpoint call
        apiClient.getAccountService()
                .verifyCredentials(true, false)
                .enqueue(new Callback<User>() {
                    @Override
                    public void success(Result<User> userResult) {

                    }

                    @Override
                    public void failure(TwitterException e) {
                    }
                });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
