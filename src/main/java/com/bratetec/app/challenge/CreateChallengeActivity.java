/*
 * Lets the user start a game from a Challenge passed in the launch intent. It previews the
 * challenge in a GameView and works out which start dates may be picked from the challenge's start
 * day of week. The formatted dates go to a selection screen, whose chosen index comes back through
 * onActivityResult; that handler shows the start and end dates and records the choice. The save
 * button then creates the game through GameResource. The new Game is returned to the caller as a
 * RESULT_OK result under the key "data".
 */
package com.bratetec.app.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.Extras;
import com.bratetec.model.Challenge;
import com.bratetec.model.Game;
import com.bratetec.utility.misc.CommonDateTimeFormatter;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.switchbutton.SwitchButton;
import com.bratetec.view.GameView;
import com.bratetec.view.SaveButton;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public class CreateChallengeActivity extends BaseActivity {
    public static final String TAG = CreateChallengeActivity.class.getSimpleName();
    private static final DateTimeFormatter DTF = CommonDateTimeFormatter.FULL_WITH_YEAR;

    interface RequestCode {
        int DAY_SELECTION = 0;
    }

    private View startDateButton;
    private View startDateIndicator;
    private GameView gameView;
    private SwitchButton allowAnyoneJoinSwitch;
    private TextView startDateView;
    private TextView endDateView;

    private SaveButton saveButton;

    private Challenge challenge;
    /**
     * Candidate start dates; the selection screen answers with an index into this list.
     */
    private ArrayList<LocalDate> dateSelections = new ArrayList<>();
    /**
     * -1 means no start date has been chosen; saving is refused until onActivityResult stores a
     * real index.
     */
    private int selectedDateIndex = -1;

    public static Intent newIntent(Context context, Challenge challenge) {
        Intent intent = new Intent(context, CreateChallengeActivity.class);
        intent.putExtra(Extras.CHALLENGE, challenge);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_challenge);
        gameView = (GameView) findViewById(R.id.gameView);
        startDateButton = findViewById(R.id.startDateButton);
        startDateIndicator = findViewById(R.id.startDateIndicator);
        allowAnyoneJoinSwitch = (SwitchButton) findViewById(R.id.allowAnyoneJoinSwitch);
        saveButton = (SaveButton) findViewById(R.id.saveButton);
        startDateView = (TextView) findViewById(R.id.startDateView);
        endDateView = (TextView) findViewById(R.id.endDateView);
        initialize();
    }

    public void initialize() {
        challenge = (Challenge) getIntent().getExtras().getParcelable(Extras.CHALLENGE);
        setChallengeView(challenge);

        saveButton.setOnSaveClickListener(v -> {
            if (selectedDateIndex == -1) {
                Toaster.s("Please select a start date");
            } else {
                boolean allowAnyoneJoin = allowAnyoneJoinSwitch.isChecked();
                // toDateTimeAtCurrentTime keeps the picked day but uses the present time of day in
                // the default time zone.
                createGame(challenge.getId(), dateSelections.get(selectedDateIndex).toDateTimeAtCurrentTime(), allowAnyoneJoin);
            }
        });

        setActionBarWithBackNavigator("start challenge");
    }

    public void createGame(long challengeId, DateTime startDateTime, boolean allowAnyoneJoin) {
        collect(gameResource.createGame(challengeId, startDateTime, allowAnyoneJoin).subscribe(new SimpleSubscriber<Game>() {
            @Override
            public void onNext(Game game) {
                Toaster.l("Your game has been created!");
                goBack(game);
            }
        }));
    }

    public void goBack(Game game) {
        Intent resultIntent = new Intent();
        // The caller reads the created game back from this "data" extra.
        resultIntent.putExtra("data", game);
        setResult(Activity.RESULT_OK, resultIntent);
        endWithSlideDown();
    }

    public void setChallengeView(Challenge challenge) {
        // A placeholder game with an empty player list, built only so GameView can render the
        // challenge in its new-challenge layout.
        Game fakeGame = new Game();
        fakeGame.setChallenge(challenge);
        fakeGame.setPlayers(new ArrayList<>());
        gameView.setGame(fakeGame, GameView.Type.NEW_CHALLENGE);

        // populate select days start date choices
        int startDayOfWeek = challenge.getStartDayOfWeek();
        LocalDate now = new LocalDate();

        if (startDayOfWeek == -1) {
            // start day can be any day of the week, so offer the first two days after today
            LocalDate tomorrow = now.plusDays(1);
            LocalDate tomorrowPlusOne = tomorrow.plusDays(1);

            dateSelections.add(tomorrow);
            dateSelections.add(tomorrowPlusOne);
        } else {
            // Joda numbers days 1 (Monday) to 7 (Sunday). Example: today Wednesday (3) and start
            // day Friday (5) give -2, so the only choice is two days ahead.
            int dayJumpDelta = now.getDayOfWeek() - challenge.getStartDayOfWeek();

            if (dayJumpDelta < 0) {
                // start day is still ahead this week
                int delta = Math.abs(dayJumpDelta);
                dateSelections.add(now.plusDays(delta));
            } else {
                // The start day is today or has already passed this week, so that weekday of this
                // week is moved one week on. Example: today Friday (5) and start Monday (1) give
                // 4, and this week's Monday plus one week is the coming Monday. When today is the
                // start day, the choice is seven days out.
                dateSelections.add(now.withDayOfWeek(challenge.getStartDayOfWeek()).plusWeeks(1));
            }
        }

        // The selection screen gets only formatted strings, in the same order as dateSelections.
        startDateButton.setOnClickListener(v -> launchSelectionActivity("start date", getSelections(dateSelections), RequestCode.DAY_SELECTION));
    }

    public ArrayList<String> getSelections(ArrayList<LocalDate> localDates) {
        ArrayList<String> strings = new ArrayList<>();
        for (LocalDate localDate : localDates) {
            strings.add(DTF.print(localDate));
        }
        return strings;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCode.DAY_SELECTION:
                    // A missing extra is read as -1, the same as no selection.
                    int selectedIndex = data.getIntExtra("data", -1);
                    if (selectedIndex == -1) {
                        // no date selected
                        startDateIndicator.setVisibility(View.VISIBLE);
                        startDateView.setVisibility(View.GONE);
                        endDateView.setVisibility(View.GONE);
                    } else {
                        startDateIndicator.setVisibility(View.GONE);
                        startDateView.setVisibility(View.VISIBLE);
                        endDateView.setVisibility(View.VISIBLE);
                        LocalDate startDate = dateSelections.get(selectedIndex);
                        startDateView.setText(DTF.print(startDate));
                        // The end date is the start plus the challenge's day count; a 7-day
                        // challenge starting on a Monday ends the following Monday.
                        endDateView.setText(DTF.print(startDate.plusDays(challenge.getDays())));
                    }
                    // Stored even when it is -1, so clearing the choice blocks saving again.
                    selectedDateIndex = selectedIndex;
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
