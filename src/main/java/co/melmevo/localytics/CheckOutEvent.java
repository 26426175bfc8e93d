package co.melmevo.localytics;

import java.util.Map;

/**
 * Collects Status, User Type, Credit Card Added and Coupon Used values for the Check Out event.
 * Send does not clear them, so they build up across sends until Remove drops the entry.
 */
public class CheckOutEvent extends LocalyticsService {
    private static final String EVT_CHECK_OUT = "Check Out";
    public static final String ATT_STATUS = "Status";
    public static final String ATT_USER_TYPE = "User Type";
    public static final String ATT_CREDIT_CARD_ADDED = "Credit Card Added";
    public static final String ATT_COUPON_USED = "Coupon Used";

    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_CHECK_OUT, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_CHECK_OUT);
        if(v != null) {
            tagEvent(EVT_CHECK_OUT, v);
        }
    }

    public static void Remove() {
        removeEvent(EVT_CHECK_OUT);
    }
}
