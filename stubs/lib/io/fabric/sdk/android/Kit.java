// Stand-in for Fabric (kit host, not served): plain stand-in. A kit that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    public abstract String getIdentifier();

    /** Called once by Fabric.with with the application context. */
    protected void onStart(Context context) {
    }
}
