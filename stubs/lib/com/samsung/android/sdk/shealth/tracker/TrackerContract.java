// Stand-in for the Samsung Health tracker SDK (device service, not served): the tracker provider's
// content URIs. No provider answers them on the phone stand-in, so queries return null.
package com.samsung.android.sdk.shealth.tracker;

import android.net.Uri;

final class TrackerContract {
    static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sdk.shealth.tracker");

    static final class TrackerInfo {
        static final Uri CONTENT_URI = Uri.withAppendedPath(TrackerContract.CONTENT_URI, "tracker_info");
    }
}
