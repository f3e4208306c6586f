// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in.
package com.samsung.android.sdk.healthdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the Samsung Health SDK's HealthDevice, which also reports a device group through
 * getGroup(), this stub keeps only uuid, name, model and manufacturer.
 */
public class HealthDevice implements Parcelable {
    private final String uuid;
    private final String customName;
    private final String model;
    private final String manufacturer;

    HealthDevice(String uuid, String customName, String model, String manufacturer) {
        this.uuid = uuid;
        this.customName = customName;
        this.model = model;
        this.manufacturer = manufacturer;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCustomName() {
        return customName;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(customName);
        dest.writeString(model);
        dest.writeString(manufacturer);
    }

    public static final Creator<HealthDevice> CREATOR = new Creator<HealthDevice>() {
        @Override
        public HealthDevice createFromParcel(Parcel in) {
            return new HealthDevice(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public HealthDevice[] newArray(int size) {
            return new HealthDevice[size];
        }
    };
}
