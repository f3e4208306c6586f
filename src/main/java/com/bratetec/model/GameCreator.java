/*
 * Lets Android rebuild Game objects and arrays from a Parcel by calling Game's protected Parcel
 * constructor.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

 final class GameCreator implements Parcelable.Creator<Game> {
    @Override
    public final Game createFromParcel(Parcel source) {
        return new Game(source);
    }

    @Override
    public final Game[] newArray(int size) {
        return new Game[size];
    }
}
