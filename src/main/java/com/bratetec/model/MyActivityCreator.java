/*
 * Rebuilds MyActivity objects from a Parcel and sizes arrays for them, on behalf of
 * MyActivity.CREATOR.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MyActivityCreator implements Parcelable.Creator<MyActivity> {

    @Override
    public MyActivity createFromParcel(Parcel source) {
        return new MyActivity(source);
    }

    @Override
    public MyActivity[] newArray(int size) {
        return new MyActivity[size];
    }
}
