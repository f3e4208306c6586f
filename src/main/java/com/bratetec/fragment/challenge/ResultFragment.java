/*
 * Shows a finished game's podium: a title with the game's name, the cover image and up to three
 * winner slots, each with a photo and a name. All photo slots are hidden when the view is created,
 * and each one is revealed only when the leaderboard response supplies a user for it, taking users
 * in list order. Tapping a revealed photo plays a short pop animation and opens that user's
 * profile. The activity's toolbar is switched to its overlay style labelled "result".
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
import com.bratetec.utility.image.glide.CropCircleTransformation;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.interpolator.common.Interpolators;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;

import java.util.List;

public class ResultFragment extends BaseFragment {
    private ImageView backgroundView;
    private TextView titleView;

    private Game game;

    /**
     * Slot i holds the views for place i + 1. MAX_WINNERS is a compile-time constant, so it can
     * size these arrays even though it is declared below them.
     */
    ImageView[] winnerPhotoViews = new ImageView[MAX_WINNERS];
    TextView[] winnerNameViews = new TextView[MAX_WINNERS];

    private static final int MAX_WINNERS = 3;

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = getArguments().getParcelable(".game");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_result, container, false);

        titleView = (TextView) rootView.findViewById(R.id.title);

        backgroundView = (ImageView) rootView.findViewById(R.id.cover);

        // The photo views are assigned in reverse index order, but each still lands in the slot
        // equal to its id suffix minus one, matching the name views.
        winnerPhotoViews[2] = (ImageView)rootView.findViewById(R.id.winner_photo_3);
        winnerPhotoViews[1] = (ImageView)rootView.findViewById(R.id.winner_photo_2);
        winnerPhotoViews[0] = (ImageView)rootView.findViewById(R.id.winner_photo_1);

        winnerNameViews[0] = (TextView)rootView.findViewById(R.id.winner_name_1);
        winnerNameViews[1] = (TextView)rootView.findViewById(R.id.winner_name_2);
        winnerNameViews[2] = (TextView)rootView.findViewById(R.id.winner_name_3);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        titleView.setText(String.format("%s: Winners", game.getName()));
        loadBackground(backgroundView, game.getBackgroundUrl());
        loadLeaderboardUsers(game.getId());

        //hide photos until the winners are loaded
        for (int winnerIndex = 0; winnerIndex < MAX_WINNERS; ++winnerIndex) {
            winnerPhotoViews[winnerIndex].setVisibility(View.GONE);
        }

        //set the overlaid toolbar
        ((BaseActivity) getActivity()).setOverlayActionBar("result");
    }

    public void loadLeaderboardUsers(long id) {
        collect(gameResource.getLeaderboardUsers(id).subscribe(new SimpleSubscriber<List<LeaderboardUser>>() {
            @Override
            public void onNext(List<LeaderboardUser> leaderboardUsers) {
                // Capping at the slot count keeps the loop inside the arrays. Five users fill
                // slots 0 to 2, while one user fills only slot 0 and leaves slots 1 and 2 hidden
                // with their name views untouched.
                int numWinners = Math.min(leaderboardUsers.size(), MAX_WINNERS);

                for (int winnerIndex = 0; winnerIndex < numWinners; ++winnerIndex) {
                    LeaderboardUser leaderboardUser = leaderboardUsers.get(winnerIndex);

                    winnerPhotoViews[winnerIndex].setVisibility(View.VISIBLE);

                    // Loads the thumbnail with the default profile photo as placeholder, cropped
                    // to a circle and at high priority. Using the application context means the
                    // request is not tied to this fragment's lifecycle.
                    Glide.with(getContext().getApplicationContext()).load(leaderboardUser.getThumbUrl()).placeholder(R.drawable.default_profile_photo).bitmapTransform(new Transformation[]{new CropCircleTransformation(getActivity())}).priority(Priority.HIGH).into(winnerPhotoViews[winnerIndex]);

                    // Starts the photo at 80% scale and springs it back to full size with an
                    // overshoot over 150 ms after a 50 ms delay. The profile launch is issued
                    // right after the animation starts, not when it ends.
                    winnerPhotoViews[winnerIndex].setOnClickListener(view -> {
                        view.setScaleX(0.8f);
                        view.setScaleY(0.8f);
                        view.animate()
                                .scaleX(1)
                                .scaleY(1)
                                .setInterpolator(Interpolators.OVERSHOOT.interpolator())
                                .setDuration(150)
                                .setStartDelay(50)
                                .start();
                        ((BaseActivity)getActivity()).launchProfileActivity(leaderboardUser.getUserId());
                    });

                    winnerNameViews[winnerIndex].setText(leaderboardUser.getDisplayName());
                }
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
