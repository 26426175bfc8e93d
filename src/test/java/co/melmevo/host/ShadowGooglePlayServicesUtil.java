/*
 * The device's part, under Robolectric: a phone has the Google Play services app, which
 * Robolectric's device lacks (the served check would answer SERVICE_MISSING), so the availability
 * check answers SUCCESS here. Named in robolectric.properties.
 */
package co.melmevo.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the static GooglePlayServicesUtil method in every test run under this
 * configuration.
 */
@Implements(GooglePlayServicesUtil.class)
public class ShadowGooglePlayServicesUtil {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        // The answer is SUCCESS whatever the context, so code that checks availability always
        // takes the path for present services.
        return ConnectionResult.SUCCESS;
    }
}
