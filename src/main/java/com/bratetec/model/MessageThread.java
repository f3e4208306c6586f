/*
 * Chat thread summary that Gson fills from JSON, that setters can build or edit, and that can be
 * passed between Android components as a Parcelable. writeToParcel flattens the three target ids,
 * the six name and image strings and updatedAt in that order. The Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A chat thread as listed under "chats": exactly one target id (user, club or game) is non-zero.
 * updated_at (epoch seconds) orders the list, newest first.
 */
public class MessageThread implements Parcelable {

    /**
     * 0 when "target_user_id" is absent, since Gson leaves the long at its default; the club and
     * game ids behave the same way.
     */
    @SerializedName("target_user_id")
    private long targetUserId;

    @SerializedName("target_club_id")
    private long targetClubId;

    @SerializedName("target_game_id")
    private long targetGameId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("club_name")
    private String clubName;

    @SerializedName("club_image")
    private String clubImage;

    @SerializedName("game_name")
    private String gameName;

    @SerializedName("game_image")
    private String gameImage;

    /**
     * Has no setter, so it comes only from JSON or from a parcel.
     */
    @SerializedName("updated_at")
    private long updatedAt;

    public MessageThread() {
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    /**
     * Each setter changes only its own field: setting one target id leaves the other two ids as
     * they were.
     */
    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public long getTargetClubId() {
        return targetClubId;
    }

    public void setTargetClubId(long targetClubId) {
        this.targetClubId = targetClubId;
    }

    public long getTargetGameId() {
        return targetGameId;
    }

    public void setTargetGameId(long targetGameId) {
        this.targetGameId = targetGameId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Names and images are plain strings set one by one; nothing links them to the target ids.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubImage() {
        return clubImage;
    }

    public void setClubImage(String clubImage) {
        this.clubImage = clubImage;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameImage() {
        return gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is three longs, six strings, then one long, and the Parcel constructor reads
        // in exactly this layout; a field added to one side must go at the same position on the
        // other, or every later value shifts.
        dest.writeLong(this.targetUserId);
        dest.writeLong(this.targetClubId);
        dest.writeLong(this.targetGameId);
        // writeString keeps null, so a thread without, for example, a club name reads back with
        // null there.
        dest.writeString(this.userName);
        dest.writeString(this.userImage);
        dest.writeString(this.clubName);
        dest.writeString(this.clubImage);
        dest.writeString(this.gameName);
        dest.writeString(this.gameImage);
        dest.writeLong(this.updatedAt);
    }

    /**
     * Expects a Parcel written by writeToParcel of this class, because nothing in the stream tags
     * which value is which.
     */
    protected MessageThread(Parcel in) {
        this.targetUserId = in.readLong();
        this.targetClubId = in.readLong();
        this.targetGameId = in.readLong();
        this.userName = in.readString();
        this.userImage = in.readString();
        this.clubName = in.readString();
        this.clubImage = in.readString();
        this.gameName = in.readString();
        this.gameImage = in.readString();
        this.updatedAt = in.readLong();
    }

    /**
     * Android finds this creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<MessageThread> CREATOR = new Parcelable.Creator<MessageThread>() {
        @Override
        public MessageThread createFromParcel(Parcel source) {
            return new MessageThread(source);
        }

        // Used when unparceling an array of threads; every slot starts as null.
        @Override
        public MessageThread[] newArray(int size) {
            return new MessageThread[size];
        }
    };
}
