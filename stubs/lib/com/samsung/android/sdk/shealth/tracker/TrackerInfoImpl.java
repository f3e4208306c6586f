// Stand-in for the Samsung Health tracker SDK (device service, not served): the value holder that
// PrivateTrackerManager fills from a tracker provider row and TrackerInfo reads.
package com.samsung.android.sdk.shealth.tracker;

class TrackerInfoImpl {
    String trackerId;
    String displayNameResourceName;
    String iconResourceName;
    String introductionActivityName;
    String subscriptionState;
    String subscriptionActivityName;
    int availability;
}
