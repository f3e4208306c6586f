/*
 * Holds one leaderboard row for a game: a metric name and numeric value, a display name, a
 * thumbnail, and hi-five fields, as Gson maps them from snake_case JSON keys. writeToParcel writes
 * twelve fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so the two must change together. The value here is a double, unlike the int value in
 * LeaderboardUser.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameLeaderboard implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("game_id")
    private long gameId;
    @SerializedName("game_user_id")
    private long gameUserId;
    @SerializedName("metric")
    private String metric;
    /**
     * Kept as a double so fractional JSON values survive; it is parceled with writeDouble and read
     * with readDouble.
     */
    @SerializedName("value")
    private double value;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("flag_scheme")
    private int flagScheme;
    /**
     * The Java name drops the "s" of the JSON key, and only the SerializedName annotation links
     * the two, so changing the annotation breaks parsing.
     */
    @SerializedName("hi_fives_today")
    private int hiFiveToday;
    @SerializedName("can_hi_five")
    private boolean canHiFive;
    /**
     * Filled from the JSON "order" key; nothing in this class sorts by it.
     */
    @SerializedName("order")
    private int order;

    public boolean isCanHiFive() {
        return canHiFive;
    }

    public void setCanHiFive(boolean canHiFive) {
        this.canHiFive = canHiFive;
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

    public int getHiFiveToday() {
        return hiFiveToday;
    }

    public void setHiFiveToday(int hiFiveToday) {
        this.hiFiveToday = hiFiveToday;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeLong(this.gameId);
        dest.writeLong(this.gameUserId);
        dest.writeString(this.metric);
        dest.writeDouble(this.value);
        dest.writeString(this.displayName);
        dest.writeString(this.thumbUrl);
        dest.writeInt(this.flagScheme);
        dest.writeInt(this.hiFiveToday);
        // canHiFive goes out as one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte(this.canHiFive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.order);
    }

    public GameLeaderboard() {
    }

    /**
     * Must read in the same order and with the same types as writeToParcel; reading an int where a
     * long was written would shift every later field.
     */
    protected GameLeaderboard(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.gameId = in.readLong();
        this.gameUserId = in.readLong();
        this.metric = in.readString();
        this.value = in.readDouble();
        this.displayName = in.readString();
        this.thumbUrl = in.readString();
        this.flagScheme = in.readInt();
        this.hiFiveToday = in.readInt();
        this.canHiFive = in.readByte() != 0;
        this.order = in.readInt();
    }

    /**
     * Parcel looks up this static CREATOR to rebuild instances, including from Intent extras and
     * typed lists.
     */
    public static final Parcelable.Creator<GameLeaderboard> CREATOR = new Parcelable.Creator<GameLeaderboard>() {
        @Override
        public GameLeaderboard createFromParcel(Parcel source) {
            return new GameLeaderboard(source);
        }

        @Override
        public GameLeaderboard[] newArray(int size) {
            return new GameLeaderboard[size];
        }
    };
}
