/*
 * Turns the server's JSON replies to thread requests into typed result objects. Every nested class
 * extends SimpleResponse, which handles the shared fields, and most of them add nothing more.
 * Fetch rebuilds a whole Thread, with its doctor, patient history, symptoms and up to three mails,
 * and Save also reads the new inbox id. Both kinds of mail go through parseMail, which converts
 * one mail object into a Thread.Mail along with its review, its attachment lists and its Watson
 * tags.
 */
package co.melmevo.sync;

import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.Thread;
import co.melmevo.model.User;
import co.melmevo.model.WatsonTag;
import co.melmevo.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

//region Thread Response
public class ThreadResponse {

    /**
     * thread is filled only when the response succeeds and has a non-null data object; otherwise
     * it is left unset.
     */
    public static class Fetch extends SimpleResponse {
        public Thread thread;

        public Fetch(JSONObject response) {
            super(response);
            if (success) {
                if (!response.isNull("data")) {
                    JSONObject data = response.optJSONObject("data");
                    JSONObject patient = data.optJSONObject("consumerInfo");

                    thread = new Thread();
                    thread.id = data.optLong("groupId");
                    // The unread count the server keeps for each side is chosen by the user type
                    // stored in Preferences.
                    thread.count = (Preferences.userType() == User.Type.CONSUMER) ? data.optInt("countForConsumer") : data.optInt("countForDoctor");
                    thread.status = Thread.Status.fromCode(data.optString("statusCode"));
                    thread.date = new DateTime(data.optString("statusDate"));
                    // A missing isBad defaults to 0, so abuse is false unless the server sends 1.
                    thread.abuse = (data.optInt("isBad", 0) == 1);

                    thread.doctor = new Doctor();
                    thread.doctor.id = data.optLong("doctorId");
                    thread.doctor.photo = data.optString("doctorProfilePicture");
                    thread.doctor.name = data.optString("doctorRealName");
                    thread.doctor.type = Doctor.Type.fromCode(data.optString("doctorType"));
                    // The specialty code is looked up in the cached specialty list for this
                    // doctor's type.
                    thread.doctor.specialty = Code.find(data.optString("doctorSpecialty"), (List) Preferences.specialties().get(thread.doctor.type));
                    thread.doctor.isPremium = (data.optInt("doctorIsPremium", 0) == 1);

                    thread.history = new Thread.History();
                    thread.history.illnesses = Sync.optString(patient, "familyMedicalHist");
                    thread.history.surgeries = Sync.optString(patient, "familySurgicalHist");
                    thread.history.medications = Sync.optString(patient, "familyMedicationHist");
                    thread.history.allergies = Sync.optString(patient, "familyAllergyHist");

                    thread.symptoms = new Thread.Symptoms();
                    thread.symptoms.duration = Sync.optString(patient, "duration");
                    // Mirrors ThreadRequest.save: isNewSymptom 0 means the symptom happened
                    // before.
                    thread.symptoms.happened = (patient.optInt("isNewSymptom") == 0);
                    thread.symptoms.fever = (patient.optInt("isFever") == 1);
                    thread.symptoms.pain = patient.optInt("painScale");

                    // A mail whose key is absent or null comes back from parseMail as null.
                    thread.firstMail = parseMail(data, "firstMail");
                    thread.freeMail = parseMail(data, "freeMail");
                    thread.secondMail = parseMail(data, "secondMail");
                }
            }
        }
    }

    public static class Save extends SimpleResponse {
        public int id;

        public Save(JSONObject response) {
            super(response);
            // Read from the top-level object and 0 when inboxId is absent.
            id = response.optInt("inboxId", 0);
        }
    }

    public static class Pay extends SimpleResponse {
        public Pay(JSONObject response) {
            super(response);
        }
    }

    public static class Reply extends SimpleResponse {
        public Reply(JSONObject response) {
            super(response);
        }
    }

    public static class Decline extends SimpleResponse {
        public Decline(JSONObject response) {
            super(response);
        }
    }

    public static class Review extends SimpleResponse {
        public Review(JSONObject response) {
            super(response);
        }
    }

    public static class Comment extends SimpleResponse {
        public Comment(JSONObject response) {
            super(response);
        }
    }

    public static class Remove extends SimpleResponse {
        public Remove(JSONObject response) {
            super(response);
        }
    }

    public static class InforgrpahicView extends SimpleResponse {
        public InforgrpahicView(JSONObject response) {
            super(response);
        }
    }

    /**
     * Returns null when the key is missing or JSON null, because isNull is true in both cases.
     * Otherwise every list on the mail is created, so it is non-null even when empty.
     */
    private static Thread.Mail parseMail(JSONObject data, String key) {

        Thread.Mail mail = null;
        if (!data.isNull(key)) {
            JSONObject field = data.optJSONObject(key);

            mail = new Thread.Mail();
            mail.id = field.optLong("inboxId");
            mail.price = field.optInt("amount");
            mail.question = Sync.optString(field, "concern");
            mail.reply = Sync.optString(field, "answerMessage");
            mail.decline = Sync.optString(field, "denyReason");

            mail.paymentDate = Sync.optDate(field, "datePaid");
            mail.replyDate = Sync.optDate(field, "dateAnswered");
            mail.declineDate = Sync.optDate(field, "dateDeny");
            mail.expiredDate = Sync.optDate(field, "dateExpired");
            mail.expiryDate = Sync.optDate(field, "dateWillBeExpired");
            mail.status = Thread.Status.fromCode(field.optString("statusCode"));
            mail.date = Sync.optDate(field, "statusDate");

            // The review object is built only when isReview is exactly 1.
            if (field.optInt("isReview") == 1) {
                mail.review = new co.melmevo.model.Review();
                mail.review.id = field.optLong("reviewId");
                // The stored rating is doubled, so dividing by 2f gives half steps, for example 9
                // becomes 4.5.
                mail.review.rating = field.optInt("reviewRating") / 2f;
                mail.review.text = Sync.optString(field, "reviewMessage");
                mail.review.date = Sync.optDate(field, "dateReviewCreated");

                mail.review.commented = (field.optInt("isDoctorComment") == 1);
                mail.review.comment = Sync.optString(field, "commentMessage");
                mail.review.commentDate = Sync.optDate(field, "dateCommentCreated");
            }

            mail.media = new ArrayList<>();
            // Consumer attachments are kept as plain strings in the order the server lists them.
            if (!field.isNull("consumerAttachfiles")) {
                JSONArray attachments = field.optJSONArray("consumerAttachfiles");
                for (int i = 0; i < attachments.length(); i++) {
                    String attachemnt = attachments.optString(i);
                    mail.media.add(attachemnt);
                }
            }

            mail.replyMedia = new ArrayList<>();
            // Doctor attachments go into replyMedia, separate from the consumer's media.
            if (!field.isNull("doctorAttachfiles")) {
                JSONArray attachments = field.optJSONArray("doctorAttachfiles");
                for (int i = 0; i < attachments.length(); i++) {
                    String attachemnt = attachments.optString(i);
                    mail.replyMedia.add(attachemnt);
                }
            }

            mail.watsonTags = new ArrayList<>();
            if (!field.isNull("watson")) {
                JSONArray watson = field.optJSONArray("watson");
                for (int i = 0; i < watson.length(); i++) {
                    JSONObject item = watson.optJSONObject(i);
                    WatsonTag tag = new WatsonTag();
                    // Tag names are normalised to an initial capital, for example "FEVER" becomes
                    // "Fever".
                    String tagName = Sync.optString(item, "tag").toLowerCase();
                    tagName = tagName.substring(0, 1).toUpperCase() + tagName.substring(1);
                    tag.tag = tagName;

                    // Entries of both kinds share this one list and are told apart by their type.
                    tag.infographics = new ArrayList<>();
                    if (!item.isNull("infographics")) {
                        JSONArray infographics = item.optJSONArray("infographics");
                        for (int j = 0; j < infographics.length(); j++) {
                            JSONObject infographic_item = infographics.optJSONObject(j);
                            WatsonTag.Infographic infographic = new WatsonTag.Infographic();
                            infographic.id = infographic_item.optInt("id");
                            infographic.author = Sync.optString(infographic_item, "author");
                            infographic.title = Sync.optString(infographic_item, "title");
                            infographic.url = Sync.optString(infographic_item, "url");
                            // A missing isChecked counts as unchecked.
                            infographic.checked = infographic_item.optInt("isChecked", 0) == 1;
                            infographic.copyright = "";
                            infographic.description = "";
                            infographic.type = WatsonTag.Type.INFOGRAPHIC;
                            tag.infographics.add(infographic);
                        }
                        // The tag is added once, here or in the vm branch; a tag with both kinds
                        // holds them in one list, and a tag with neither is dropped.
                        mail.watsonTags.add(tag);
                    }

                    if (!item.isNull("vm")) {
                        JSONArray viewmedica = item.optJSONArray("vm");
                        for (int j = 0; j < viewmedica.length(); j++) {
                            JSONObject viewmedica_item = viewmedica.optJSONObject(j);
                            WatsonTag.Infographic infographic = new WatsonTag.Infographic();
                            infographic.id = viewmedica_item.optInt("id");
                            infographic.author = Sync.optString(viewmedica_item, "author");
                            infographic.title = Sync.optString(viewmedica_item, "title");
                            infographic.url = Sync.optString(viewmedica_item, "url");
                            infographic.checked = viewmedica_item.optInt("isChecked", 0) == 1;
                            infographic.copyright = Sync.optString(viewmedica_item, "copyright");
                            infographic.description = Sync.optString(viewmedica_item, "description");
                            infographic.type = WatsonTag.Type.VIEWMEDICA;
                            tag.infographics.add(infographic);
                        }
                        if (item.isNull("infographics")) {
                            mail.watsonTags.add(tag);
                        }
                    }
                }
            }
        }
        return mail;
    }
}
//endregion
