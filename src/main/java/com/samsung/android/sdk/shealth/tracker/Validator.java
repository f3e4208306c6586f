/*
 * Static checks that tile and tracker IDs are non-empty and contain no whitespace, markup
 * characters or periods.
 */
package com.samsung.android.sdk.shealth.tracker;

import android.text.TextUtils;

import java.util.regex.Pattern;

class Validator {
    private static final String TRACKER_ID_PREFIX = "tracker.";

    static boolean isValidTileId(String tileId) {
        if (TextUtils.isEmpty(tileId)) {
            return false;
        }

        // matches() tests the whole ID against this pattern, so "a.b" fails.
        Pattern passPattern = Pattern.compile("^[^\\s\b<>&\t\r\n\f.]*");

        return passPattern.matcher(tileId).matches();
    }

    static boolean isValidTrackerId(String trackerId) {
        if (TextUtils.isEmpty(trackerId)) {
            return false;
        } else if (trackerId.indexOf(TRACKER_ID_PREFIX) != 0) {
            return false;
        }

        Pattern passPattern = Pattern.compile("^[^\\s\b<>&\\.]*");

        // Only the text after the prefix is checked, and it may be empty.
        return passPattern.matcher(trackerId.substring(TRACKER_ID_PREFIX.length())).matches();
    }
}
