/*
 * Rebuilds Player objects from a Parcel and sizes arrays for them, on behalf of Player.CREATOR.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerCreator implements Parcelable.Creator<Player> {

    @Override
    public Player createFromParcel(Parcel in) {
        return new Player(in);
    }

    @Override
    public Player[] newArray(int size) {
        return new Player[size];
    }
}
