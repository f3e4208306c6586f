/*
 * Signs the user in to Google through a GoogleApiClient set up with the Plus API and login scope.
 * The client is built in onCreate, connected in onStart and disconnected in onStop, so it is
 * connected only between those two calls. A connection failure that has a resolution launches the
 * resolution intent under RC_SIGN_IN, guarded by intentInProgress; onActivityResult clears the
 * guard and reconnects on success. Once connected, getProfile reads the current person's name,
 * photo URL, profile URL and account name.
 */
package com.bratetec.biz.social.google;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.bratetec.activity.BaseActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

public class GoogleLoginActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient googleClient;
    /**
     * Keeps a second resolution intent from launching while one is already open.
     */
    private boolean intentInProgress;

    private static final int RC_SIGN_IN = 1;
    private static final int RC_AUTHORIZATION = 2;

    private static final String TAG = GoogleLoginActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialize GoogleApiClient builder
        googleClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .build();
    }

    protected void onStart() {
        super.onStart();
        //connect your client again
        googleClient.connect();
    }

    protected void onStop() {
        super.onStop();

        // Disconnect from API onStop()
        if (googleClient.isConnected()) {
            googleClient.disconnect();
        }
    }

    /**
     * onConnected calls it, so the client is connected when the profile is read.
     */
    public void getProfile() {
        // getCurrentPerson is checked for null first and then called again for use; when it
        // returns null, nothing is read.
        if (Plus.PeopleApi.getCurrentPerson(googleClient) != null) {
            //Get user's information
            Person currentPerson = Plus.PeopleApi.getCurrentPerson(googleClient);
            String personName = currentPerson.getDisplayName();
            String personPhoto = currentPerson.getImage().getUrl();
            String personGooglePlusProfile = currentPerson.getUrl();
            String personEmail = Plus.AccountApi.getAccountName(googleClient);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        getProfile();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected straight away.
        googleClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures that arrive while a resolution is open, or that have no resolution, are
        // ignored; if the intent cannot be sent, the flag is reset and connect is called again.
        if (!intentInProgress) {
            if (connectionResult.hasResolution()) {
                try {
                    intentInProgress = true;
                    startIntentSenderForResult(connectionResult.getResolution().getIntentSender(),
                            RC_SIGN_IN, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    intentInProgress = false;
                    googleClient.connect();
                }
            }
        }
    }

    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode == RC_SIGN_IN) {
            // The flag is always cleared. A reconnect is attempted only when the resolution
            // succeeded and no connection is already in progress.
            intentInProgress = false;

            if (responseCode == Activity.RESULT_OK && !googleClient.isConnecting()) {
                googleClient.connect();
            }
        } else if (requestCode == RC_AUTHORIZATION) {
            // The token is read from the result extras under KEY_AUTHTOKEN of the android.accounts
            // AccountManager imported above.
            intent.getExtras().getString(AccountManager.KEY_AUTHTOKEN);
        }
    }
}
