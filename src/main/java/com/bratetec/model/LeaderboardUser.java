package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.b_2;

/**
 * The parcel order here is value, metric, id, then the rest, not the declaration order. Only
 * agreement between writeToParcel and the Parcel constructor matters.
 */
public class LeaderboardUser implements Parcelable {
    @b_2(a = "value")
    private int value;
    @b_2(a = "metric")
    private String metric;
    @b_2(a = "id")
    private String id;
    @b_2(a = "display_name")
    private String displayName;
    @b_2(a = "thumb_url")
    private String thumbUrl;
    @b_2(a = "flag_scheme")
    private int flagScheme;
    @b_2(a = "hi_fives_today")
    private int hiFivesToday;
    @b_2(a = "can_hi_five")
    private boolean canHiFive;
    @b_2(a = "user_id")
    private long userId;
    @b_2(a = "game_user_id")
    private long gameUserId;
    @b_2(a = "game_id")
    private long gameId;
    @b_2(a = "order")
    private int order;
    /**
     * Starts false under the no-arg constructor. Primitive fields here have no null state to mark
     * a value as missing.
     */
    @b_2(a = "dead")
    private boolean dead;

    public boolean isCanHiFive() {
        return canHiFive;
    }

    public void setCanHiFive(boolean canHiFive) {
        this.canHiFive = canHiFive;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getFlagScheme() {
        return flagScheme;
    }

    public void setFlagScheme(int flagScheme) {
        this.flagScheme = flagScheme;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public long getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(long gameUserId) {
        this.gameUserId = gameUserId;
    }

    public int getHiFivesToday() {
        return hiFivesToday;
    }

    public void setHiFivesToday(int hiFivesToday) {
        this.hiFivesToday = hiFivesToday;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeString(this.metric);
        dest.writeString(this.id);
        dest.writeString(this.displayName);
        dest.writeString(this.thumbUrl);
        dest.writeInt(this.flagScheme);
        dest.writeInt(this.hiFivesToday);
        dest.writeByte(this.canHiFive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.userId);
        dest.writeLong(this.gameUserId);
        dest.writeLong(this.gameId);
        dest.writeInt(this.order);
        // This is the last field written, so it is read last. New fields can be appended after it
        // on both sides without moving earlier slots.
        dest.writeByte(this.dead ? (byte) 1 : (byte) 0);
    }

    public LeaderboardUser() {
    }

    /**
     * Each read mirrors the write at the same position. The two booleans travel as single bytes,
     * and a nonzero byte reads as true.
     */
    protected LeaderboardUser(Parcel in) {
        this.value = in.readInt();
        this.metric = in.readString();
        this.id = in.readString();
        this.displayName = in.readString();
        this.thumbUrl = in.readString();
        this.flagScheme = in.readInt();
        this.hiFivesToday = in.readInt();
        this.canHiFive = in.readByte() != 0;
        this.userId = in.readLong();
        this.gameUserId = in.readLong();
        this.gameId = in.readLong();
        this.order = in.readInt();
        this.dead = in.readByte() != 0;
    }

    /**
     * Android finds this through the exact name CREATOR. newArray only allocates an array of the
     * requested size filled with null.
     */
    public static final Parcelable.Creator<LeaderboardUser> CREATOR = new Parcelable.Creator<LeaderboardUser>() {
        @Override
        public LeaderboardUser createFromParcel(Parcel source) {
            return new LeaderboardUser(source);
        }

        @Override
        public LeaderboardUser[] newArray(int size) {
            return new LeaderboardUser[size];
        }
    };
}
