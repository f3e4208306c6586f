/*
 * Account record that Gson fills from the JSON keys named in the @SerializedName annotations. It
 * can be passed between Android components as a Parcelable. It holds an id, a user id, a service
 * string, an enabled flag and three sync flags. writeToParcel and the Parcel constructor must read
 * and write the fields in the same order.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Account implements Parcelable, Model {

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "user_id")
    private long userId;

    @SerializedName(value = "service")
    private String service;

    @SerializedName(value = "enabled")
    private boolean enabled;

    @SerializedName(value = "sync_weight")
    private boolean syncWeight;

    @SerializedName(value = "sync_steps")
    private boolean syncSteps;

    @SerializedName(value="sync_workouts")
    private boolean syncWorkouts;


    /* Constructor */
    public Account() {}

    /* Getters and setters */
    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public String getService() { return service; }

    public void setService(String service) { this.service = service; }

    public boolean isSyncSteps() { return syncSteps; }

    public void setSyncSteps(boolean syncSteps) { this.syncSteps = syncSteps; }

    public boolean isSyncWeight() { return syncWeight; }

    public void setSyncWeight(boolean syncWeight) { this.syncWeight = syncWeight; }

    public boolean isSyncWorkouts() { return syncWorkouts; }

    public void setSyncWorkouts(boolean syncWorkouts) { this.syncWorkouts = syncWorkouts; }

    public long getUserId() { return userId; }

    public void setUserId(long userId) { this.userId = userId; }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * The order is int, long, String, then the four flags as bytes, 1 for true and 0 for false.
     * The Parcel constructor reads back in exactly this order, so a new field must be added at the
     * same position in both methods or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.service);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.syncWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.syncSteps ? (byte) 1 : (byte) 0);
        dest.writeByte(this.syncWorkouts ? (byte) 1 : (byte) 0);
    }

    protected Account(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readLong();
        this.service = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 written above.
        this.enabled = in.readByte() != 0;
        this.syncWeight = in.readByte() != 0;
        this.syncSteps = in.readByte() != 0;
        this.syncWorkouts = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild an Account from a parcel; newArray
     * just allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
