/*
 * Builds a Credit Purchase Revenue record and logs it as a purchase. logPurchase takes the Price
 * attribute as the amount in USD, so its value must parse as a number, for example "4.99", or else
 * 0.0 is used when it is absent. Send clears the attributes afterwards.
 */
package co.melmevo.localytics;

import java.util.Map;

public class CreditPurchaseRevenue extends LocalyticsService {
    private static final String EVT_CREDIT_PURCHASE_REVENUE = "Credit Purchase Revenue";
    public static final String ATT_PRICE = "Price";
    public static final String ATT_CREDIT = "Credit";
    public static final String ATT_SOURCE = "Source";

    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_CREDIT_PURCHASE_REVENUE, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_CREDIT_PURCHASE_REVENUE);
        if(v != null) {
            logPurchase(EVT_CREDIT_PURCHASE_REVENUE, v);
            removeEvent(EVT_CREDIT_PURCHASE_REVENUE);
        }
    }
}
