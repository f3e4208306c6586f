/*
 * Holds the users that Gson reads from a response's "results" key; the list is null when the key
 * is missing.
 */
package com.bratetec.model.result;

import com.bratetec.model.HiFiveUser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HiFiveUserResult {

    @SerializedName("results")
    private List<HiFiveUser> users;

    public List<HiFiveUser> getUsers() {
        return users;
    }

    public void setUsers(List<HiFiveUser> users) {
        this.users = users;
    }
}
