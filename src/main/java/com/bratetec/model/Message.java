/*
 * Chat message model that Gson fills from JSON and that can be passed between Android components
 * as a Parcelable, including nested inside PushNotification. writeToParcel writes the twelve
 * fields as longs and strings. CREATOR passes the Parcel to the protected constructor, which reads
 * them back position by position. With no setters, a message changes only by building a new one.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A chat message in a user, club or game thread; sender_* describe the author, user_image the
 * other user of a direct thread. created_at is in epoch seconds.
 */
public class Message implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("sender_id")
    private long senderId;

    @SerializedName("sender_name")
    private String senderName;

    @SerializedName("sender_image")
    private String senderImage;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("content")
    private String content;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * 0 when "club_id" is absent, since Gson leaves the long at its default; game_id behaves the
     * same way.
     */
    @SerializedName("club_id")
    private long clubId;

    @SerializedName("club_name")
    private String clubName;

    @SerializedName("game_id")
    private long gameId;

    @SerializedName("game_name")
    private String gameName;

    /**
     * Epoch seconds, copied as is through the parcel.
     */
    @SerializedName("created_at")
    private long createdAt;

    public Message() {
    }

    public long getId() {
        return id;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public long getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public long getCreatedAt() {
        return createdAt;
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
        // Nothing in the stream names a field, so adding a field means writing it here and reading
        // it in the Parcel constructor at the same position; a mismatch shifts every later read.
        dest.writeLong(this.id);
        dest.writeLong(this.senderId);
        // writeString accepts null, so absent names, images or content round-trip as null.
        dest.writeString(this.senderName);
        dest.writeString(this.senderImage);
        dest.writeString(this.userImage);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.clubId);
        dest.writeString(this.clubName);
        dest.writeLong(this.gameId);
        dest.writeString(this.gameName);
        dest.writeLong(this.createdAt);
    }

    /**
     * Expects a Parcel laid out by writeToParcel of this class.
     */
    protected Message(Parcel in) {
        this.id = in.readLong();
        this.senderId = in.readLong();
        this.senderName = in.readString();
        this.senderImage = in.readString();
        this.userImage = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.clubId = in.readLong();
        this.clubName = in.readString();
        this.gameId = in.readLong();
        this.gameName = in.readString();
        this.createdAt = in.readLong();
    }

    /**
     * Android finds this creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        // Used when unparceling an array of messages; every slot starts as null.
        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
