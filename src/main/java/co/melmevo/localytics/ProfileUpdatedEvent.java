/*
 * Collects the Status attribute for the Profile Updated event. Tag adds a value and can send at
 * once, and Send logs the set and then clears it so each update is logged once.
 */
package co.melmevo.localytics;

import java.util.Map;

public class ProfileUpdatedEvent extends LocalyticsService {
    private static final String EVT_PROFILE_UPDATED = "Profile Updated";
    public static final String ATT_STATUS = "Status";
    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_PROFILE_UPDATED, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_PROFILE_UPDATED);
        if(v != null) {
            tagEvent(EVT_PROFILE_UPDATED, v);
            Remove();
        }
    }

    public static void Remove() {
        removeEvent(EVT_PROFILE_UPDATED);
    }
}
