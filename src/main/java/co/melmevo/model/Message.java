/*
 * Holds one mail thread as the app sees it: user and doctor ids, state flags, dates, doctor
 * follow-ups, review and a status. MailStatus maps status codes to a label and a colour resource,
 * and MailAnswer pairs labels with action strings. The @Parcel annotation marks it for Parceler;
 * Message$$Parcelable reads and writes these public fields directly, so adding, removing or
 * retyping a field also means changing that wrapper's read and write order. Identity in equals and
 * hashCode rests on id alone, while compareTo orders by date, so sorting and set membership use
 * different keys.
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
public class Message implements Comparable<Message> {
	public MailStatus status;
	public String age;
	public boolean isHolding;
	public boolean isReadByConsumer;
	public boolean isExpired;
	public List<FollowItem> followItems;
	public boolean isDeny;
	public int cntFollowByDoctor;
	public DateTime closedDate;
	public boolean isDirectMail;
	public boolean isClosed;
	public DateTime dateHoldableRemainTime;
	public boolean isPaid;
	public boolean isReadByDoctor;
	public long userId;
	public int askMore;
	public int cntInboxSession;
	public String dateString;
	public FollowItem followLastOneByDoctor;
	/**
	 * Defaults to Other for instances built by either constructor; an unparceled instance takes
	 * whatever value was written, including null.
	 */
	public Question.Sex sex = Question.Sex.Other;
	public boolean isDeletedByDoctor;
	public String doctorFullNameWithPrefix;
	public boolean isRefunded;
	public Doctor.Type doctorType;
	public boolean isDeletedByConsumer;
	public String denyReason;
	public List<DoctorProfile> doctorProfiles;
	public long id;
	public boolean isReview;
	public String nickname;
	public boolean isAnswered;
	public Review review;
	public long doctorId;
	public double payAmount;
	public DateTime expiryDate;
	public String permLink;
	public String doctorProfilePicture;
	public String concern;
	public boolean isValidEmail;
	public String title;
	public String shortCutKey;
	/**
	 * Starts as an empty list rather than null for newly constructed instances.
	 */
	public List<Code> doctorCategory = new ArrayList<Code>();
	public boolean isDraft;
	public boolean isBad;
	public long groupId;
	public DateTime date;

	public Message() {
	}

	/**
	 * Copies only date, expiry date and status from the thread; a null thread leaves every field
	 * at its default, with status null. A status code that matches no constant maps to NONE
	 * through fromCode.
	 */
	public Message(Thread thread) {
		if (thread == null) {
			return;
		}
		this.date = thread.date;
		this.expiryDate = thread.expiryDate();
		this.status = MailStatus.fromCode(thread.status.code);
	}

	/**
	 * Orders by date only, ascending by DateTime.compareTo; this message's date must be non-null.
	 * Two messages with different ids and equal dates compare as 0 even though equals is false.
	 */
	@Override
	public int compareTo(Message another) {
		return date.compareTo(another.date);
	}

	/**
	 * Folds the 64-bit id into an int the same way Long.hashCode does. For example, id 0x100000005
	 * gives 0x100000005 ^ 0x1 = 0x100000004, which truncates to 4.
	 */
	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}

	/**
	 * Equal only for the exact same runtime class with the same id; all other fields are ignored,
	 * which keeps equals consistent with hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Message other = (Message) obj;
		return id == other.id;
	}

	/**
	 * Each constant pairs a code string, which fromCode matches, with a label string resource and
	 * a colour resource for display.
	 */
	public enum MailStatus {

		NONE("", R.string.empty, R.color.mail_status_closed),

		DOCTOR_WAITING_RESPONSE("DOCTOR_WAITING_RESPONSE", R.string.status_waiting_response, R.color.mail_status_warning),

		DOCTOR_ANSWERED("DOCTOR_ANSWERED", R.string.status_answered, R.color.mail_status_closed),

		DOCTOR_ANSWER_NEEDED("DOCTOR_ANSWER_NEEDED", R.string.status_answer_needed, R.color.mail_status_active),

		USER_DRAFT("USER_DRAFT", R.string.status_draft, R.color.mail_status_warning),

		USER_WAITING("USER_WAITING", R.string.status_waiting, R.color.mail_status_active),

		USER_ANSWER_RECEIVED("USER_ANSWER_RECEIVED", R.string.status_active, R.color.mail_status_active),

		USER_REVIEW_REQUIRED("USER_REVIEW_REQUIRED", R.string.status_leave_review, R.color.mail_status_active),

		USER_REVIEWED("USER_REVIEWED", R.string.status_reviewed, R.color.mail_status_active),

		COMMON_DECLINED("COMMON_DECLINED", R.string.status_declined, R.color.mail_status_closed),

		COMMON_EXPIRED("COMMON_EXPIRED", R.string.status_expired, R.color.mail_status_closed),

		COMMON_CLOSED("COMMON_CLOSED", R.string.status_closed, R.color.mail_status_closed),

		COMMON_ACTIVE("COMMON_ACTIVE", R.string.status_active, R.color.mail_status_active),

		/**
		 * Its code USER_INVALID_EMAIL differs from its constant name, so lookup by code and lookup
		 * by name() are not interchangeable for this entry.
		 */
		INVALID_EMAIL("USER_INVALID_EMAIL", R.string.status_invalid, R.color.mail_status_invalid);

		public String code;

		@StringRes
		public int stringRes;

		@ColorRes
		public int colorRes;

		private MailStatus(String code, @StringRes int stringRes, @ColorRes int colorRes) {
			this.code = code;
			this.stringRes = stringRes;
			this.colorRes = colorRes;
		}

		/**
		 * Scans in declaration order and returns the first constant whose code equals the
		 * argument. A null or unknown code matches none and yields NONE, and so does the empty
		 * string, through NONE's own code.
		 */
		public static MailStatus fromCode(String code) {
			for (MailStatus status : MailStatus.values()) {
				if (status.code.equals(code)) {
					return status;
				}
			}
			return NONE;
		}

	}

	/**
	 * Each constant carries a label resource plus an action string and a message string, stored as
	 * given.
	 */
	public enum MailAnswer {

		REPLY(R.string.reply, "ANSWER_BY_DOCTOR", "answerMsg"),

		DECLINE(R.string.decline, "DENY_BY_DOCTOR", "denyReason");

		@StringRes
		public int stringRes;
		public String action;
		public String message;

		private MailAnswer(@StringRes int stringRes, String action, String message) {
			this.stringRes = stringRes;
			this.action = action;
			this.message = message;
		}

	}

}
