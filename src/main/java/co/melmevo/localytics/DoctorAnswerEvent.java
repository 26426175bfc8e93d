/*
 * Collects Status and type attributes for the Doctor Answer event. Tag adds one attribute and can
 * send at once, and Send logs the set and then clears it through Remove.
 */
package co.melmevo.localytics;

import java.util.Map;

public class DoctorAnswerEvent extends LocalyticsService {
    private static final String EVT_DOCTOR_ANSWER = "Doctor Answer";
    public static final String ATT_STATUS = "Status";
    public static final String ATT_TYPE = "TYPE";
    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_DOCTOR_ANSWER, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_DOCTOR_ANSWER);
        if(v != null) {
            tagEvent(EVT_DOCTOR_ANSWER, v);
            Remove();
        }
    }

    public static void Remove() {
        removeEvent(EVT_DOCTOR_ANSWER);
    }
}
