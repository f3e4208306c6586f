/*
 * Holds one game participant as a Realm row, filled in by Gson, with getters only and Java
 * defaults for any missing keys. Rows appear inside a RealmGame's player list and also carry their
 * own game id.
 */
package com.bratetec.datasource.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The stored form of a game participant. The status is kept as its JSON string (GameUserStatus.of
 * reads it); the JSON keys are Player's.
 */
public class RealmPlayer extends RealmObject {
    @SerializedName("id")
    private long id;
    /**
     * The game id links the player back to RealmGame.id by value. Nothing checks that it matches
     * the game whose list holds this row.
     */
    @SerializedName("game_id")
    private long gameId;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("time_left")
    private double timeLeft;
    /**
     * There are two image sizes: the thumbnail comes from "user_image" and the large photo from
     * "user_image_lg".
     */
    @SerializedName("user_image")
    private String thumbUrl;
    @SerializedName("user_image_lg")
    private String photoUrl;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("status")
    private String status;
    @SerializedName("bio")
    private String bio;
    /**
     * Whether this player is the signed-in user comes from the server's "is_self" and is not
     * worked out on the device.
     */
    @SerializedName("is_self")
    private boolean isSelf;
    @SerializedName("flag_scheme")
    private int flagScheme;
    @SerializedName("invited_by_display_name")
    private String invitedBy;

    public RealmPlayer() {
    }

    public long getId() {
        return id;
    }

    public long getGameId() {
        return gameId;
    }

    public long getUserId() {
        return userId;
    }

    public double getTimeLeft() {
        return timeLeft;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getStatus() {
        return status;
    }

    public String getBio() {
        return bio;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public int getFlagScheme() {
        return flagScheme;
    }

    public String getInvitedBy() {
        return invitedBy;
    }
}
