/*
 * Declares the screen-navigation and activity-control calls that presenters make against a single
 * BaseActivity. One group of calls is generic: starting a screen by class or Intent with a chosen
 * slide animation, finishing with a slide-out, setting a result code, back press and menu refresh.
 * The other group has one named method per app screen, taking whatever model or id that screen
 * needs. Methods with a requestCode start the screen for a result, which Android delivers to the
 * starting activity's onActivityResult with that code.
 */
package com.bratetec.app.common.ui;

import android.content.Intent;
import android.view.View;

import com.bratetec.activity.BaseActivity;
import com.bratetec.model.AppService;
import com.bratetec.model.Challenge;
import com.bratetec.model.Game;
import com.bratetec.model.MessageThread;
import com.bratetec.model.PushNotification;
import com.bratetec.model.User;
import com.samsung.android.sdk.healthdata.HealthDevice;

import java.util.ArrayList;

public interface ActivityUi {
    void startActivity(Class<?> activityClass);

    void startActivitySlideLeft(Class<?> activityClass);

    void startActivitySlideUp(Class<?> activityClass);

    /**
     * Returns the underlying activity for callers that need something these methods do not cover.
     */
    BaseActivity getActivity();

    void finishActivity();

    /**
     * status is set as the activity's result code, with no data Intent attached.
     */
    void setActivityResult(int status);

    /**
     * Unlike startActivitySlideLeft, the caller builds the Intent, so it can add extras first.
     */
    void startWithSlideLeft(Intent intent);

    void startWithSlideUp(Intent intent);

    void endWithSlideRight();

    void endWithSlideDown();

    void onBackPressed();

    void invalidateOptionsMenu();

    /* Activities */

    void startProfileActivity(long userId);

    /**
     * view holds the child views that serve as shared elements when the activity supports scene
     * transitions.
     */
    void startProfileActivity(View view, long userId);

    void startMessageThreadActivity();

    void startMessageActivity(MessageThread thread);

    void startSettingsActivity();

    void startApplicationSettingsActivity();

    void startFitnessGoalSettingsActivity();

    void startSetupHealthAppServiceActivity(AppService service);

    void startConnectExternalService(String serviceName, int requestCode);

    /**
     * devices are handed to the selection screen; the device the user picks comes back through the
     * requestCode result.
     */
    void startSelectShealthDeviceActivity(ArrayList<HealthDevice> devices, int requestCode);

    void startSocialAccountActivity();

    void startAboutYouActivity();

    void startHiFiveUsersActivity(User user);

    void startNotificationDetailActivity(PushNotification notification);

    void startAwardActivity(User user);

    void startNotificationActivity();

    void startBreakDownActivity(User user);

    void startPhotoViewActivity(String photoUrl);

    void startGameSummaryActivity();

    void startNewChallengeActivity();

    void startJoinChallengeActivity();

    void startFinishedGameActivity(Game finishedGame);

    void startActiveGameActivity(Game activeGame);

    void startUpcomingGameActivity(Game upcomingGame);

    void startGameCardActivity(long gameId);

    void startCreateChallengeActivity(Challenge challenge, int requestCode);

    void startEditProfileActivity();

    /**
     * title and options fill a picker screen, and the chosen option comes back through the
     * requestCode result.
     */
    void startSelectionActivity(String title, ArrayList<String> options, int requestCode);

    void startInvitePlayersActivity(Game upcomingGame, int requestCode);

    void startInviteUserActivity(View view, long currentUserId, long invitedUserId);

    void startCreateClubActivity(int requestCode);

    void startShareActivity();

    void startMyClubsActivity();

    void startClubActivity(View view, long clubId, int requestCode);

    void startJoinClubActivity(int requestCode);

    void startSuggestedFriendsActivity();

    void startFriendSelectionActivity();

    /**
     * url is opened with a system view intent, not with one of this app's screens.
     */
    void startBrowserActivity(String url);
}
