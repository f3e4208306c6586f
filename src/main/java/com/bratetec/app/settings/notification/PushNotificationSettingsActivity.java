/*
 * Shows the user's cached push preferences as a master switch, five topic switches and a
 * leaderboard-at-night switch, and sends their states to the server on save. onCreate finds the
 * views and then calls initialize, which closes the screen if no push preference is cached,
 * attaches the listeners and restores the switches. The switches form two levels: the master
 * switch enables or greys out the five topics through setOtherPushViews, and the leaderboard
 * switch does the same for the at-night switch through its listener and setPushAtNightView. Each
 * of these helpers also unchecks the switches it controls, which fixes the order in which stored
 * values can be restored.
 */
package com.bratetec.app.settings.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.model.UserPreferences;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.switchbutton.SwitchButton;
import com.bratetec.view.SaveButton;

public class PushNotificationSettingsActivity extends BaseActivity {

    public static final String TAG = PushNotificationSettingsActivity.class.getSimpleName();

    /**
     * Label colours for enabled and disabled switches, shared by the five topic labels and the
     * at-night label.
     */
    final static int COLOR_ON = Color.WHITE;
    final static int COLOR_OFF = Color.parseColor("#777777");

    SwitchButton pushAllButton;
    SwitchButton pushLeaderboardButton;
    private TextView pushLeaderboardTextView;
    /**
     * Its enabled state follows the checked state of pushLeaderboardButton, not the master switch
     * directly.
     */
    SwitchButton pushLeaderboardAtNightButton;
    TextView pushLeaderboardAtNightTextView;
    SwitchButton pushSuggestionsButton;
    private TextView pushSuggestionsTextView;
    SwitchButton pushNewFollowerButton;
    private TextView pushNewFollowerTextView;
    SwitchButton pushHiFiveButton;
    private TextView pushHiFiveTextView;
    SwitchButton pushCommentButton;
    private TextView pushCommentTextView;
    SaveButton saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_push);

        pushAllButton = (SwitchButton) findViewById(R.id.push_all_button);

        pushHiFiveButton = (SwitchButton) findViewById(R.id.push_hi_five_button);
        pushHiFiveTextView = (TextView) findViewById(R.id.push_hi_five_text);

        pushNewFollowerButton = (SwitchButton) findViewById(R.id.push_new_follower_button);
        pushNewFollowerTextView = (TextView) findViewById(R.id.push_new_follower_text);

        pushLeaderboardButton = (SwitchButton) findViewById(R.id.push_leaderboard_button);
        pushLeaderboardTextView = (TextView) findViewById(R.id.push_leaderboard_text);

        pushLeaderboardAtNightButton = (SwitchButton) findViewById(R.id.push_leaderboard_night_button);
        pushLeaderboardAtNightTextView = (TextView) findViewById(R.id.push_leaderboard_night_text);

        pushSuggestionsButton = (SwitchButton) findViewById(R.id.push_suggestions_button);
        pushSuggestionsTextView = (TextView) findViewById(R.id.push_suggestions_text);

        pushCommentButton = (SwitchButton) findViewById(R.id.push_comments_button);
        pushCommentTextView = (TextView) findViewById(R.id.push_comments_text);

        saveButton = (SaveButton) findViewById(R.id.save_button);
        initialize();
    }

    public void initialize() {
        setActionBarWithBackNavigator("Push notifications");
        UserPreferences me = sharedPreferences.getUser();
        // Without a cached user (getUser then gives the default user, which has no push settings)
        // there is nothing to show or save, so the screen closes as the email screen does.
        if (me == null || me.getReceivesPush() == null) {
            finish();
            return;
        }

        // Any change here unchecks all five topics, leaderboard included, so switching the master
        // off and on again loses every topic choice.
        pushAllButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOtherPushViews(isChecked);
            }
        });

        // Each leaderboard change unchecks the at-night switch and enables it only when
        // leaderboard is now checked, so turning leaderboard off also clears at-night.
        pushLeaderboardButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pushLeaderboardAtNightTextView.setTextColor(isChecked ? COLOR_ON : COLOR_OFF);
                pushLeaderboardAtNightButton.setEnabled(isChecked);
                pushLeaderboardAtNightButton.setChecked(false);
            }
        });

        saveButton.setOnSaveClickListener(new SaveButton.OnSaveClickListener() {
            @Override
            public void onClick(View view) {
                // States are read when save is pressed and passed in the parameter order of
                // updatePush. The at-night switch fills the fifth slot, which is named lightsOut
                // there.
                updatePush(
                        pushAllButton.isChecked(),
                        pushHiFiveButton.isChecked(),
                        pushNewFollowerButton.isChecked(),
                        pushLeaderboardButton.isChecked(),
                        pushLeaderboardAtNightButton.isChecked(),
                        pushSuggestionsButton.isChecked(),
                        pushCommentButton.isChecked());
            }
        });

        boolean receivesAll = me.getReceivesPush();
        pushAllButton.setChecked(receivesAll);
        // This is run directly as well as through the master listener, so the topic switches are
        // set up whether or not that listener runs.
        setOtherPushViews(receivesAll);
        // Topics are restored after setOtherPushViews because it unchecks them. When the master
        // switch is off, they stay disabled and unchecked whatever is stored. The at-night switch
        // is left out of this block because it depends on the leaderboard value set here.
        if(receivesAll) {
            pushHiFiveButton.setChecked(me.getReceivesHiFivePush());
            pushNewFollowerButton.setChecked(me.getReceivesNewFollowerPush());
            pushLeaderboardButton.setChecked(me.getReceivesLeaderboardPush());
            pushSuggestionsButton.setChecked(me.getReceivesSuggestionsPush());
            pushCommentButton.setChecked(me.getReceivesCommentsPush());
        }

        // Restored last. The leaderboard listener and setPushAtNightView both uncheck this switch,
        // so setChecked must follow them.
        boolean receivesLeaderboardAtNight = me.getReceivesLeaderboardPushAtNight();
        // The enabled state comes from the leaderboard switch, and a disabled switch stays
        // unchecked.
        boolean leaderboardOn = pushLeaderboardButton.isChecked();
        // Example: with the master on and leaderboard and at-night both stored as true, at-night
        // ends enabled and checked. With leaderboard stored as false, or the master off, at-night
        // ends disabled and unchecked.
        setPushAtNightView(leaderboardOn);
        pushLeaderboardAtNightButton.setChecked(receivesLeaderboardAtNight && leaderboardOn);
    }

    /**
     * Has the same effect as the body of the leaderboard listener. It is used during restore so
     * the at-night state does not depend on whether that listener fired.
     */
    private void setPushAtNightView(boolean enabled) {
        pushLeaderboardAtNightTextView.setTextColor(enabled ? COLOR_ON : COLOR_OFF);
        pushLeaderboardAtNightButton.setEnabled(enabled);
        pushLeaderboardAtNightButton.setChecked(false);
    }

    /**
     * Sets the enabled state of the five topic switches, unchecks them and colours their labels.
     * It leaves the at-night switch to the leaderboard listener.
     */
    final void setOtherPushViews(boolean enabled) {
        int color = enabled ? COLOR_ON : COLOR_OFF;

        pushHiFiveButton.setEnabled(enabled);
        pushHiFiveButton.setChecked(false);
        pushHiFiveTextView.setTextColor(color);

        pushNewFollowerTextView.setTextColor(color);
        pushNewFollowerButton.setEnabled(enabled);
        pushNewFollowerButton.setChecked(false);

        pushLeaderboardTextView.setTextColor(color);
        pushLeaderboardButton.setEnabled(enabled);
        pushLeaderboardButton.setChecked(false);

        pushSuggestionsButton.setEnabled(enabled);
        pushSuggestionsButton.setChecked(false);
        pushSuggestionsTextView.setTextColor(color);

        pushCommentTextView.setTextColor(color);
        pushCommentButton.setEnabled(enabled);
        pushCommentButton.setChecked(false);
    }

    /**
     * Passes all seven flags unchanged to userResource.updatePushSettings and hands the
     * subscription to collect, as the e-mail screen does for its own settings.
     */
    final void updatePush(boolean all, boolean hiFive, boolean newFollower, boolean leaderboard, boolean lightsOut, boolean suggestions, boolean comments) {
        collect(userResource.updatePushSettings(all, hiFive, newFollower, leaderboard, lightsOut, suggestions, comments)
                .subscribe(new SimpleSubscriber<UserPreferences>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the switches keep their values, so another press of save
                        // resends the same states.
                        saveButton.startAnimation(AnimationUtils.loadAnimation(PushNotificationSettingsActivity.this, R.anim.shake_little));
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
