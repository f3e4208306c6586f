/*
 * Holds one choice offered on a game card, as Gson maps it, and parcels its four fields in a fixed
 * order so a GameCard can carry its decision list across components. writeToParcel and the Parcel
 * constructor must list the fields in the same sequence and with the same types.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameCardDecision implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("decision_value")
    private String decisionValue;
    @SerializedName("decision_label")
    private String decisionLabel;
    @SerializedName("is_destructive")
    private boolean isDestructive;

    public String getDecisionLabel() {
        return decisionLabel;
    }

    public void setDecisionLabel(String decisionLabel) {
        this.decisionLabel = decisionLabel;
    }

    public String getDecisionValue() {
        return decisionValue;
    }

    public void setDecisionValue(String decisionValue) {
        this.decisionValue = decisionValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDestructive() {
        return isDestructive;
    }

    public void setDestructive(boolean destructive) {
        isDestructive = destructive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.decisionValue);
        dest.writeString(this.decisionLabel);
        // The flag travels as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isDestructive ? (byte) 1 : (byte) 0);
    }

    public GameCardDecision() {
    }

    protected GameCardDecision(Parcel in) {
        this.id = in.readInt();
        this.decisionValue = in.readString();
        this.decisionLabel = in.readString();
        this.isDestructive = in.readByte() != 0;
    }

    /**
     * GameCard passes this CREATOR to createTypedArrayList to rebuild each decision in its list,
     * so the field must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<GameCardDecision> CREATOR = new Parcelable.Creator<GameCardDecision>() {
        @Override
        public GameCardDecision createFromParcel(Parcel source) {
            return new GameCardDecision(source);
        }

        @Override
        public GameCardDecision[] newArray(int size) {
            return new GameCardDecision[size];
        }
    };
}
