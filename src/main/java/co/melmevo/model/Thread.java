/*
 * Holds a thread of up to three mails (first, free, second) together with its doctor, payment,
 * symptoms and history. It derives the current stage, state and expiry from which mails are
 * present. stage() picks the latest present mail, and mail(), stageMail(), state(), reviewed() and
 * expiryDate() all follow that choice. Status maps code strings to display string and color
 * resources.
 */
package co.melmevo.model;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import co.melmevo.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class Thread {

    @SuppressWarnings("unused")
    public enum MailPart {QUESTION, REPLY, DECLINE}

    public enum State {
        ASKED,
        REPLIED,
        DENIED
    }

    /**
     * Uses the same priority as stage(): secondMail, then freeMail, then firstMail. Returns null
     * when all three are null, or when the chosen mail has no expiryDate even if an earlier mail
     * has one.
     */
    public DateTime expiryDate() {
        DateTime date = null;
        if (secondMail != null) {
            date = secondMail.expiryDate;
        } else if (freeMail != null) {
            date = freeMail.expiryDate;
        } else if (firstMail != null) {
            date = firstMail.expiryDate;
        }
        return date;
    }

    public Stage stage() {
        // The latest mail present wins, and FIRST is returned even when firstMail is null.
        // Example: with firstMail and freeMail set and secondMail null, the result is FREE.
        return secondMail != null ? Stage.SECOND : freeMail != null ? Stage.FREE : Stage.FIRST;
    }

    public State state() {
        Mail mail = mail(stage());
        // A non-empty reply wins over a non-empty decline; with neither, the state is ASKED. The
        // current stage's mail and both its strings must be non-null here.
        return !mail.reply.isEmpty() ? State.REPLIED : !mail.decline.isEmpty() ? State.DENIED : State.ASKED;
    }

    public boolean reviewed() {
        Thread.Mail mail = mail(stage());
        // True once the current stage's mail has a review; that mail must be non-null.
        return mail.review != null;
    }

    public Mail mail(Thread.Stage stage) {
        // Maps a stage to its slot. Any stage other than SECOND or FREE, including null, gives
        // firstMail.
        return stage == Thread.Stage.SECOND ? secondMail : stage == Thread.Stage.FREE ? freeMail : firstMail;
    }

    public Mail stageMail() {
        return mail(stage());
    }

    public enum Stage {
        FIRST, FREE, SECOND
    }

    /**
     * Each constant carries a code string plus string and color resource ids; for every constant
     * but NONE, the code equals its name. Parceling uses name(), while fromCode matches code.
     */
    public enum Status {
        NONE("", R.string.empty, R.color.mail_status_closed),
        DOCTOR_WAITING_RESPONSE("DOCTOR_WAITING_RESPONSE", R.string.status_waiting_response, R.color.mail_status_warning),
        DOCTOR_ANSWERED("DOCTOR_ANSWERED", R.string.status_answered, R.color.mail_status_active),
        USER_DRAFT("USER_DRAFT", R.string.status_draft, R.color.mail_status_warning),
        USER_WAITING("USER_WAITING", R.string.status_waiting, R.color.mail_status_active),
        USER_ANSWER_RECEIVED("USER_ANSWER_RECEIVED", R.string.status_answer_received, R.color.mail_status_active),
        USER_REVIEW_REQUIRED("USER_REVIEW_REQUIRED", R.string.status_leave_review, R.color.mail_status_warning),
        USER_REVIEWED("USER_REVIEWED", R.string.status_reviewed, R.color.mail_status_active),
        COMMON_DECLINED("COMMON_DECLINED", R.string.status_declined, R.color.mail_status_closed),
        COMMON_EXPIRED("COMMON_EXPIRED", R.string.status_expired, R.color.mail_status_closed);

        Status(String code, @StringRes int stringRes, @ColorRes int colorRes) {
            this.code = code;
            this.stringRes = stringRes;
            this.colorRes = colorRes;
        }

        public String code;
        public @StringRes int stringRes;
        public @ColorRes int colorRes;

        public static Status fromCode(String code) {
            // Scans the constants in order. equals is case-sensitive, so fromCode("user_waiting")
            // finds nothing. Any unmatched or null code gives NONE rather than an exception.
            for (Status status : Status.values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return NONE;
        }
    }

    @Parcel
    public static class Mail {

        public long id;
        public DateTime date;
        public DateTime expiredDate;
        public DateTime expiryDate;
        public DateTime replyDate;
        public DateTime paymentDate;
        public DateTime declineDate;
        public String question;
        public String reply;
        public String decline;
        public double price;
        public Thread.Status status;
        public Review review;
        public List<String> media;
        public List<String> replyMedia;
        public List<WatsonTag> watsonTags;

        public List<Long> watsonIds() {
            List<Long> result = new ArrayList<>();
            // Collects the ids of checked infographics in tag order, then infographic order,
            // keeping duplicates. watsonTags and each tag's infographics must be non-null.
            for (WatsonTag tag : watsonTags) {
                for (WatsonTag.Infographic infographic : tag.infographics) {
                    if (infographic.checked) {
                        result.add(infographic.id);
                    }
                }
            }
            return result;
        }

        public List<WatsonTag.Infographic> checkedInfographics() {
            List<WatsonTag.Infographic> result = new ArrayList<>();
            // Same walk as watsonIds, but returns the infographic objects themselves.
            for (WatsonTag tag : watsonTags) {
                for (WatsonTag.Infographic infographic : tag.infographics) {
                    if (infographic.checked) {
                        result.add(infographic);
                    }
                }
            }
            return result;
        }

    }

    @Parcel
    public static class Symptoms {
        public String duration;
        public boolean fever;
        public boolean happened;
        public int pain;
    }

    @Parcel
    public static class History {
        public String allergies;
        public String illnesses;
        public String surgeries;
        public String medications;
    }

    public long id;
    public int count;
    public Doctor doctor;
    public DateTime date;
    public Status status;
    public Mail firstMail;
    public Mail secondMail;
    public Mail freeMail;
    public History history;
    public Payment payment;
    public Symptoms symptoms;
    public boolean abuse;

}
