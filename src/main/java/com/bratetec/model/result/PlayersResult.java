package com.bratetec.model.result;

import com.bratetec.model.UserPreferences;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The users who can be invited to a game, under "users".
 */
public class PlayersResult {

    /**
     * Null when "users" is absent from the response.
     */
    @SerializedName("users")
    private List<UserPreferences> value;

    public List<UserPreferences> getUsers() {
        return value;
    }

    public void setUsers(List<UserPreferences> value) {
        this.value = value;
    }
}
