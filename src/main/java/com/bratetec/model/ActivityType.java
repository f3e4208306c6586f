package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * A kind of exercise the feeds can be filtered by. Two types are equal when their ids are.
 */
public class ActivityType {

    /**
     * Stands for every activity; FeedResourceManager sends it as "all" instead of its id.
     */
    public static final ActivityType ALL = new ActivityType(0, "All Activities", null);

    @SerializedName("id")
    private int id;

    @SerializedName("human")
    private String human;

    @SerializedName("thumb")
    private String thumb;

    public ActivityType() {
    }

    private ActivityType(int id, String human, String thumb) {
        this.id = id;
        this.human = human;
        this.thumb = thumb;
    }

    public int getId() {
        return id;
    }

    /**
     * The display name, e.g. "Running".
     */
    public String getHuman() {
        return human;
    }

    /**
     * The icon's URL.
     */
    public String getThumb() {
        return thumb;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActivityType && ((ActivityType) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
