/*
 * Builds Volley JSON requests for the inbox: listing and fetching mail, drafts and sending,
 * posting a question to a doctor, follow-ups, hiding, deleting, declining, paying and the
 * consumerAnonym entries. Each public method picks a URL and HTTP method, fills a JSONObject body
 * when one is needed, and returns a SimpleAuthRequest for the caller to queue. The private mailUrl
 * overloads pick the consumer or doctor inbox base by user type, then add a mail id or page query,
 * and several mail-level calls go through them. In delete and remove, doctors change state with a
 * PUT carrying an action string, where other types use DELETE.
 */
package co.melmevo.sync;

import co.melmevo.BaseActivity;
import co.melmevo.model.Answer;
import co.melmevo.model.Card;
import co.melmevo.model.Code;
import co.melmevo.model.Message;
import co.melmevo.model.Question;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MailRequest {

    /**
     * Pages through the inbox of the given type by handing page and limit to Sync.queryPage on
     * that type's base URL.
     */
    public static JsonObjectRequest list(User.Type type, int page, int limit,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = mailUrl(type, page, limit);
        return new SimpleAuthRequest(
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * Unlike list, this pages through Sync.query with inboxId added. Page, limit and inboxId are
     * turned into strings in one map; for example, page 2, limit 20 and inboxId 7 give "2", "20"
     * and "7".
     */
    public static JsonObjectRequest sublist(User.Type type, int page, int limit,
            long inboxId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("limit", "" + limit);
        data.put("inboxId", "" + inboxId);
        String url = mailUrl(type);
        url = Sync.query(url, data);
        return new SimpleAuthRequest(
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * Fetches one consumer mail group, with its id appended to the consumerMailGroup URL.
     */
    public static JsonObjectRequest subgrouplist(long inboxGroupId,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/inbox/consumerMailGroup";
        url = Sync.append(url, inboxGroupId);
        return new SimpleAuthRequest(
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * Fetches a single mail from the type's inbox, with inboxId appended by mailUrl.
     */
    public static JsonObjectRequest fetch(User.Type type, long inboxId,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = mailUrl(type, inboxId);
        return new SimpleAuthRequest(
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * Reads the consumer inbox filter endpoint with no body.
     */
    public static JsonObjectRequest filter(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/inbox/consumerFilter";
        return new SimpleAuthRequest(
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * The group id is appended to the qaDetail URL, and no body is sent.
     */
    public static JsonObjectRequest qaDetail(long inboxGroupId,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/inbox/qaDetail";
        url = Sync.append(url, inboxGroupId);
        return new SimpleAuthRequest(
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * An id of 0 marks a draft that has not been stored yet, so it is POSTed to the consumer inbox
     * base URL. Any other id is PUT to that mail's own URL. Only the consumer inbox is used.
     */
    public static JsonObjectRequest saveDraft(Message mail, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url;
        int method;
        if (mail.id == 0) {
            url = mailUrl(User.Type.CONSUMER);
            method = Request.Method.POST;
        } else {
            url = mailUrl(User.Type.CONSUMER, mail.id);
            method = Request.Method.PUT;
        }

        JSONObject json = new JSONObject();
        return new SimpleAuthRequest(
                method,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * Sending is a PUT on the mail's own URL with the action PAY_MAIL, so it expects a mail that
     * already has a stored id.
     */
    public static JsonObjectRequest send(Message mail, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = mailUrl(User.Type.CONSUMER, mail.id);
        Map<String, String> map = new HashMap<>();
        map.put("action", "PAY_MAIL");
        JSONObject json = new JSONObject(map);
        return new SimpleAuthRequest(
                Request.Method.PUT,
                url,
                json,
                listener,
                errorListener);
    }

    public static JsonObjectRequest sendReview(Message mail, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/review";
        JSONObject json = new JSONObject();
        return new SimpleAuthRequest(
                Request.Method.POST,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * Consumer and anonymous users DELETE the mail with no body, while a doctor instead PUTs the
     * action HIDE_BY_DOCTOR. The id is appended after the switch, so every branch shares that
     * step.
     */
    public static JsonObjectRequest delete(long inboxId, User.Type type,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "";
        int method = Request.Method.DELETE;
        JSONObject json = null;
        switch (type) {
            case CONSUMER:
            case ANONYMITY:
                url = "https://api.sample.example/api/v5/inbox/consumer";
                method = Request.Method.DELETE;
                break;
            case DOCTOR:
                url = "https://api.sample.example/api/v5/inbox/doctor";
                method = Request.Method.PUT;
                Map<String, String> map = new HashMap<>();
                map.put("action", "HIDE_BY_DOCTOR");
                json = new JSONObject(map);
                break;
            default:
                break;
        }
        url = Sync.append(url, inboxId);
        return new SimpleAuthRequest(
                method,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * ANONYMITY shares the consumer inbox URL. A type not named in the switch yields an empty
     * string.
     */
    private static String mailUrl(User.Type type) {
        String url = "";
        switch (type) {
            case CONSUMER:
                url = "https://api.sample.example/api/v5/inbox/consumer";
                break;
            case DOCTOR:
                url = "https://api.sample.example/api/v5/inbox/doctor";
                break;
            case ANONYMITY:
                url = "https://api.sample.example/api/v5/inbox/consumer";
                break;
        }
        return url;
    }

    /**
     * Used by fetch, saveDraft, send, remove, decline and pay to address one mail or group.
     */
    private static String mailUrl(User.Type type, long mailId) {
        String url = mailUrl(type);
        return Sync.append(url, mailId);
    }

    /**
     * Used only by list. sublist builds its own query through Sync.query instead.
     */
    private static String mailUrl(User.Type type, int page, int limit) {
        String url = mailUrl(type);
        return Sync.queryPage(url, page, limit);
    }

    /**
     * Posts a new question to the consumer inbox, addressed by doctorId, which is read from
     * question.id. Doctor type and sex are sent as their codes, and each doctorCategory entry is
     * reduced to its code, so two categories give an array of two codes. The device token comes
     * from Preferences, not from the caller.
     */
    public static JsonObjectRequest add(Question question,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = "https://api.sample.example/api/v5/inbox/consumer";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("doctorId", question.id);

            jsonObject.put("email", question.email);
            jsonObject.put("amount", question.amount);
            jsonObject.put("payAmount", question.payAmount);

            jsonObject.put("concern", question.concern);
            jsonObject.put("doctorType", question.doctorType.code);

            JSONArray doctorCategory = new JSONArray();
            for (Code doctorcategory : question.doctorCategory) {
                doctorCategory.put(doctorcategory.code);
            }
            jsonObject.put("doctorCategory", doctorCategory);

            jsonObject.put("sex", question.sex.code);
            jsonObject.put("age", question.age);
            jsonObject.put("concern", question.concern);
            jsonObject.put("title", question.title);
            jsonObject.put("isPrivate", question.isPrivate);

            // attachfiles is copied into a JSONArray as given.
            JSONArray attachFiles = new JSONArray(question.attachfiles);
            jsonObject.put("attachfiles", attachFiles);
            jsonObject.put("askMore", question.askMore);

            String registrationId = Preferences.registrationId();
            jsonObject.put("deviceToken", registrationId);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }

        return new SimpleAuthRequest(
                Request.Method.POST,
                url,
                jsonObject,
                listener,
                errorListener);
    }

    /**
     * Consumer and anonymous users send follow-ups to followConsumer and doctors to followDoctor,
     * with the answer id appended. Either way the request is a PUT.
     */
    public static JsonObjectRequest sendFollow(User.Type type, Answer answer,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "";

        switch (type) {
            case CONSUMER:
            case ANONYMITY:
                url = "https://api.sample.example/api/v5/inbox/followConsumer";
                break;
            case DOCTOR:
                url = "https://api.sample.example/api/v5/inbox/followDoctor";
                break;
        }
        url = Sync.append(url, answer.id);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("followMessage", answer.followMessage);
            jsonObject.put("doctorQuestion", answer.doctorQuestion);

            JSONArray attachFiles = new JSONArray(answer.attachfiles);
            jsonObject.put("attachfiles", attachFiles);

            // watsons is sent only when watsonTags is set, and the array holds the values returned
            // by watsonIds().
            if (answer.watsonTags != null) {
                jsonObject.put("watsons", new JSONArray(answer.watsonIds()));
            }
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }
        return new SimpleAuthRequest(
                Request.Method.PUT,
                url,
                jsonObject,
                listener,
                errorListener);
    }

    /**
     * Takes no error listener, so failures go to a new BaseActivity.BaseErrorListener. Doctors PUT
     * DELETE_BY_DOCTOR on the group while other types DELETE it. This differs from delete, where
     * doctors send HIDE_BY_DOCTOR.
     */
    public static JsonObjectRequest remove(User.Type type, long groupId,
            Response.Listener<JSONObject> listener) {
        String url = mailUrl(type, groupId);
        int method = Request.Method.DELETE;
        JSONObject json = null;

        if (type == User.Type.DOCTOR) {
            method = Request.Method.PUT;
            Map<String, String> params = new HashMap<>();
            params.put("action", "DELETE_BY_DOCTOR");
            json = new JSONObject(params);
        }

        return new SimpleAuthRequest(
                method,
                url,
                json,
                listener,
                new BaseActivity.BaseErrorListener());
    }

    /**
     * Reads the consumerAnonym entry for the group id, with no body.
     */
    public static JsonObjectRequest getAnonymous(long groupId,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/inbox/consumerAnonym";
        url = Sync.append(url, groupId);
        return new SimpleAuthRequest(
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * curEmail is sent as currentEmail, anonEmail as email1 and otherEmail as email2. The request
     * is a PUT to the same consumerAnonym URL as getAnonymous.
     */
    public static JsonObjectRequest updateAnonymous(long groupId,
            String curEmail, String anonEmail, String otherEmail,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("currentEmail", curEmail);
        params.put("email1", anonEmail);
        params.put("email2", otherEmail);
        JSONObject json = new JSONObject(params);

        String url = "https://api.sample.example/api/v5/inbox/consumerAnonym";
        url = Sync.append(url, groupId);
        return new SimpleAuthRequest(
                Request.Method.PUT,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * A doctor declines with a PUT on the question's doctor inbox URL, sending the action
     * DENY_BY_DOCTOR and the reason as denyReason.
     */
    public static JsonObjectRequest decline(long questionId, String reason,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            url = mailUrl(User.Type.DOCTOR, questionId);
            jsonObject.put("action", "DENY_BY_DOCTOR");
            jsonObject.put("denyReason", reason);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }
        return new SimpleAuthRequest(
                Request.Method.PUT,
                url,
                jsonObject,
                listener,
                errorListener);
    }

    /**
     * Pays for a mail group with a PUT on its consumer inbox URL. The body carries the card
     * number, cvv, the expiry from card.formatExpiry(), zip, address, the charge and the coupon
     * token. As in remove, errors go to a new BaseActivity.BaseErrorListener.
     */
    public static JsonObjectRequest pay(Card card, long groupId, double payCharge, String coupon,
            Response.Listener<JSONObject> listener) {
        String url = mailUrl(User.Type.CONSUMER, groupId);

        JSONObject payJson = new JSONObject();
        try {
            payJson.put("cardno", card.number);
            payJson.put("cvv", card.code);
            payJson.put("exp", card.formatExpiry());
            payJson.put("zip", card.zip);
            payJson.put("address1", card.address);
            payJson.put("amount", payCharge);
            payJson.put("couponToken", coupon);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON with Pay Info");
        }

        return new SimpleAuthRequest(
                Request.Method.PUT,
                url,
                payJson,
                listener,
                new BaseActivity.BaseErrorListener());
    }

    /**
     * The access code is appended to the access URL through the String overload of Sync.append.
     * The device token from Preferences is the only body field.
     */
    public static JsonObjectRequest access(String accessCode,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/inbox/access";
        url = Sync.append(url, accessCode);

        String registrationId = Preferences.registrationId();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceToken", registrationId);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON for access");
        }

        return new SimpleAuthRequest(
                Request.Method.PUT,
                url,
                jsonObject,
                listener,
                errorListener);
    }
}
