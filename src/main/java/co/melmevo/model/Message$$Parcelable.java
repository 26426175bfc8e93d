/*
 * Flattens a Message, with every object nested inside it, into an Android Parcel and rebuilds it
 * field by field. The nested objects are codes, a review with its doctor, doctor profiles, and
 * follow items with their attachments and tags. Each writeX method has a readX twin that must
 * consume exactly the same sequence of values in the same order, because the Parcel carries no
 * field names; a field added, dropped or reordered on one side shifts every later read. Nullable
 * objects are preceded by an int marker, lists by their size or -1, enums travel as their name()
 * string and DateTime values as Serializable. The Creator rebuilds a wrapper through the Parcel
 * constructor, and getParcel hands the Message back.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

/**
 * Wraps one Message, possibly null, for transfer through a Parcel; as a ParcelWrapper it exposes
 * the wrapped instance through getParcel.
 */
public class Message$$Parcelable implements Parcelable, ParcelWrapper<Message> {

	/**
	 * Android looks up this public static CREATOR field when unparceling, so reading a
	 * Message$$Parcelable back from a Parcel fails without it.
	 */
	public static final Creator CREATOR = new Creator();
	/**
	 * The wrapped message; null is allowed and is encoded as a single -1 with no record after it.
	 */
	private Message message;

	/**
	 * Mirror of writeToParcel: a leading -1 restores a null message, and any other value means a
	 * full Message record follows.
	 */
	public Message$$Parcelable(Parcel in) {
		message = in.readInt() == -1 ? null : readMessage(in);
	}

	/**
	 * Keeps the given reference rather than a copy, so changes made to the message before writing
	 * are what gets written.
	 */
	public Message$$Parcelable(Message message) {
		this.message = message;
	}

	/**
	 * The content bitmask reports no file descriptors, since every field is written as a
	 * primitive, string or Serializable.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The 1 presence marker comes before the record so the Parcel constructor can tell a present
	 * message from a null one; flags are passed down to the nested writers.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (message == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(1);
			writeMessage(message, dest, flags);
		}
	}

	@Override
	public Message getParcel() {
		return message;
	}

	/**
	 * Reads fields in exactly the order writeMessage emits them. Booleans were written as 1 or 0
	 * and are read as value == 1. Defaults set by the Message constructor, such as sex and
	 * doctorCategory, are overwritten here, so a null that was written comes back as null rather
	 * than as the default.
	 */
	private Message readMessage(Parcel in) {
		Message message = new Message();

		message.date = (DateTime) in.readSerializable();
		message.groupId = in.readLong();
		message.isBad = in.readInt() == 1;
		message.isDraft = in.readInt() == 1;
		// List header: -1 restores a null list, 0 an empty one, and n reads n entries, each with
		// its own presence marker. For example, header 2 followed by 1, code, name, -1 yields a
		// list holding one Code and then null.
		int len = in.readInt();
		ArrayList<Code> categories = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				categories.add(in.readInt() == -1 ? null : readCode(in));
			}
		}
		message.doctorCategory = categories;
		message.shortCutKey = in.readString();
		message.title = in.readString();
		message.isValidEmail = in.readInt() == 1;
		message.concern = in.readString();
		message.doctorProfilePicture = in.readString();
		message.permLink = in.readString();
		message.expiryDate = (DateTime) in.readSerializable();
		message.payAmount = in.readDouble();
		message.doctorId = in.readLong();
		// An optional nested object: -1 means null, and any other marker value means a Review
		// record follows.
		message.review = in.readInt() == -1 ? null : readReview(in);
		message.isAnswered = in.readInt() == 1;
		message.nickname = in.readString();
		message.isReview = in.readInt() == 1;
		message.id = in.readLong();
		len = in.readInt();
		ArrayList<DoctorProfile> doctorProfileList = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				doctorProfileList.add(in.readInt() == -1 ? null : readDoctorProfile(in));
			}
		}
		message.doctorProfiles = doctorProfileList;
		message.denyReason = in.readString();
		message.isDeletedByConsumer = in.readInt() == 1;
		{
			// An enum travels as its constant name; Enum.valueOf throws IllegalArgumentException
			// when the string names no Doctor.Type constant, so written names must match the
			// constants of the reading side.
			String doctorTypeName = in.readString();
			message.doctorType = doctorTypeName == null ? null : Enum.valueOf(Doctor.Type.class, doctorTypeName);
		}
		message.isRefunded = in.readInt() == 1;
		message.doctorFullNameWithPrefix = in.readString();
		message.isDeletedByDoctor = in.readInt() == 1;
		{
			String sexName = in.readString();
			message.sex = sexName == null ? null : Enum.valueOf(Question.Sex.class, sexName);
		}
		// The same readFollowItem serves this single item and the followItems list below, so both
		// share one wire layout.
		message.followLastOneByDoctor = in.readInt() == -1 ? null : readFollowItem(in);
		message.dateString = in.readString();
		message.cntInboxSession = in.readInt();
		message.askMore = in.readInt();
		message.userId = in.readLong();
		message.isReadByDoctor = in.readInt() == 1;
		message.isPaid = in.readInt() == 1;
		message.dateHoldableRemainTime = (DateTime) in.readSerializable();
		message.isClosed = in.readInt() == 1;
		message.isDirectMail = in.readInt() == 1;
		message.closedDate = (DateTime) in.readSerializable();
		message.isDeny = in.readInt() == 1;
		message.cntFollowByDoctor = in.readInt();
		// The third list header in this record; it uses the same -1, 0 and n rules as
		// doctorCategory above.
		len = in.readInt();
		ArrayList<FollowItem> followItemList = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				followItemList.add(in.readInt() == -1 ? null : readFollowItem(in));
			}
		}
		message.followItems = followItemList;
		message.isExpired = in.readInt() == 1;
		message.isReadByConsumer = in.readInt() == 1;
		message.isHolding = in.readInt() == 1;
		message.age = in.readString();
		{
			// Status is restored by name(), not by MailStatus.code, so INVALID_EMAIL, whose code
			// differs from its name, still round-trips because both sides use the name.
			String statusName = in.readString();
			message.status = statusName == null ? null : Enum.valueOf(Message.MailStatus.class, statusName);
		}

		return message;
	}

	/**
	 * Emits every Message field in a fixed order that readMessage replays. Primitives such as ids,
	 * counts and payAmount are written directly and have no null case.
	 */
	private void writeMessage(Message message, Parcel dest, int flags) {
		// writeSerializable accepts null and readSerializable returns it, so a missing DateTime
		// needs no separate marker.
		dest.writeSerializable(message.date);
		dest.writeLong(message.groupId);
		dest.writeInt(message.isBad ? 1 : 0);
		dest.writeInt(message.isDraft ? 1 : 0);
		// -1 marks a null list; otherwise the size is written, then each element is prefixed with
		// 1, or written as a lone -1 when null, so both null lists and null entries survive.
		if (message.doctorCategory == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(message.doctorCategory.size());
			for (Code category : message.doctorCategory) {
				if (category == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeCode(category, dest, flags);
				}
			}
		}
		dest.writeString(message.shortCutKey);
		dest.writeString(message.title);
		dest.writeInt(message.isValidEmail ? 1 : 0);
		dest.writeString(message.concern);
		dest.writeString(message.doctorProfilePicture);
		dest.writeString(message.permLink);
		dest.writeSerializable(message.expiryDate);
		dest.writeDouble(message.payAmount);
		dest.writeLong(message.doctorId);
		// Same presence marker as the message itself: -1 alone for no review, or 1 followed by the
		// Review record.
		if (message.review == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(1);
			writeReview(message.review, dest, flags);
		}
		dest.writeInt(message.isAnswered ? 1 : 0);
		dest.writeString(message.nickname);
		dest.writeInt(message.isReview ? 1 : 0);
		dest.writeLong(message.id);
		if (message.doctorProfiles == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(message.doctorProfiles.size());
			for (DoctorProfile doctorProfile : message.doctorProfiles) {
				if (doctorProfile == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeDoctorProfile(doctorProfile, dest, flags);
				}
			}
		}
		dest.writeString(message.denyReason);
		dest.writeInt(message.isDeletedByConsumer ? 1 : 0);
		{
			Doctor.Type doctorType = message.doctorType;
			// A null enum is written as a null string, which readString returns as null, and the
			// reader turns that back into a null enum.
			dest.writeString(doctorType == null ? null : doctorType.name());
		}
		dest.writeInt(message.isRefunded ? 1 : 0);
		dest.writeString(message.doctorFullNameWithPrefix);
		dest.writeInt(message.isDeletedByDoctor ? 1 : 0);
		{
			Question.Sex sex = message.sex;
			dest.writeString(sex == null ? null : sex.name());
		}
		if (message.followLastOneByDoctor == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(1);
			writeFollowItem(message.followLastOneByDoctor, dest, flags);
		}
		dest.writeString(message.dateString);
		dest.writeInt(message.cntInboxSession);
		dest.writeInt(message.askMore);
		dest.writeLong(message.userId);
		dest.writeInt(message.isReadByDoctor ? 1 : 0);
		dest.writeInt(message.isPaid ? 1 : 0);
		dest.writeSerializable(message.dateHoldableRemainTime);
		dest.writeInt(message.isClosed ? 1 : 0);
		dest.writeInt(message.isDirectMail ? 1 : 0);
		dest.writeSerializable(message.closedDate);
		dest.writeInt(message.isDeny ? 1 : 0);
		dest.writeInt(message.cntFollowByDoctor);
		// Follow items use the same list encoding as doctorCategory, with each present item
		// written by writeFollowItem.
		if (message.followItems == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(message.followItems.size());
			for (FollowItem followItem : message.followItems) {
				if (followItem == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeFollowItem(followItem, dest, flags);
				}
			}
		}
		dest.writeInt(message.isExpired ? 1 : 0);
		dest.writeInt(message.isReadByConsumer ? 1 : 0);
		dest.writeInt(message.isHolding ? 1 : 0);
		dest.writeString(message.age);
		{
			Message.MailStatus status = message.status;
			// Written by name(), which readMessage feeds to Enum.valueOf; this is independent of
			// the status code string.
			dest.writeString(status == null ? null : status.name());
		}
	}

	/**
	 * A Code is two strings only; the caller has already consumed its presence marker.
	 */
	private Code readCode(Parcel in) {
		Code code = new Code();

		code.code = in.readString();
		code.name = in.readString();

		return code;
	}

	private void writeCode(Code code, Parcel dest, int flags) {
		dest.writeString(code.code);
		dest.writeString(code.name);
	}

	/**
	 * Reads a Review with its optional Doctor under the same marker convention. rating is a float
	 * on both sides, and a width change on one side alone would misalign every later field.
	 */
	private Review readReview(Parcel in) {
		Review review = new Review();

		review.date = (DateTime) in.readSerializable();
		review.doctor = in.readInt() == -1 ? null : readDoctor(in);
		review.reviewerGender = in.readString();
		review.reviewerNickname = in.readString();
		review.commentDate = (DateTime) in.readSerializable();
		review.rating = in.readFloat();
		review.comment = in.readString();
		review.id = in.readLong();
		review.text = in.readString();
		review.reviewerAge = in.readString();
		review.commented = in.readInt() == 1;

		return review;
	}

	/**
	 * Must stay in step with readReview field for field; the nested Doctor gets its own 1 or -1
	 * marker.
	 */
	private void writeReview(Review review, Parcel dest, int flags) {
		dest.writeSerializable(review.date);
		if (review.doctor == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(1);
			writeDoctor(review.doctor, dest, flags);
		}
		dest.writeString(review.reviewerGender);
		dest.writeString(review.reviewerNickname);
		dest.writeSerializable(review.commentDate);
		dest.writeFloat(review.rating);
		dest.writeString(review.comment);
		dest.writeLong(review.id);
		dest.writeString(review.text);
		dest.writeString(review.reviewerAge);
		dest.writeInt(review.commented ? 1 : 0);
	}

	/**
	 * Reads the largest nested record. It holds two optional Codes (specialty, workLicense) and
	 * three Code lists in the order languages, specialtiesOther, countries.
	 */
	private Doctor readDoctor(Parcel in) {
		Doctor doctor = new Doctor();

		doctor.lastName = in.readString();
		doctor.country = in.readString();
		doctor.specialty = in.readInt() == -1 ? null : readCode(in);
		doctor.education = in.readString();
		doctor.websiteLink = in.readString();
		doctor.approvalDate = (DateTime) in.readSerializable();
		doctor.city = in.readString();
		doctor.responseRate = in.readInt();
		doctor.rating = in.readFloat();
		doctor.helpedConsumerCount = in.readInt();
		doctor.reputation = in.readInt();
		doctor.shortCutKey = in.readString();
		{
			String typeName = in.readString();
			doctor.type = typeName == null ? null : Enum.valueOf(Doctor.Type.class, typeName);
		}
		doctor.permLink = in.readString();
		doctor.subspecialty = in.readString();
		doctor.linkedinLink = in.readString();
		doctor.mailOnline = in.readInt() == 1;
		doctor.workLicense = in.readInt() == -1 ? null : readCode(in);
		doctor.mailPrice = in.readDouble();
		doctor.id = in.readLong();
		doctor.state = in.readString();
		doctor.introduction = in.readString();
		doctor.zip = in.readString();
		doctor.address = in.readString();
		int len = in.readInt();
		// One local variable is reused for the three Code lists; each list is assigned to its
		// field before the variable is pointed at a new list, so earlier lists stay with their
		// fields.
		ArrayList<Code> codes = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				codes.add(in.readInt() == -1 ? null : readCode(in));
			}
		}
		doctor.languages = codes;
		len = in.readInt();
		codes = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				codes.add(in.readInt() == -1 ? null : readCode(in));
			}
		}
		doctor.specialtiesOther = codes;
		doctor.workTitle = in.readString();
		doctor.coverPhoto = in.readString();
		doctor.photo = in.readString();
		doctor.biography = in.readString();
		len = in.readInt();
		codes = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				codes.add(in.readInt() == -1 ? null : readCode(in));
			}
		}
		doctor.countries = codes;
		doctor.workName = in.readString();
		doctor.ratingCount = in.readInt();
		doctor.creationDate = (DateTime) in.readSerializable();
		doctor.workAddress = in.readString();
		doctor.firstName = in.readString();
		doctor.phone = in.readString();
		doctor.name = in.readString();
		doctor.middleName = in.readString();
		doctor.isPremium = in.readInt() == 1;

		return doctor;
	}

	/**
	 * Must mirror readDoctor exactly, including the markers before the two optional Codes and the
	 * headers of the three lists in the same order.
	 */
	private void writeDoctor(Doctor doctor, Parcel dest, int flags) {
		dest.writeString(doctor.lastName);
		dest.writeString(doctor.country);
		if (doctor.specialty == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(1);
			writeCode(doctor.specialty, dest, flags);
		}
		dest.writeString(doctor.education);
		dest.writeString(doctor.websiteLink);
		dest.writeSerializable(doctor.approvalDate);
		dest.writeString(doctor.city);
		dest.writeInt(doctor.responseRate);
		dest.writeFloat(doctor.rating);
		dest.writeInt(doctor.helpedConsumerCount);
		dest.writeInt(doctor.reputation);
		dest.writeString(doctor.shortCutKey);
		{
			Doctor.Type type = doctor.type;
			dest.writeString(type == null ? null : type.name());
		}
		dest.writeString(doctor.permLink);
		dest.writeString(doctor.subspecialty);
		dest.writeString(doctor.linkedinLink);
		dest.writeInt(doctor.mailOnline ? 1 : 0);
		if (doctor.workLicense == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(1);
			writeCode(doctor.workLicense, dest, flags);
		}
		dest.writeDouble(doctor.mailPrice);
		dest.writeLong(doctor.id);
		dest.writeString(doctor.state);
		dest.writeString(doctor.introduction);
		dest.writeString(doctor.zip);
		dest.writeString(doctor.address);
		if (doctor.languages == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(doctor.languages.size());
			for (Code language : doctor.languages) {
				if (language == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeCode(language, dest, flags);
				}
			}
		}
		if (doctor.specialtiesOther == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(doctor.specialtiesOther.size());
			for (Code specialtyOther : doctor.specialtiesOther) {
				if (specialtyOther == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeCode(specialtyOther, dest, flags);
				}
			}
		}
		dest.writeString(doctor.workTitle);
		dest.writeString(doctor.coverPhoto);
		dest.writeString(doctor.photo);
		dest.writeString(doctor.biography);
		if (doctor.countries == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(doctor.countries.size());
			for (Code country : doctor.countries) {
				if (country == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeCode(country, dest, flags);
				}
			}
		}
		dest.writeString(doctor.workName);
		dest.writeInt(doctor.ratingCount);
		dest.writeSerializable(doctor.creationDate);
		dest.writeString(doctor.workAddress);
		dest.writeString(doctor.firstName);
		dest.writeString(doctor.phone);
		dest.writeString(doctor.name);
		dest.writeString(doctor.middleName);
		dest.writeInt(doctor.isPremium ? 1 : 0);
	}

	/**
	 * Reads a DoctorProfile; its type is stored by name under Doctor.Type, like
	 * Message.doctorType.
	 */
	private DoctorProfile readDoctorProfile(Parcel in) {
		DoctorProfile doctorProfile = new DoctorProfile();

		doctorProfile.profilePicture = in.readString();
		doctorProfile.shortNameWithPrefix = in.readString();
		doctorProfile.specialty = in.readInt() == -1 ? null : readCode(in);
		doctorProfile.firstMessage = in.readString();
		doctorProfile.doctorId = in.readLong();
		doctorProfile.fullNameWithPrefix = in.readString();
		doctorProfile.cntInboxSession = in.readInt();
		{
			String typeName = in.readString();
			doctorProfile.type = typeName == null ? null : Enum.valueOf(Doctor.Type.class, typeName);
		}

		doctorProfile.inboxId = in.readLong();

		return doctorProfile;
	}

	/**
	 * Writes inboxId last, after the type name, matching the read order in readDoctorProfile.
	 */
	private void writeDoctorProfile(DoctorProfile doctorProfile, Parcel dest, int flags) {
		dest.writeString(doctorProfile.profilePicture);
		dest.writeString(doctorProfile.shortNameWithPrefix);
		if (doctorProfile.specialty == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(1);
			writeCode(doctorProfile.specialty, dest, flags);
		}
		dest.writeString(doctorProfile.firstMessage);
		dest.writeLong(doctorProfile.doctorId);
		dest.writeString(doctorProfile.fullNameWithPrefix);
		dest.writeInt(doctorProfile.cntInboxSession);
		{
			Doctor.Type type = doctorProfile.type;
			dest.writeString(type == null ? null : type.name());
		}
		dest.writeLong(doctorProfile.inboxId);
	}

	/**
	 * Reads three lists in order (attachments, keyword strings, tags), followed by the scalar
	 * fields.
	 */
	private FollowItem readFollowItem(Parcel in) {
		FollowItem followItem = new FollowItem();
		int len;

		len = in.readInt();
		ArrayList<AnnexFile> annexFiles = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				annexFiles.add(in.readInt() == -1 ? null : readAnnexFile(in));
			}
		}
		followItem.attachfiles = annexFiles;
		followItem.date = (DateTime) in.readSerializable();
		len = in.readInt();
		// Keyword strings carry no presence marker because readString already restores a null
		// written string, so n keywords are just n strings after the header.
		ArrayList<String> watsonKeywordsArray = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				watsonKeywordsArray.add(in.readString());
			}
		}
		followItem.watsonKeywordsArray = watsonKeywordsArray;
		len = in.readInt();
		ArrayList<WatsonTag> watsonTags = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				watsonTags.add(in.readInt() == -1 ? null : readWatsonTag(in));
			}
		}
		followItem.watsonTags = watsonTags;
		followItem.dateString = in.readString();
		followItem.userId = in.readLong();
		followItem.followId = in.readLong();
		followItem.doctorQuestion = in.readString();
		followItem.doctorId = in.readLong();
		followItem.followMessage = in.readString();
		followItem.id = in.readLong();
		followItem.isMadeByDoctor = in.readInt() == 1;
		followItem.inboxId = in.readLong();
		followItem.makerId = in.readLong();

		return followItem;
	}

	/**
	 * Must keep the reader's list order: attachments, then date, then keywords, then tags.
	 */
	private void writeFollowItem(FollowItem followItem, Parcel dest, int flags) {
		if (followItem.attachfiles == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(followItem.attachfiles.size());
			for (AnnexFile attachFile : followItem.attachfiles) {
				if (attachFile == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeAnnexFile(attachFile, dest, flags);
				}
			}
		}
		dest.writeSerializable(followItem.date);
		if (followItem.watsonKeywordsArray == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(followItem.watsonKeywordsArray.size());
			// No per-element marker here, matching readFollowItem; a null keyword passes through
			// writeString itself.
			for (String watsonKeyword : followItem.watsonKeywordsArray) {
				dest.writeString(watsonKeyword);
			}
		}
		if (followItem.watsonTags == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(followItem.watsonTags.size());
			for (WatsonTag watsonTag : followItem.watsonTags) {
				if (watsonTag == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeWatsonTag(watsonTag, dest, flags);
				}
			}
		}
		dest.writeString(followItem.dateString);
		dest.writeLong(followItem.userId);
		dest.writeLong(followItem.followId);
		dest.writeString(followItem.doctorQuestion);
		dest.writeLong(followItem.doctorId);
		dest.writeString(followItem.followMessage);
		dest.writeLong(followItem.id);
		dest.writeInt(followItem.isMadeByDoctor ? 1 : 0);
		dest.writeLong(followItem.inboxId);
		dest.writeLong(followItem.makerId);
	}

	/**
	 * fileType is restored under AnnexFile.Type, not Doctor.Type, so each enum name is checked
	 * against its own type.
	 */
	private AnnexFile readAnnexFile(Parcel in) {
		AnnexFile annexFile = new AnnexFile();

		annexFile.fileName = in.readString();
		{
			String typeName = in.readString();
			annexFile.fileType = typeName == null ? null : Enum.valueOf(AnnexFile.Type.class, typeName);
		}

		return annexFile;
	}

	private void writeAnnexFile(AnnexFile annexFile, Parcel dest, int flags) {
		dest.writeString(annexFile.fileName);
		{
			AnnexFile.Type type = annexFile.fileType;
			dest.writeString(type == null ? null : type.name());
		}
	}

	/**
	 * Tags add one more list level: each tag holds a list of Infographic records under the same
	 * header and marker rules, followed by its tag string.
	 */
	private WatsonTag readWatsonTag(Parcel in) {
		WatsonTag watsonTag = new WatsonTag();
		int len;

		len = in.readInt();
		ArrayList<WatsonTag.Infographic> infographics = len < 0 ? null : new ArrayList<>();
		if (len >= 0) {
			for (int i = 0; i < len; i++) {
				infographics.add(in.readInt() == -1 ? null : readWatsonTagInfographic(in));
			}
		}
		watsonTag.infographics = infographics;
		watsonTag.tag = in.readString();

		return watsonTag;
	}

	private void writeWatsonTag(WatsonTag watsonTag, Parcel dest, int flags) {
		if (watsonTag.infographics == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(watsonTag.infographics.size());
			for (WatsonTag.Infographic infographic : watsonTag.infographics) {
				if (infographic == null) {
					dest.writeInt(-1);
				} else {
					dest.writeInt(1);
					writeWatsonTagInfographic(infographic, dest, flags);
				}
			}
		}
		dest.writeString(watsonTag.tag);
	}

	/**
	 * Reads the scalar fields of one infographic; type is looked up by name in WatsonTag.Type, and
	 * url is read after it.
	 */
	private WatsonTag.Infographic readWatsonTagInfographic(Parcel in) {
		WatsonTag.Infographic infographic = new WatsonTag.Infographic();

		infographic.copyright = in.readString();
		infographic.author = in.readString();
		infographic.checked = in.readInt() == 1;
		infographic.description = in.readString();
		infographic.id = in.readLong();
		infographic.title = in.readString();
		{
			String typeName = in.readString();
			infographic.type = typeName == null ? null : Enum.valueOf(WatsonTag.Type.class, typeName);
		}

		infographic.url = in.readString();

		return infographic;
	}

	/**
	 * Mirrors readWatsonTagInfographic, writing type by name between title and url.
	 */
	private void writeWatsonTagInfographic(WatsonTag.Infographic infographic, Parcel dest, int flags) {
		dest.writeString(infographic.copyright);
		dest.writeString(infographic.author);
		dest.writeInt(infographic.checked ? 1 : 0);
		dest.writeString(infographic.description);
		dest.writeLong(infographic.id);
		dest.writeString(infographic.title);
		{
			WatsonTag.Type type = infographic.type;
			dest.writeString(type == null ? null : type.name());
		}

		dest.writeString(infographic.url);
	}

	/**
	 * Connects Android's Parcelable.Creator to the Parcel constructor; newArray lets Android
	 * allocate typed arrays when several wrappers are read together.
	 */
	private static final class Creator implements Parcelable.Creator<Message$$Parcelable> {

		@Override
		public Message$$Parcelable createFromParcel(Parcel source) {
			return new Message$$Parcelable(source);
		}

		@Override
		public Message$$Parcelable[] newArray(int size) {
			return new Message$$Parcelable[size];
		}

	}

}
