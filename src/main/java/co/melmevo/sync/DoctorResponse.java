/*
 * Turns the server's JSON replies about one doctor into model objects. Each nested class is built
 * from one reply: its constructor first hands the JSON to SimpleResponse, and it reads more fields
 * only when the inherited success flag is set. Fetch copies a "doctor" object field by field onto
 * a new Doctor, turning JSON nulls into empty strings for most text fields. AveragePrice reads a
 * doctor count and a min/max/avg triple into a Price.Average. UpdateResponse and UpdatePrice add
 * nothing to SimpleResponse.
 */
package co.melmevo.sync;

import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.Price;
import co.melmevo.util.Preferences;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * The class only holds the nested response classes; being abstract, it is never instantiated
 * itself.
 */
public abstract class DoctorResponse {
    public static class UpdateResponse extends SimpleResponse {

        public UpdateResponse(JSONObject json) {
            super(json);
        }
    }

    public static class Fetch extends SimpleResponse {
        public Doctor doctor;

        public Fetch(JSONObject json) {
            super(json);
            // When the reply is not successful, doctor stays null, so callers must check success
            // before using it.
            if (success) {
                // A successful reply is expected to carry a "doctor" object, and every field below
                // is read straight from it.
                JSONObject jsonDoctor = json.optJSONObject("doctor");
                doctor = new Doctor();

                doctor.id = jsonDoctor.optLong("id");
                // isNull is true both for an absent key and for an explicit JSON null, where
                // optString would give the text "null"; the ternary maps both cases to an empty
                // string, and the same pattern repeats below.
                doctor.name = !jsonDoctor.isNull("fullNameWithPrefix") ? jsonDoctor.optString("fullNameWithPrefix") : "";
                doctor.firstName = !jsonDoctor.isNull("firstName") ? jsonDoctor.optString("firstName") : "";
                doctor.middleName = !jsonDoctor.isNull("middleName") ? jsonDoctor.optString("middleName") : "";
                doctor.lastName = !jsonDoctor.isNull("lastName") ? jsonDoctor.optString("lastName") : "";
                doctor.phone = !jsonDoctor.isNull("phone") ? jsonDoctor.optString("phone") : "";

                // The type has to be set before the specialty lookup, because it picks which list
                // of known specialties to search.
                doctor.type = Doctor.Type.fromCode(jsonDoctor.optString("doctorType"));

                JSONObject jsonSpecialty = jsonDoctor.optJSONObject("specialty");
                // Only the keys of the specialty object are used, and each one is looked up among
                // the stored specialties for this doctor type; because each pass overwrites
                // doctor.specialty, only the last key visited is kept.
                Iterator<String> specialtyIterator = jsonSpecialty.keys();
                while (specialtyIterator.hasNext()) {
                    String key = specialtyIterator.next();
                    doctor.specialty = Code.find(key, (List) Preferences.specialties().get(doctor.type));
                }
                // Each key/value pair of specialtyOther becomes a Code added to the list; for
                // example, {"12":"Sports"} adds a Code with code "12" and name "Sports".
                if (!jsonDoctor.isNull("specialtyOther")) {
                    JSONObject jsonOtherSpecialty = jsonDoctor.optJSONObject("specialtyOther");
                    Iterator<String> otherSpecialtyIterator = jsonOtherSpecialty.keys();
                    while (otherSpecialtyIterator.hasNext()) {
                        String key = otherSpecialtyIterator.next();
                        Code code = new Code();
                        code.code = key;
                        code.name = jsonOtherSpecialty.optString(key);
                        doctor.specialtiesOther.add(code);
                    }
                }
                doctor.subspecialty = !jsonDoctor.isNull("subspecialty") ? jsonDoctor.optString("subspecialty") : "";
                doctor.introduction = !jsonDoctor.isNull("intro") ? jsonDoctor.optString("intro") : "";
                doctor.biography = !jsonDoctor.isNull("biography") ? jsonDoctor.optString("biography") : "";
                // Read without the null check, so a missing key gives an empty string.
                doctor.photo = jsonDoctor.optString("profilePicture");
                // Only the value 1 means true; 0, any other number or a missing key gives false.
                doctor.mailOnline = jsonDoctor.optInt("isOnlineMail") == 1;
                // optDouble gives NaN when the key is missing or not numeric.
                doctor.mailPrice = jsonDoctor.optDouble("priceMail");
                doctor.reputation = jsonDoctor.optInt("reputation");
                doctor.responseRate = jsonDoctor.optInt("responseRate");
                // The server value is halved with float division, so a ratingValue of 9 becomes a
                // rating of 4.5.
                doctor.rating = jsonDoctor.optInt("ratingValue") / 2.0f;
                doctor.ratingCount = jsonDoctor.optInt("ratingCnt");
                doctor.helpedConsumerCount = jsonDoctor.optInt("cntConsumersHelped");

                doctor.workTitle = !jsonDoctor.isNull("workTitle") ? jsonDoctor.optString("workTitle") : "";
                doctor.workName = !jsonDoctor.isNull("workName") ? jsonDoctor.optString("workName") : "";
                // The license is a single Code built from the key/value pairs, so the last pair
                // visited wins; a null or missing workLicense leaves the field null.
                if (!jsonDoctor.isNull("workLicense")) {
                    JSONObject jsonWorkLicense = jsonDoctor.optJSONObject("workLicense");
                    Iterator<String> licenseIterator = jsonWorkLicense.keys();
                    while (licenseIterator.hasNext()) {
                        String key = licenseIterator.next();
                        Code code = new Code();
                        code.code = key;
                        code.name = jsonWorkLicense.optString(key);
                        doctor.workLicense = code;
                    }

                } else
                    doctor.workLicense = null;

                doctor.workAddress = !jsonDoctor.isNull("workAddress") ? jsonDoctor.optString("workAddress") : "";
                doctor.education = !jsonDoctor.isNull("education") ? jsonDoctor.optString("education") : "";
                doctor.websiteLink = !jsonDoctor.isNull("websiteLink") ? jsonDoctor.optString("websiteLink") : "";
                doctor.linkedinLink = !jsonDoctor.isNull("linkedinLink") ? jsonDoctor.optString("linkedinLink") : "";
                doctor.isPremium = jsonDoctor.optInt("isPremium") == 1;

                // Unlike specialtyOther, the languages object is read without a presence check, so
                // the reply needs to include it.
                JSONObject jsonLanguages = jsonDoctor.optJSONObject("languages");
                Iterator<String> languageIterator = jsonLanguages.keys();
                while (languageIterator.hasNext()) {
                    String key = languageIterator.next();
                    Code code = new Code();
                    code.code = key;
                    code.name = jsonLanguages.optString(key);
                    doctor.languages.add(code);
                }
                doctor.country = !jsonDoctor.isNull("country") ? jsonDoctor.optString("country") : "";
                doctor.coverPhoto = jsonDoctor.optString("coverPhoto");
                doctor.address = jsonDoctor.optString("address");
                doctor.city = jsonDoctor.optString("city");
                doctor.state = jsonDoctor.optString("state");
                doctor.zip = jsonDoctor.optString("zip");
                // The text is parsed by Joda DateTime; a null or missing date leaves the field
                // null.
                doctor.creationDate = !jsonDoctor.isNull("dateCreated") ? new DateTime(jsonDoctor.optString("dateCreated")) : null;
                doctor.approvalDate = !jsonDoctor.isNull("dateApproved") ? new DateTime(jsonDoctor.optString("dateApproved")) : null;

                doctor.permLink = !jsonDoctor.isNull("permLink") ? jsonDoctor.optString("permLink") : "";
                doctor.shortCutKey = !jsonDoctor.isNull("shortCutKey") ? jsonDoctor.optString("shortCutKey") : "";
            }

        }
    }

    public static class UpdatePrice extends SimpleResponse {
        public UpdatePrice(JSONObject json) {
            super(json);
        }
    }

    public static class AveragePrice extends SimpleResponse {
        public int doctorCount;
        public Price.Average mail;

        public AveragePrice(JSONObject json) {
            super(json);
            // On failure mail stays null and doctorCount stays 0.
            if (success) {
                doctorCount = json.optInt("doctorCount");
                JSONObject jsonAverage = json.optJSONObject("mail");

                mail = new Price.Average();
                // A missing min, max or avg gives NaN.
                mail.range.minimum = jsonAverage.optDouble("min");
                mail.range.maximum = jsonAverage.optDouble("max");
                mail.average = jsonAverage.optDouble("avg");
            }
        }

        /**
         * Returns null when the reply was not successful.
         */
        public Price.Average getAverage() {
            return mail;
        }

    }
}
