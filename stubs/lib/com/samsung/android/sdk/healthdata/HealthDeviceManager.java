// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in. The
// devices come from the phone's health data file (see PhoneHealthData).
package com.samsung.android.sdk.healthdata;

import java.util.ArrayList;
import java.util.List;

public class HealthDeviceManager {
    public HealthDeviceManager(HealthDataStore store) {
        if (store == null) throw new IllegalArgumentException("store is null");
    }

    public HealthDevice getLocalDevice() {
        return PhoneHealthData.load().localDevice;
    }

    /** The local device first, then the other devices that wrote data. */
    public List<HealthDevice> getAllDevices() {
        PhoneHealthData data = PhoneHealthData.load();
        List<HealthDevice> devices = new ArrayList<>();
        devices.add(data.localDevice);
        devices.addAll(data.otherDevices);
        return devices;
    }
}
