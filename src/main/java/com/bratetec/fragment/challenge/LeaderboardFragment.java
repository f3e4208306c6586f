/*
 * Shows a game's leaderboard with a countdown or game-over label, a cover image, pull-to-refresh
 * and a button that opens the game's message thread. The game from the ".game" argument drives all
 * of it. Its end date fills the countdown, and its id keys the leaderboard request that runs when
 * the view is created and on each pull. Its name and image seed the message thread. Fetched rows
 * have their order field inverted before reaching the adapter; tapping a row opens a profile and
 * the hi-five control sends a request for that user.
 */
package com.bratetec.fragment.challenge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.LeaderboardUserAdapter;
import com.bratetec.app.chat.message.MessageActivity;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.fragment.main.BaseFragment;
import com.bratetec.model.Game;
import com.bratetec.model.LeaderboardUser;
import com.bratetec.model.MessageThread;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;

import java.util.List;

public class LeaderboardFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private TextView countdownView;
    private ImageView backgroundView;
    private RecyclerView recyclerView;
    private FloatingActionButton commentButton;

    private Game game;

    LeaderboardUserAdapter adapter;

    /**
     * Fixed countdown preset, used only to format the game's end timestamp for the "left" label.
     */
    private TimestampFormatter formatter = TimestampFormatter.GAME_COUNTDOWN;

    public static LeaderboardFragment newFragment() {
        return new LeaderboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = getArguments().getParcelable(".game");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leaderboard, container, false);

        countdownView = (TextView) rootView.findViewById(R.id.countdown);
        backgroundView = (ImageView) rootView.findViewById(R.id.cover);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        commentButton = (FloatingActionButton) rootView.findViewById(R.id.comment);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        adapter = new LeaderboardUserAdapter(getContext(), sharedPreferences.getFlagSchemes());
        // The two callbacks split the row: a general tap opens the user's profile, while the
        // hi-five control sends a request and stays on this screen.
        adapter.setOnItemClickListener(new LeaderboardUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, LeaderboardUser leaderboardUser) {
                ((BaseActivity)getActivity()).launchProfileActivity(leaderboardUser.getUserId());
            }

            @Override
            public void onHiFiveClick(View view, LeaderboardUser leaderboardUser) {
                hiFive(leaderboardUser.getUserId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new EqualSpacingDecoration(getActivity(), R.dimen.small_size));

        // Once the game is over the label shows a fixed string; otherwise the end date goes
        // through the countdown formatter and " left" is appended, so a formatter result X is
        // shown as "X left".
        if (game.isOver()) {
            countdownView.setText(R.string.game_over);
        } else {
            countdownView.setText(String.format("%s left", formatter.forUnixTimestamp(game.getEndDate())));
        }

        loadBackground(backgroundView, game.getBackgroundUrl());
        loadLeaderboardUsers(game.getId());

        // Each pull reloads the leaderboard; the spinner is then cleared by the subscriber's
        // onNext or onError, and directly here when there is no game to load.
        refreshLayout.setOnRefreshListener(() -> {
            if (game != null) {
                loadLeaderboardUsers(game.getId());
            } else {
                showProgress(false);
            }
        });

        // Opens the game's discussion thread; the click does nothing while no game is set.
        commentButton.setOnClickListener(view -> {
            if (game != null) {
                startMessageActivity(game.getId());
            }
        });
    }

    /**
     * Builds a thread that targets the given game id but takes the name and image from the game
     * field, then opens MessageActivity for that thread.
     */
    void startMessageActivity(long gameId) {
        MessageThread thread = new MessageThread();
        thread.setTargetGameId(gameId);
        thread.setGameName(game.getName());
        thread.setGameImage(game.getImageUrl());
        startActivity(MessageActivity.newIntent(getActivity(), thread));
    }

    /**
     * Turning the spinner on is posted to the layout's message queue, so it runs on a later pass,
     * while turning it off takes effect immediately.
     */
    void showProgress(boolean isLoading) {
        if (isLoading) {
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The Boolean result is ignored, and errors go to SimpleSubscriber's default onError.
     */
    public void hiFive(long userId) {
        collect(userResource.hiFive(userId).subscribe(new SimpleSubscriber<Boolean>() {
            @Override public void onNext(Boolean success) { }
        }));
    }

    public void loadLeaderboardUsers(long id) {
        collect(gameResource.getLeaderboardUsers(id).subscribe(new SimpleSubscriber<List<LeaderboardUser>>() {
            @Override public void onNext(List<LeaderboardUser> leaderboardUsers) {
                showProgress(false);
                // Inverts each row's order against the list size: with three rows whose orders are
                // 0, 1 and 2, maxOrder is 2 and they become 2, 1 and 0. This relies on orders
                // running from 0 to size minus one; an order of 5 in a list of three would become
                // -3.
                int maxOrder = leaderboardUsers.size() - 1;
                for (LeaderboardUser leaderboardUser : leaderboardUsers) {
                    leaderboardUser.setOrder(maxOrder - leaderboardUser.getOrder());
                }
                adapter.setItems(leaderboardUsers);
            }

            @Override
            public void onError(Throwable e) {
                // Stops the refresh spinner on failure as well, after the base class has handled
                // the error.
                super.onError(e);
                showProgress(false);
            }
        }));
    }
}
