/*
 * Builds the requests for a doctor's activation data and turns the answers into fields.
 * dataRequest fetches what was sent before, and DataResponse reads it. activationRequest posts the
 * whole form as one JSON body, and ActivationResponse reads the answer. Both use
 * SimpleAuthRequest, so the session headers are sent as well.
 */
package co.melmevo.sync;

import co.melmevo.BaseActivity;
import co.melmevo.model.Code;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Iterator;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * A doctor's verification: the data sent before, and the submission of the documents (uploaded
 * first, so only their URLs travel here) with the personal, license and specialty details. Errors
 * go to the shared BaseErrorListener.
 */
public class ActivationSync {

    /**
     * Shared by both calls: dataRequest builds its address from this one with Sync.append and the
     * user id, and activationRequest posts to it as it stands.
     */
    private static final String ACTIVATION = "https://ws.service.example/api/v5/doctor/activation";

    public static Request<?> dataRequest(long userId, Response.Listener<JSONObject> callback) {
        String url = Sync.append(ACTIVATION, userId);
        // There is no body, so by SimpleRequest's rule this is a GET.
        return new SimpleAuthRequest(url, null, callback, new BaseActivity.BaseErrorListener());
    }

    /**
     * Codes travel as their code strings, dates as ISO-8601 text and the "not applicable" flags as
     * 1 or 0. A null value leaves its key out.
     */
    public static Request<?> activationRequest(String idUrl, String firstName, String middleName, String lastName,
            DateTime birthDate, String licenseUrl, Code licenseCountry, String licenseState, String licenseNumber,
            Code licenseStatus, DateTime licenseExpiration, boolean licenseExpirationNA, String specialtyUrl,
            Code specialtyCountry, String specialtyState, String specialtyNumber, DateTime specialtyExpiration,
            boolean specialtyExpirationNA, String coverUrl, String profileUrl, Response.Listener<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("idUrl", idUrl);
            obj.putOpt("firstName", firstName);
            obj.putOpt("middleName", middleName);
            obj.putOpt("lastName", lastName);
            obj.putOpt("birthDate", birthDate != null ? birthDate.toString() : null);
            obj.putOpt("licenseUrl", licenseUrl);
            obj.putOpt("licenseCountry", licenseCountry != null ? licenseCountry.code : null);
            obj.putOpt("licenseState", licenseState);
            obj.putOpt("licenseNumber", licenseNumber);
            // The license status is sent under the key licenseType, which is the same key
            // DataResponse reads back into licenseTypes.
            obj.putOpt("licenseType", licenseStatus != null ? licenseStatus.code : null);
            obj.putOpt("licenseExpiration", licenseExpiration != null ? licenseExpiration.toString() : null);
            // put, not putOpt: the flags are always sent, so false arrives as 0 and is never
            // missing.
            obj.put("licenseExpirationNA", licenseExpirationNA ? 1 : 0);
            obj.putOpt("specialtyUrl", specialtyUrl);
            obj.putOpt("specialtyCountry", specialtyCountry != null ? specialtyCountry.code : null);
            obj.putOpt("specialtyState", specialtyState);
            obj.putOpt("specialtyNumber", specialtyNumber);
            obj.putOpt("specialtyExpiration", specialtyExpiration != null ? specialtyExpiration.toString() : null);
            obj.put("specialtyExpirationNA", specialtyExpirationNA ? 1 : 0);
            obj.putOpt("coverUrl", coverUrl);
            obj.putOpt("profileUrl", profileUrl);
        } catch (JSONException e) {
            Timber.e(e, "Error creating activation request JSON");
        }

        return new SimpleAuthRequest(Request.Method.POST, ACTIVATION, obj, callback, new BaseActivity.BaseErrorListener());
    }

    /**
     * A code is sent as a one-key object {code: name}; a missing or null one stays null, as do
     * dates that are missing or empty.
     */
    public static class DataResponse extends SimpleResponse {
        public String firstName;
        public String middleName;
        public String lastName;
        public DateTime birthDate;
        public Code licenseCountry;
        public String licenseState;
        public String licenseNumber;
        public Code licenseTypes;
        public DateTime licenseExpiration;
        public boolean licenseExpirationNA;
        public Code specialtyCountry;
        public String specialtyState;
        public String specialtyNumber;
        public DateTime specialtyExpiration;
        public boolean specialtyExpirationNA;
        public String coverUrl;
        public String profileUrl;

        public DataResponse(JSONObject json) {
            super(json);

            // The fields are read only on success; on failure they keep null and false.
            if (success) {
                firstName = Sync.optString(json, "firstName");
                middleName = Sync.optString(json, "middleName");
                lastName = Sync.optString(json, "lastName");
                birthDate = Sync.optDate(json, "birthDate");
                licenseCountry = code(json, "licenseCountry");
                licenseState = Sync.optString(json, "licenseState");
                licenseNumber = Sync.optString(json, "licenseNumber");
                // Read from the key licenseType, which activationRequest writes.
                licenseTypes = code(json, "licenseType");
                licenseExpiration = Sync.optDate(json, "licenseExpiration");
                // optInt gives 0 when the key is missing, so only an explicit 1 sets the flag; a
                // value such as "true" reads as false.
                licenseExpirationNA = json.optInt("licenseExpirationNA") == 1;
                specialtyCountry = code(json, "specialtyCountry");
                specialtyState = Sync.optString(json, "specialtyState");
                specialtyNumber = Sync.optString(json, "specialtyNumber");
                specialtyExpiration = Sync.optDate(json, "specialtyExpiration");
                specialtyExpirationNA = json.optInt("specialtyExpirationNA") == 1;
                coverUrl = Sync.optString(json, "coverUrl");
                profileUrl = Sync.optString(json, "profileUrl");
            }
        }

        /**
         * Walks the object's keys and builds a Code from each one, keeping the last. For {"US":
         * "United States"} the result has code "US" and name "United States". A missing key or a
         * value that is not an object gives null.
         */
        private static Code code(JSONObject json, String key) {
            JSONObject codeJson = json.optJSONObject(key);
            Code code = null;
            if (codeJson != null) {
                for (Iterator<String> keys = codeJson.keys(); keys.hasNext(); ) {
                    code = new Code();
                    code.code = keys.next();
                    code.name = codeJson.optString(code.code);
                }
            }
            return code;
        }
    }

    /**
     * For the activation answer only the envelope matters: success, message and multilogin all
     * come from SimpleResponse.
     */
    public static class ActivationResponse extends SimpleResponse {
        public ActivationResponse(JSONObject json) {
            super(json);
        }
    }
}
