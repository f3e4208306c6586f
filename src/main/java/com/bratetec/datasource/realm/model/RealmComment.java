package com.bratetec.datasource.realm.model;

import io.realm.RealmObject;

/**
 * The stored form of a comment. Rows are queried by "senderId" and "day", the day being the
 * comment's date printed with CommonDateTimeFormatter.SHORT (yyyy-MM-dd); Comment.convert reads
 * the getters.
 */
public class RealmComment extends RealmObject {
    private long senderId;
    private String day;
    private String senderName;
    private String senderThumbnail;
    private String content;
    /**
     * Unix seconds.
     */
    private long createdAt;

    public RealmComment() {
    }

    public long getSenderId() {
        return senderId;
    }

    public String getDay() {
        return day;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderThumbnail() {
        return senderThumbnail;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
