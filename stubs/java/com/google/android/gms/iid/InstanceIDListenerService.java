/*
 * Stand-in for Google Play services' InstanceIDListenerService (play-services-iid is served by no
 * registry here): a plain Service whose onTokenRefresh() the app overrides; the device's push
 * service that would call it is not rebuilt.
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
