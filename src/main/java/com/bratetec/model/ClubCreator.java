/*
 * Lets Android rebuild Club objects and arrays from a Parcel by calling Club's protected Parcel
 * constructor.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

 final class ClubCreator implements Parcelable.Creator<Club> {
    @Override
    public final Club createFromParcel(Parcel source) {
        return new Club(source);
    }

    @Override
    public final Club[] newArray(int size) {
        return new Club[size];
    }
}
