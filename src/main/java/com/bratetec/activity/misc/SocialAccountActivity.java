/*
 * Shows a single Facebook button whose label and action depend on whether the user already has a
 * linked Facebook account. On creation it registers a Facebook login callback and then fetches the
 * user's accounts, so the login manager exists before any click can use it. If the fetched
 * accounts include one with service "facebook", a click deletes that account by id. Otherwise a
 * click starts a Facebook login, and the callback passes the resulting access token to
 * linkFacebook. Login results reach that callback only through onActivityResult. A finished link
 * or unlink, a cancelled login or a login error each close the screen.
 */
package com.bratetec.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.logging.Logs;
import com.bratetec.model.Account;
import com.bratetec.model.collection.Accounts;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

/**
 * The type Social account activity.
 */
public class SocialAccountActivity extends BaseActivity {

  /**
   * The Facebook button.
   */
  LinearLayout facebookButton;
  /**
   * The Facebook button content.
   */
  TextView facebookButtonContent;

  /**
   * Read permissions requested when a link starts; every click in the unlinked state passes this
   * same list to logInWithReadPermissions.
   */
  static final List<String> PERMISSIONS = Arrays.asList("email", "public_profile", "user_friends");
  /**
   * The Facebook login manager.
   */
  LoginManager facebookLoginManager;
  /**
   * Created in registerFacebook during onCreate; onActivityResult dereferences it, so it must
   * already exist before any activity result arrives.
   */
  private CallbackManager facebookCallback;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.social_account_page);
    facebookButton = (LinearLayout) findViewById(R.id.facebook_button);
    facebookButtonContent = (TextView) findViewById(R.id.facebook_button_content);

    initialize();
  }

  private void initialize() {
    setActionBarWithBackNavigator("Social Accounts");
    registerFacebook();
    loadAccounts();
  }

  /**
   * Unlink facebook.
   *
   * @param externalAccountId the external account id
   */
  public void unlinkFacebook(long externalAccountId) {
    collect(
        accountResource.deleteAccount(externalAccountId).subscribe(new SimpleSubscriber<Boolean>() {
          // The confirmation toast and finish run for any emitted value, whether the deletion
          // reports true or false.
          @Override public void onNext(Boolean deleted) {
            Toaster.l("Your facebook account is disconnected");
            finish();
          }
        })
    );
  }

  /**
   * Link facebook.
   *
   * @param token the token
   */
  public void linkFacebook(String token) {
    collect(
        accountResource.associateFacebookAccount(token).subscribe(new SimpleSubscriber<Boolean>() {
          // An association failure shows its message as a short toast and closes the screen
          // without a retry.
          @Override public void onError(Throwable e) {
            Toaster.s(e.getMessage());
            finish();
          }

          @Override public void onNext(Boolean linked) {
            // A false result skips the toast but still closes the screen.
            if (linked) {
              Toaster.l("Congrats! Your facebook account is linked successfully.");
            }
            finish();
          }
        })
    );
  }

  /**
   * Register facebook.
   */
  public void registerFacebook() {
    facebookCallback = CallbackManager.Factory.create();
    facebookLoginManager = LoginManager.getInstance();
    // The same LoginManager instance is used by the button's click handler, so this callback
    // receives that login's outcome.
    facebookLoginManager.registerCallback(facebookCallback, new FacebookCallback<LoginResult>() {
      @Override public void onSuccess(LoginResult loginResult) {
        Logs.d("access token received");
        linkFacebook(loginResult.getAccessToken().getToken());
      }

      @Override public void onCancel() {
        Logs.d("FB Login cancel");
        finish();
      }

      @Override public void onError(FacebookException e) {
        Toaster.l(e.getMessage());
        finish();
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding here is what lets the Facebook SDK finish the login flow and fire the callback
    // registered in registerFacebook.
    facebookCallback.onActivityResult(requestCode, resultCode, data);
  }

  private void loadAccounts() {
    collect(
        accountResource.getAccounts()
            .subscribe(new SimpleSubscriber<Accounts>() {
              @Override public void onNext(Accounts accounts) {
                // An empty list and a list with no Facebook entry lead to the same "Link with
                // Facebook" state.
                if (!accounts.isEmpty()) {
                  // -1 marks "no Facebook account found"; the loop stops at the first match.
                  // Example: accounts [service "google", id 7; service "facebook", id 12] give 12,
                  // so the button reads "Disconnect Facebook account" and a click calls
                  // unlinkFacebook(12).
                  long accountId = -1;
                  for (Account account : accounts) {
                    if (account.getService().equals("facebook")) {
                      accountId = account.getId();
                      break;
                    }
                  }
                  // Copied into a final local so the click lambda can capture it.
                  final long fbAccId = accountId;
                  if (fbAccId != -1) {
                    facebookButtonContent.setText("Disconnect Facebook account");
                    facebookButton.setOnClickListener(view -> unlinkFacebook(fbAccId));
                  } else {
                    facebookButtonContent.setText("Link with Facebook");
                    facebookButton.setOnClickListener(
                        view -> facebookLoginManager.logInWithReadPermissions(SocialAccountActivity.this, PERMISSIONS));
                  }
                } else {
                  facebookButtonContent.setText("Link with Facebook");
                  facebookButton.setOnClickListener(
                      view -> facebookLoginManager.logInWithReadPermissions(SocialAccountActivity.this, PERMISSIONS));
                }
              }
            })
    );
  }
}
