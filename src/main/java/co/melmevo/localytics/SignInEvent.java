package co.melmevo.localytics;

import java.util.Map;

/**
 * Collects sign-in attributes, such as account and user type, the sign-out-other-devices choice,
 * success and error, under an event name that other code can read. Tag adds one value and can send
 * at once, and Send logs the set and then clears it.
 */
public class SignInEvent extends LocalyticsService {
    public static final String EVT_SIGN_IN = "Sign-in";
    public static final String ATT_ACCTYPE = "Account Type";
    public static final String ATT_USERTYPE = "User Type";
    public static final String ATT_SIGNOUT_OTHER_DEVICES = "Sign-out other Devices";
    public static final String ATT_SUCCESSFUL = "Successful";
    public static final String ATT_ERROR = "Error";

    public static void Tag(final String attribute, final String value, boolean sendEvent) {
        addEvent(EVT_SIGN_IN, attribute, value);
        if (sendEvent)
            Send();
    }

    public static void Send() {
        Map<String, String> v = multiMap.get(EVT_SIGN_IN);
        if(v != null) {
            tagEvent(EVT_SIGN_IN, v);
            Remove();
        }
    }

    public static void Remove() {
        removeEvent(EVT_SIGN_IN);
    }
}
