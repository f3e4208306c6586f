package com.bratetec.model;

import com.bratetec.datasource.realm.model.RealmComment;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment shown in the comment lists, copied from its Realm row. created_at is in epoch seconds.
 */
public class Comment {

    private long senderId;

    private String senderName;

    private String senderThumbnail;

    private String content;

    private long createdAt;

    public Comment() {
    }

    public Comment(RealmComment src) {
        this.senderId = src.getSenderId();
        this.senderName = src.getSenderName();
        this.senderThumbnail = src.getSenderThumbnail();
        this.content = src.getContent();
        this.createdAt = src.getCreatedAt();
    }

    /**
     * Copies the rows so they can be read after the Realm instance is closed.
     */
    public static List<Comment> convert(RealmResults<RealmComment> src) {
        final List<Comment> list = new ArrayList<>(src.size());
        for (final RealmComment item : src) {
            list.add(new Comment(item));
        }
        return list;
    }

    public long getSenderId() {
        return senderId;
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
