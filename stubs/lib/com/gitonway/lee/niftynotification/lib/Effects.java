// Stand-in for NiftyNotification (outside code, not served): small working replacement. How the
// banner enters its container.
package com.gitonway.lee.niftynotification.lib;

public enum Effects {
    /** Slides down from the container's top edge. */
    SLIDE_ON_TOP
}
