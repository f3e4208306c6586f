/*
 * Shows the winner of a game. The game's background, logo, name and end date appear in a tinted
 * container as soon as the view exists, and the first leaderboard entry for the game fills the
 * winner's photo, name and score. The game comes from the ".game" argument read in onCreate and
 * also titles the overlay toolbar. The score line is formatted according to the entry's metric,
 * and unrecognised metrics are shown as points.
 */
package com.bratetec.fragment.challenge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.fragment.main.BaseFragment;
import com.bratetec.model.Game;
import com.bratetec.model.LeaderboardUser;
import com.bratetec.utility.misc.CommonDateTimeFormatter;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.Ui;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.List;

public class WinnerFragment extends BaseFragment {
    /**
     * Simple class name for use as a tag; nothing in this class reads it.
     */
    public static final String TAG = WinnerFragment.class.getSimpleName();

    private ImageView backgroundView;
    private View gameContainer;
    private ImageView gameLogoView;
    private TextView gameNameView;
    private TextView gameDateView;

    ImageView winnerPhotoView;
    TextView winnerNameView;
    TextView winnerMetricView;

    private Game game;

    public static WinnerFragment newInstance() {
        return new WinnerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = getArguments().getParcelable(".game");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_winner, container, false);

        backgroundView = (ImageView) rootView.findViewById(R.id.background);
        winnerPhotoView = (ImageView)rootView.findViewById(R.id.winner_photo);
        winnerNameView = (TextView)rootView.findViewById(R.id.winner_name);
        winnerMetricView = (TextView)rootView.findViewById(R.id.winner_metric);

        gameLogoView = (ImageView) rootView.findViewById(R.id.game_logo);
        gameNameView = (TextView) rootView.findViewById(R.id.game_name);
        gameDateView = (TextView) rootView.findViewById(R.id.game_date);
        gameContainer = (View) rootView.findViewById(R.id.game_welcome);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        setGameView(game);
        loadWinner(game.getId());
        ((BaseActivity) getActivity()).setOverlayActionBar(game.getName());
    }

    /**
     * Paints the header from the game passed in rather than from the field, so the caller decides
     * which game is shown.
     */
    public void setGameView(Game game) {
        loadBackground(backgroundView, game.getBackgroundUrl());
        Glide.with(getContext().getApplicationContext())
                .load(game.getImageUrl())
                .priority(Priority.priority)
                .into(gameLogoView);
        gameNameView.setText(game.getName());
        // The end date is the same Unix timestamp the leaderboard countdown formats. Multiplying
        // by 1000L turns seconds into milliseconds in long arithmetic, so 1,500,000,000 becomes
        // 1,500,000,000,000, a value beyond the int range.
        gameDateView.setText(CommonDateTimeFormatter.FULL_WITH_YEAR.print(game.getEndDate() * 1000L));

        // The container is tinted with the game's accent colour before its appear animation runs.
        Ui.setAccentColor(gameContainer, game.getAccentColor());
        Ui.animateAppear(gameContainer);
    }

    public void loadWinner(long id) {
        collect(gameResource.getLeaderboardUsers(id).subscribe(new SimpleSubscriber<List<LeaderboardUser>>() {
            @Override
            public void onNext(List<LeaderboardUser> leaderboardUsers) {
                // Only the first entry is used, so the list must be in rank order; with no players
                // there is no winner to show.
                if (leaderboardUsers.isEmpty()) {
                    return;
                }
                LeaderboardUser leaderboardUser = leaderboardUsers.get(0);

                Ui.setPhoto(winnerPhotoView, leaderboardUser.getThumbUrl());
                winnerPhotoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click animation is started before the profile launch, so it plays on
                        // the photo while the new screen opens.
                        Ui.animateClick(view);
                        ((BaseActivity)getActivity()).launchProfileActivity(leaderboardUser.getUserId());
                    }
                });
                winnerNameView.setText(String.format("%s won!", leaderboardUser.getDisplayName()));

                // The metric is matched by exact string, and a null metric makes this switch throw
                // a NullPointerException. Steps and calories are formatted as plain numbers with a
                // unit suffix, and distance uses the distance formatter with nothing appended. Any
                // other metric falls back to "pts"; for example, "calories" with value 420 is
                // shown as forNumber(420) followed by " cal".
                String metric = leaderboardUser.getMetric();
                switch (metric) {
                    case "steps":
                        winnerMetricView.setText(String.format("%s steps", propertyFormatter.forNumber(leaderboardUser.getValue())));
                        break;
                    case "distance":
                        winnerMetricView.setText(String.format("%s", propertyFormatter.forDistance(leaderboardUser.getValue())));
                        break;
                    case "calories":
                        winnerMetricView.setText(String.format("%s cal", propertyFormatter.forNumber(leaderboardUser.getValue())));
                        break;
                    default:
                        winnerMetricView.setText(String.format("%s pts", propertyFormatter.forNumber(leaderboardUser.getValue())));
                        break;
                }
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
