package com.bratetec.model.result;

import com.bratetec.model.Game;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one Game under "game".
 */
public class GameResult {

    /**
     * Null when "game" is absent from the response.
     */
    @SerializedName("game")
    private Game value;

    public Game getGame() {
        return value;
    }

    public void setGame(Game value) {
        this.value = value;
    }
}
