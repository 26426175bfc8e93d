package co.melmevo.localytics;

import java.util.Map;

/**
 * Collects whether a doctor commented and the review comment count for the Doctor Review Comment
 * event. Tag adds one value and can send at once. Send logs the set and then clears it, so counts
 * are not carried into the next event.
 */
public class DoctorReviewCommentEvent extends LocalyticsService {
    private static final String EVT_DOCTOR_REVIEW_COMMENT = "Doctor Review Comment";
    public static final String ATT_COMMENTED = "Doctor Commented";
    public static final String ATT_COMMENT_COUNT = "Review Comment Count";
    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_DOCTOR_REVIEW_COMMENT, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_DOCTOR_REVIEW_COMMENT);
        if(v != null) {
            tagEvent(EVT_DOCTOR_REVIEW_COMMENT, v);
            Remove();
        }
    }

    public static void Remove() {
        removeEvent(EVT_DOCTOR_REVIEW_COMMENT);
    }
}
