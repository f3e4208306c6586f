/*
 * Models a game participant that comes from three sources: JSON via Gson, a Parcel via
 * PlayerCreator, and a stored RealmPlayer via a copying constructor. writeToParcel and the Parcel
 * constructor share one field order, and the status enum crosses the Parcel as its ordinal. The
 * two static convert methods map stored RealmPlayer collections to plain Player lists by calling
 * the RealmPlayer constructor once per item.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.datasource.realm.model.RealmPlayer;
import com.bratetec.model.constant.GameUserStatus;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric fields and isSelf are primitives, so a missing JSON key leaves them at 0 or false rather
 * than null.
 */
public class Player implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("game_id")
    private long gameId;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("time_left")
    private double timeLeft;
    @SerializedName("user_image")
    private String thumbUrl;
    @SerializedName("user_image_lg")
    private String photoUrl;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("status")
    private GameUserStatus status;
    @SerializedName("bio")
    private String bio;
    @SerializedName("is_self")
    private boolean isSelf;
    @SerializedName("flag_scheme")
    private int flagScheme;
    @SerializedName("invited_by_display_name")
    private String invitedBy;

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInvitedBy() {
        return invitedBy;
    }

    public void setInvitedBy(String invitedBy) {
        this.invitedBy = invitedBy;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public GameUserStatus getStatus() {
        return status;
    }

    public void setStatus(GameUserStatus status) {
        this.status = status;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public double getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(double timeLeft) {
        this.timeLeft = timeLeft;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order that Player(Parcel) reads them. Changing one side alone
     * shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.gameId);
        dest.writeLong(this.userId);
        dest.writeDouble(this.timeLeft);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.photoUrl);
        dest.writeString(this.displayName);
        // A null status is written as -1. Otherwise the enum ordinal is written, so an ordinal of
        // 2 comes back as GameUserStatus.values()[2]. Both ends must therefore share the same enum
        // constant order.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.bio);
        // Parcel is given the boolean as a byte, 1 or 0, and it is read back as any non-zero value
        // meaning true.
        dest.writeByte(this.isSelf ? (byte) 1 : (byte) 0);
        dest.writeInt(this.flagScheme);
        dest.writeString(this.invitedBy);
    }

    public Player() {
    }

    protected Player(Parcel in) {
        this.id = in.readLong();
        this.gameId = in.readLong();
        this.userId = in.readLong();
        this.timeLeft = in.readDouble();
        this.thumbUrl = in.readString();
        this.photoUrl = in.readString();
        this.displayName = in.readString();
        int tmpStatus = in.readInt();
        // Restores the enum by position, and -1 maps back to null.
        this.status = tmpStatus == -1 ? null : GameUserStatus.values()[tmpStatus];
        this.bio = in.readString();
        this.isSelf = in.readByte() != 0;
        this.flagScheme = in.readInt();
        this.invitedBy = in.readString();
    }

    /**
     * Copies every field from the stored RealmPlayer. The stored status is converted through
     * GameUserStatus.of rather than by ordinal.
     */
    public Player(RealmPlayer realmPlayer) {
        this.id = realmPlayer.getId();
        this.gameId = realmPlayer.getGameId();
        this.userId = realmPlayer.getUserId();
        this.timeLeft = realmPlayer.getTimeLeft();
        this.thumbUrl = realmPlayer.getThumbUrl();
        this.photoUrl = realmPlayer.getPhotoUrl();
        this.displayName = realmPlayer.getDisplayName();
        this.status = GameUserStatus.of(realmPlayer.getStatus());
        this.bio = realmPlayer.getBio();
        this.isSelf = realmPlayer.isSelf();
        this.flagScheme = realmPlayer.getFlagScheme();
        this.invitedBy = realmPlayer.getInvitedBy();
    }

    public static final Parcelable.Creator<Player> CREATOR = new PlayerCreator();

    /**
     * Presizes the list to the result count and keeps the query order. An empty result gives an
     * empty list.
     */
    public static List<Player> convert(RealmResults<RealmPlayer> realmPlayers) {
        List<Player> players = new ArrayList<>(realmPlayers.size());
        for (RealmPlayer realmPlayer : realmPlayers) {
            players.add(new Player(realmPlayer));
        }
        return players;
    }

    /**
     * Does the same as the RealmResults overload for a plain List, returning an empty list for an
     * empty input.
     */
    public static List<Player> convert(List<RealmPlayer> realmPlayers) {
        List<Player> players = new ArrayList<>(realmPlayers.size());
        for (RealmPlayer realmPlayer : realmPlayers) {
            players.add(new Player(realmPlayer));
        }
        return players;
    }
}
