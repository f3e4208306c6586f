package com.bratetec.model.result;

import com.bratetec.model.Game;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a game list under "games".
 */
public class GamesResult {

    /**
     * Null when "games" is absent from the response.
     */
    @SerializedName("games")
    private List<Game> value;

    public List<Game> getGames() {
        return value;
    }
}
