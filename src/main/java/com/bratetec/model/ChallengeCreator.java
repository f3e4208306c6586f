/*
 * Gives Android the factory it needs to rebuild Challenge objects and arrays from a Parcel, via
 * the protected Parcel constructor.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

 final class ChallengeCreator implements Parcelable.Creator<Challenge> {
    @Override
    public final Challenge createFromParcel(Parcel source) {
        return new Challenge(source);
    }

    @Override
    public final Challenge[] newArray(int size) {
        return new Challenge[size];
    }
}
