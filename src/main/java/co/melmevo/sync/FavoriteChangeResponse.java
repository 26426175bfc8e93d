/*
 * Wraps the reply to a favorite change, adding nothing to SimpleResponse.
 */
package co.melmevo.sync;

import org.json.JSONObject;

public class FavoriteChangeResponse extends SimpleResponse {

    public FavoriteChangeResponse(JSONObject json) {
        super(json);
    }
}
