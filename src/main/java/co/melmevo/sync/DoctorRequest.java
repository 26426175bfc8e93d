/*
 * Builds authenticated requests to read a doctor profile, update it, set the mail price and fetch
 * the average price. Each method picks a URL, appends the doctor id via Sync.append where needed,
 * assembles a JSON body if there is one, and hands everything to SimpleAuthRequest with the
 * caller's listeners.
 */
package co.melmevo.sync;

import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DoctorRequest {

    public static JsonObjectRequest fetch(long doctorId, User.Type userType,
                                          Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) {
        String baseUrl = "";
        // Consumers and anonymous users share the consumer-side doctor path; only a DOCTOR user
        // reads through the doctor path.
        switch (userType) {
            case CONSUMER:
                baseUrl = "https://ws.service.example/api/v5/consumer/doctor";
                break;
            case DOCTOR:
                baseUrl = "https://ws.service.example/api/v5/doctor";
                break;
            case ANONYMITY:
                baseUrl = "https://ws.service.example/api/v5/consumer/doctor";
                break;
            default:
        }
        String url = Sync.append(baseUrl, doctorId);
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }

    public static JsonObjectRequest updateRequest(Doctor doctor,
                                                  Response.Listener<JSONObject> listener,
                                                  Response.ErrorListener errorListener) {
        String baseUrl = "https://ws.service.example/api/v5/doctor";
        String url = Sync.append(baseUrl, doctor.id);

        // Field names change on the way out, e.g. introduction is sent as intro and
        // specialtiesOther as specialtyOther. In org.json, putting a null value removes the key,
        // so a null string field is left out of the body rather than sent as null.
        JSONObject doctorJson = new JSONObject();
        try {
            doctorJson.put("profilePicture", doctor.photo);
            doctorJson.put("coverPhoto", doctor.coverPhoto);
            // Reads specialty.code without a check, so specialty must be set before calling.
            doctorJson.put("specialty", doctor.specialty.code);
            doctorJson.put("subspecialty", doctor.subspecialty);
            doctorJson.put("intro", doctor.introduction);
            doctorJson.put("biography", doctor.biography);
            doctorJson.put("address", doctor.address);
            doctorJson.put("city", doctor.city);
            doctorJson.put("zip", doctor.zip);

            // Only codes are sent, in list order, and not display names; languages and
            // specialtiesOther must be non-null because they are iterated directly.
            JSONArray languagesJson = new JSONArray();
            for (Code language : doctor.languages) {
                languagesJson.put(language.code);
            }
            doctorJson.put("languages", languagesJson);

            JSONArray specialtiesOtherJson = new JSONArray();
            for (Code specialtyOther : doctor.specialtiesOther) {
                specialtiesOtherJson.put(specialtyOther.code);
            }
            doctorJson.put("specialtyOther", specialtiesOtherJson);

            doctorJson.put("workTitle", doctor.workTitle);
            doctorJson.put("workName", doctor.workName);
            // A missing license is sent as an empty string instead of being left out.
            doctorJson.put("workLicense", doctor.workLicense != null ? doctor.workLicense.code : "");
            doctorJson.put("workAddress", doctor.workAddress);
            doctorJson.put("education", doctor.education);

            doctorJson.put("websiteLink", doctor.websiteLink);
            doctorJson.put("linkedinLink", doctor.linkedinLink);
        } catch (JSONException e) {
            Timber.e(e, "Error creating Doctor JSON");
        }

        return new SimpleAuthRequest(
                JsonObjectRequest.Method.PUT,
                url,
                doctorJson,
                listener,
                errorListener);
    }

    public static JsonObjectRequest updatePrice(long doctorId, double priceValue,
                                                Response.Listener<JSONObject> listener,
                                                Response.ErrorListener errorListener) {
        String baseUrl = "https://ws.service.example/api/v5/doctor/price";
        String url = Sync.append(baseUrl, doctorId);

        JSONObject jsonObject = new JSONObject();

        try {
            // The body pairs the fixed action MAIL_PRICE with the new value under priceMail.
            jsonObject.put("action", "MAIL_PRICE");
            // org.json rejects NaN and infinite doubles with JSONException, so such a price is
            // only logged and the body carries just the action.
            jsonObject.put("priceMail", priceValue);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }

        return new SimpleAuthRequest(
                JsonObjectRequest.Method.PUT,
                url,
                jsonObject,
                listener,
                errorListener);
    }

    public static JsonObjectRequest averagePrice(Response.Listener<JSONObject> listener,
                                                 Response.ErrorListener errorListener) {
        String url = "https://ws.service.example/api/v5/doctor/averagePrice";

        // Unlike fetch, this names GET explicitly and sends no body; the URL carries no doctor id.
        return new SimpleAuthRequest(
                JsonObjectRequest.Method.GET,
                url,
                null,
                listener,
                errorListener);
    }
}
