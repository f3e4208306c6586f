/*
 * Holds one challenge definition, which reaches the app by three routes: Gson fills the fields
 * from JSON through the @SerializedName keys, the RealmChallenge constructor copies a stored row
 * field by field, and the Parcel constructor rebuilds an instance written by writeToParcel.
 * ChallengeCreator hands the Parcel constructor to Android through CREATOR, which is how Game
 * restores its nested challenge. convert maps a whole RealmResults query onto plain copies. The
 * parcel layout is positional only, so writeToParcel and the Parcel constructor must name the same
 * fields in the same order with the same types.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.datasource.realm.model.RealmChallenge;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class Challenge implements Parcelable {
    /**
     * Primitive, so a JSON object without an "id" key leaves it at 0 rather than null.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("accent_color")
    private String accentColor;
    @SerializedName("description")
    private String description;
    @SerializedName("max_players")
    private int maxPlayers;
    @SerializedName("min_players")
    private int minPlayers;
    @SerializedName("days")
    private int days;
    /**
     * Kept as the raw strings from the "available_on" and "available_until" keys; nothing in this
     * class parses or compares them as dates.
     */
    @SerializedName("available_on")
    private String availableOn;
    @SerializedName("available_until")
    private String availableUntil;
    @SerializedName("image")
    private String imageUrl;
    /**
     * Raw int from "starts_on_dow" with no range check here; startHour below is stored the same
     * way.
     */
    @SerializedName("starts_on_dow")
    private int startDayOfWeek;
    @SerializedName("background_image")
    private String backgroundImageUrl;
    @SerializedName("activity_type")
    private String activityType;
    @SerializedName("metric_type")
    private String metricType;
    @SerializedName("order")
    private int order;
    @SerializedName("version")
    private String version;
    /**
     * Read through isStory() but written through setStory(), so the setter name drops the field's
     * "is" prefix.
     */
    @SerializedName("is_story")
    private boolean isStory;
    @SerializedName("start_hour")
    private int startHour;

    public String getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAvailableOn() {
        return availableOn;
    }

    public void setAvailableOn(String availableOn) {
        this.availableOn = availableOn;
    }

    public String getAvailableUntil() {
        return availableUntil;
    }

    public void setAvailableUntil(String availableUntil) {
        this.availableUntil = availableUntil;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public boolean isStory() {
        return isStory;
    }

    public void setStory(boolean story) {
        isStory = story;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public String getMetricType() {
        return metricType;
    }

    public void setMetricType(String metricType) {
        this.metricType = metricType;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public void setMinPlayers(int minPlayers) {
        this.minPlayers = minPlayers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public void setStartDayOfWeek(int startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns 0 because the parcel carries only primitives and strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed sequence that the Parcel constructor reads back one for one; a
        // new field must be added at the same position in both places.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.accentColor);
        dest.writeString(this.description);
        dest.writeInt(this.maxPlayers);
        dest.writeInt(this.minPlayers);
        dest.writeInt(this.days);
        dest.writeString(this.availableOn);
        dest.writeString(this.availableUntil);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.startDayOfWeek);
        dest.writeString(this.backgroundImageUrl);
        dest.writeString(this.activityType);
        dest.writeString(this.metricType);
        dest.writeInt(this.order);
        dest.writeString(this.version);
        // The flag travels as one byte, 1 for true and 0 for false, matching the readByte() != 0
        // test on the reading side.
        dest.writeByte(this.isStory ? (byte) 1 : (byte) 0);
        dest.writeInt(this.startHour);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a mismatch shifts every later
     * value into the wrong field.
     */
    protected Challenge(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.accentColor = in.readString();
        this.description = in.readString();
        this.maxPlayers = in.readInt();
        this.minPlayers = in.readInt();
        this.days = in.readInt();
        this.availableOn = in.readString();
        this.availableUntil = in.readString();
        this.imageUrl = in.readString();
        this.startDayOfWeek = in.readInt();
        this.backgroundImageUrl = in.readString();
        this.activityType = in.readString();
        this.metricType = in.readString();
        this.order = in.readInt();
        this.version = in.readString();
        this.isStory = in.readByte() != 0;
        this.startHour = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparcelling, and ChallengeCreator reaches
     * the protected Parcel constructor from the same package.
     */
    public static final Creator<Challenge> CREATOR = new ChallengeCreator();

    /**
     * Copies all eighteen fields from the stored row, so the new object holds the values
     * themselves and no reference to the RealmChallenge.
     */
    public Challenge(RealmChallenge src) {
        this.id = src.getId();
        this.name = src.getName();
        this.accentColor = src.getAccentColor();
        this.description = src.getDescription();
        this.maxPlayers = src.getMaxPlayers();
        this.minPlayers = src.getMinPlayers();
        this.days = src.getDays();
        this.availableOn = src.getAvailableOn();
        this.availableUntil = src.getAvailableUntil();
        this.imageUrl = src.getImageUrl();
        this.startDayOfWeek = src.getStartDayOfWeek();
        this.backgroundImageUrl = src.getBackgroundImageUrl();
        this.activityType = src.getActivityType();
        this.metricType = src.getMetricType();
        this.order = src.getOrder();
        this.version = src.getVersion();
        this.isStory = src.isStory();
        this.startHour = src.getStartHour();
    }

    /**
     * Builds one Challenge per result in the iteration order of src, pre-sizing the list to
     * src.size(); an empty result gives an empty list, and a null src fails on the size() call.
     */
    public static List<Challenge> convert(RealmResults<RealmChallenge> src) {
        final List<Challenge> list = new ArrayList<>(src.size());
        for (final RealmChallenge item : src) {
            // Each element goes through the RealmChallenge constructor, so the list holds plain
            // field copies rather than the Realm rows themselves.
            list.add(new Challenge(item));
        }
        return list;
    }
}
