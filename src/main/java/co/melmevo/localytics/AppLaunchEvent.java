/*
 * Records app launches with a single Source attribute. Tag puts the source into the shared pending
 * map. If sendEvent is true, Tag logs the event and clears it, and otherwise a later Tag
 * overwrites the stored source.
 */
package co.melmevo.localytics;

import java.util.Map;

public class AppLaunchEvent extends LocalyticsService {
    private static final String EVT_APP_LAUNCH = "App Launch";
    public static final String ATT_SOURCE = "Source";
    public static void Tag(final String attribute, boolean sendEvent) {
        addEvent(EVT_APP_LAUNCH, ATT_SOURCE, attribute);
        if (sendEvent) {
            Map<String, String> v = multiMap.get(EVT_APP_LAUNCH);
            if(v != null) {
                tagEvent(EVT_APP_LAUNCH, v);
                removeEvent(EVT_APP_LAUNCH);
            }
        }
    }

    /**
     * Launch sources. Each toString returns the text to pass as the Source value.
     */
    public enum LaunchType {
        DIRECT("direct"),
        PUSH("push notification"),
        LOCAL("local notification"),
        DEEPLINK("deep link"),
        OTHERAPP("other app");

        private String stringValue;

        private LaunchType(String toString) {
            stringValue = toString;
        }

        public String toString() {
            return stringValue;
        }
    }
}
