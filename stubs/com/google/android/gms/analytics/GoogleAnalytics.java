/*
 * Stand-in for Google Analytics' GoogleAnalytics entry point (Google's services are not served
 * here): it only hands out Trackers, whose hits are written to the log.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private GoogleAnalytics() {
    }

    /**
     * It keeps no state, so each caller may have its own.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
