/*
 * Holds one game as a Realm row, filled in by Gson from the server's JSON, with its participants
 * nested as RealmPlayer rows. Each field has only a getter, so its values come from Gson
 * reflection or Realm. Counts, flags and dates are kept just as the server reports them, and
 * nothing here derives one from another.
 */
package com.bratetec.datasource.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * The stored form of a game. The status is kept as its JSON string (GameStatus.of reads it) and
 * the players as RealmPlayer rows; the JSON keys are Game's.
 */
public class RealmGame extends RealmObject {
    @SerializedName("id")
    private long id;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("updated_at")
    private long updatedAt;
    /**
     * The member count comes from the JSON and is not computed from players. It can therefore
     * differ from getPlayers().size() when the list is empty or only partial.
     */
    @SerializedName("members_count")
    private int membersCount;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private String status;
    @SerializedName("image")
    private String imageUrl;
    /**
     * The start day arrives as a string, while start_date and end_date arrive as numbers. Both are
     * stored side by side and are not reconciled here.
     */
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
    /**
     * Gson fills isOver from "over". A game sent without that key reads as not over.
     */
    @SerializedName("over")
    private boolean isOver;
    @SerializedName("allow_public")
    private boolean allowPublic;
    @SerializedName("rank")
    private int rank;
    /**
     * The field starts as an empty RealmList. A "player_list" in the JSON replaces it, so players
     * are kept inside the game rather than fetched separately.
     */
    @SerializedName("player_list")
    private RealmList<RealmPlayer> players = new RealmList<>();

    public RealmGame() {
    }

    public long getId() {
        return id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartDay() {
        return startDay;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getMetricType() {
        return metricType;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public long getChallengeId() {
        return challengeId;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public boolean isOver() {
        return isOver;
    }

    public boolean isAllowPublic() {
        return allowPublic;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Never null: a game read from JSON without "player_list" keeps an empty list.
     */
    public List<RealmPlayer> getPlayers() {
        return players;
    }
}
