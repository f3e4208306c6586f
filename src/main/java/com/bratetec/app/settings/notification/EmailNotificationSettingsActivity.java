/*
 * Shows the user's cached e-mail preferences as one master switch and six topic switches, and
 * sends the switch states to the server when the save button is pressed. onCreate looks up every
 * view and then calls initialize, which closes the screen if no preferences are cached, attaches
 * the listeners and restores the switches. The master switch drives setOtherEmailViews, which
 * enables or greys out every topic switch and unchecks all of them, so stored topic values can
 * only be restored after it has run. A successful save passes the returned preferences to setMe,
 * and a failed one shakes the save button.
 */
package com.bratetec.app.settings.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.model.UserPreferences;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.switchbutton.SwitchButton;
import com.bratetec.view.SaveButton;

public class EmailNotificationSettingsActivity extends BaseActivity {

    public static final String TAG = EmailNotificationSettingsActivity.class.getSimpleName();

    /**
     * Label colour for a topic whose switch is enabled; COLOR_OFF below is the label colour for a
     * disabled one.
     */
    private static final int COLOR_ON = Color.WHITE;
    private static final int COLOR_OFF = Color.parseColor("#777777");

    private SwitchButton emailAllButton;
    private SwitchButton emailLeaderboardButton;
    private TextView emailLeaderboardTextView;
    private SwitchButton emailAnnouncementButton;
    private TextView emailAnnouncementTextView;
    private SwitchButton emailSuggestionsButton;
    private TextView emailSuggestionsTextView;
    private SwitchButton emailNewFollowerButton;
    private TextView emailNewFollowerTextView;
    private SwitchButton emailHiFiveButton;
    private TextView emailHiFiveTextView;
    private SwitchButton emailCommentButton;
    private TextView emailCommentTextView;
    SaveButton saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_email);

        // Every lookup must finish before initialize runs, because initialize uses each of these
        // fields.
        emailAllButton = (SwitchButton) findViewById(R.id.email_all_button);

        emailHiFiveButton = (SwitchButton) findViewById(R.id.email_hi_five_button);
        emailHiFiveTextView = (TextView) findViewById(R.id.email_hi_five_text);

        emailNewFollowerButton = (SwitchButton) findViewById(R.id.email_new_follower_button);
        emailNewFollowerTextView = (TextView) findViewById(R.id.email_new_follower_text);

        emailSuggestionsButton = (SwitchButton) findViewById(R.id.email_suggestions_button);
        emailSuggestionsTextView = (TextView) findViewById(R.id.email_suggestions_text);

        emailAnnouncementButton = (SwitchButton) findViewById(R.id.email_announcement_button);
        emailAnnouncementTextView = (TextView) findViewById(R.id.email_announcement_text);

        emailLeaderboardButton = (SwitchButton) findViewById(R.id.email_leaderboard_button);
        emailLeaderboardTextView = (TextView) findViewById(R.id.email_leaderboard_text);

        emailCommentButton = (SwitchButton) findViewById(R.id.email_comments_button);
        emailCommentTextView = (TextView) findViewById(R.id.email_comments_text);

        saveButton = (SaveButton) findViewById(R.id.save_button);
        initialize();
    }

    public void initialize() {
        setActionBarWithBackNavigator("Email notifications");
        UserPreferences me = sharedPreferences.getUser();
        // Without a cached user (getUser then gives the default user, which has no e-mail settings)
        // there is nothing to show or save, so the screen closes before any listener or switch
        // state is set.
        if (me == null || me.getReceivesEmails() == null) {
            finish();
            return;
        }

        // Any change to the master switch resets every topic switch to unchecked, so turning it
        // off and on again leaves all topics off until the user picks them again.
        emailAllButton.setOnCheckedChangeListener((buttonView, isChecked) -> setOtherEmailViews(isChecked));
        // The switch states are read when save is pressed, not when they change, and are passed in
        // the parameter order of updateEmailSettings: all, hi-five, new follower, leaderboard,
        // announcement, suggestions, comments.
        saveButton.setOnSaveClickListener(view -> updateEmailSettings(
                emailAllButton.isChecked(),
                emailHiFiveButton.isChecked(),
                emailNewFollowerButton.isChecked(),
                emailLeaderboardButton.isChecked(),
                emailAnnouncementButton.isChecked(),
                emailSuggestionsButton.isChecked(),
                emailCommentButton.isChecked()));

        boolean receivesAll = me.getReceivesEmails();
        emailAllButton.setChecked(receivesAll);
        // This is called directly as well as through the master listener, so the topic switches
        // get their enabled state and label colour whether or not that listener runs.
        setOtherEmailViews(receivesAll);
        // Topic values are applied only after setOtherEmailViews, because it unchecks them. For
        // example, receivesEmails true, hi-five true and comments false gives six enabled topics
        // with hi-five checked and comments unchecked. With receivesEmails false, every topic
        // stays disabled and unchecked whatever is stored.
        if(receivesAll) {
            emailNewFollowerButton.setChecked(me.getReceivesNewFollowerEmails());
            emailSuggestionsButton.setChecked(me.getReceivesSuggestionsEmails());
            emailHiFiveButton.setChecked(me.getReceivesHiFiveEmails());
            emailLeaderboardButton.setChecked(me.getReceivesLeaderboardEmails());
            emailAnnouncementButton.setChecked(me.getReceivesAnnouncementEmails());
            emailCommentButton.setChecked(me.getReceivesCommentsEmails());
        }
    }

    /**
     * Sets each of the six topic switches to the given enabled state, unchecks it and colours its
     * label, so a topic disabled here is sent as false on save.
     */
    private void setOtherEmailViews(boolean enabled) {
        int color = enabled ? COLOR_ON : COLOR_OFF;

        emailLeaderboardButton.setEnabled(enabled);
        emailLeaderboardButton.setChecked(false);
        emailLeaderboardTextView.setTextColor(color);

        emailSuggestionsButton.setEnabled(enabled);
        emailSuggestionsButton.setChecked(false);
        emailSuggestionsTextView.setTextColor(color);

        emailNewFollowerButton.setEnabled(enabled);
        emailNewFollowerButton.setChecked(false);
        emailNewFollowerTextView.setTextColor(color);

        emailAnnouncementButton.setEnabled(enabled);
        emailAnnouncementButton.setChecked(false);
        emailAnnouncementTextView.setTextColor(color);

        emailHiFiveButton.setEnabled(enabled);
        emailHiFiveButton.setChecked(false);
        emailHiFiveTextView.setTextColor(color);

        emailCommentButton.setEnabled(enabled);
        emailCommentButton.setChecked(false);
        emailCommentTextView.setTextColor(color);
    }

    /**
     * Passes the seven flags unchanged to userResource.updateEmailSettings and hands the resulting
     * subscription to collect.
     */
    private void updateEmailSettings(boolean all, boolean hiFive, boolean newFollower, boolean leaderboard, boolean announcement, boolean suggestions, boolean comments) {
        collect(userResource.updateEmailSettings(all, hiFive, newFollower, leaderboard, announcement, suggestions, comments)
                .subscribe(new SimpleSubscriber<UserPreferences>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the switches keep their values, so pressing save again
                        // resends the same states.
                        saveButton.startAnimation(AnimationUtils.loadAnimation(EmailNotificationSettingsActivity.this, R.anim.shake_little));
                    }

                    @Override
                    public void onNext(UserPreferences me) {
                        saveButton.setCurrentState(SaveButton.STATE_DONE);
                        // setMe receives the preferences returned by the server, not the switch
                        // states that were sent.
                        setMe(me);
                    }
                }));
    }
}
