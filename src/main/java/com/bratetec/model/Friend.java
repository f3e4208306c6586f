/*
 * Plain copy of one follower or followed user. The RealmFriend constructor reads all six fields
 * once, and convert runs every row of a result set through it in iteration order. There are no
 * setters, so the getters return only what was copied, or the defaults from the no-argument
 * constructor.
 */
package com.bratetec.model;

import com.bratetec.datasource.realm.model.RealmFriend;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * A follower or followed user, copied from its RealmFriend row.
 */
public class Friend {

    private long id;

    private String displayName;

    private String location;

    private String thumbnailUrl;

    private String imageUrl;

    private long lifetimePoints;

    public Friend() {
    }

    /**
     * Copies each value at once, so later changes to src do not show here; src must be non-null
     * and still readable, which for a managed Realm object means its Realm is still open.
     */
    public Friend(RealmFriend src) {
        this.id = src.getId();
        this.displayName = src.getDisplayName();
        this.location = src.getLocation();
        this.thumbnailUrl = src.getThumbnailUrl();
        this.imageUrl = src.getImageUrl();
        this.lifetimePoints = src.getLifetimePoints();
    }

    /**
     * Copies the rows so they can be read after the Realm instance is closed.
     */
    public static List<Friend> convert(RealmResults<RealmFriend> src) {
        // Sized to the result count; an empty result gives an empty list.
        final List<Friend> list = new ArrayList<>(src.size());
        for (final RealmFriend item : src) {
            list.add(new Friend(item));
        }
        return list;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLocation() {
        return location;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLifetimePoints() {
        return lifetimePoints;
    }
}
