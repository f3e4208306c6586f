/*
 * Rebuilds Roster objects from a Parcel and sizes arrays for them, on behalf of Roster.CREATOR.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RosterCreator implements Parcelable.Creator<Roster> {

    @Override
    public Roster createFromParcel(Parcel source) {
        return new Roster(source);
    }

    @Override
    public Roster[] newArray(int size) {
        return new Roster[size];
    }
}
