/*
 * Performs the same Twitter sign-in as the account manager, but the activity runs it on itself.
 * onCreate starts authorization from this screen, and the screen's onActivityResult hands the
 * reply back to the auth client. A successful sign-in rebuilds the API client for the new session
 * and then asks for the user's profile and email.
 */
package com.bratetec.biz.social.twitter;

import android.content.Intent;
import android.os.Bundle;

import com.bratetec.activity.BaseActivity;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

public class TwitterLoginActivity extends BaseActivity {

    private static final String TAG = TwitterLoginActivity.class.getSimpleName();
    private TwitterApiClient apiClient;
    private TwitterAuthClient authClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity is set up first so the screen is ready before authorize launches the
        // sign-in flow from it.
        super.onCreate(savedInstanceState);
        apiClient = Twitter.getApiClient();
        authClient = new TwitterAuthClient();

        authClient.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Replaces the default client so the profile call in requestUserPhoto runs as the
                // account that just signed in.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without this forward the auth client never learns the sign-in result, and the callback
        // passed to authorize is not called.
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
