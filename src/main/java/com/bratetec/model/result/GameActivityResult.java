/*
 * Holds the game activities that Gson reads from a response's "results" key; the list stays null
 * whenever that key is absent from the JSON.
 */
package com.bratetec.model.result;

import com.bratetec.model.GameActivity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameActivityResult {

    @SerializedName("results")
    private List<GameActivity> gameActivities;

    public List<GameActivity> getGameActivities() {
        return gameActivities;
    }

    public void setGameActivities(List<GameActivity> gameActivities) {
        this.gameActivities = gameActivities;
    }
}
