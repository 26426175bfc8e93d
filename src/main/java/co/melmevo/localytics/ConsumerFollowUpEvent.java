/*
 * Collects attributes for the Consumer Follow-Up event, where Status is the one named attribute.
 * Send logs the collected set and then clears it, so each set is logged once.
 */
package co.melmevo.localytics;

import java.util.Map;

public class ConsumerFollowUpEvent extends LocalyticsService {
    private static final String EVT_CONSUMER_FOLLOW_UP = "Consumer Follow-Up";
    public static final String ATT_STATUS = "Status";
    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_CONSUMER_FOLLOW_UP, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_CONSUMER_FOLLOW_UP);
        if(v != null) {
            tagEvent(EVT_CONSUMER_FOLLOW_UP, v);
            Remove();
        }
    }

    public static void Remove() {
        removeEvent(EVT_CONSUMER_FOLLOW_UP);
    }
}
