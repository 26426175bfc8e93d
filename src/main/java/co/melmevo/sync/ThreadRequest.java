/*
 * Builds authenticated Volley JSON requests for each step of a consultation thread: fetching it,
 * saving the first, free or second mail, paying, the doctor's reply or decline, reviews and review
 * comments, removal and infographic views. Each static method picks a URL, an HTTP method and a
 * JSON body, then wraps them in a SimpleAuthRequest, which it returns without sending. Thread URLs
 * come from the private url helpers, which choose the doctor or consumer inbox and append an id
 * through Sync.append. A JSONException is only logged, and the request is still returned with
 * whatever body was built before the failure.
 */
package co.melmevo.sync;

import co.melmevo.BaseActivity;
import co.melmevo.model.Review;
import co.melmevo.model.Thread;
import co.melmevo.model.User;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import static co.melmevo.model.Thread.Stage.FIRST;
import static co.melmevo.model.Thread.Stage.FREE;
import static co.melmevo.model.Thread.Stage.SECOND;

//region Thread Request
public class ThreadRequest {

    /**
     * Passes a null body and uses the SimpleAuthRequest constructor that takes no explicit method.
     */
    public static JsonObjectRequest fetch(User.Type userType, long id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = url(userType, id);
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }

    /**
     * Chooses between create and update from the mail id. An id of 0 means the mail is not yet
     * stored, so the request is a POST to the consumer inbox. Any other id gives a PUT to that
     * inbox with the id appended. For example, SECOND with secondMail.id 0 posts action "2ND_MAIL"
     * with groupId, while id 57 puts to the consumer URL with 57 appended and sends neither field.
     */
    public static JsonObjectRequest save(Thread myThread, Thread.Stage stage, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        boolean create = true;
        int method = Request.Method.POST;

        String url = url(User.Type.CONSUMER);
        // For FIRST the thread id itself stands for the first mail, so the thread's own id decides
        // create versus update; every other stage asks myThread.mail(stage) for its mail's id.
        long mailId = (stage == FIRST) ? myThread.id : myThread.mail(stage).id;
        if (mailId != 0) {
            create = false;
            method = Request.Method.PUT;
            url = url(User.Type.CONSUMER, mailId);
        }

        JSONObject body = new JSONObject();
        try {
            if (stage == FIRST) {
                if (create) {
                    body.put("action", "1ST_MAIL");
                }
                body.put("doctorId", myThread.doctor.id);
                body.put("amount", myThread.firstMail.price);
                body.put("concern", myThread.firstMail.question);

                body.put("duration", myThread.symptoms.duration);
                // The flag is inverted, so happened true is sent as 0. ThreadResponse.Fetch reads
                // 0 back as happened true, and the two must change together.
                body.put("isNewSymptom", myThread.symptoms.happened ? 0 : 1);
                body.put("isFever", myThread.symptoms.fever ? 1 : 0);
                body.put("painScale", myThread.symptoms.pain);

                body.put("medicalHist", myThread.history.illnesses);
                body.put("surgicalHist", myThread.history.surgeries);
                body.put("medicationHist", myThread.history.medications);
                body.put("allergyHist", myThread.history.allergies);

                // The attachment list is sent as a JSON array built from the media collection.
                body.put("attachfiles", new JSONArray(myThread.firstMail.media));
            } else if (stage == FREE) {
                // The FREE branch sends its action and groupId whether or not create is set, so an
                // update of a free mail carries them too.
                body.put("action", "FREE_MAIL");
                body.put("groupId", myThread.id);
                body.put("concern", myThread.freeMail.question);
            } else if (stage == SECOND) {
                if (create) {
                    body.put("action", "2ND_MAIL");
                    body.put("groupId", myThread.id);
                }

                body.put("amount", myThread.secondMail.price);
                body.put("concern", myThread.secondMail.question);

                body.put("attachfiles", new JSONArray(myThread.secondMail.media));
            }
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }
        return new SimpleAuthRequest(method, url, body, listener, errorListener);
    }

    public static JsonObjectRequest pay(Thread myThread, Thread.Stage stage, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only FIRST selects firstMail, and any other stage pays the second mail's id on the
        // consumer inbox.
        String url = url(User.Type.CONSUMER, (stage == FIRST) ? myThread.firstMail.id : myThread.secondMail.id);

        Map<String, String> dict = new HashMap<>();
        dict.put("action", "PAY_MAIL");
        // The map has a single entry, so the PUT body is just {"action":"PAY_MAIL"}.
        JSONObject body = new JSONObject(dict);

        return new SimpleAuthRequest(Request.Method.PUT, url, body, listener, errorListener);
    }

    public static JsonObjectRequest reply(Thread myThread, Thread.Stage stage, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Replies target the doctor inbox using the stage's own mail id, and they send both the
        // reply attachments and the ids of the Watson tags.
        Thread.Mail mail = myThread.mail(stage);
        String url = url(User.Type.DOCTOR, mail.id);

        JSONObject body = new JSONObject();
        try {
            body.put("action", "ANSWER_BY_DOCTOR");
            body.put("answerMessage", mail.reply);
            body.put("attachfiles", new JSONArray(mail.media));
            body.put("watsons", new JSONArray(mail.watsonIds()));
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }

        return new SimpleAuthRequest(Request.Method.PUT, url, body, listener, errorListener);
    }

    /**
     * Each matching stage points the URL at the doctor inbox for that stage's mail and sends
     * DENY_BY_DOCTOR with that mail's decline text.
     */
    public static JsonObjectRequest decline(Thread myThread, Thread.Stage stage, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = "";

        JSONObject body = new JSONObject();
        try {
            if (stage == FIRST) {
                url = url(User.Type.DOCTOR, myThread.firstMail.id);
                body.put("action", "DENY_BY_DOCTOR");
                body.put("denyReason", myThread.firstMail.decline);
            }
            if (stage == FREE) {
                url = url(User.Type.DOCTOR, myThread.freeMail.id);
                body.put("action", "DENY_BY_DOCTOR");
                body.put("denyReason", myThread.freeMail.decline);
            }
            if (stage == SECOND) {
                url = url(User.Type.DOCTOR, myThread.secondMail.id);
                body.put("action", "DENY_BY_DOCTOR");
                body.put("denyReason", myThread.secondMail.decline);
            }
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }
        return new SimpleAuthRequest(Request.Method.PUT, url, body, listener, errorListener);
    }

    /**
     * Errors go to a shared BaseErrorListener, so the caller supplies only the success listener.
     */
    public static JsonObjectRequest review(long mailId, Review review, Response.Listener<JSONObject> listener) {
        JSONObject body = new JSONObject();
        try {
            // putOpt skips a null value instead of storing it, so absent fields are left out of
            // the body.
            body.putOpt("doctorId", review.doctor.id);
            // Ratings are sent doubled, for example 4.5 becomes 9, and parseMail halves them on
            // the way back.
            body.putOpt("rating", review.rating * 2);
            body.putOpt("review", review.text);
            body.putOpt("inboxId", mailId);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }
        String url = "https://ws.mailclinic.example/api/v5/review";
        return new SimpleAuthRequest(Request.Method.POST, url, body, listener, new BaseActivity.BaseErrorListener());
    }

    public static JsonObjectRequest comment(Review review, Response.Listener<JSONObject> listener) {
        // Updates an existing review by appending its id to the review endpoint.
        String url = Sync.append("https://ws.mailclinic.example/api/v5/review", review.id);
        JSONObject body = new JSONObject();
        try {
            body.putOpt("comment", review.comment);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }
        return new SimpleAuthRequest(Request.Method.PUT, url, body, listener, new BaseActivity.BaseErrorListener());
    }

    /**
     * Consumers delete with an HTTP DELETE and no body. Doctors instead send a PUT with the action
     * DELETE_BY_DOCTOR to the same thread URL.
     */
    public static JsonObjectRequest remove(User.Type userType, long threadId, Response.Listener<JSONObject> listener) {
        String url = url(userType, threadId);
        int method = Request.Method.DELETE;
        JSONObject body = null;
        if (userType == User.Type.DOCTOR) {
            method = Request.Method.PUT;
            Map<String, String> dict = new HashMap<>();
            dict.put("action", "DELETE_BY_DOCTOR");
            body = new JSONObject(dict);
        }

        return new SimpleAuthRequest(method, url, body, listener, new BaseActivity.BaseErrorListener());
    }

    public static JsonObjectRequest viewInfographic(User.Type userType, long threadId, Response.Listener<JSONObject> listener) {
        String url = Sync.append("https://ws.mailclinic.example/api/v5/inbox/infographic", threadId);

        Map<String, String> dict = new HashMap<>();
        // Any user type other than DOCTOR is reported as a consumer view.
        if (userType == User.Type.DOCTOR) {
            dict.put("action", "VIEW_BY_DOCTOR");
        } else {
            dict.put("action", "VIEW_BY_CONSUMER");
        }
        JSONObject body = new JSONObject(dict);

        return new SimpleAuthRequest(Request.Method.PUT, url, body, listener, new BaseActivity.BaseErrorListener());
    }

    // region Helpers
    private static String url(User.Type userType) {
        String url = "";
        // A type that is neither DOCTOR nor CONSUMER leaves the URL as the empty string.
        switch (userType) {
            case DOCTOR:
                url = "https://ws.mailclinic.example/api/v5/inbox/doctor";
                break;
            case CONSUMER:
                url = "https://ws.mailclinic.example/api/v5/inbox/consumer";
                break;
        }
        return url;
    }

    /**
     * Builds the base inbox URL for the user type and appends the id through Sync.append.
     */
    private static String url(User.Type userType, long threadId) {
        String url = url(userType);
        return Sync.append(url, threadId);
    }
}
//endregion
// endregion
