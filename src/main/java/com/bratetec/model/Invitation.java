package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to inviting one friend by e-mail: whether the address already belongs to a user, and
 * to whom.
 */
public class Invitation {

    @SerializedName("already_joined")
    private boolean alreadyJoined;

    @SerializedName("user_id")
    private long userId;

    public Invitation() {
    }

    public boolean isAlreadyJoined() {
        return alreadyJoined;
    }

    public long getUserId() {
        return userId;
    }
}
