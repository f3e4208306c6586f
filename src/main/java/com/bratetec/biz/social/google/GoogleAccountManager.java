/*
 * Handles Google sign-in for a host activity, which forwards its lifecycle and activity results
 * here, through a GoogleApiClient set up with the Plus API and login scope. onCreate builds the
 * client and must run before the methods that use it. A connection is tried on onStart and logIn.
 * If it fails with a resolution, the resolution intent is launched under RC_SIGN_IN, and
 * intentInProgress blocks a second launch until onActivityResult clears it. A token that arrives
 * under RC_AUTHORIZATION is kept so that logOut can clear it through GoogleAuthUtil after
 * disconnecting.
 */
package com.bratetec.biz.social.google;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.bratetec.activity.BaseActivity;
import com.bratetec.biz.social.AccountManager;
import com.bratetec.biz.social.ActivityLifeCycle;
import com.bratetec.model.Feed;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

public class GoogleAccountManager implements AccountManager, ActivityLifeCycle, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient googleClient;
    /**
     * True while a sign-in resolution is open: it is set before launching and reset in
     * onActivityResult or when the launch throws.
     */
    private boolean intentInProgress;
    /**
     * Token taken from an authorization result; it is null when none is held, and logOut checks
     * for that before clearing.
     */
    private String authToken;

    /**
     * Request codes passed to startIntentSenderForResult and matched in onActivityResult; the host
     * activity must forward results with these codes unchanged.
     */
    private static final int RC_SIGN_IN = 1;
    private static final int RC_AUTHORIZATION = 2;

    private static final String TAG = GoogleAccountManager.class.getSimpleName();

    protected BaseActivity activity;
    public GoogleAccountManager(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logIn() {
        googleClient.connect();
    }

    @Override
    public void logOut() {
        // Only a connected client is disconnected; any held token is then cleared through
        // GoogleAuthUtil and the field reset, so a second logOut clears nothing.
        if (googleClient.isConnected()) {
            googleClient.disconnect();
        }
        try {
            if (authToken != null) {
                GoogleAuthUtil.clearToken(this.activity.getApplicationContext(), authToken);
                authToken = null;
            }
        } catch (GooglePlayServicesAvailabilityException e) {
            e.printStackTrace();
        } catch (GoogleAuthException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createAccount() {

    }

    @Override
    public void share(Feed feed) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        googleClient = new GoogleApiClient.Builder(this.activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .build();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {
        googleClient.connect();
    }

    @Override
    public void onStop() {
        if (googleClient.isConnected()) {
            googleClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the sign-in resolution returns, the flag is cleared and, if the user completed it,
        // a connection is retried unless one is already under way.
        if (requestCode == RC_SIGN_IN) {
            intentInProgress = false;
            if (resultCode == Activity.RESULT_OK && !googleClient.isConnecting()) {
                googleClient.connect();
            }
        } else if (requestCode == RC_AUTHORIZATION) {
            // The token is read from the result extras under
            // android.accounts.AccountManager.KEY_AUTHTOKEN and replaces any earlier one.
            authToken = data.getExtras().getString(android.accounts.AccountManager.KEY_AUTHTOKEN);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected straight away.
        googleClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only one resolution runs at a time: a failure that arrives while the flag is set, or one
        // without a resolution, is ignored. If the intent cannot be sent, the flag is reset and
        // connect is called again, which can bring control back here.
        if (!intentInProgress) {
            if (connectionResult.hasResolution()) {
                try {
                    intentInProgress = true;
                    this.activity.startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    intentInProgress = false;
                    googleClient.connect();
                }
            }
        }
    }
}
