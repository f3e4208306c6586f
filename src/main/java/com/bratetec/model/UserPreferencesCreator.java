/*
 * Creates UserPreferences objects and arrays for Android's Parcel code, handing each read to the
 * protected Parcel constructor behind UserPreferences.CREATOR.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserPreferencesCreator implements Parcelable.Creator<UserPreferences> {

    //region Parcelable Methods

    @Override
    public final UserPreferences createFromParcel(Parcel source) {
        return new UserPreferences(source);
    }

    @Override
    public final UserPreferences[] newArray(int size) {
        return new UserPreferences[size];
    }

    //endregion

}
