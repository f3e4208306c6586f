/*
 * Loads a game and its card by the id in the launching Intent, then either shows the card or
 * closes the screen. The left and right buttons record the chosen decision as a scheduled job and
 * close. onActivityCreate zips the two gameResource requests into one GameCardInfo, so the UI is
 * updated once, after both results arrive. The card stored there is what the button handlers read,
 * so they rely on that load having finished. Subscriptions go through collect and are released by
 * dispose in onActivityDestroy.
 */
package com.bratetec.app.challenge.presenter;

import android.content.Intent;
import android.view.View;

import com.bratetec.app.challenge.GameCardActivity;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.job.MakeGameDecisionJob;
import com.bratetec.model.Game;
import com.bratetec.model.GameCard;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

import rx.Observable;

public class GameCardPresenter extends BasePresenter implements GameCardActivity.Presenter {
    private final GameCardActivity.Ui ui;
    private final ActivityUi activity;
    private long gameId;
    /**
     * Filled by member injection in the constructor before any request is made.
     */
    GameResource gameResource;
    /**
     * Card from the last load, read by the left and right button handlers.
     */
    GameCard card;

    public GameCardPresenter(GameCardActivity.Ui ui, ActivityUi activity) {
        this.ui = ui;
        this.activity = activity;
        Injector.$().inject(this);
    }

    /**
     * Pairs the two zipped results so that a single onNext receives both.
     */
    interface GameCardInfo {
        Game getGame();
        GameCard getGameCard();
    }

    @Override
    public void onActivityCreate(Intent intent) {
        // Falls back to -1 when the extra is missing, and that value is still sent to both
        // requests.
        gameId = intent.getLongExtra(GameCardActivity.Extra.GAME_ID, -1);

        // zip waits for one item from each source and combines them pairwise; an error from either
        // source goes to the subscriber instead of an item.
        collect(
            Observable
                .zip(
                    gameResource.getGameCard(gameId),
                    gameResource.getGame(gameId),
                    (card, game) -> new GameCardInfo() {
                        @Override
                        public Game getGame() {
                            return game;
                        }

                        @Override
                        public GameCard getGameCard() {
                            return card;
                        }
                    }
                )
                .compose(schedulers())
                .subscribe(new SimpleSubscriber<GameCardInfo>() {
                    @Override
                    public void onNext(GameCardInfo gameCardInfo) {
                        card = gameCardInfo.getGameCard();

                        // No card, or a card without contents, has nothing to show, so the
                        // screen closes instead.
                        if (card != null && card.getContents() != null) {
                            ui.setCardView(gameCardInfo.getGame(), card);
                        } else {
                            activity.endWithSlideDown();
                        }
                    }
                })
        );
    }

    @Override
    public void onActivityDestroy() {
        dispose();
    }

    @Override
    public void onLeftButtonClick(View view) {
        // Left maps to the first decision and right to the second. Example: with one decision,
        // left schedules a job while right only closes; with none, both only close.
        if (card.getDecisions().size() > 0) {
            schedule(new MakeGameDecisionJob(gameId, card.getDecisions().get(0).getId()));
        }
        activity.endWithSlideDown();
    }

    @Override
    public void onRightButtonClick(View view) {
        if (card.getDecisions().size() > 1) {
            schedule(new MakeGameDecisionJob(gameId, card.getDecisions().get(1).getId()));
        }
        activity.endWithSlideDown();
    }

    /**
     * The middle button records no decision.
     */
    @Override
    public void onMiddleButtonClick(View view) {
        activity.endWithSlideDown();
    }
}
