/*
 * Lists games the player can join in a vertical list and opens the upcoming game screen when one
 * is tapped. initialize registers the activity on the event bus and starts the first load, and
 * every GameEvent it receives triggers a full reload. When the list comes back empty, the list is
 * hidden and a placeholder with a create-challenge button is shown instead.
 */
package com.bratetec.app.challenge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.ChallengeAdapter;
import com.bratetec.eventbus.GameEvent;
import com.bratetec.model.Game;
import com.bratetec.utility.misc.Crayola;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;
import com.bratetec.view.GameView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public class JoinChallengeActivity extends BaseActivity {

    RecyclerView recyclerView;
    MaterialProgressBar progressBar;
    View noChallengeContainer;
    View newChallengeButton;

    ChallengeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_challenge);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noChallengeContainer = findViewById(R.id.no_challenges);
        newChallengeButton = findViewById(R.id.create_challenge);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);

        initialize();
    }

    public void initialize() {
        // Registering lets onEvent receive GameEvent posts, such as the CREATE event
        // NewChallengeActivity posts after a challenge is made.
        eventBus.register(this);

        adapter = new ChallengeAdapter(this, new ArrayList<>(), GameView.Type.JOINABLE_GAME);
        adapter.setOnItemClickListener((view, game) -> launchUpcomingGameActivity(game));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new EqualSpacingDecoration(this, R.dimen.content_padding));

        newChallengeButton.setBackgroundColor(Crayola.ROYAL_PURPLE);

        loadChallenges();

        setActionBarWithBackNavigator("join challenge");
    }

    public void loadChallenges() {

        // Shown again on every reload triggered by onEvent; onNext and onError both hide it.
        progressBar.setVisibility(View.VISIBLE);

        Subscription subscription = gameResource.getJoinableGames()
                .subscribe(new SimpleSubscriber<List<Game>>() {
                    @Override
                    public void onNext(List<Game> games) {

                        progressBar.setVisibility(View.GONE);

                        // The create button gets its click listener only in this branch, when
                        // there is nothing to join.
                        if (games.isEmpty()) {

                            recyclerView.setVisibility(View.GONE);
                            noChallengeContainer.setVisibility(View.VISIBLE);

                            newChallengeButton.setOnClickListener((v) -> {

                                launchNewChallengeActivity();
                            });
                        } else {

                            // Both visibilities are set because an earlier load may have left the
                            // placeholder showing.
                            recyclerView.setVisibility(View.VISIBLE);
                            noChallengeContainer.setVisibility(View.GONE);

                            adapter.setItems(games);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        progressBar.setVisibility(View.GONE);
                    }
                });

        collect(subscription);
    }

    @Subscribe
    public void onEvent(GameEvent event) {

        loadChallenges();
    }
}
