/*
 * Reads the status fields that every answer shares; the response classes extend it and parse their
 * own fields only when success is true.
 */
package co.melmevo.sync;

import org.json.JSONObject;

/**
 * The envelope of every answer: a negative ret is a failure that carries errorMsg, a missing ret is
 * success, and multilogin marks a session taken over by a sign-in on another device.
 */
public class SimpleResponse {
    public boolean success;
    public String message;
    public boolean multilogin;

    public SimpleResponse(JSONObject response) {
        multilogin = response.optInt("multilogin") == 1;
        // ret defaults to 1, so a missing ret counts as success. For example, ret 0 succeeds, ret
        // -1 fails, and any multilogin answer fails whatever its ret.
        success = response.optInt("ret", 1) >= 0 && !multilogin;
        // optString gives "" when errorMsg is missing, never null.
        message = response.optString("errorMsg");
    }
}
