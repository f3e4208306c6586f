/*
 * Describes a game with its status, timing longs, flags, rank, Player list and nested Challenge.
 * It can be filled by Gson from JSON, copied from a RealmGame row, or rebuilt from a Parcel
 * through GameCreator. Parcelling goes beyond flat fields: the enum status travels as its ordinal
 * with -1 for null, players go through writeTypedList and Player.CREATOR, and the challenge is
 * written with writeParcelable and found again through Challenge's class loader. writeToParcel and
 * the Parcel constructor must keep identical order.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.datasource.realm.model.RealmGame;
import com.bratetec.model.constant.GameStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Game implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("updated_at")
    private long updatedAt;
    @SerializedName("members_count")
    private int membersCount;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private GameStatus status;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("start_day")
    private String startDay;
    @SerializedName("hidden")
    private boolean hidden;
    @SerializedName("background_image")
    private String backgroundUrl;
    @SerializedName("metric_type")
    private String metricType;
    @SerializedName("activity_type")
    private String activityType;
    @SerializedName("accent_color")
    private String accentColor;
    @SerializedName("challenge_id")
    private long challengeId;
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;
    @SerializedName("over")
    private boolean isOver;
    @SerializedName("allow_public")
    private boolean allowPublic;
    @SerializedName("rank")
    private int rank;
    @SerializedName("player_list")
    private List<Player> players;
    @SerializedName("challenge")
    private Challenge challenge;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public boolean isAllowPublic() {
        return allowPublic;
    }

    public void setAllowPublic(boolean allowPublic) {
        this.allowPublic = allowPublic;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public Challenge getChallenge() {
        return challenge;
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isOver() {
        return isOver;
    }

    /**
     * setIsOver and setOver below both write the same isOver field that isOver() returns.
     */
    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public String getMetricType() {
        return metricType;
    }

    public void setMetricType(String metricType) {
        this.metricType = metricType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public GameStatus getStatus() {
        return status;
    }

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeInt(this.membersCount);
        dest.writeString(this.name);
        // A null status is written as -1 and any other as its ordinal, so the third declared
        // constant goes out as 2; the constructor maps -1 back to null.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.imageUrl);
        dest.writeString(this.startDay);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.metricType);
        dest.writeString(this.activityType);
        dest.writeString(this.accentColor);
        dest.writeLong(this.challengeId);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeByte(this.isOver ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowPublic ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        // Writes the list length and each Player's own parcel data without class names, so the
        // reader must know the element type, supplied there as Player.CREATOR.
        dest.writeTypedList(this.players);
        // writeParcelable records the Challenge class name before its fields, which lets
        // readParcelable locate Challenge.CREATOR; a null challenge is written as a null marker.
        dest.writeParcelable(this.challenge, 0);
    }

    public static final Creator<Game> CREATOR = new GameCreator();

    /**
     * Leaves every field at its default of 0, false or null, including status, players and
     * challenge.
     */
    public Game() {
    }

    /**
     * Mirrors writeToParcel step by step; each read must match the type and position of the
     * corresponding write.
     */
    protected Game(Parcel in) {
        this.id = in.readLong();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.membersCount = in.readInt();
        this.name = in.readString();
        int tmpStatus = in.readInt();
        // Reverses the ordinal encoding: -1 restores null and any other value indexes
        // GameStatus.values(), so an ordinal of 2 yields the third constant.
        this.status = tmpStatus == -1 ? null : GameStatus.values()[tmpStatus];
        this.imageUrl = in.readString();
        this.startDay = in.readString();
        this.hidden = in.readByte() != 0;
        this.backgroundUrl = in.readString();
        this.metricType = in.readString();
        this.activityType = in.readString();
        this.accentColor = in.readString();
        this.challengeId = in.readLong();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.isOver = in.readByte() != 0;
        this.allowPublic = in.readByte() != 0;
        this.rank = in.readInt();
        // Rebuilds the list with Player.CREATOR for each element, and gives null back when a null
        // list was written.
        this.players = in.createTypedArrayList(Player.CREATOR);
        // The class loader lets the Parcel resolve the Challenge class named in the stream and
        // call its CREATOR.
        this.challenge = in.readParcelable(Challenge.class.getClassLoader());
    }

    /**
     * Copies the scalar fields straight from the stored row, converts its status through
     * GameStatus.of and its players through Player.convert, and does not set challenge, which
     * stays null until setChallenge is called.
     */
    public Game(RealmGame src){
        this.id = src.getId();
        this.createdAt = src.getCreatedAt();
        this.updatedAt = src.getUpdatedAt();
        this.membersCount = src.getMembersCount();
        this.name = src.getName();
        this.status = GameStatus.of(src.getStatus());
        this.imageUrl = src.getImageUrl();
        this.startDay = src.getStartDay();
        this.hidden = src.isHidden();
        this.backgroundUrl = src.getBackgroundUrl();
        this.metricType = src.getMetricType();
        this.activityType = src.getActivityType();
        this.accentColor = src.getAccentColor();
        this.challengeId = src.getChallengeId();
        this.startDate = src.getStartDate();
        this.endDate = src.getEndDate();
        this.isOver = src.isOver();
        this.allowPublic = src.isAllowPublic();
        this.rank = src.getRank();
        this.players = Player.convert(src.getPlayers());
    }
}
