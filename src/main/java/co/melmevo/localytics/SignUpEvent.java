package co.melmevo.localytics;

import java.util.Map;

/**
 * Collects sign-up attributes, such as user and account type, invitation code, success and error,
 * under an event name that other code can read. Tag adds one value and can send at once, and Send
 * logs the set and then clears it.
 */
public class SignUpEvent extends LocalyticsService {
    public static final String EVT_SIGN_UP = "Sign-up";
    public static final String ATT_USERTYPE = "User Type";
    public static final String ATT_ACCTYPE = "Account Type";
    public static final String ATT_INVITATION_CODE = "Invitation Code";
    public static final String ATT_SUCCESSFUL = "Successful";
    public static final String ATT_ERROR = "Error";

    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_SIGN_UP, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_SIGN_UP);
        if(v != null) {
            tagEvent(EVT_SIGN_UP, v);
            Remove();
        }
    }

    public static void Remove() {
        removeEvent(EVT_SIGN_UP);
    }
}
