package com.bratetec.model.result;

import com.bratetec.model.User;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one User under "user".
 */
public class UserResult {

    /**
     * Null when "user" is absent from the response.
     */
    @SerializedName("user")
    private User value;

    public User getUser() {
        return value;
    }

    public void setUser(User value) {
        this.value = value;
    }
}
