/*
 * The parsed answer to the availability change, which carries only the common envelope.
 */
package co.melmevo.sync;

import org.json.JSONObject;

public abstract class AvailabilityResponse {
    public static class Change extends SimpleResponse {
        public Change(JSONObject json) {
            super(json);
        }
    }
}
