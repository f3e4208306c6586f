/*
 * Holds the feed entries that Gson reads from the "summaries" key; the field is named feeds, but
 * the accessors use summaries.
 */
package com.bratetec.model.result;

import com.bratetec.model.Feed;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedResult {

    @SerializedName("summaries")
    private List<Feed> feeds;

    public List<Feed> getSummaries() {
        return feeds;
    }

    public void setSummaries(List<Feed> feeds) {
        this.feeds = feeds;
    }
}
