/*
 * Parses the upload endpoint's JSON reply text into a success flag, plus either the file URL or an
 * error message.
 */
package co.melmevo.sync;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UploadResponse {
    public boolean success;
    public String message;
    public String url;

    public UploadResponse(String data) {
        try {
            JSONObject response = new JSONObject(data);
            // A missing ret defaults to 1, so it counts as success, and any negative value is a
            // failure; ret -1, for instance, takes message from errorMsg.
            success = (response.optInt("ret", 1) >= 0);
            if (success) {
                url = response.optString("data");
            } else {
                message = response.optString("errorMsg");
            }
        } catch (JSONException e) {
            Timber.e(e, "UploadResponse Json error");
            success = false;
            message = "Internal error";
        }
    }
}
