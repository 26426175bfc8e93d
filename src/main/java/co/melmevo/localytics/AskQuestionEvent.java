/*
 * Collects attributes for the Ask Question event in the shared pending map. Tag adds one attribute
 * and can send at once. Send logs the attributes without clearing them, so they are logged again
 * on the next Send until Remove is called.
 */
package co.melmevo.localytics;

import java.util.Map;

public class AskQuestionEvent extends LocalyticsService {
    private static final String EVT_ASK_QUESTION = "Ask Question";
    public static final String ATT_STATUS = "Status";
    public static final String ATT_ENTRY_POINT = "Entry Point";
    public static final String ATT_ANONYMOUS = "Anonymous";
    public static final String ATT_DOCTOR_SELECTED = "Doctor Selected";
    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_ASK_QUESTION, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_ASK_QUESTION);
        if(v != null) {
            tagEvent(EVT_ASK_QUESTION, v);
        }
    }

    public static void Remove() {
        removeEvent(EVT_ASK_QUESTION);
    }
}
