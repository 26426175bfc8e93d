/*
 * Wraps a verification reply, adding nothing to SimpleResponse's shared parsing.
 */
package co.melmevo.sync;

import org.json.JSONObject;

public class VerificationResponse extends SimpleResponse {
    public VerificationResponse(JSONObject response) {
        super(response);
    }
}
