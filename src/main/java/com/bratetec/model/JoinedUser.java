package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A contact who already has an account, reported back by an invitation.
 */
public class JoinedUser implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public JoinedUser() {
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.displayName);
        dest.writeString(this.thumbnailUrl);
    }

    protected JoinedUser(Parcel in) {
        this.id = in.readLong();
        this.displayName = in.readString();
        this.thumbnailUrl = in.readString();
    }

    /**
     * Android finds this creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<JoinedUser> CREATOR = new Parcelable.Creator<JoinedUser>() {
        @Override
        public JoinedUser createFromParcel(Parcel source) {
            return new JoinedUser(source);
        }

        @Override
        public JoinedUser[] newArray(int size) {
            return new JoinedUser[size];
        }
    };
}
