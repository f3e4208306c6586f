/*
 * Game lifecycle states that Gson reads from lowercase strings; of() also maps them and returns
 * UNKNOWN when nothing matches.
 */
package com.bratetec.model.constant;

import com.google.gson.annotations.SerializedName;

public enum GameStatus {

    @SerializedName(value = "not_started")
    NOT_STARTED,

    @SerializedName(value = "finished")
    FINISHED,

    @SerializedName(value = "running")
    RUNNING,

    @SerializedName(value = "waiting_to_finish")
    WAITING_TO_FINISH,

    @SerializedName(value = "min_players_error")
    MIN_PLAYERS_ERROR,

    UNKNOWN;

    /**
     * Matching is exact and case-sensitive, so of("Running") yields UNKNOWN; a null argument
     * throws NullPointerException because equals is called on it.
     */
    public static GameStatus of(String s) {
        return s.equals("not_started") ? NOT_STARTED :
                s.equals("finished") ? FINISHED :
                        s.equals("running") ? RUNNING :
                                s.equals("waiting_to_finish") ? WAITING_TO_FINISH :
                                        s.equals("min_players_error") ? MIN_PLAYERS_ERROR :
                                                UNKNOWN;
    }

}
