/*
 * Implements ActivityUi by building an Intent for each target screen, often through that screen's
 * static newIntent factory, and launching it from the one BaseActivity given at construction. The
 * launch style varies by method: a plain startActivity, startActivityForResult with the caller's
 * requestCode, or a start followed by overridePendingTransition to choose the enter and exit
 * animations. Profile and photo screens use shared-element scene transitions when the activity
 * reports support for them. The finish helpers call finish() before overriding the transition, so
 * the exit animation applies to the closing screen.
 */
package com.bratetec.app.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.activity.health.ExternalHealthServiceWebActivity;
import com.bratetec.activity.health.shealth.SelectSamsungDeviceActivity;
import com.bratetec.activity.misc.PhotoViewActivity;
import com.bratetec.activity.misc.SelectionActivity;
import com.bratetec.activity.misc.SocialAccountActivity;
import com.bratetec.activity.onboarding.AboutYouActivity;
import com.bratetec.activity.onboarding.SetupHealthAppServiceActivity;
import com.bratetec.activity.profile.BreakDownActivity;
import com.bratetec.activity.profile.EditProfileActivity;
import com.bratetec.activity.profile.HiFiveUsersActivity;
import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.app.award.AwardsActivity;
import com.bratetec.app.challenge.ActiveGameActivity;
import com.bratetec.app.challenge.CreateChallengeActivity;
import com.bratetec.app.challenge.FinishedGameActivity;
import com.bratetec.app.challenge.GameCardActivity;
import com.bratetec.app.challenge.GameSummaryActivity;
import com.bratetec.app.challenge.InvitePlayersActivity;
import com.bratetec.app.challenge.JoinChallengeActivity;
import com.bratetec.app.challenge.NewChallengeActivity;
import com.bratetec.app.challenge.UpcomingGameActivity;
import com.bratetec.app.chat.message.MessageActivity;
import com.bratetec.app.chat.thread.MessageThreadActivity;
import com.bratetec.app.club.activity.ClubActivity;
import com.bratetec.app.club.activity.CreateClubActivity;
import com.bratetec.app.club.activity.InviteUserActivity;
import com.bratetec.app.club.activity.JoinClubActivity;
import com.bratetec.app.club.activity.MyClubsActivity;
import com.bratetec.app.friend.FriendSelectionActivity;
import com.bratetec.app.notification.activity.NotificationActivity;
import com.bratetec.app.notification.activity.NotificationDetailActivity;
import com.bratetec.app.settings.FitnessGoalSettingsActivity;
import com.bratetec.app.settings.HealthAppSettingsActivity;
import com.bratetec.app.settings.SettingsActivity;
import com.bratetec.app.settings.SuggestedFriendsActivity;
import com.bratetec.app.share.ShareActivity;
import com.bratetec.logging.Logs;
import com.bratetec.model.AppService;
import com.bratetec.model.Challenge;
import com.bratetec.model.Game;
import com.bratetec.model.MessageThread;
import com.bratetec.model.PushNotification;
import com.bratetec.model.User;
import com.samsung.android.sdk.healthdata.HealthDevice;

import java.util.ArrayList;

public class ActivityUiImpl implements ActivityUi {

    /**
     * Every launch, result and finish goes through this one activity. It is protected so that
     * subclasses can use it directly.
     */
    protected BaseActivity activity;

    /**
     * The activity is stored as given, without a null check. Every method dereferences it.
     */
    public ActivityUiImpl(BaseActivity activity) {
        this.activity = activity;
    }

    public void startMessageActivity(MessageThread thread) {
        Intent intent = MessageActivity.newIntent(activity, thread);
        activity.startActivity(intent);
    }

    @Override
    public void startMessageThreadActivity() {
        Intent intent = new Intent(activity, MessageThreadActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void startShareActivity() {
        Intent intent = new Intent(activity, ShareActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to replace the default
        // animation for this launch. Here the share screen fades in while the current screen fades
        // out.
        activity.overridePendingTransition(R.anim.share_fade_in, R.anim.share_fade_out);
    }

    @Override
    public void startMyClubsActivity() {
        Intent intent = new Intent(activity, MyClubsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void startClubActivity(View view, long clubId, int requestCode) {
        Intent intent = ClubActivity.newIntent(activity, clubId);
        // The result returns to activity.onActivityResult with this requestCode. No transition is
        // overridden here, so the platform default animation plays.
        activity.startActivityForResult(intent, requestCode);
    }

    public void startProfileActivity(View view, long userId) {
        Intent intent = ProfileActivity.newIntent(activity, userId);

        // Without transition support, the same intent starts with the default animation and no
        // views are looked up.
        if (activity.hasTransitionSupport()) {
            // Each pair links a child of view, found by id, to a transition name. The profile
            // screen must give its matching views these same four names for the elements to
            // animate across.
            Pair<View, String> avatarPair = Pair.create(view.findViewById(R.id.profile_image), "profile_image");
            Pair<View, String> hifivePair = Pair.create(view.findViewById(R.id.hifive_view), "hifive_view");
            Pair<View, String> sportsPair = Pair.create(view.findViewById(R.id.sports_view), "sports_view");
            Pair<View, String> pointsPair = Pair.create(view.findViewById(R.id.points_view), "points_view");

            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, avatarPair, hifivePair, sportsPair, pointsPair);
            // toBundle carries the scene-transition options into the launch.
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void startProfileActivity(long userId) {
        Intent intent = ProfileActivity.newIntent(activity, userId);
        // Unlike the overload that takes a view, this version has no shared elements and always
        // uses BaseActivity's slide-up start.
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startSuggestedFriendsActivity() {
        Intent intent = new Intent(activity, SuggestedFriendsActivity.class);
        // This calls BaseActivity's own startWithSlideUp, not the method of the same name below in
        // this class.
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startEditProfileActivity() {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startApplicationSettingsActivity() {
        Intent intent = new Intent(activity, HealthAppSettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void startFitnessGoalSettingsActivity() {
        Intent intent = new Intent(activity, FitnessGoalSettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void startSetupHealthAppServiceActivity(AppService service) {
        Intent intent = SetupHealthAppServiceActivity.newIntent(activity, service);
        activity.startActivity(intent);
    }

    @Override
    public void startConnectExternalService(String serviceName, int requestCode) {
        Intent intent = ExternalHealthServiceWebActivity.newIntent(activity, serviceName);
        // The target screen reports back through onActivityResult with requestCode, so the caller
        // can tell when the service connection has finished.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startSelectShealthDeviceActivity(ArrayList<HealthDevice> devices, int requestCode) {
        Intent intent = SelectSamsungDeviceActivity.newIntent(activity, devices);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startAboutYouActivity() {
        Intent intent = new Intent(activity, AboutYouActivity.class);
        activity.startActivity(intent);
        // The current screen finishes right after the launch, so pressing back on About You does
        // not return to it.
        activity.finish();
    }

    @Override
    public void startHiFiveUsersActivity(User user) {
        // A null user is only logged, and no screen opens, so the caller sees nothing happen.
        if (user != null) {
            Intent intent = HiFiveUsersActivity.newIntent(activity, user);
            activity.startActivity(intent);
        } else {
            Logs.e("Unable to launchHiFiveUsersActivity() with NULL user");
        }
    }

    @Override
    public void startNotificationDetailActivity(PushNotification notification) {
        Intent intent = NotificationDetailActivity.newIntent(activity, notification);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startAwardActivity(User user) {
        // The screen receives only the id, display name and image URL, not the whole User object.
        Intent intent = AwardsActivity.newIntent(activity, user.getId(), user.getDisplayName(), user.getImageUrl());
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startNotificationActivity() {
        Intent intent = new Intent(activity, NotificationActivity.class);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startSettingsActivity() {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startSocialAccountActivity() {
        Intent intent = new Intent(activity, SocialAccountActivity.class);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startBreakDownActivity(User user) {
        Intent intent = BreakDownActivity.intent(activity, user.getId(), user.getDisplayName(), user.getImageUrl());
        activity.startWithSlideUp(intent);
    }

    /**
     * This method is not part of ActivityUi, so callers need an ActivityUiImpl reference to reach
     * it. The tapped view itself becomes the shared element named profile_image. Without
     * transition support it falls back to a slide-up start.
     */
    public void startPhotoViewActivity(View view, String photoUrl) {

        Intent intent = PhotoViewActivity.newIntent(activity, photoUrl);

        if (activity.hasTransitionSupport()) {
            Pair<View, String> avatarPair = Pair.create(view, "profile_image");

            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, avatarPair);
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startWithSlideUp(intent);
        }
    }

    @Override
    public void startPhotoViewActivity(String photoUrl) {

        Intent intent = PhotoViewActivity.newIntent(activity, photoUrl);
        // The interface version has no shared element and always slides up.
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startGameSummaryActivity() {
        Intent intent = new Intent(activity, GameSummaryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void startNewChallengeActivity() {
        Intent intent = new Intent(activity, NewChallengeActivity.class);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startJoinChallengeActivity() {
        Intent intent = new Intent(activity, JoinChallengeActivity.class);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startFinishedGameActivity(Game finishedGame) {
        Intent intent = FinishedGameActivity.newIntent(activity, finishedGame);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startActiveGameActivity(Game activeGame) {
        Intent intent = ActiveGameActivity.newIntent(activity, activeGame);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startUpcomingGameActivity(Game upcomingGame) {
        Intent intent = UpcomingGameActivity.newIntent(activity, upcomingGame);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startGameCardActivity(long gameId) {
        Intent intent = GameCardActivity.newIntent(activity, gameId);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startCreateChallengeActivity(Challenge challenge, int requestCode) {
        Intent intent = CreateChallengeActivity.newIntent(activity, challenge);
        activity.startActivityForResult(intent, requestCode);
        // This uses the same slide-up pair as startWithSlideUp, but the launch here is for a
        // result.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    @Override
    public void startSelectionActivity(String title, ArrayList<String> options, int requestCode) {
        Intent intent = SelectionActivity.newIntent(activity, title, options);
        activity.startActivityForResult(intent, requestCode);
        // The picker slides in from the right while the current screen slides out to the left, the
        // same pair used by startWithSlideLeft.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startInvitePlayersActivity(Game upcomingGame, int requestCode) {
        Intent intent = InvitePlayersActivity.newIntent(activity, upcomingGame);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    @Override
    public void startInviteUserActivity(View view, long currentUserId, long invitedUserId) {
        Intent intent = InviteUserActivity.newIntent(activity, currentUserId, invitedUserId);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startCreateClubActivity(int requestCode) {
        Intent intent = new Intent(activity, CreateClubActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startJoinClubActivity(int requestCode) {
        Intent intent = new Intent(activity, JoinClubActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResult(int status) {
        // status becomes the resultCode the previous screen receives. It takes effect when this
        // activity finishes.
        activity.setResult(status);
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }

    @Override
    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public void startFriendSelectionActivity() {
        Intent intent = new Intent(activity, FriendSelectionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void startActivitySlideLeft(Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        activity.startWithSlideLeft(intent);
    }

    @Override
    public void startActivitySlideUp(Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        activity.startWithSlideUp(intent);
    }

    @Override
    public void startBrowserActivity(String url) {
        // ACTION_VIEW with the parsed URI lets the system choose an app to handle it. If no
        // installed app matches, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public void startActivity(Class<?> activityClass) {
        // This is a plain start by class, with no extras and the default animation.
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Delegates to the activity, so its own back handling runs, including any override.
        activity.onBackPressed();
    }

    @Override
    public void startWithSlideLeft(Intent intent) {
        activity.startActivity(intent);
        // The new screen slides in from the right while the current one slides out to the left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void endWithSlideRight() {
        // finish() comes first, then the override sets the closing animation: the previous screen
        // slides in from the left and this one slides out to the right.
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void startWithSlideUp(Intent intent) {
        activity.startActivity(intent);
        // The new screen slides up from the bottom while the current one fades out.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    @Override
    public void endWithSlideDown() {
        activity.finish();
        // The screen underneath fades in while this one slides down off the screen.
        activity.overridePendingTransition(R.anim.fade_out, R.anim.slide_out_down);
    }

    @Override
    public void invalidateOptionsMenu() {
        // Asks the activity to rebuild its options menu, for example after state that controls
        // menu items has changed.
        activity.invalidateOptionsMenu();
    }
}
