// Stand-in for Google Cloud Messaging (push service, not served): plain stand-in. register() answers
// a registration token made from the app's package name and the sender ids, so the same app and
// senders always get the same token.
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) throw new IllegalArgumentException("No senderIds");
        for (String id : senderIds) {
            if (TextUtils.isEmpty(id)) throw new IOException("INVALID_SENDER");
        }
        return "gcm:" + context.getPackageName() + ":" + TextUtils.join(",", senderIds);
    }
}
