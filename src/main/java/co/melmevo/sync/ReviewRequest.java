/*
 * Builds authenticated requests to post a new review and to add a comment to an existing one, with
 * errors reported through BaseErrorListener. putOpt skips null keys or values, so a null text or
 * comment is left out of the body instead of being sent as JSON null.
 */
package co.melmevo.sync;

import co.melmevo.BaseActivity;
import co.melmevo.model.Review;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ReviewRequest {

    public static JsonObjectRequest review(long questionId, Review reviewModel, Response.Listener<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("doctorId", reviewModel.doctor.id);
            // The rating is doubled for the server's scale; for example, 4.5 is sent as 9, and
            // ReviewsResponse halves it again when reading.
            obj.putOpt("rating", reviewModel.rating * 2);
            obj.putOpt("review", reviewModel.text);
            obj.putOpt("inboxId", questionId);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }

        return new SimpleAuthRequest(Request.Method.POST, "https://ws.api-host.example/api/v5/review",
                obj, callback, new BaseActivity.BaseErrorListener());
    }

    public static JsonObjectRequest comment(Review review, Response.Listener<JSONObject> callback) {
        // The review id is appended to the path, so the PUT targets that single review.
        String url = Sync.append("https://ws.api-host.example/api/v5/review", review.id);

        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("comment", review.comment);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }

        return new SimpleAuthRequest(Request.Method.PUT, url, obj, callback, new BaseActivity.BaseErrorListener());
    }
}
