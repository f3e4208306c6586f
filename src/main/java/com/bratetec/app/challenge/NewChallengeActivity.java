/*
 * Shows the available challenge templates as cards and starts the create-challenge flow for the
 * one tapped. Each Challenge from the server is wrapped in a new Game with no players, so
 * ChallengeAdapter, which lists games, can display it. When creation returns RESULT_OK, the
 * created game is posted as a GameEvent with action CREATE and the screen closes.
 */
package com.bratetec.app.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.ChallengeAdapter;
import com.bratetec.eventbus.GameEvent;
import com.bratetec.model.Challenge;
import com.bratetec.model.Game;
import com.bratetec.model.Player;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;
import com.bratetec.view.GameView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

public class NewChallengeActivity extends BaseActivity {

    ChallengeAdapter adapter;
    private RecyclerView recyclerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_challenge);
        recyclerView = (RecyclerView) findViewById(R.id.a_new_challenge___recycler_view);

        initialize();
    }

    public void initialize() {

        adapter = new ChallengeAdapter(this, new ArrayList<>(), GameView.Type.NEW_CHALLENGE);
        // Passing RequestCode.CREATE lets onActivityResult recognize the result of this launch.
        adapter.setOnItemClickListener((view, game) -> launchCreateChallengeActivity(game.getChallenge(), RequestCode.CREATE));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new EqualSpacingDecoration(this, R.dimen.content_padding));

        loadChallenges();

        setActionBarWithBackNavigator("select challenge to start");
    }

    public void loadChallenges() {

        Subscription subscription = gameResource.getChallenges()
            .subscribe(new SimpleSubscriber<List<Challenge>>() {

                @Override
                public void onNext(List<Challenge> challenges) {

                    List<Game> games = new ArrayList<>();

                    // One shared empty list is given to every wrapper game.
                    List<Player> players = Collections.emptyList();

                    // Keeps the server's order; three challenges become three wrapper games.
                    for (Challenge challenge : challenges) {

                        Game game = new Game();
                        game.setPlayers(players);
                        game.setChallenge(challenge);
                        games.add(game);
                    }

                    adapter.setItems(games);
                }
            });

        collect(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other result, such as the user backing out, skips the switch entirely.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case RequestCode.CREATE:

                    // The result intent is read under the key "data".
                    Game game = data.getParcelableExtra("data");
                    // The posted event lets registered screens such as JoinChallengeActivity
                    // reload their lists.
                    eventBus.post(new GameEvent(game, GameEvent.Action.CREATE));
                    endWithSlideDown();
                    break;
            }
        }
        // The base class sees every result, whatever its code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * CREATE is the only request code this screen launches with.
     */
    interface RequestCode {
        int CREATE = 0;
    }
}
