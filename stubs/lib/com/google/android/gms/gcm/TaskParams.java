// Stand-in for the GCM network manager (scheduling service, not served): plain stand-in, needed by
// jobqueue's GcmJobSchedulerService, which the app uses only below Lollipop.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class TaskParams {
    private final String tag;
    private final Bundle extras;

    public TaskParams(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getExtras() {
        return extras;
    }
}
