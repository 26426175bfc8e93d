/*
 * Stand-in for Google Play services' GCM listener (play-services-gcm is served by no registry
 * here). Push messages come from the device's push service, which is not rebuilt: this is a plain
 * Service whose onMessageReceived(from, data) the app overrides; a caller (a test) hands it a
 * message directly.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /**
     * This is called only directly here, whereas Play services' service calls it for each incoming
     * message.
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
