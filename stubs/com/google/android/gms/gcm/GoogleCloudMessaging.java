/*
 * Stand-in for Google Cloud Messaging's client (Google's services are not served here): it only
 * lets the app's token code run; tokens come from the InstanceID stand-in.
 */
package com.google.android.gms.gcm;

import android.content.Context;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }

    /**
     * It keeps no state, so each caller may have its own.
     */
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }
}
