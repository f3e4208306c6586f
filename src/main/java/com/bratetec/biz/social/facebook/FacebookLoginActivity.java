/*
 * Starts Facebook login as soon as it is created and turns a successful result into an app
 * session. registerFacebook sets up the callback, onCreate launches the login, and
 * onActivityResult hands the outcome to the callback manager. On success the Facebook token goes
 * to obtainToken, which exchanges it for the app's own token, stores it and sets it on NetModule.
 * loadMe then fetches the user's preferences and routes to the welcome or main screen. Cancel or
 * error closes the activity, and an error also shows its message as a toast.
 */
package com.bratetec.biz.social.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.bratetec.activity.BaseActivity;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.model.Token;
import com.bratetec.model.UserPreferences;
import com.bratetec.module.NetModule;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.facebook.AccessToken;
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

public class FacebookLoginActivity extends BaseActivity {



    private static final List<String> PERMISSIONS = Arrays.asList("email", "public_profile", "user_friends");
    private LoginManager facebookLoginManager;
    private CallbackManager facebookCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before the login call, since it creates the login manager used on
        // the next line and the callback manager that onActivityResult uses.
        registerFacebook();
        facebookLoginManager.logInWithReadPermissions(this, PERMISSIONS);
    }

    public void obtainToken(String facebookToken) {
        // collect, the resources, the shared preferences and the launcher used below all come from
        // BaseActivity.
        collect(authenticationResource.loginWithFacebook(facebookToken)
                .subscribe(new SimpleSubscriber<Token>() {
                    @Override
                    public void onNext(Token token) {
                        // The app token is saved and set on NetModule before loadMe sends its
                        // request.
                        sharedPreferences.setAccessToken(token.getAccessToken());
                        NetModule.setAuthenticationToken(token.getAccessToken());
                        loadMe(token);
                    }
                }));
    }

    public void loadMe(final Token token) {
        collect(userResource.getMe()
                .subscribe(new SimpleSubscriber<UserPreferences>() {
                    @Override
                    public void onNext(UserPreferences userPreferences) {
                        setMe(userPreferences);
                        // getNeedsSetup picks the route: true records the sign-up step and opens
                        // the welcome screen, false records that the intro was passed and opens
                        // the main screen; in both cases this activity finishes.
                        if (token.getNeedsSetup()) {
                            sharedPreferences.setInstallStep(SharedPreferencesResource.STEP_SIGN_UP);
                            launcher.launchWelcomeActivity();
                            finish();
                        } else {
                            sharedPreferences.setInstallStep(SharedPreferencesResource.STEP_WENT_OVER_INTRO);
                            launcher.launchMainActivity();
                            finish();
                        }
                    }
                }));
    }

    public void registerFacebook() {
        facebookCallback = CallbackManager.Factory.create();
        facebookLoginManager = LoginManager.getInstance();
        facebookLoginManager.registerCallback(facebookCallback, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                obtainToken(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(final FacebookException exception) {
                Toaster.l(exception.getMessage());
                finish();
            }
        });
    }


    public void requestFacebookMe(AccessToken accessToken) {
        // The given token authorises an asynchronous GET on the Graph path /me.
        GraphRequest request = new GraphRequest(accessToken, "/me", null, HttpMethod.GET,
                (final GraphResponse response) -> {

                });
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback manager gets the result after the super call, and from it the registered
        // FacebookCallback runs.
        facebookCallback.onActivityResult(requestCode, resultCode, data);
    }
}
