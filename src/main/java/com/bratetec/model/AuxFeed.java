package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * An extra feed row (club roster, club image or invite entry) listed under "auxfeed". flavor tells
 * the row kind; target is the route the row opens (e.g. "club/9/join").
 */
public class AuxFeed {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("image")
    private String image;

    @SerializedName("target")
    private String target;

    @SerializedName("flavor")
    private String flavor;

    @SerializedName("user_id")
    private long userId;

    public AuxFeed() {
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getTarget() {
        return target;
    }

    public String getFlavor() {
        return flavor;
    }

    public long getUserId() {
        return userId;
    }
}
