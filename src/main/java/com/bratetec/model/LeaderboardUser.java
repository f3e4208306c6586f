/*
 * Holds one user's row on a game leaderboard, as Gson maps it, with hi-five state and a dead flag,
 * and carries it between components as a Parcelable. Unlike GameLeaderboard, the id is a String,
 * the value is an int and the parcel field order differs, so a parcel written by one class must
 * not be read as the other. writeToParcel and the Parcel constructor pass thirteen fields in one
 * fixed order, with both booleans as single bytes.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LeaderboardUser implements Parcelable {
    /**
     * A primitive int, so a missing "value" key leaves it at 0 rather than null, unlike the
     * Integer in LeaderBoard.
     */
    @SerializedName("value")
    private int value;
    @SerializedName("metric")
    private String metric;
    /**
     * A String id, parceled with writeString, so a null id survives the round trip.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("flag_scheme")
    private int flagScheme;
    @SerializedName("hi_fives_today")
    private int hiFivesToday;
    @SerializedName("can_hi_five")
    private boolean canHiFive;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("game_user_id")
    private long gameUserId;
    @SerializedName("game_id")
    private long gameId;
    @SerializedName("order")
    private int order;
    /**
     * Parsed from the "dead" key and false when that key is absent; it is the last field in the
     * parcel.
     */
    @SerializedName("dead")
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
        // The parcel starts with value and metric, not id; the constructor mirrors this exactly,
        // so a field inserted anywhere needs the same insertion there.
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
        // dead goes out as byte 1 or 0 after order, and the reader turns any nonzero byte into
        // true.
        dest.writeByte(this.dead ? (byte) 1 : (byte) 0);
    }

    public LeaderboardUser() {
    }

    /**
     * Reads back the thirteen fields with the same types used to write them; a readInt where
     * writeLong was used would misalign every later read.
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
     * Parcel looks up this static CREATOR to rebuild users, both as single objects and in typed
     * lists or arrays through newArray.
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
