package com.bratetec.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.model.JoinedUser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer to inviting phone contacts: the contacts who already have an account, and how many
 * invitations went out.
 */
public class InvitationResult implements Parcelable {

    @SerializedName("joined_users")
    private List<JoinedUser> joinedUsers;

    @SerializedName("sent_count")
    private int sentCount;

    public InvitationResult() {
    }

    public List<JoinedUser> getJoinedUsers() {
        return joinedUsers;
    }

    public int getSentCount() {
        return sentCount;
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
        dest.writeTypedList(this.joinedUsers);
        dest.writeInt(this.sentCount);
    }

    protected InvitationResult(Parcel in) {
        this.joinedUsers = in.createTypedArrayList(JoinedUser.CREATOR);
        this.sentCount = in.readInt();
    }

    /**
     * Android finds this creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<InvitationResult> CREATOR = new Parcelable.Creator<InvitationResult>() {
        @Override
        public InvitationResult createFromParcel(Parcel source) {
            return new InvitationResult(source);
        }

        @Override
        public InvitationResult[] newArray(int size) {
            return new InvitationResult[size];
        }
    };
}
