/*
 * Wraps the replies to posting a review and to commenting on one; both types carry only
 * SimpleResponse's common fields.
 */
package co.melmevo.sync;

import org.json.JSONObject;

public class ReviewResponse {
    public static class Review extends SimpleResponse {
        public Review(JSONObject json) {
            super(json);
        }
    }

    public static class Comment extends SimpleResponse {
        public Comment(JSONObject json) {
            super(json);
        }
    }
}
