// Stand-in for the Samsung Health tracker SDK entry class (device service, not served): plain
// stand-in. The phone stand-in has no Health app with tracker tiles, so no feature is enabled.
package com.samsung.android.sdk.shealth;

public class Shealth {
    public Shealth() {
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
