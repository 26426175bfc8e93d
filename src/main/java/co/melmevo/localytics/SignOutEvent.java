package co.melmevo.localytics;

import java.util.Map;

/**
 * Records the Sign Out event, whose attribute key matches the event name. Tag adds the value and,
 * when sendEvent is true, logs the collected set and clears it in one step.
 */
public class SignOutEvent extends LocalyticsService {
    private static final String EVT_SIGN_OUT = "Sign Out";
    public static final String ATT_SIGN_OUT = "Sign Out";
    public static final String ATT_ERROR_MESSAGE = "Error Message";

    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_SIGN_OUT, attribute, value);
        if (sendEvent) {
            Map<String, String> v = multiMap.get(EVT_SIGN_OUT);
            if (v != null) {
                tagEvent(EVT_SIGN_OUT, v);
                removeEvent(EVT_SIGN_OUT);
            }
        }
    }
}
