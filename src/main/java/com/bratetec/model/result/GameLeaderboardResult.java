package com.bratetec.model.result;

import com.bratetec.model.LeaderboardUser;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A game leaderboard under "users".
 */
public class GameLeaderboardResult {

    /**
     * Null when "users" is absent from the response.
     */
    @SerializedName("users")
    private List<LeaderboardUser> value;

    public List<LeaderboardUser> getUsers() {
        return value;
    }

    public void setUsers(List<LeaderboardUser> value) {
        this.value = value;
    }
}
