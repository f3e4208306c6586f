/*
 * Gson target for one activity-log line: each field is filled from the JSON key named on it and
 * then only read back through a getter.
 */
package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One line of a game's activity log. attributes colour parts of content.
 */
public class GameActivity {

    @SerializedName("user_id")
    private long userId;

    @SerializedName("happened_at")
    private long happenedAt;

    @SerializedName("content")
    private String content;

    /**
     * Null when "attributes" is absent from the JSON, since no default list is assigned.
     */
    @SerializedName("attributes")
    private List<Attribute> attributes;

    @SerializedName("thumb_url")
    private String thumbUrl;

    public GameActivity() {
    }

    public long getUserId() {
        return userId;
    }

    public long getHappenedAt() {
        return happenedAt;
    }

    public String getContent() {
        return content;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
