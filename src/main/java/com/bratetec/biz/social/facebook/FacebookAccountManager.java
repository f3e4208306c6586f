/*
 * Drives Facebook login for a host activity, which forwards its lifecycle and activity results
 * here. onCreate must run first: it creates the callback manager, takes the LoginManager singleton
 * and registers the login callback, and logIn, logOut and onActivityResult all use fields set
 * there. logIn starts a read-permission login from the activity, and the outcome returns through
 * onActivityResult. A successful login starts an asynchronous Graph request for the current user,
 * and errors are logged.
 */
package com.bratetec.biz.social.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.bratetec.activity.BaseActivity;
import com.bratetec.biz.social.AccountManager;
import com.bratetec.biz.social.ActivityLifeCycle;
import com.bratetec.logging.Logs;
import com.bratetec.model.Feed;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

public class FacebookAccountManager implements AccountManager, ActivityLifeCycle {

    private BaseActivity activity;
    private CallbackManager facebookCallback;
    /**
     * Read permissions asked for at login; Arrays.asList gives a fixed-size list, so it cannot be
     * extended in place.
     */
    private static final List<String> PERMISSIONS = Arrays.asList("email", "public_profile", "user_friends");
    private LoginManager loginManager;

    private static final String TAG = FacebookAccountManager.class.getSimpleName();


    public FacebookAccountManager(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logIn() {
        loginManager.logInWithReadPermissions(activity, PERMISSIONS);
    }

    @Override
    public void logOut() {
        loginManager.logOut();
    }

    @Override
    public void createAccount() {

    }

    @Override
    public void share(Feed feed) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A new callback manager on each onCreate; it must be the same one that onActivityResult
        // feeds, or the registered callback never fires.
        facebookCallback = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(facebookCallback, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The access token from the login result authorises a GET on the Graph path /me
                // with no parameters.
                GraphRequest request = new GraphRequest(loginResult.getAccessToken(), "/me", null, HttpMethod.GET,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {

                            }
                        });
                // Returns at once; the reply is delivered later to onCompleted.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                Logs.e("Facebook error: " + e.getMessage(), e);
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
        // Fails with a NullPointerException if onCreate has not run yet, since the callback
        // manager is only created there.
        facebookCallback.onActivityResult(requestCode, resultCode, data);
    }
}
