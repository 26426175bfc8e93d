package co.melmevo.localytics;

import java.util.Map;

/**
 * Collects Status, Rating and Review Message Count for the Consumer Review event, all as strings.
 * Tag adds one attribute, and Send logs the set and then clears it, so the next review starts
 * empty.
 */
public class ConsumerReviewEvent extends LocalyticsService {
    private static final String EVT_CONSUMER_REVIEW = "Consumer Review";
    public static final String ATT_STATUS = "Status";
    public static final String ATT_RATING = "Rating";
    public static final String ATT_REVIEW_COUNT = "Review Message Count";
    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_CONSUMER_REVIEW, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_CONSUMER_REVIEW);
        if(v != null) {
            tagEvent(EVT_CONSUMER_REVIEW, v);
            Remove();
        }
    }

    public static void Remove() {
        removeEvent(EVT_CONSUMER_REVIEW);
    }
}
