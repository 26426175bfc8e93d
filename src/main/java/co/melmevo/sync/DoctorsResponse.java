/*
 * Parses one page of doctor search results into a list of Doctor objects and a flag telling
 * whether more pages exist. The constructor lets SimpleResponse read the status first and then, on
 * success, maps each entry of the "list" array onto a new Doctor. It uses the same convention of
 * turning a JSON null or a missing text field into an empty string, and it sets hasMore from the
 * nextPage value.
 */
package co.melmevo.sync;

import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.util.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class DoctorsResponse extends SimpleResponse {
    public List<Doctor> doctors;
    public boolean hasMore;

    public DoctorsResponse(JSONObject json) {
        super(json);
        // The list is created before the success check, so callers get an empty list rather than
        // null when the reply fails.
        doctors = new ArrayList<>();
        if (success) {
            JSONArray jsonDoctors = json.optJSONArray("list");
            // A successful reply is expected to contain the "list" array.
            int length = jsonDoctors.length();

            for (int i = 0; i < length; i++) {
                JSONObject jsonDoctor = jsonDoctors.optJSONObject(i);
                Doctor doctor = new Doctor();

                doctor.id = jsonDoctor.optLong("id");
                doctor.name = !jsonDoctor.isNull("fullNameWithPrefix") ? jsonDoctor.optString("fullNameWithPrefix") : "";
                doctor.firstName = !jsonDoctor.isNull("firstName") ? jsonDoctor.optString("firstName") : "";
                doctor.middleName = !jsonDoctor.isNull("middleName") ? jsonDoctor.optString("middleName") : "";
                doctor.lastName = !jsonDoctor.isNull("lastName") ? jsonDoctor.optString("lastName") : "";
                doctor.type = Doctor.Type.fromCode(jsonDoctor.optString("doctorType"));

                JSONObject jsonSpecialty = jsonDoctor.optJSONObject("specialty");
                // optJSONObject gives null for a missing key or a JSON null, so this guard skips
                // the specialty lookup in both cases and doctor.specialty keeps its default.
                if (jsonSpecialty != null) {
                    Iterator<String> specialtyIterator = jsonSpecialty.keys();
                    while (specialtyIterator.hasNext()) {
                        String key = specialtyIterator.next();
                        // Only the key is used, matched against the stored specialties for this
                        // doctor's type; with several keys, the last one visited is the one kept.
                        doctor.specialty = Code.find(key, (List) Preferences.specialties().get(doctor.type));
                    }
                }
                doctor.subspecialty = !jsonDoctor.isNull("subspecialty") ? jsonDoctor.optString("subspecialty") : "";
                // Tabs, newlines and carriage returns are each replaced by a space, so
                // "Hi\r\nthere" becomes "Hi  there", with two spaces.
                doctor.introduction = !jsonDoctor.isNull("intro") ? jsonDoctor.optString("intro").replaceAll("[\t\n\r]"," ") : "";
                doctor.biography = !jsonDoctor.isNull("biography") ? jsonDoctor.optString("biography") : "";
                doctor.photo = jsonDoctor.optString("profilePicture");
                // Only 1 counts as true; a missing flag gives false.
                doctor.mailOnline = jsonDoctor.optInt("isOnlineMail") == 1;
                // NaN when the price is missing or not numeric.
                doctor.mailPrice = jsonDoctor.optDouble("priceMail");
                doctor.reputation = jsonDoctor.optInt("reputation");
                doctor.responseRate = jsonDoctor.optInt("responseRate");
                // Halved as a float, so a ratingValue of 7 becomes 3.5.
                doctor.rating = jsonDoctor.optInt("ratingValue") / 2.0f;
                doctor.ratingCount = jsonDoctor.optInt("ratingCnt");

                JSONObject jsonLanguages = jsonDoctor.optJSONObject("languages");
                // The languages object is read with no presence check, so every entry needs to
                // carry one.
                Iterator<String> languageIterator = jsonLanguages.keys();
                while (languageIterator.hasNext()) {
                    String key = languageIterator.next();
                    Code code = new Code();
                    code.code = key;
                    code.name = jsonLanguages.optString(key);
                    doctor.languages.add(code);
                }

                // Each key/value pair becomes a Code; for example, {"5":"Nutrition"} adds a Code
                // with code "5" and name "Nutrition".
                JSONObject jsonSpecialtyOther = jsonDoctor.optJSONObject("specialtyOther");
                if (jsonSpecialtyOther != null) {
                    Iterator<String> otherspecialtyIterator = jsonSpecialtyOther.keys();
                    while (otherspecialtyIterator.hasNext()) {
                        String key = otherspecialtyIterator.next();
                        Code code = new Code();
                        code.code = key;
                        code.name = jsonSpecialtyOther.optString(key);
                        doctor.specialtiesOther.add(code);
                    }
                }
                doctor.country = !jsonDoctor.isNull("country") ? jsonDoctor.optString("country") : "";
                doctor.coverPhoto = jsonDoctor.optString("coverPhoto");
                doctor.address = jsonDoctor.optString("address");
                doctor.city = jsonDoctor.optString("city");
                doctor.state = jsonDoctor.optString("state");
                doctor.zip = jsonDoctor.optString("zip");
                // Dates are parsed by Joda DateTime, and a null or missing date gives null.
                doctor.creationDate = !jsonDoctor.isNull("dateCreated") ? new DateTime(jsonDoctor.optString("dateCreated")) : null;
                doctor.approvalDate = !jsonDoctor.isNull("dateApproved") ? new DateTime(jsonDoctor.optString("dateApproved")) : null;

                doctors.add(doctor);
            }
            // Only a nextPage of exactly 1 means more results; a missing value gives false, as
            // does any failed reply, which never reaches this line.
            hasMore = json.optInt("nextPage") == 1;
        }
    }
}
