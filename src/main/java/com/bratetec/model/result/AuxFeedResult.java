/*
 * Wraps the list that Gson reads from a response's "auxfeed" key; the list is null if the key is
 * missing.
 */
package com.bratetec.model.result;

import com.bratetec.model.AuxFeed;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuxFeedResult {

    @SerializedName("auxfeed")
    private List<AuxFeed> auxFeeds;

    public List<AuxFeed> getAuxFeeds() {
        return auxFeeds;
    }

    public void setAuxFeeds(List<AuxFeed> auxFeeds) {
        this.auxFeeds = auxFeeds;
    }
}
