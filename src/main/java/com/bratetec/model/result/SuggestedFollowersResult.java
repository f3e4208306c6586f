/*
 * Holds the suggested users that Gson reads from the "suggested_followers" key; the list stays
 * null if the response leaves it out.
 */
package com.bratetec.model.result;

import com.bratetec.model.SuggestUser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestedFollowersResult {

    @SerializedName("suggested_followers")
    private List<SuggestUser> suggestUsers;

    public List<SuggestUser> getSuggestUsers() {
        return suggestUsers;
    }

    public void setSuggestUsers(List<SuggestUser> suggestUsers) {
        this.suggestUsers = suggestUsers;
    }
}
