/*
 * Gson target for one entry of a day's hi-five list, read field by field from the JSON keys named
 * on it.
 */
package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user who gave hi-fives on a day, and how many times.
 */
public class HiFiveUser {

    @SerializedName("user_id")
    private long userId;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * 0 when "times" is absent, the int default Gson leaves in place.
     */
    @SerializedName("times")
    private int times;

    public HiFiveUser() {
    }

    public long getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTimes() {
        return times;
    }
}
