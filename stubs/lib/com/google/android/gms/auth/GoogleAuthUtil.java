// Stand-in for Google Play services auth (sign-in service, not used): plain stand-in. The phone
// stand-in keeps no cached Google tokens, so clearing one only logs it.
package com.google.android.gms.auth;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {
        if (context == null) throw new IllegalArgumentException("context is null");
        Log.i("GoogleAuthUtil", "clearToken " + token);
    }
}
