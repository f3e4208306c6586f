/*
 * Immutable event pairing a Game with an Action, both fixed at construction; the nested Action
 * enum has four values: CREATE, JOIN, LEAVE and IGNORE.
 */
package com.bratetec.eventbus;

import com.bratetec.model.Game;

public class GameEvent {

    final Game game;
    final Action action;

    public GameEvent(Game game, Action action) {
        this.game = game;
        this.action = action;
    }

    public Game getGame() {
        return game;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        CREATE, JOIN, LEAVE, IGNORE
    }
}
