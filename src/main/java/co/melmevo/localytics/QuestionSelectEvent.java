/*
 * Collects Status and Error Message for the Question Select event. Tag adds one attribute and can
 * send at once. Send logs the set and then clears it, so an error message does not carry into the
 * next selection.
 */
package co.melmevo.localytics;

import java.util.Map;

public class QuestionSelectEvent extends LocalyticsService {
    private static final String EVT_QUESTION_SELECT = "Question Select";
    public static final String ATT_STATUS = "Status";
    public static final String ATT_ERROR_MSG = "Error Message";
    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_QUESTION_SELECT, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_QUESTION_SELECT);
        if(v != null) {
            tagEvent(EVT_QUESTION_SELECT, v);
            Remove();
        }
    }

    public static void Remove() {
        removeEvent(EVT_QUESTION_SELECT);
    }
}
