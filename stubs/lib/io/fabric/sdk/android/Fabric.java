// Stand-in for Fabric (kit host, not served): plain stand-in. with() starts each kit once and logs it.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (context == null) throw new IllegalArgumentException("Context must not be null.");
        if (singleton == null) singleton = new Fabric();
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (Kit kit : kits) {
            if (singleton.kits.containsKey(kit.getClass())) continue;
            singleton.kits.put(kit.getClass(), kit);
            // Starts the kit on the calling thread; Fabric itself initializes kits on a background
            // executor.
            kit.onStart(app);
            Log.i("Fabric", "Initialized kit " + kit.getIdentifier());
        }
        return singleton;
    }
}
