/*
 * Parses replies to the cover photo requests, with each class checking SimpleResponse's success
 * flag before reading further. Delete and Update add nothing to the base parsing, Add reads the
 * newly created cover, and Fetch collects the existing ones.
 */
package co.melmevo.sync;

import co.melmevo.model.Cover;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CoverResponse {
    public static class Delete extends SimpleResponse {
        public Delete(JSONObject jsonObject) {
            super(jsonObject);
        }
    }

    public static class Update extends SimpleResponse {
        public Update(JSONObject jsonObject) {
            super(jsonObject);
        }
    }

    public static class Add extends SimpleResponse {
        public Cover cover;

        public Add(JSONObject jsonObject) {
            super(jsonObject);

            if (success) {
                // Add reads the id as a long and the URL from imageUrl inside data, unlike Fetch,
                // which reads image from each array element.
                JSONObject dataJson = jsonObject.optJSONObject("data");
                cover = new Cover();
                cover.id = dataJson.optLong("id");
                cover.url = dataJson.optString("imageUrl");
            }
        }
    }

    public static class Fetch extends SimpleResponse {
        /**
         * Starts empty and stays empty when success is false.
         */
        public List<Cover> covers = new ArrayList<>();

        public Fetch(JSONObject jsonObject) {
            super(jsonObject);

            if (success) {
                JSONArray jsonArray = jsonObject.optJSONArray("coverPhotos");
                final int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject coverJson = jsonArray.optJSONObject(i);
                    Cover cover = new Cover();
                    // A missing or non-numeric id gives 0 here, which marks the entry for skipping
                    // below.
                    cover.id = coverJson.optInt("id", 0);
                    cover.url = coverJson.optString("image");

                    // Entries without an id are skipped
                    if (cover.id != 0) {
                        covers.add(cover);
                    }
                }
            }
        }
    }

}
