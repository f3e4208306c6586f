package com.bratetec.model.result;

import com.bratetec.datasource.realm.model.RealmFriend;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Followers or followings under "users", parsed straight into RealmFriend for Realm storage.
 */
public class FriendsResult {

    /**
     * Null when "users" is absent from the response.
     */
    @SerializedName("users")
    private List<RealmFriend> value;

    public List<RealmFriend> getUsers() {
        return value;
    }

    public void setUsers(List<RealmFriend> value) {
        this.value = value;
    }
}
