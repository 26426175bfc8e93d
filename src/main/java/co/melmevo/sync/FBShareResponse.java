/*
 * Reads a Facebook share reply into an FBObject holding the link, description, picture, caption
 * and name, plus a flag for whether the share is new.
 */
package co.melmevo.sync;

import co.melmevo.model.FBObject;

import org.json.JSONObject;

public class FBShareResponse extends SimpleResponse {
    private static final String KEY_LINK = "facebookShareContextLink";
    private static final String KEY_DESCRPTION = "facebookShareContextDescription";
    private static final String KEY_PICTURE = "facebookShareContextPicture";
    private static final String KEY_CAPTION = "facebookShareContextCaption";
    private static final String KEY_NAME = "facebookShareContextName";

    public FBObject fbObject;
    public boolean isNew;

    public FBShareResponse(JSONObject json) {
        super(json);
        // When ret is missing it counts as 1, so isNew is true only when the server explicitly
        // returns 0.
        isNew = json.optInt("ret", 1) == 0;

        // fbObject is filled even when success is false; any missing key gives an empty string.
        fbObject = new FBObject();
        fbObject.link = json.optString(KEY_LINK);
        fbObject.descrption = json.optString(KEY_DESCRPTION);
        fbObject.picture = json.optString(KEY_PICTURE);
        fbObject.caption = json.optString(KEY_CAPTION);
        fbObject.name = json.optString(KEY_NAME);

    }
}
