/*
 * Stand-in for Google Play services' GoogleCloudMessaging (play-services-gcm is served by no
 * registry here): only the token scope that the app passes to InstanceID.getToken.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
