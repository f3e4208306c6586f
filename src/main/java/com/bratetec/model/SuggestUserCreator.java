/*
 * Rebuilds SuggestUser objects from a Parcel and sizes arrays for them, on behalf of
 * SuggestUser.CREATOR.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SuggestUserCreator implements Parcelable.Creator<SuggestUser> {

    @Override
    public SuggestUser createFromParcel(Parcel source) {
        return new SuggestUser(source);
    }

    @Override
    public SuggestUser[] newArray(int size) {
        return new SuggestUser[size];
    }
}
