/*
 * Describes an app service as received through Gson from the JSON keys in @SerializedName. It
 * holds an id, text fields, a connect URL and a set of boolean capability flags. It also
 * implements Parcelable by writing and reading every field in a fixed order. Keys missing from the
 * JSON leave the defaults: null for strings, 0 for the id and false for the flags.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppService implements Parcelable {

    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "image")
    private String image;

    @SerializedName(value = "connect_url")
    private String connectUrl;

    @SerializedName(value = "connect_enabled")
    private boolean connectEnabled;

    @SerializedName(value = "disconnect_enabled")
    private boolean disconnectEnabled;

    @SerializedName(value = "android_enabled")
    private boolean androidEnabled;

    @SerializedName(value="can_sync_steps")
    private boolean canSyncSteps;

    @SerializedName(value="can_sync_workouts")
    private boolean canSyncWorkouts;

    @SerializedName(value="can_sync_weight")
    private boolean canSyncWeight;

    /**
     * Named isExternal, the getter is isExternal() and the setter is setIsExternal(), rather than
     * the isIsExternal/setExternal pair the other flags' naming would suggest.
     */
    @SerializedName(value="is_external")
    private boolean isExternal;


    /* Constructor */
    public AppService() {}

    /* Getters and setters */
    public boolean isAndroidEnabled() {
        return androidEnabled;
    }

    public void setAndroidEnabled(boolean androidEnabled) {
        this.androidEnabled = androidEnabled;
    }

    public boolean isCanSyncSteps() {
        return canSyncSteps;
    }

    public void setCanSyncSteps(boolean canSyncSteps) {
        this.canSyncSteps = canSyncSteps;
    }

    public boolean isCanSyncWeight() {
        return canSyncWeight;
    }

    public void setCanSyncWeight(boolean canSyncWeight) {
        this.canSyncWeight = canSyncWeight;
    }

    public boolean isCanSyncWorkouts() {
        return canSyncWorkouts;
    }

    public void setCanSyncWorkouts(boolean canSyncWorkouts) {
        this.canSyncWorkouts = canSyncWorkouts;
    }

    public boolean isConnectEnabled() { return connectEnabled; }

    public void setConnectEnabled(boolean connectEnabled) { this.connectEnabled = connectEnabled; }

    public String getConnectUrl() { return connectUrl; }

    public void setConnectUrl(String connectUrl) { this.connectUrl = connectUrl; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public boolean isDisconnectEnabled() {
        return disconnectEnabled;
    }

    public void setDisconnectEnabled(boolean disconnectEnabled) {
        this.disconnectEnabled = disconnectEnabled;
    }

    public long getId() { return id; }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    /**
     * Returns the is_external flag; the name matches the field because the field itself starts
     * with "is".
     */
    public boolean isExternal() {
        return isExternal;
    }

    public void setIsExternal(boolean isExternal) {
        this.isExternal = isExternal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) { this.title = title; }

    @Override
    public int describeContents() { return 0; }

    /**
     * Layout: the long id, then five strings in the order name, title, description, image,
     * connectUrl, then seven flags as 1/0 bytes in the order connect, disconnect, android, steps,
     * workouts, weight, external. The steps, workouts, weight sequence differs from the
     * field-declaration order of the getters, so a change must follow this method, not the getter
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // Parcel writes and reads null strings as null, so unset text fields survive the round
        // trip.
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.connectUrl);
        dest.writeByte(this.connectEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disconnectEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.androidEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSyncSteps ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSyncWorkouts ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSyncWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExternal ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel field for field; any mismatch shifts every later value, for
     * example a flag read from the bytes of a string.
     */
    protected AppService(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.connectUrl = in.readString();
        this.connectEnabled = in.readByte() != 0;
        this.disconnectEnabled = in.readByte() != 0;
        this.androidEnabled = in.readByte() != 0;
        this.canSyncSteps = in.readByte() != 0;
        this.canSyncWorkouts = in.readByte() != 0;
        this.canSyncWeight = in.readByte() != 0;
        this.isExternal = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling; newArray only allocates an
     * empty array.
     */
    public static final Parcelable.Creator<AppService> CREATOR = new Parcelable.Creator<AppService>() {
        @Override
        public AppService createFromParcel(Parcel source) {
            return new AppService(source);
        }

        @Override
        public AppService[] newArray(int size) {
            return new AppService[size];
        }
    };
}
