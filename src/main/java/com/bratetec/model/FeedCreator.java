/*
 * Gives Android the factory for rebuilding Feed objects and arrays from a Parcel through Feed's
 * protected constructor.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

 final class FeedCreator implements Parcelable.Creator<Feed> {
    @Override
    public final Feed createFromParcel(Parcel source) {
        return new Feed(source);
    }

    @Override
    public final Feed[] newArray(int size) {
        return new Feed[size];
    }
}
