/*
 * Stand-in for Google's InstanceIDListenerService: a plain service whose token-refresh callback
 * subclasses override; nothing here refreshes tokens.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
