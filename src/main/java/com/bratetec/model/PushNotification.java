/*
 * Notification model that Gson fills from JSON, parsing the type into a NotificationType and the
 * comment into a nested Message. It can also be passed between Android components as a Parcelable.
 * writeToParcel stores the enum as its ordinal and the boolean as a byte, and writes the Message
 * through its own Parcelable. The Parcel constructor reverses each step in the same order, and
 * there are no setters.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.notification.NotificationType;
import com.google.gson.annotations.SerializedName;

/**
 * A notification, from the notification list or a push message's "message" value. url is the
 * route it opens ("game/7", "profile/15", "club/9/join"...); comment is set for chat notifications.
 * created_at is in epoch seconds.
 */
public class PushNotification implements Parcelable {

    @SerializedName("id")
    private long id;

    /**
     * Null when "type" is absent or, with Gson's default enum handling, names no NotificationType
     * constant.
     */
    @SerializedName("type")
    private NotificationType notificationType;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    @SerializedName("thumb_url")
    private String thumbUrl;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("read")
    private boolean read;

    /**
     * Null unless the JSON carries "comment"; the parcel methods pass a null through as null.
     */
    @SerializedName("comment")
    private Message comment;

    public PushNotification() {
    }

    public long getId() {
        return id;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public long getUserId() {
        return userId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isRead() {
        return read;
    }

    public Message getComment() {
        return comment;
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
        dest.writeLong(this.id);
        // -1 marks a null type; otherwise the ordinal is written, so both ends of the parcel need
        // NotificationType constants in the same order.
        dest.writeInt(this.notificationType == null ? -1 : this.notificationType.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.url);
        dest.writeString(this.thumbUrl);
        dest.writeLong(this.userId);
        dest.writeLong(this.createdAt);
        // Stored as one byte, 1 or 0, which the constructor turns back into a boolean by testing
        // for non-zero.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        // writeParcelable also records the Message class name, which readParcelable resolves with
        // Message's class loader before using Message.CREATOR.
        dest.writeParcelable(this.comment, flags);
    }

    protected PushNotification(Parcel in) {
        this.id = in.readLong();
        int notificationTypeOrdinal = in.readInt();
        // For example, a written 2 reads back as values()[2], the third constant, and -1 gives
        // null.
        this.notificationType = notificationTypeOrdinal == -1 ? null : NotificationType.values()[notificationTypeOrdinal];
        this.title = in.readString();
        this.message = in.readString();
        this.url = in.readString();
        this.thumbUrl = in.readString();
        this.userId = in.readLong();
        this.createdAt = in.readLong();
        // Any non-zero byte counts as read, matching the 1 written for true.
        this.read = in.readByte() != 0;
        this.comment = in.readParcelable(Message.class.getClassLoader());
    }

    /**
     * Android finds this creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<PushNotification> CREATOR = new Parcelable.Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel source) {
            return new PushNotification(source);
        }

        @Override
        public PushNotification[] newArray(int size) {
            // Used when unparceling an array of notifications; every slot starts as null.
            return new PushNotification[size];
        }
    };
}
