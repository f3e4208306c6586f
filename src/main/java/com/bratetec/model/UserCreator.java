/*
 * Rebuilds Users from a Parcel through User's protected constructor, and makes sized arrays.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {
    public final User createFromParcel(Parcel source) { return new User(source); }

    public final User[] newArray(int size) { return new User[size]; }
}
