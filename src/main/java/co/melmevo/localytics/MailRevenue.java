/*
 * Builds a Mail Revenue record from the Amount, Balance, Mail Price and Coupon attributes and logs
 * it as a purchase. logPurchase takes the Mail Price value as the USD amount, so that value must
 * be numeric. Send clears the attributes after logging.
 */
package co.melmevo.localytics;

import java.util.Map;

public class MailRevenue extends LocalyticsService {
    private static final String EVT_MAIL_REVENUE = "Mail Revenue";
    public static final String ATT_AMOUNT = "Amount";
    public static final String ATT_BALANCE = "Balance";
    public static final String ATT_MAIL_PRICE = "Mail Price";
    public static final String ATT_COUPON = "Coupon";
    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_MAIL_REVENUE, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_MAIL_REVENUE);
        if(v != null) {
            logPurchase(EVT_MAIL_REVENUE, v);
            removeEvent(EVT_MAIL_REVENUE);
        }
    }
}
