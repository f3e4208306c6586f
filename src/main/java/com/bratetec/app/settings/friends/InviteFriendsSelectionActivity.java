/*
 * Offers three ways to invite friends from one screen: a Facebook app-invite dialog, a
 * phone-contact picker and an email invite dialog. Picking contacts leads to sendInvitations,
 * which asks inviteResource to invite those contact ids and shows the returned InvitationResult in
 * its own result dialog. The request's subscription is passed to collect. The class also overrides
 * launchSocialAccountActivity to open SocialAccountActivity with a slide-left transition.
 */
package com.bratetec.app.settings.friends;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.activity.misc.SocialAccountActivity;
import com.bratetec.fragment.PhoneContactDialogFragment;
import com.bratetec.fragment.friend.InviteFriendDialogFragment;
import com.bratetec.fragment.friend.InviteFriendResultDialogFragment;
import com.bratetec.model.result.InvitationResult;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import java.util.Set;

import rx.Subscription;

public class InviteFriendsSelectionActivity extends BaseActivity {

  private Button facebookButton;
  private Button contactButton;
  private Button emailButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite_friend_selection);

    facebookButton = (Button) findViewById(R.id.buttonFacebook);
    contactButton = (Button) findViewById(R.id.buttonContact);
    emailButton = (Button) findViewById(R.id.buttonEmail);
    initialize();
  }

  /**
   * Runs from onCreate only after the three buttons are looked up, because each listener is
   * attached through a field that is null before then.
   */
  private void initialize() {
    setActionBarTitleAsHome("Invite Friends");
    facebookButton.setOnClickListener(view -> shareFacebook());
    contactButton.setOnClickListener(view -> showPhoneContactDialog());
    emailButton.setOnClickListener(view -> showInviteFriendDialog());
  }

  public void showInviteFriendDialog() {
    InviteFriendDialogFragment.newInstance()
        .show(getSupportFragmentManager(), InviteFriendDialogFragment.TAG);
  }

  public void showPhoneContactDialog() {
    PhoneContactDialogFragment fragment = PhoneContactDialogFragment.newInstance();
    fragment.show(getSupportFragmentManager(), PhoneContactDialogFragment.TAG);
    // The listener is attached right after show(). When invite is pressed, the picker is dismissed
    // with state loss allowed, so closing it does not throw if the activity state was already
    // saved, and then the chosen ids are sent.
    fragment.setOnInviteButtonClickListener((view, ids) -> {
      fragment.dismissAllowingStateLoss();
      sendInvitations(ids);
    });
  }

  public void showInvitationResultDialog(InvitationResult result) {
    InviteFriendResultDialogFragment.newInstance(result)
        .show(getSupportFragmentManager(), InviteFriendResultDialogFragment.TAG);
  }

  /**
   * Only onNext is overridden, so each InvitationResult emitted opens one result dialog. The
   * subscription goes to collect with the other requests of this screen.
   */
  public void sendInvitations(Set<String> contactIds) {
    Subscription sub = inviteResource.inviteByContactIds(contactIds)
        .subscribe(new SimpleSubscriber<InvitationResult>() {
          @Override
          public void onNext(InvitationResult result) {
            showInvitationResultDialog(result);
          }
        });
    collect(sub);

  }

  public void shareFacebook() {
    // If the Facebook app-invite dialog cannot be shown, the click does nothing. Otherwise the
    // invite links to the URL held in the facebook_play_store_link string.
    if (AppInviteDialog.canShow()) {
      AppInviteContent content = new AppInviteContent.Builder()
          .setApplinkUrl(getString(R.string.facebook_play_store_link))
          .build();
      AppInviteDialog.show(this, content);
    }
  }

  @Override
  public void launchSocialAccountActivity() {
    startWithSlideLeft(new Intent(this, SocialAccountActivity.class));
  }

}
