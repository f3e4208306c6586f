package com.bratetec.model.result;

import com.bratetec.model.User;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The users who may be invited to a club, under "users".
 */
public class ClubUsersResult {

    /**
     * Null when "users" is absent from the response.
     */
    @SerializedName("users")
    private List<User> value;

    public List<User> getUsers() {
        return value;
    }

    public void setUsers(List<User> value) {
        this.value = value;
    }
}
