/*
 * Reports the platform, its OS release from Build.VERSION.RELEASE, and a fixed app version and
 * build number, all as strings, through the shared DEFAULT instance.
 */
package com.bratetec.biz.resource;

import android.os.Build;

public interface DeviceManager
{
    /**
     * Stateless implementation whose methods are final and need no setup before use.
     */
    DeviceManager DEFAULT = new DeviceManager()
    {
        @Override public final String getPlatform()
        {
            return "Android";
        }
        @Override public final String getPlatformVersion()
        {
            return Build.VERSION.RELEASE;
        }
        @Override public final String getAppVersion()
        {
            return "2.6.0";
        }
        @Override public final String getAppBuild()
        {
            return Integer.toString(112);
        }
    };

    public String getPlatform();
    public String getPlatformVersion();
    public String getAppVersion();
    public String getAppBuild();
}
