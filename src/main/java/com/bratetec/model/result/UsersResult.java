package com.bratetec.model.result;

import com.bratetec.model.collection.Users;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a user list under "users" (search and blocked users).
 */
public class UsersResult {

    /**
     * Null when "users" is absent from the response.
     */
    @SerializedName("users")
    private Users value;

    public Users getUsers() {
        return value;
    }

    public void setUsers(Users value) {
        this.value = value;
    }
}
