/*
 * Flattens one QuestionBoardDetailFragment.Item, and every object it reaches, into a Parcel and
 * rebuilds it on the other side. The objects it reaches are media items, a Message with its
 * Review, Doctor, doctor profiles and follow-ups, and the codes, attachments and tags inside
 * those. Writing starts at writeToParcel and goes down through one private write method per type.
 * Reading starts at the Parcel constructor, which CREATOR calls, and goes down through a matching
 * read method per type. Each reader must consume values in exactly the order its writer produced
 * them. Nested objects and list elements carry a -1/1 presence marker and lists carry their size,
 * so nulls, empty lists and null entries all survive the round trip.
 */
package co.melmevo.question;

import android.os.Parcelable;

import co.melmevo.model.AnnexFile;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.DoctorProfile;
import co.melmevo.model.FollowItem;
import co.melmevo.model.Message;
import co.melmevo.model.Question;
import co.melmevo.model.Review;
import co.melmevo.model.WatsonTag;

import org.parceler.ParcelWrapper;

/**
 * Implements Parcelable so Android can write and recreate it. Also implements ParcelWrapper, whose
 * getParcel hands back the unwrapped Item once this wrapper has been rebuilt from a Parcel.
 */
public class QuestionBoardDetailFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<QuestionBoardDetailFragment.Item> {

	/**
	 * The wrapped Item, set once by either constructor and never reassigned afterwards. It may be
	 * null, in which case writeToParcel emits only the -1 marker and the reading side rebuilds a
	 * wrapper holding null.
	 */
	private QuestionBoardDetailFragment.Item item$$0;

	/**
	 * Rebuilds the Item from a Parcel positioned exactly where writeToParcel started writing. If
	 * the Parcel was advanced or rewound differently, the first int is not the marker and every
	 * later read is misaligned.
	 */
	public QuestionBoardDetailFragment$Item$$Parcelable(android.os.Parcel parcel$$0) {
		QuestionBoardDetailFragment.Item item$$2;
		// Only exactly -1 counts as null. The writer emits 1 for a present Item, but any other
		// value that is not -1 would also be taken as present and parsed as Item fields.
		if (parcel$$0.readInt() == -1) {
			item$$2 = null;
		} else {
			// Reads every Item field in exactly the order
			// writeco_melmevo_question_QuestionBoardDetailFragment$Item writes them. A Parcel has
			// no field names, so one skipped or reordered read shifts every later value and
			// misreads the rest of the stream.
			item$$2 = readco_melmevo_question_QuestionBoardDetailFragment$Item(parcel$$0);
		}
		item$$0 = item$$2;
	}

	/**
	 * Wraps an existing Item for writing. The reference is stored as is, so whatever state the
	 * Item has when writeToParcel later runs is what gets written, not its state at construction.
	 */
	public QuestionBoardDetailFragment$Item$$Parcelable(QuestionBoardDetailFragment.Item item$$4) {
		item$$0 = item$$4;
	}

	/**
	 * Returns 0, so none of the Parcelable content-description flags are set for this wrapper.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Entry point for writing. It writes the presence marker and then the whole Item graph. The
	 * flags argument is passed down the write chain and reaches writeParcelable for the media
	 * bitmap and URI.
	 */
	@Override
	public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
		// -1 marks a null value; otherwise a presence flag or a list size precedes the data
		if (item$$0 == null) {
			parcel$$1.writeInt(-1);
		} else { 
			// 1 is the presence marker. The reading constructor only compares against -1, so this
			// value merely has to differ from it.
			parcel$$1.writeInt(1);
			writeco_melmevo_question_QuestionBoardDetailFragment$Item(item$$0, parcel$$1, flags);
		}
	}

	/**
	 * Creates a fresh Item with its no-argument constructor and fills it in writer order:
	 * mediaList, isLast, header, audioItem, type, message, followItem. Example: a mediaList
	 * written as 2, 1, <media fields>, -1 comes back as a two-element ArrayList whose first entry
	 * is a rebuilt MediaItem and whose second entry is null.
	 */
	private QuestionBoardDetailFragment.Item readco_melmevo_question_QuestionBoardDetailFragment$Item(android.os.Parcel parcel$$3) {
		QuestionBoardDetailFragment.Item item$$1 = new QuestionBoardDetailFragment.Item();
		java.util.ArrayList<QuestionBoardDetailFragment.Item.MediaItem> list$$0;
		// The size is read first. A negative size means the writer had a null list, because it
		// wrote -1 in place of a size.
		int int$$0 = parcel$$3.readInt();
		// A size of 0 skips the loop and yields an empty ArrayList, not null, so an empty list and
		// an absent list stay distinct after reading.
		if (int$$0 < 0) {
			list$$0 = null;
		} else {
			list$$0 = new java.util.ArrayList<QuestionBoardDetailFragment.Item.MediaItem>();
			// Every element carries its own -1/1 marker. A null entry therefore keeps its position
			// and the list keeps its written size.
			for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
				QuestionBoardDetailFragment.Item.MediaItem mediaItem$$0;
				if (parcel$$3.readInt() == -1) {
					mediaItem$$0 = null;
				} else {
					mediaItem$$0 = readco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(parcel$$3);
				}
				list$$0.add(mediaItem$$0);
			}
		}
		item$$1.mediaList = list$$0;
		boolean boolean$$0;
		// Booleans travel as ints. The writer emits 1 for true and 0 for false, and here any value
		// other than 1 reads as false.
		boolean$$0 = parcel$$3.readInt()==1;
		item$$1.isLast = boolean$$0;
		// readString returns null when writeString was given null, so a null header needs no
		// separate marker.
		item$$1.header = parcel$$3.readString();
		QuestionBoardDetailFragment.Item.MediaItem mediaItem$$1;
		if (parcel$$3.readInt() == -1) {
			mediaItem$$1 = null;
		} else {
			mediaItem$$1 = readco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(parcel$$3);
		}
		item$$1.audioItem = mediaItem$$1;
		java.lang.String type$$0;
		type$$0 = parcel$$3.readString();
		// Enums travel by their name(). A null name restores a null field. A name that is not a
		// constant of QuestionBoardDetailFragment.Type makes Enum.valueOf throw
		// IllegalArgumentException, so renaming a constant breaks reading any Parcel written with
		// the old name.
		item$$1.type = type$$0 == null ? null : (QuestionBoardDetailFragment.Type) Enum.valueOf(QuestionBoardDetailFragment.Type.class, type$$0);
		Message message$$0;
		if (parcel$$3.readInt() == -1) {
			message$$0 = null;
		} else {
			// Message is the largest nested object. Reading it also runs the Code, Review, Doctor,
			// DoctorProfile and FollowItem readers, so a slip anywhere in that chain also
			// misaligns followItem, which is read next.
			message$$0 = readMessage(parcel$$3);
		}
		item$$1.message = message$$0;
		FollowItem followItem$$0;
		if (parcel$$3.readInt() == -1) {
			followItem$$0 = null;
		} else {
			followItem$$0 = readFollowItem(parcel$$3);
		}
		item$$1.followItem = followItem$$0;
		return item$$1;
	}

	/**
	 * Reads one MediaItem in the order
	 * writeco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem writes it. This method
	 * has no null marker of its own; callers read the -1 marker before calling it.
	 */
	private QuestionBoardDetailFragment.Item.MediaItem readco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(android.os.Parcel parcel$$5) {
		QuestionBoardDetailFragment.Item.MediaItem mediaItem$$2 = new QuestionBoardDetailFragment.Item.MediaItem();
		boolean boolean$$1;
		// The Bitmap is read back with readParcelable using this class's class loader. A null
		// written by writeParcelable comes back as null, so a MediaItem without a bitmap still
		// round-trips.
		mediaItem$$2.bitmap = (android.graphics.Bitmap) parcel$$5.readParcelable(QuestionBoardDetailFragment$Item$$Parcelable.class.getClassLoader());
		android.net.Uri uri$$0;
		// localUri uses the same readParcelable path as the bitmap and relies on the same class
		// loader.
		uri$$0 = (android.net.Uri) parcel$$5.readParcelable(QuestionBoardDetailFragment$Item$$Parcelable.class.getClassLoader());
		mediaItem$$2.localUri = uri$$0;
		java.lang.String string$$1;
		string$$1 = parcel$$5.readString();
		mediaItem$$2.remoteUrl = string$$1;
		boolean$$1 = parcel$$5.readInt()==1;
		mediaItem$$2.uploading = boolean$$1;
		java.lang.String string$$2;
		string$$2 = parcel$$5.readString();
		mediaItem$$2.audioTimeString = string$$2;
		java.lang.String type$$1;
		type$$1 = parcel$$5.readString();
		// MediaType uses the same name-based restore as Item.type. A null name gives a null type,
		// and an unknown name throws.
		mediaItem$$2.type = type$$1 == null ? null : (QuestionBoardDetailFragment.Item.MediaType) Enum.valueOf(QuestionBoardDetailFragment.Item.MediaType.class, type$$1);
		return mediaItem$$2;
	}

	/**
	 * Restores a Message field by field in the order writeMessage writes them. Dates come back
	 * through readSerializable, numbers through fixed-width readLong, readInt and readDouble, and
	 * the three lists (doctorCategory, doctorProfiles, followItems) through the size-then-markers
	 * pattern. The optional review and followLastOneByDoctor sit behind their own -1/1 markers.
	 */
	private Message readMessage(android.os.Parcel parcel$$8) {
		Message message$$1 = new Message();
		double double$$0;
		long long$$0;
		boolean boolean$$5;
		java.util.ArrayList<FollowItem> list$$3;
		// DateTime fields travel through Java serialization instead of a primitive. A null date
		// given to writeSerializable reads back as null, so these fields need no extra marker.
		message$$1.date = (org.joda.time.DateTime) parcel$$8.readSerializable();
		long$$0 = parcel$$8.readLong();
		message$$1.groupId = long$$0;
		// The local boolean$$5 is reused later for isHolding. That is harmless because isBad
		// already holds this value by then.
		boolean$$5 = parcel$$8.readInt()==1;
		message$$1.isBad = boolean$$5;
		boolean boolean$$4;
		boolean$$4 = parcel$$8.readInt()==1;
		message$$1.isDraft = boolean$$4;
		java.util.ArrayList<Code> list$$0;
		int int$$0 = parcel$$8.readInt();
		if (int$$0 < 0) {
			list$$0 = null;
		} else {
			list$$0 = new java.util.ArrayList<Code>();
			for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
				Code code$$3;
				if (parcel$$8.readInt() == -1) {
					code$$3 = null;
				} else {
					code$$3 = readCode(parcel$$8);
				}
				list$$0.add(code$$3);
			}
		}
		// doctorCategory is always restored as an ArrayList, whatever List implementation the
		// writer held, because the reader constructs an ArrayList.
		message$$1.doctorCategory = list$$0;
		java.lang.String string$$3;
		string$$3 = parcel$$8.readString();
		message$$1.shortCutKey = string$$3;
		java.lang.String string$$4;
		string$$4 = parcel$$8.readString();
		message$$1.title = string$$4;
		boolean boolean$$3;
		boolean$$3 = parcel$$8.readInt()==1;
		message$$1.isValidEmail = boolean$$3;
		java.lang.String string$$5;
		string$$5 = parcel$$8.readString();
		message$$1.concern = string$$5;
		java.lang.String string$$6;
		string$$6 = parcel$$8.readString();
		message$$1.doctorProfilePicture = string$$6;
		java.lang.String string$$7;
		string$$7 = parcel$$8.readString();
		message$$1.permLink = string$$7;
		org.joda.time.DateTime dateTime$$7;
		dateTime$$7 = (org.joda.time.DateTime) parcel$$8.readSerializable();
		message$$1.expiryDate = dateTime$$7;
		// payAmount is read with readDouble to match writeDouble, so the value returns bit for
		// bit.
		double$$0 = parcel$$8.readDouble();
		message$$1.payAmount = double$$0;
		long long$$2;
		long$$2 = parcel$$8.readLong();
		message$$1.doctorId = long$$2;
		Review review$$0;
		// The review marker guards a long run of values. A Review nests an optional Doctor, which
		// nests optional Codes and Code lists, all of which sit in the stream before isAnswered.
		if (parcel$$8.readInt() == -1) {
			review$$0 = null;
		} else {
			review$$0 = readReview(parcel$$8);
		}
		message$$1.review = review$$0;
		boolean boolean$$6;
		boolean$$6 = parcel$$8.readInt()==1;
		message$$1.isAnswered = boolean$$6;
		java.lang.String string$$8;
		string$$8 = parcel$$8.readString();
		message$$1.nickname = string$$8;
		boolean boolean$$2;
		boolean$$2 = parcel$$8.readInt()==1;
		message$$1.isReview = boolean$$2;
		long long$$1;
		long$$1 = parcel$$8.readLong();
		message$$1.id = long$$1;
		java.util.ArrayList<DoctorProfile> list$$1;
		int int$$3 = parcel$$8.readInt();
		if (int$$3 < 0) {
			list$$1 = null;
		} else {
			list$$1 = new java.util.ArrayList<DoctorProfile>();
			for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
				DoctorProfile doctorProfile$$0;
				if (parcel$$8.readInt() == -1) {
					doctorProfile$$0 = null;
				} else {
					doctorProfile$$0 = readDoctorProfile(parcel$$8);
				}
				list$$1.add(doctorProfile$$0);
			}
		}
		// doctorProfiles uses the same null-list and per-element-marker scheme as doctorCategory,
		// with readDoctorProfile reading each present element.
		message$$1.doctorProfiles = list$$1;
		java.lang.String string$$9;
		string$$9 = parcel$$8.readString();
		message$$1.denyReason = string$$9;
		boolean boolean$$7;
		boolean$$7 = parcel$$8.readInt()==1;
		message$$1.isDeletedByConsumer = boolean$$7;
		java.lang.String type$$2;
		type$$2 = parcel$$8.readString();
		// doctorType uses Doctor.Type, the same enum that readDoctor and readDoctorProfile restore
		// for their own type fields.
		message$$1.doctorType = type$$2 == null ? null : (Doctor.Type) Enum.valueOf(Doctor.Type.class, type$$2);
		boolean boolean$$1;
		boolean$$1 = parcel$$8.readInt()==1;
		message$$1.isRefunded = boolean$$1;
		java.lang.String string$$10;
		string$$10 = parcel$$8.readString();
		message$$1.doctorFullNameWithPrefix = string$$10;
		boolean boolean$$9;
		boolean$$9 = parcel$$8.readInt()==1;
		message$$1.isDeletedByDoctor = boolean$$9;
		java.lang.String sex$$0;
		sex$$0 = parcel$$8.readString();
		message$$1.sex = sex$$0 == null ? null : (Question.Sex) Enum.valueOf(Question.Sex.class, sex$$0);
		FollowItem followItem$$2;
		if (parcel$$8.readInt() == -1) {
			followItem$$2 = null;
		} else {
			followItem$$2 = readFollowItem(parcel$$8);
		}
		// followLastOneByDoctor is a single FollowItem behind its own marker. It is separate from
		// the followItems list read further on, although both use readFollowItem.
		message$$1.followLastOneByDoctor = followItem$$2;
		java.lang.String string$$11;
		string$$11 = parcel$$8.readString();
		message$$1.dateString = string$$11;
		int int$$5;
		// cntInboxSession and askMore are plain ints with no marker. 0 is an ordinary value here,
		// not a sign of absence.
		int$$5 = parcel$$8.readInt();
		message$$1.cntInboxSession = int$$5;
		int int$$6;
		int$$6 = parcel$$8.readInt();
		message$$1.askMore = int$$6;
		long long$$3;
		long$$3 = parcel$$8.readLong();
		message$$1.userId = long$$3;
		boolean boolean$$10;
		boolean$$10 = parcel$$8.readInt()==1;
		message$$1.isReadByDoctor = boolean$$10;
		boolean boolean$$11;
		boolean$$11 = parcel$$8.readInt()==1;
		message$$1.isPaid = boolean$$11;
		org.joda.time.DateTime dateTime$$6;
		dateTime$$6 = (org.joda.time.DateTime) parcel$$8.readSerializable();
		message$$1.dateHoldableRemainTime = dateTime$$6;
		boolean boolean$$12;
		boolean$$12 = parcel$$8.readInt()==1;
		message$$1.isClosed = boolean$$12;
		boolean boolean$$13;
		boolean$$13 = parcel$$8.readInt()==1;
		message$$1.isDirectMail = boolean$$13;
		org.joda.time.DateTime dateTime$$3;
		dateTime$$3 = (org.joda.time.DateTime) parcel$$8.readSerializable();
		message$$1.closedDate = dateTime$$3;
		boolean boolean$$14;
		boolean$$14 = parcel$$8.readInt()==1;
		message$$1.isDeny = boolean$$14;
		int int$$9;
		int$$9 = parcel$$8.readInt();
		message$$1.cntFollowByDoctor = int$$9;
		// followItems follows the same list scheme. Each present element goes through
		// readFollowItem, which reads nested attachment, keyword and tag lists of its own.
		int int$$10 = parcel$$8.readInt();
		if (int$$10 < 0) {
			list$$3 = null;
		} else {
			list$$3 = new java.util.ArrayList<FollowItem>();
			for (int int$$11 = 0; int$$11 < int$$10; int$$11++) {
				FollowItem followItem$$1;
				if (parcel$$8.readInt() == -1) {
					followItem$$1 = null;
				} else {
					followItem$$1 = readFollowItem(parcel$$8);
				}
				list$$3.add(followItem$$1);
			}
		}
		message$$1.followItems = list$$3;
		// boolean$$2 and boolean$$3, last used for isReview and isValidEmail, are reused here.
		// Those fields already hold their values, so only the read order matters.
		boolean$$2 = parcel$$8.readInt()==1;
		message$$1.isExpired = boolean$$2;
		boolean$$3 = parcel$$8.readInt()==1;
		message$$1.isReadByConsumer = boolean$$3;
		boolean$$5 = parcel$$8.readInt()==1;
		message$$1.isHolding = boolean$$5;
		java.lang.String string$$12;
		string$$12 = parcel$$8.readString();
		message$$1.age = string$$12;
		java.lang.String status2$$0;
		status2$$0 = parcel$$8.readString();
		// status is the last value of a Message. An unknown MailStatus name makes valueOf throw
		// and aborts the whole Item read.
		message$$1.status = status2$$0 == null ? null : (Message.MailStatus) Enum.valueOf(Message.MailStatus.class, status2$$0);
		return message$$1;
	}

	/**
	 * Code is two strings, code then name, with no marker of its own. Every caller reads the -1/1
	 * marker before calling this method.
	 */
	private Code readCode(android.os.Parcel parcel$$10) {
		Code code$$1 = new Code();
		java.lang.String code$$0;
		code$$0 = parcel$$10.readString();
		code$$1.code = code$$0;
		java.lang.String name$$0;
		name$$0 = parcel$$10.readString();
		code$$1.name = name$$0;
		return code$$1;
	}

	/**
	 * Reads a Review in writeReview's order. It has two serialized DateTime fields around an
	 * optional Doctor, then strings, a float rating, a long id and a boolean.
	 */
	private Review readReview(android.os.Parcel parcel$$12) {
		Review review$$1 = new Review();
		java.lang.String reviewerGender$$0;
		org.joda.time.DateTime dateTime$$0;
		dateTime$$0 = (org.joda.time.DateTime) parcel$$12.readSerializable();
		review$$1.date = dateTime$$0;
		Doctor doctor$$0;
		if (parcel$$12.readInt() == -1) {
			doctor$$0 = null;
		} else {
			doctor$$0 = readDoctor(parcel$$12);
		}
		review$$1.doctor = doctor$$0;
		reviewerGender$$0 = parcel$$12.readString();
		review$$1.reviewerGender = reviewerGender$$0;
		java.lang.String reviewerNickname$$0;
		reviewerNickname$$0 = parcel$$12.readString();
		review$$1.reviewerNickname = reviewerNickname$$0;
		org.joda.time.DateTime dateTime$$1;
		dateTime$$1 = (org.joda.time.DateTime) parcel$$12.readSerializable();
		review$$1.commentDate = dateTime$$1;
		float float$$0;
		// rating is read with readFloat to match writeFloat. Reading it with any other width would
		// shift every following field.
		float$$0 = parcel$$12.readFloat();
		review$$1.rating = float$$0;
		java.lang.String string$$13;
		string$$13 = parcel$$12.readString();
		review$$1.comment = string$$13;
		long long$$7;
		long$$7 = parcel$$12.readLong();
		review$$1.id = long$$7;
		java.lang.String string$$14;
		string$$14 = parcel$$12.readString();
		review$$1.text = string$$14;
		java.lang.String reviewerAge$$0;
		reviewerAge$$0 = parcel$$12.readString();
		review$$1.reviewerAge = reviewerAge$$0;
		boolean boolean$$15;
		boolean$$15 = parcel$$12.readInt()==1;
		review$$1.commented = boolean$$15;
		return review$$1;
	}

	/**
	 * Reads a Doctor in writeDoctor's order: two optional Code fields (specialty, workLicense),
	 * three Code lists (languages, specialtiesOther, countries), two serialized dates and
	 * otherwise strings and numbers. Doctor is read in the middle of readReview, which itself runs
	 * in the middle of readMessage, so a one-position slip here also corrupts the remaining Review
	 * and Message fields.
	 */
	private Doctor readDoctor(android.os.Parcel parcel$$14) {
		Doctor doctor$$1 = new Doctor();
		java.lang.String string$$24;
		string$$24 = parcel$$14.readString();
		doctor$$1.lastName = string$$24;
		java.lang.String country$$0;
		country$$0 = parcel$$14.readString();
		doctor$$1.country = country$$0;
		Code code$$7;
		if (parcel$$14.readInt() == -1) {
			code$$7 = null;
		} else {
			code$$7 = readCode(parcel$$14);
		}
		doctor$$1.specialty = code$$7;
		java.lang.String education$$0;
		education$$0 = parcel$$14.readString();
		doctor$$1.education = education$$0;
		java.lang.String websiteLink$$0;
		websiteLink$$0 = parcel$$14.readString();
		doctor$$1.websiteLink = websiteLink$$0;
		org.joda.time.DateTime dateTime$$19;
		dateTime$$19 = (org.joda.time.DateTime) parcel$$14.readSerializable();
		doctor$$1.approvalDate = dateTime$$19;
		java.lang.String string$$30;
		string$$30 = parcel$$14.readString();
		doctor$$1.city = string$$30;
		int responseRate$$0;
		// responseRate, helpedConsumerCount, reputation and later ratingCount are plain ints. They
		// have no marker and no range check.
		responseRate$$0 = parcel$$14.readInt();
		doctor$$1.responseRate = responseRate$$0;
		float rating$$1;
		rating$$1 = parcel$$14.readFloat();
		doctor$$1.rating = rating$$1;
		int helpedConsumerCount$$0;
		helpedConsumerCount$$0 = parcel$$14.readInt();
		doctor$$1.helpedConsumerCount = helpedConsumerCount$$0;
		int reputation$$0;
		reputation$$0 = parcel$$14.readInt();
		doctor$$1.reputation = reputation$$0;
		java.lang.String string$$31;
		string$$31 = parcel$$14.readString();
		doctor$$1.shortCutKey = string$$31;
		java.lang.String type$$4;
		type$$4 = parcel$$14.readString();
		doctor$$1.type = type$$4 == null ? null : (Doctor.Type) Enum.valueOf(Doctor.Type.class, type$$4);
		java.lang.String permLink$$0;
		permLink$$0 = parcel$$14.readString();
		doctor$$1.permLink = permLink$$0;
		java.lang.String subspecialty$$0;
		subspecialty$$0 = parcel$$14.readString();
		doctor$$1.subspecialty = subspecialty$$0;
		java.lang.String linkedinLink$$0;
		linkedinLink$$0 = parcel$$14.readString();
		doctor$$1.linkedinLink = linkedinLink$$0;
		boolean boolean$$16;
		boolean$$16 = parcel$$14.readInt()==1;
		doctor$$1.mailOnline = boolean$$16;
		Code code$$8;
		if (parcel$$14.readInt() == -1) {
			code$$8 = null;
		} else {
			code$$8 = readCode(parcel$$14);
		}
		doctor$$1.workLicense = code$$8;
		double mailPrice$$0;
		mailPrice$$0 = parcel$$14.readDouble();
		doctor$$1.mailPrice = mailPrice$$0;
		long id$$0;
		id$$0 = parcel$$14.readLong();
		doctor$$1.id = id$$0;
		java.lang.String state$$0;
		state$$0 = parcel$$14.readString();
		doctor$$1.state = state$$0;
		java.lang.String introduction$$0;
		introduction$$0 = parcel$$14.readString();
		doctor$$1.introduction = introduction$$0;
		java.lang.String zip$$0;
		zip$$0 = parcel$$14.readString();
		doctor$$1.zip = zip$$0;
		java.lang.String address$$0;
		address$$0 = parcel$$14.readString();
		doctor$$1.address = address$$0;
		java.util.ArrayList<Code> list$$7;
		// languages, specialtiesOther and countries are three back-to-back Code lists with
		// identical handling. Each can independently be null, empty, or contain null entries.
		int int$$17 = parcel$$14.readInt();
		if (int$$17 < 0) {
			list$$7 = null;
		} else {
			list$$7 = new java.util.ArrayList<Code>();
			for (int int$$18 = 0; int$$18 < int$$17; int$$18++) {
				Code code$$9;
				if (parcel$$14.readInt() == -1) {
					code$$9 = null;
				} else {
					code$$9 = readCode(parcel$$14);
				}
				list$$7.add(code$$9);
			}
		}
		doctor$$1.languages = list$$7;
		java.util.ArrayList<Code> list$$8;
		int int$$19 = parcel$$14.readInt();
		if (int$$19 < 0) {
			list$$8 = null;
		} else {
			list$$8 = new java.util.ArrayList<Code>();
			for (int int$$20 = 0; int$$20 < int$$19; int$$20++) {
				Code code$$10;
				if (parcel$$14.readInt() == -1) {
					code$$10 = null;
				} else {
					code$$10 = readCode(parcel$$14);
				}
				list$$8.add(code$$10);
			}
		}
		doctor$$1.specialtiesOther = list$$8;
		java.lang.String workTitle$$0;
		workTitle$$0 = parcel$$14.readString();
		doctor$$1.workTitle = workTitle$$0;
		java.lang.String coverPhoto$$0;
		coverPhoto$$0 = parcel$$14.readString();
		doctor$$1.coverPhoto = coverPhoto$$0;
		java.lang.String photo$$0;
		photo$$0 = parcel$$14.readString();
		doctor$$1.photo = photo$$0;
		java.lang.String biography$$0;
		biography$$0 = parcel$$14.readString();
		doctor$$1.biography = biography$$0;
		java.util.ArrayList<Code> list$$9;
		int int$$21 = parcel$$14.readInt();
		if (int$$21 < 0) {
			list$$9 = null;
		} else {
			list$$9 = new java.util.ArrayList<Code>();
			for (int int$$22 = 0; int$$22 < int$$21; int$$22++) {
				Code code$$11;
				if (parcel$$14.readInt() == -1) {
					code$$11 = null;
				} else {
					code$$11 = readCode(parcel$$14);
				}
				list$$9.add(code$$11);
			}
		}
		doctor$$1.countries = list$$9;
		java.lang.String workName$$0;
		workName$$0 = parcel$$14.readString();
		doctor$$1.workName = workName$$0;
		int ratingCount$$0;
		ratingCount$$0 = parcel$$14.readInt();
		doctor$$1.ratingCount = ratingCount$$0;
		org.joda.time.DateTime dateTime$$24;
		dateTime$$24 = (org.joda.time.DateTime) parcel$$14.readSerializable();
		doctor$$1.creationDate = dateTime$$24;
		java.lang.String workAddress$$0;
		workAddress$$0 = parcel$$14.readString();
		doctor$$1.workAddress = workAddress$$0;
		java.lang.String firstName$$1;
		firstName$$1 = parcel$$14.readString();
		doctor$$1.firstName = firstName$$1;
		java.lang.String phone$$0;
		phone$$0 = parcel$$14.readString();
		doctor$$1.phone = phone$$0;
		java.lang.String name$$2;
		name$$2 = parcel$$14.readString();
		doctor$$1.name = name$$2;
		java.lang.String middleName$$0;
		middleName$$0 = parcel$$14.readString();
		doctor$$1.middleName = middleName$$0;
		boolean isPremium$$0;
		isPremium$$0 = parcel$$14.readInt()==1;
		doctor$$1.isPremium = isPremium$$0;
		return doctor$$1;
	}

	/**
	 * Reads the nine DoctorProfile fields in writeDoctorProfile's order. specialty is the only
	 * nested object and sits behind a marker.
	 */
	private DoctorProfile readDoctorProfile(android.os.Parcel parcel$$16) {
		DoctorProfile doctorProfile$$1 = new DoctorProfile();
		java.lang.String firstMessage$$0;
		java.lang.String profilePicture$$0;
		profilePicture$$0 = parcel$$16.readString();
		doctorProfile$$1.profilePicture = profilePicture$$0;
		java.lang.String shortNameWithPrefix$$0;
		shortNameWithPrefix$$0 = parcel$$16.readString();
		doctorProfile$$1.shortNameWithPrefix = shortNameWithPrefix$$0;
		Code code$$12;
		if (parcel$$16.readInt() == -1) {
			code$$12 = null;
		} else {
			code$$12 = readCode(parcel$$16);
		}
		doctorProfile$$1.specialty = code$$12;
		firstMessage$$0 = parcel$$16.readString();
		doctorProfile$$1.firstMessage = firstMessage$$0;
		long doctorId$$2;
		doctorId$$2 = parcel$$16.readLong();
		doctorProfile$$1.doctorId = doctorId$$2;
		java.lang.String fullNameWithPrefix$$0;
		fullNameWithPrefix$$0 = parcel$$16.readString();
		doctorProfile$$1.fullNameWithPrefix = fullNameWithPrefix$$0;
		int cntInboxSession$$0;
		cntInboxSession$$0 = parcel$$16.readInt();
		doctorProfile$$1.cntInboxSession = cntInboxSession$$0;
		java.lang.String type$$6;
		type$$6 = parcel$$16.readString();
		// type is restored with the same Doctor.Type enum as Doctor.type and Message.doctorType,
		// so an unknown name throws here too.
		doctorProfile$$1.type = type$$6 == null ? null : (Doctor.Type) Enum.valueOf(Doctor.Type.class, type$$6);
		long inboxId$$0;
		inboxId$$0 = parcel$$16.readLong();
		doctorProfile$$1.inboxId = inboxId$$0;
		return doctorProfile$$1;
	}

	/**
	 * Reads a FollowItem in this order: an AnnexFile list, a serialized date, a String list, a
	 * WatsonTag list, then strings, longs and one boolean. The same reader serves Item.followItem,
	 * Message.followLastOneByDoctor and each element of Message.followItems.
	 */
	private FollowItem readFollowItem(android.os.Parcel parcel$$18) {
		FollowItem followItem$$3 = new FollowItem();
		java.util.ArrayList<AnnexFile> list$$11;
		int int$$25 = parcel$$18.readInt();
		if (int$$25 < 0) {
			list$$11 = null;
		} else {
			list$$11 = new java.util.ArrayList<AnnexFile>();
			for (int int$$26 = 0; int$$26 < int$$25; int$$26++) {
				AnnexFile annexFile$$0;
				if (parcel$$18.readInt() == -1) {
					annexFile$$0 = null;
				} else {
					annexFile$$0 = readAnnexFile(parcel$$18);
				}
				list$$11.add(annexFile$$0);
			}
		}
		followItem$$3.attachfiles = list$$11;
		org.joda.time.DateTime dateTime$$30;
		dateTime$$30 = (org.joda.time.DateTime) parcel$$18.readSerializable();
		followItem$$3.date = dateTime$$30;
		java.util.ArrayList<java.lang.String> list$$12;
		// The keyword list carries only its size as a header. A negative size restores null, and 0
		// gives an empty list.
		int int$$27 = parcel$$18.readInt();
		if (int$$27 < 0) {
			list$$12 = null;
		} else {
			list$$12 = new java.util.ArrayList<java.lang.String>();
			// String elements have no -1/1 marker because readString itself returns null for a
			// written null, so a null keyword keeps its slot.
			for (int int$$28 = 0; int$$28 < int$$27; int$$28++) {
				java.lang.String string$$48;
				string$$48 = parcel$$18.readString();
				list$$12.add(string$$48);
			}
		}
		followItem$$3.watsonKeywordsArray = list$$12;
		java.util.ArrayList<WatsonTag> list$$13;
		int int$$29 = parcel$$18.readInt();
		if (int$$29 < 0) {
			list$$13 = null;
		} else {
			list$$13 = new java.util.ArrayList<WatsonTag>();
			for (int int$$30 = 0; int$$30 < int$$29; int$$30++) {
				WatsonTag watsonTag$$0;
				if (parcel$$18.readInt() == -1) {
					watsonTag$$0 = null;
				} else {
					watsonTag$$0 = readWatsonTag(parcel$$18);
				}
				list$$13.add(watsonTag$$0);
			}
		}
		followItem$$3.watsonTags = list$$13;
		java.lang.String dateString$$2;
		dateString$$2 = parcel$$18.readString();
		followItem$$3.dateString = dateString$$2;
		long userId$$1;
		userId$$1 = parcel$$18.readLong();
		followItem$$3.userId = userId$$1;
		long followId$$0;
		followId$$0 = parcel$$18.readLong();
		followItem$$3.followId = followId$$0;
		java.lang.String doctorQuestion$$0;
		doctorQuestion$$0 = parcel$$18.readString();
		followItem$$3.doctorQuestion = doctorQuestion$$0;
		long doctorId$$6;
		doctorId$$6 = parcel$$18.readLong();
		followItem$$3.doctorId = doctorId$$6;
		java.lang.String followMessage$$0;
		followMessage$$0 = parcel$$18.readString();
		followItem$$3.followMessage = followMessage$$0;
		long id$$6;
		id$$6 = parcel$$18.readLong();
		followItem$$3.id = id$$6;
		boolean isMadeByDoctor$$0;
		isMadeByDoctor$$0 = parcel$$18.readInt()==1;
		followItem$$3.isMadeByDoctor = isMadeByDoctor$$0;
		long inboxId$$4;
		inboxId$$4 = parcel$$18.readLong();
		followItem$$3.inboxId = inboxId$$4;
		long makerId$$0;
		makerId$$0 = parcel$$18.readLong();
		followItem$$3.makerId = makerId$$0;
		return followItem$$3;
	}

	/**
	 * Reads fileName, then fileType by enum name. A null fileType name restores null.
	 */
	private AnnexFile readAnnexFile(android.os.Parcel parcel$$20) {
		AnnexFile annexFile$$1 = new AnnexFile();
		java.lang.String fileType$$0;
		java.lang.String fileName$$0;
		fileName$$0 = parcel$$20.readString();
		annexFile$$1.fileName = fileName$$0;
		fileType$$0 = parcel$$20.readString();
		annexFile$$1.fileType = fileType$$0 == null ? null : (AnnexFile.Type) Enum.valueOf(AnnexFile.Type.class, fileType$$0);
		return annexFile$$1;
	}

	/**
	 * Reads the infographic list before tag, matching writeWatsonTag. Each present Infographic
	 * goes through readWatsonTagInfographic.
	 */
	private WatsonTag readWatsonTag(android.os.Parcel parcel$$22) {
		WatsonTag watsonTag$$1 = new WatsonTag();
		java.util.ArrayList<WatsonTag.Infographic> list$$15;
		int int$$31 = parcel$$22.readInt();
		if (int$$31 < 0) {
			list$$15 = null;
		} else {
			list$$15 = new java.util.ArrayList<WatsonTag.Infographic>();
			for (int int$$32 = 0; int$$32 < int$$31; int$$32++) {
				WatsonTag.Infographic infographic$$0;
				if (parcel$$22.readInt() == -1) {
					infographic$$0 = null;
				} else {
					infographic$$0 = readWatsonTagInfographic(parcel$$22);
				}
				list$$15.add(infographic$$0);
			}
		}
		watsonTag$$1.infographics = list$$15;
		java.lang.String tag$$1;
		tag$$1 = parcel$$22.readString();
		watsonTag$$1.tag = tag$$1;
		return watsonTag$$1;
	}

	private WatsonTag.Infographic readWatsonTagInfographic(android.os.Parcel parcel$$24) {
		WatsonTag.Infographic infographic$$1 = new WatsonTag.Infographic();
		java.lang.String url$$1;
		java.lang.String title$$8;
		java.lang.String copyright$$0;
		copyright$$0 = parcel$$24.readString();
		infographic$$1.copyright = copyright$$0;
		java.lang.String author$$0;
		author$$0 = parcel$$24.readString();
		infographic$$1.author = author$$0;
		boolean checked$$0;
		checked$$0 = parcel$$24.readInt()==1;
		infographic$$1.checked = checked$$0;
		java.lang.String description$$0;
		description$$0 = parcel$$24.readString();
		infographic$$1.description = description$$0;
		long id$$9;
		id$$9 = parcel$$24.readLong();
		infographic$$1.id = id$$9;
		title$$8 = parcel$$24.readString();
		infographic$$1.title = title$$8;
		java.lang.String type$$8;
		type$$8 = parcel$$24.readString();
		infographic$$1.type = type$$8 == null ? null : (WatsonTag.Type) Enum.valueOf(WatsonTag.Type.class, type$$8);
		url$$1 = parcel$$24.readString();
		infographic$$1.url = url$$1;
		return infographic$$1;
	}

	/**
	 * Writes an Item's fields in the fixed order that
	 * readco_melmevo_question_QuestionBoardDetailFragment$Item expects. A null list is written as
	 * -1, and a non-null one as its size followed by each element behind its own -1/1 marker.
	 */
	private void writeco_melmevo_question_QuestionBoardDetailFragment$Item(QuestionBoardDetailFragment.Item item$$3, android.os.Parcel parcel$$26, int flags$$1) {
		// A null list writes -1 with nothing after it. Otherwise the size goes first, so the
		// reader knows how many marker-and-element pairs follow. Example: three non-null
		// MediaItems write 3, then 1 and that item's fields, three times over.
		if (item$$3.mediaList == null) {
			parcel$$26.writeInt(-1);
		} else { 
			parcel$$26.writeInt(item$$3.mediaList.size());
			for (QuestionBoardDetailFragment.Item.MediaItem mediaItem$$3 : item$$3.mediaList) {
				// The marker is written even for non-null elements. The reader expects exactly one
				// int before each element, whether or not the element follows.
				parcel$$26.writeInt(mediaItem$$3 == null ? -1 : +1);
				if (mediaItem$$3 != null) {
					writeco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(mediaItem$$3, parcel$$26, flags$$1);
				}
			}
		}
		boolean boolean$$25 = item$$3.isLast;
		// true becomes 1 and false becomes 0, matching the reader's ==1 test.
		parcel$$26.writeInt(boolean$$25 ? +1 : 0);
		parcel$$26.writeString(item$$3.header);
		parcel$$26.writeInt(item$$3.audioItem == null ? -1 : +1);
		if ((item$$3.audioItem != null)) {
			writeco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(item$$3.audioItem, parcel$$26, flags$$1);
		}
		QuestionBoardDetailFragment.Type type$$7 = item$$3.type;
		// Writes the enum's name(), or null. The reader maps null back to a null field, and
		// otherwise looks up the name with Enum.valueOf.
		parcel$$26.writeString(type$$7 == null ? null : type$$7.name());
		parcel$$26.writeInt(item$$3.message == null ? -1 : +1);
		if ((item$$3.message != null)) {
			writeMessage(item$$3.message, parcel$$26, flags$$1);
		}
		parcel$$26.writeInt(item$$3.followItem == null ? -1 : +1);
		if ((item$$3.followItem != null)) {
			writeFollowItem(item$$3.followItem, parcel$$26, flags$$1);
		}
	}

	/**
	 * Writes a MediaItem with no marker of its own; callers write it first. Bitmap and Uri go
	 * through writeParcelable with the caller's flags. Given null, writeParcelable writes a null
	 * entry, which readParcelable turns back into null.
	 */
	private void writeco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(QuestionBoardDetailFragment.Item.MediaItem mediaItem$$6, android.os.Parcel parcel$$28, int flags$$2) {
		parcel$$28.writeParcelable(mediaItem$$6.bitmap, flags$$2);
		parcel$$28.writeParcelable(mediaItem$$6.localUri, flags$$2);
		java.lang.String string$$57;
		string$$57 = mediaItem$$6.remoteUrl;
		parcel$$28.writeString(string$$57);
		boolean boolean$$29 = mediaItem$$6.uploading;
		parcel$$28.writeInt(boolean$$29 ? +1 : 0);
		java.lang.String string$$58;
		string$$58 = mediaItem$$6.audioTimeString;
		parcel$$28.writeString(string$$58);
		QuestionBoardDetailFragment.Item.MediaType type$$9 = mediaItem$$6.type;
		parcel$$28.writeString(type$$9 == null ? null : type$$9.name());
	}

	/**
	 * Mirrors readMessage field by field. Adding, removing or moving a field here needs the same
	 * change at the same position in readMessage. The casts to co.melmevo.model.Message repeat the
	 * parameter's own type and change nothing.
	 */
	private void writeMessage(Message message$$4, android.os.Parcel parcel$$30, int flags$$3) {
		org.joda.time.DateTime date$$1;
		java.lang.String string$$70;
		date$$1 = ((co.melmevo.model.Message) message$$4).date;
		parcel$$30.writeSerializable(date$$1);
		long long$$26 = ((co.melmevo.model.Message) message$$4).groupId;
		parcel$$30.writeLong(long$$26);
		boolean boolean$$45 = ((co.melmevo.model.Message) message$$4).isBad;
		parcel$$30.writeInt(boolean$$45 ? +1 : 0);
		boolean boolean$$44 = ((co.melmevo.model.Message) message$$4).isDraft;
		parcel$$30.writeInt(boolean$$44 ? +1 : 0);
		// doctorCategory is the first of three lists in a Message. A null list writes only -1, and
		// a non-null one writes its size and a marker per entry.
		if (((co.melmevo.model.Message) message$$4).doctorCategory == null) {
			parcel$$30.writeInt(-1);
		} else { 
			parcel$$30.writeInt(((co.melmevo.model.Message) message$$4).doctorCategory.size());
			for (Code code$$15 : ((co.melmevo.model.Message) message$$4).doctorCategory) {
				parcel$$30.writeInt(code$$15 == null ? -1 : +1);
				if (code$$15 != null) {
					writeCode(code$$15, parcel$$30, flags$$3);
				}
			}
		}
		java.lang.String string$$79;
		string$$79 = ((co.melmevo.model.Message) message$$4).shortCutKey;
		parcel$$30.writeString(string$$79);
		java.lang.String string$$71;
		string$$71 = ((co.melmevo.model.Message) message$$4).title;
		parcel$$30.writeString(string$$71);
		boolean boolean$$46 = ((co.melmevo.model.Message) message$$4).isValidEmail;
		parcel$$30.writeInt(boolean$$46 ? +1 : 0);
		java.lang.String string$$72;
		string$$72 = ((co.melmevo.model.Message) message$$4).concern;
		parcel$$30.writeString(string$$72);
		java.lang.String string$$73;
		string$$73 = ((co.melmevo.model.Message) message$$4).doctorProfilePicture;
		parcel$$30.writeString(string$$73);
		java.lang.String string$$74;
		string$$74 = ((co.melmevo.model.Message) message$$4).permLink;
		parcel$$30.writeString(string$$74);
		org.joda.time.DateTime dateTime$$34;
		dateTime$$34 = ((co.melmevo.model.Message) message$$4).expiryDate;
		// expiryDate is written with writeSerializable like the other DateTime fields, and
		// readMessage reads it back with readSerializable at the same position.
		parcel$$30.writeSerializable(dateTime$$34);
		double double$$1 = ((co.melmevo.model.Message) message$$4).payAmount;
		parcel$$30.writeDouble(double$$1);
		long long$$27 = ((co.melmevo.model.Message) message$$4).doctorId;
		parcel$$30.writeLong(long$$27);
		// The review marker is written before the Review so readMessage can skip the whole
		// Doctor-bearing block when there is no review.
		parcel$$30.writeInt(((co.melmevo.model.Message) message$$4).review == null ? -1 : +1);
		if (((co.melmevo.model.Message) message$$4).review != null) {
			writeReview(((co.melmevo.model.Message) message$$4).review, parcel$$30, flags$$3);
		}
		boolean boolean$$47 = ((co.melmevo.model.Message) message$$4).isAnswered;
		parcel$$30.writeInt(boolean$$47 ? +1 : 0);
		java.lang.String string$$75;
		string$$75 = ((co.melmevo.model.Message) message$$4).nickname;
		parcel$$30.writeString(string$$75);
		boolean boolean$$48 = ((co.melmevo.model.Message) message$$4).isReview;
		parcel$$30.writeInt(boolean$$48 ? +1 : 0);
		long long$$28 = ((co.melmevo.model.Message) message$$4).id;
		parcel$$30.writeLong(long$$28);
		// doctorProfiles uses the same size-and-markers layout as doctorCategory, with
		// writeDoctorProfile writing each present element.
		if (((co.melmevo.model.Message) message$$4).doctorProfiles == null) {
			parcel$$30.writeInt(-1);
		} else { 
			parcel$$30.writeInt(((co.melmevo.model.Message) message$$4).doctorProfiles.size());
			for (DoctorProfile doctorProfile$$7 : ((co.melmevo.model.Message) message$$4).doctorProfiles) {
				parcel$$30.writeInt(doctorProfile$$7 == null ? -1 : +1);
				if (doctorProfile$$7 != null) {
					writeDoctorProfile(doctorProfile$$7, parcel$$30, flags$$3);
				}
			}
		}
		java.lang.String string$$76;
		string$$76 = ((co.melmevo.model.Message) message$$4).denyReason;
		parcel$$30.writeString(string$$76);
		boolean boolean$$49 = ((co.melmevo.model.Message) message$$4).isDeletedByConsumer;
		parcel$$30.writeInt(boolean$$49 ? +1 : 0);
		Doctor.Type type$$10 = ((co.melmevo.model.Message) message$$4).doctorType;
		parcel$$30.writeString(type$$10 == null ? null : type$$10.name());
		boolean boolean$$50 = ((co.melmevo.model.Message) message$$4).isRefunded;
		parcel$$30.writeInt(boolean$$50 ? +1 : 0);
		java.lang.String string$$77;
		string$$77 = ((co.melmevo.model.Message) message$$4).doctorFullNameWithPrefix;
		parcel$$30.writeString(string$$77);
		boolean boolean$$51 = ((co.melmevo.model.Message) message$$4).isDeletedByDoctor;
		parcel$$30.writeInt(boolean$$51 ? +1 : 0);
		Question.Sex sex$$1 = ((co.melmevo.model.Message) message$$4).sex;
		parcel$$30.writeString(sex$$1 == null ? null : sex$$1.name());
		// The single followLastOneByDoctor goes behind its own marker. It is written between sex
		// and dateString, which is where readMessage expects it.
		parcel$$30.writeInt(((co.melmevo.model.Message) message$$4).followLastOneByDoctor == null ? -1 : +1);
		if (((co.melmevo.model.Message) message$$4).followLastOneByDoctor != null) {
			writeFollowItem(((co.melmevo.model.Message) message$$4).followLastOneByDoctor, parcel$$30, flags$$3);
		}
		java.lang.String string$$78;
		string$$78 = ((co.melmevo.model.Message) message$$4).dateString;
		parcel$$30.writeString(string$$78);
		int int$$50 = ((co.melmevo.model.Message) message$$4).cntInboxSession;
		parcel$$30.writeInt(int$$50);
		int int$$49 = ((co.melmevo.model.Message) message$$4).askMore;
		parcel$$30.writeInt(int$$49);
		long long$$29 = ((co.melmevo.model.Message) message$$4).userId;
		parcel$$30.writeLong(long$$29);
		boolean boolean$$52 = ((co.melmevo.model.Message) message$$4).isReadByDoctor;
		parcel$$30.writeInt(boolean$$52 ? +1 : 0);
		boolean boolean$$53 = ((co.melmevo.model.Message) message$$4).isPaid;
		parcel$$30.writeInt(boolean$$53 ? +1 : 0);
		org.joda.time.DateTime dateTime$$42;
		dateTime$$42 = ((co.melmevo.model.Message) message$$4).dateHoldableRemainTime;
		parcel$$30.writeSerializable(dateTime$$42);
		boolean boolean$$54 = ((co.melmevo.model.Message) message$$4).isClosed;
		parcel$$30.writeInt(boolean$$54 ? +1 : 0);
		boolean boolean$$55 = ((co.melmevo.model.Message) message$$4).isDirectMail;
		parcel$$30.writeInt(boolean$$55 ? +1 : 0);
		org.joda.time.DateTime closedDate$$0;
		closedDate$$0 = ((co.melmevo.model.Message) message$$4).closedDate;
		parcel$$30.writeSerializable(closedDate$$0);
		boolean boolean$$56 = ((co.melmevo.model.Message) message$$4).isDeny;
		parcel$$30.writeInt(boolean$$56 ? +1 : 0);
		int cntFollowByDoctor$$0;
		cntFollowByDoctor$$0 = ((co.melmevo.model.Message) message$$4).cntFollowByDoctor;
		parcel$$30.writeInt(cntFollowByDoctor$$0);
		// followItems is written after cntFollowByDoctor. The written size comes from the list
		// itself, not from that count, so the two values may differ.
		if (((co.melmevo.model.Message) message$$4).followItems == null) {
			parcel$$30.writeInt(-1);
		} else { 
			parcel$$30.writeInt(((co.melmevo.model.Message) message$$4).followItems.size());
			for (FollowItem followItem$$14 : ((co.melmevo.model.Message) message$$4).followItems) {
				parcel$$30.writeInt(followItem$$14 == null ? -1 : +1);
				if (followItem$$14 != null) {
					writeFollowItem(followItem$$14, parcel$$30, flags$$3);
				}
			}
		}
		boolean boolean$$57 = ((co.melmevo.model.Message) message$$4).isExpired;
		parcel$$30.writeInt(boolean$$57 ? +1 : 0);
		boolean boolean$$58 = ((co.melmevo.model.Message) message$$4).isReadByConsumer;
		parcel$$30.writeInt(boolean$$58 ? +1 : 0);
		boolean boolean$$59 = ((co.melmevo.model.Message) message$$4).isHolding;
		parcel$$30.writeInt(boolean$$59 ? +1 : 0);
		string$$70 = ((co.melmevo.model.Message) message$$4).age;
		parcel$$30.writeString(string$$70);
		Message.MailStatus status2$$2;
		status2$$2 = ((co.melmevo.model.Message) message$$4).status;
		// status is the last Message value, written by name to match readMessage's Enum.valueOf.
		parcel$$30.writeString(status2$$2 == null ? null : status2$$2.name());
	}

	/**
	 * Writes code then name as two strings. The caller has already written the presence marker.
	 */
	private void writeCode(Code code$$18, android.os.Parcel parcel$$32, int flags$$4) {
		java.lang.String string$$86;
		string$$86 = ((Code) code$$18).code;
		parcel$$32.writeString(string$$86);
		java.lang.String string$$87;
		string$$87 = ((Code) code$$18).name;
		parcel$$32.writeString(string$$87);
	}

	/**
	 * Writes a Review in readReview's order: date, optional doctor, reviewer strings, commentDate,
	 * rating, comment, id, text, reviewerAge and commented.
	 */
	private void writeReview(Review review$$4, android.os.Parcel parcel$$34, int flags$$5) {
		boolean boolean$$64;
		java.lang.String reviewerGender$$1;
		org.joda.time.DateTime dateTime$$52;
		dateTime$$52 = ((Review) review$$4).date;
		parcel$$34.writeSerializable(dateTime$$52);
		// The Doctor sits behind its own marker, so a Review without a doctor costs one int in
		// place of the full Doctor block.
		parcel$$34.writeInt(((Review) review$$4).doctor == null ? -1 : +1);
		if (((Review) review$$4).doctor != null) {
			writeDoctor(((Review) review$$4).doctor, parcel$$34, flags$$5);
		}
		reviewerGender$$1 = ((Review) review$$4).reviewerGender;
		parcel$$34.writeString(reviewerGender$$1);
		java.lang.String string$$98;
		string$$98 = ((Review) review$$4).reviewerNickname;
		parcel$$34.writeString(string$$98);
		org.joda.time.DateTime dateTime$$51;
		dateTime$$51 = ((Review) review$$4).commentDate;
		parcel$$34.writeSerializable(dateTime$$51);
		float float$$1 = ((Review) review$$4).rating;
		parcel$$34.writeFloat(float$$1);
		java.lang.String string$$99;
		string$$99 = ((Review) review$$4).comment;
		parcel$$34.writeString(string$$99);
		long long$$39 = ((Review) review$$4).id;
		parcel$$34.writeLong(long$$39);
		java.lang.String string$$100;
		string$$100 = ((Review) review$$4).text;
		parcel$$34.writeString(string$$100);
		java.lang.String string$$101;
		string$$101 = ((Review) review$$4).reviewerAge;
		parcel$$34.writeString(string$$101);
		boolean$$64 = ((Review) review$$4).commented;
		parcel$$34.writeInt(boolean$$64 ? +1 : 0);
	}

	/**
	 * Writes every Doctor field in readDoctor's order. The local string$$118 carries lastName and
	 * later shortCutKey. Each value is written before the local is reassigned, so reusing it does
	 * not change the output.
	 */
	private void writeDoctor(Doctor doctor$$4, android.os.Parcel parcel$$36, int flags$$6) {
		boolean boolean$$69;
		java.lang.String string$$118;
		java.lang.String permLink$$1;
		java.lang.String string$$119;
		java.lang.String linkedinLink$$1;
		java.lang.String string$$120;
		string$$118 = ((Doctor) doctor$$4).lastName;
		parcel$$36.writeString(string$$118);
		java.lang.String string$$121;
		string$$121 = ((Doctor) doctor$$4).country;
		parcel$$36.writeString(string$$121);
		parcel$$36.writeInt(((Doctor) doctor$$4).specialty == null ? -1 : +1);
		if (((Doctor) doctor$$4).specialty != null) {
			writeCode(((Doctor) doctor$$4).specialty, parcel$$36, flags$$6);
		}
		java.lang.String string$$122;
		string$$122 = ((Doctor) doctor$$4).education;
		parcel$$36.writeString(string$$122);
		java.lang.String string$$123;
		string$$123 = ((Doctor) doctor$$4).websiteLink;
		parcel$$36.writeString(string$$123);
		org.joda.time.DateTime dateTime$$62;
		dateTime$$62 = ((Doctor) doctor$$4).approvalDate;
		parcel$$36.writeSerializable(dateTime$$62);
		java.lang.String string$$124;
		string$$124 = ((Doctor) doctor$$4).city;
		parcel$$36.writeString(string$$124);
		int responseRate$$1;
		responseRate$$1 = ((Doctor) doctor$$4).responseRate;
		parcel$$36.writeInt(responseRate$$1);
		float float$$6;
		float$$6 = ((Doctor) doctor$$4).rating;
		parcel$$36.writeFloat(float$$6);
		int helpedConsumerCount$$1 = ((Doctor) doctor$$4).helpedConsumerCount;
		parcel$$36.writeInt(helpedConsumerCount$$1);
		int reputation$$1 = ((Doctor) doctor$$4).reputation;
		parcel$$36.writeInt(reputation$$1);
		string$$118 = ((Doctor) doctor$$4).shortCutKey;
		parcel$$36.writeString(string$$118);
		Doctor.Type type$$19 = ((Doctor) doctor$$4).type;
		parcel$$36.writeString(type$$19 == null ? null : type$$19.name());
		permLink$$1 = ((Doctor) doctor$$4).permLink;
		parcel$$36.writeString(permLink$$1);
		java.lang.String string$$125;
		string$$125 = ((Doctor) doctor$$4).subspecialty;
		parcel$$36.writeString(string$$125);
		linkedinLink$$1 = ((Doctor) doctor$$4).linkedinLink;
		parcel$$36.writeString(linkedinLink$$1);
		boolean$$69 = ((Doctor) doctor$$4).mailOnline;
		parcel$$36.writeInt(boolean$$69 ? +1 : 0);
		// workLicense is the second optional Code in a Doctor. It is written behind its own
		// marker, between mailOnline and mailPrice.
		parcel$$36.writeInt(((Doctor) doctor$$4).workLicense == null ? -1 : +1);
		if (((Doctor) doctor$$4).workLicense != null) {
			writeCode(((Doctor) doctor$$4).workLicense, parcel$$36, flags$$6);
		}
		double mailPrice$$1 = ((Doctor) doctor$$4).mailPrice;
		parcel$$36.writeDouble(mailPrice$$1);
		long id$$12 = ((Doctor) doctor$$4).id;
		parcel$$36.writeLong(id$$12);
		string$$119 = ((Doctor) doctor$$4).state;
		parcel$$36.writeString(string$$119);
		string$$120 = ((Doctor) doctor$$4).introduction;
		parcel$$36.writeString(string$$120);
		java.lang.String string$$126;
		string$$126 = ((Doctor) doctor$$4).zip;
		parcel$$36.writeString(string$$126);
		java.lang.String string$$127;
		string$$127 = ((Doctor) doctor$$4).address;
		parcel$$36.writeString(string$$127);
		// languages, specialtiesOther and countries each write -1 when null. Otherwise each writes
		// its size and a marker per entry, and each present entry is written by writeCode.
		if (((Doctor) doctor$$4).languages == null) {
			parcel$$36.writeInt(-1);
		} else { 
			parcel$$36.writeInt(((Doctor) doctor$$4).languages.size());
			for (Code code$$20 : ((Doctor) doctor$$4).languages) {
				parcel$$36.writeInt(code$$20 == null ? -1 : +1);
				if (code$$20 != null) {
					writeCode(code$$20, parcel$$36, flags$$6);
				}
			}
		}
		if (((Doctor) doctor$$4).specialtiesOther == null) {
			parcel$$36.writeInt(-1);
		} else { 
			parcel$$36.writeInt(((Doctor) doctor$$4).specialtiesOther.size());
			for (Code code$$23 : ((Doctor) doctor$$4).specialtiesOther) {
				parcel$$36.writeInt(code$$23 == null ? -1 : +1);
				if (code$$23 != null) {
					writeCode(code$$23, parcel$$36, flags$$6);
				}
			}
		}
		java.lang.String string$$131;
		string$$131 = ((Doctor) doctor$$4).workTitle;
		parcel$$36.writeString(string$$131);
		java.lang.String string$$132;
		string$$132 = ((Doctor) doctor$$4).coverPhoto;
		parcel$$36.writeString(string$$132);
		java.lang.String string$$133;
		string$$133 = ((Doctor) doctor$$4).photo;
		parcel$$36.writeString(string$$133);
		java.lang.String string$$134;
		string$$134 = ((Doctor) doctor$$4).biography;
		parcel$$36.writeString(string$$134);
		if (((Doctor) doctor$$4).countries == null) {
			parcel$$36.writeInt(-1);
		} else { 
			parcel$$36.writeInt(((Doctor) doctor$$4).countries.size());
			for (Code code$$27 : ((Doctor) doctor$$4).countries) {
				parcel$$36.writeInt(code$$27 == null ? -1 : +1);
				if (code$$27 != null) {
					writeCode(code$$27, parcel$$36, flags$$6);
				}
			}
		}
		java.lang.String string$$137;
		string$$137 = ((Doctor) doctor$$4).workName;
		parcel$$36.writeString(string$$137);
		int ratingCount$$1;
		ratingCount$$1 = ((Doctor) doctor$$4).ratingCount;
		parcel$$36.writeInt(ratingCount$$1);
		org.joda.time.DateTime dateTime$$69;
		dateTime$$69 = ((Doctor) doctor$$4).creationDate;
		// creationDate is serialized after ratingCount, matching the position where readDoctor
		// calls readSerializable.
		parcel$$36.writeSerializable(dateTime$$69);
		java.lang.String string$$138;
		string$$138 = ((Doctor) doctor$$4).workAddress;
		parcel$$36.writeString(string$$138);
		java.lang.String string$$139;
		string$$139 = ((Doctor) doctor$$4).firstName;
		parcel$$36.writeString(string$$139);
		java.lang.String string$$140;
		string$$140 = ((Doctor) doctor$$4).phone;
		parcel$$36.writeString(string$$140);
		java.lang.String string$$141;
		string$$141 = ((Doctor) doctor$$4).name;
		parcel$$36.writeString(string$$141);
		java.lang.String string$$142;
		string$$142 = ((Doctor) doctor$$4).middleName;
		parcel$$36.writeString(string$$142);
		boolean boolean$$70;
		boolean$$70 = ((Doctor) doctor$$4).isPremium;
		parcel$$36.writeInt(boolean$$70 ? +1 : 0);
	}

	/**
	 * Writes the DoctorProfile fields in readDoctorProfile's order. Only specialty is optional and
	 * carries a marker.
	 */
	private void writeDoctorProfile(DoctorProfile doctorProfile$$12, android.os.Parcel parcel$$38, int flags$$7) {
		long doctorId$$17;
		java.lang.String string$$153;
		java.lang.String profilePicture$$6;
		java.lang.String shortNameWithPrefix$$6;
		java.lang.String fullNameWithPrefix$$6;
		profilePicture$$6 = ((DoctorProfile) doctorProfile$$12).profilePicture;
		parcel$$38.writeString(profilePicture$$6);
		shortNameWithPrefix$$6 = ((DoctorProfile) doctorProfile$$12).shortNameWithPrefix;
		parcel$$38.writeString(shortNameWithPrefix$$6);
		// The specialty marker lets readDoctorProfile restore a null specialty without reading any
		// Code strings.
		parcel$$38.writeInt(((DoctorProfile) doctorProfile$$12).specialty == null ? -1 : +1);
		if (((DoctorProfile) doctorProfile$$12).specialty != null) {
			writeCode(((DoctorProfile) doctorProfile$$12).specialty, parcel$$38, flags$$7);
		}
		string$$153 = ((DoctorProfile) doctorProfile$$12).firstMessage;
		parcel$$38.writeString(string$$153);
		doctorId$$17 = ((DoctorProfile) doctorProfile$$12).doctorId;
		parcel$$38.writeLong(doctorId$$17);
		fullNameWithPrefix$$6 = ((DoctorProfile) doctorProfile$$12).fullNameWithPrefix;
		parcel$$38.writeString(fullNameWithPrefix$$6);
		int cntInboxSession$$1 = ((DoctorProfile) doctorProfile$$12).cntInboxSession;
		parcel$$38.writeInt(cntInboxSession$$1);
		Doctor.Type type$$20 = ((DoctorProfile) doctorProfile$$12).type;
		parcel$$38.writeString(type$$20 == null ? null : type$$20.name());
		long inboxId$$12 = ((DoctorProfile) doctorProfile$$12).inboxId;
		parcel$$38.writeLong(inboxId$$12);
	}

	/**
	 * Writes a FollowItem in readFollowItem's order. Three lists come first, with the serialized
	 * date between the first and second, followed by strings, longs and the isMadeByDoctor flag.
	 */
	private void writeFollowItem(FollowItem followItem$$15, android.os.Parcel parcel$$40, int flags$$8) {
		boolean isMadeByDoctor$$1;
		long inboxId$$13;
		long followId$$10;
		long makerId$$6;
		java.lang.String doctorQuestion$$8;
		if (((FollowItem) followItem$$15).attachfiles == null) {
			parcel$$40.writeInt(-1);
		} else { 
			parcel$$40.writeInt(((FollowItem) followItem$$15).attachfiles.size());
			for (AnnexFile annexFile$$7 : ((FollowItem) followItem$$15).attachfiles) {
				parcel$$40.writeInt(annexFile$$7 == null ? -1 : +1);
				if (annexFile$$7 != null) {
					writeAnnexFile(annexFile$$7, parcel$$40, flags$$8);
				}
			}
		}
		org.joda.time.DateTime date$$11;
		date$$11 = ((FollowItem) followItem$$15).date;
		parcel$$40.writeSerializable(date$$11);
		// The keyword list writes -1 when null and otherwise its size, just like the object lists,
		// so readFollowItem can treat all three lists' headers alike.
		if (((FollowItem) followItem$$15).watsonKeywordsArray == null) {
			parcel$$40.writeInt(-1);
		} else { 
			parcel$$40.writeInt(((FollowItem) followItem$$15).watsonKeywordsArray.size());
			// Keyword strings are written directly, without per-element markers, because
			// writeString accepts null and readString returns it.
			for (java.lang.String string$$171 : ((FollowItem) followItem$$15).watsonKeywordsArray) {
				parcel$$40.writeString(string$$171);
			}
		}
		if (((FollowItem) followItem$$15).watsonTags == null) {
			parcel$$40.writeInt(-1);
		} else { 
			parcel$$40.writeInt(((FollowItem) followItem$$15).watsonTags.size());
			for (WatsonTag watsonTag$$9 : ((FollowItem) followItem$$15).watsonTags) {
				parcel$$40.writeInt(watsonTag$$9 == null ? -1 : +1);
				if (watsonTag$$9 != null) {
					writeWatsonTag(watsonTag$$9, parcel$$40, flags$$8);
				}
			}
		}
		java.lang.String string$$174;
		string$$174 = ((FollowItem) followItem$$15).dateString;
		parcel$$40.writeString(string$$174);
		long long$$65;
		long$$65 = ((FollowItem) followItem$$15).userId;
		parcel$$40.writeLong(long$$65);
		followId$$10 = ((FollowItem) followItem$$15).followId;
		parcel$$40.writeLong(followId$$10);
		doctorQuestion$$8 = ((FollowItem) followItem$$15).doctorQuestion;
		parcel$$40.writeString(doctorQuestion$$8);
		long doctorId$$28;
		doctorId$$28 = ((FollowItem) followItem$$15).doctorId;
		parcel$$40.writeLong(doctorId$$28);
		java.lang.String followMessage$$8;
		followMessage$$8 = ((FollowItem) followItem$$15).followMessage;
		parcel$$40.writeString(followMessage$$8);
		long id$$17;
		id$$17 = ((FollowItem) followItem$$15).id;
		parcel$$40.writeLong(id$$17);
		isMadeByDoctor$$1 = ((FollowItem) followItem$$15).isMadeByDoctor;
		parcel$$40.writeInt(isMadeByDoctor$$1 ? +1 : 0);
		inboxId$$13 = ((FollowItem) followItem$$15).inboxId;
		parcel$$40.writeLong(inboxId$$13);
		makerId$$6 = ((FollowItem) followItem$$15).makerId;
		parcel$$40.writeLong(makerId$$6);
	}

	/**
	 * Writes fileName and then fileType by name. No marker is written here; writeFollowItem writes
	 * it before each attachment.
	 */
	private void writeAnnexFile(AnnexFile annexFile$$9, android.os.Parcel parcel$$42, int flags$$9) {
		java.lang.String string$$178;
		AnnexFile.Type fileType$$6;
		string$$178 = ((AnnexFile) annexFile$$9).fileName;
		parcel$$42.writeString(string$$178);
		fileType$$6 = ((AnnexFile) annexFile$$9).fileType;
		parcel$$42.writeString(fileType$$6 == null ? null : fileType$$6.name());
	}

	/**
	 * Writes the infographic list, with its size and per-entry markers, and then the tag string.
	 */
	private void writeWatsonTag(WatsonTag watsonTag$$13, android.os.Parcel parcel$$44, int flags$$10) {
		if (((WatsonTag) watsonTag$$13).infographics == null) {
			parcel$$44.writeInt(-1);
		} else { 
			parcel$$44.writeInt(((WatsonTag) watsonTag$$13).infographics.size());
			for (WatsonTag.Infographic infographic$$16 : ((WatsonTag) watsonTag$$13).infographics) {
				parcel$$44.writeInt(infographic$$16 == null ? -1 : +1);
				if (infographic$$16 != null) {
					writeWatsonTagInfographic(infographic$$16, parcel$$44, flags$$10);
				}
			}
		}
		java.lang.String string$$183;
		string$$183 = ((WatsonTag) watsonTag$$13).tag;
		parcel$$44.writeString(string$$183);
	}

	/**
	 * Writes the infographic's strings, boolean, long and enum in the exact order
	 * readWatsonTagInfographic consumes them.
	 */
	private void writeWatsonTagInfographic(WatsonTag.Infographic infographic$$17, android.os.Parcel parcel$$46, int flags$$11) {
		WatsonTag.Type type$$25;
		java.lang.String url$$12;
		java.lang.String author$$6;
		java.lang.String description$$6;
		java.lang.String string$$185;
		string$$185 = ((WatsonTag.Infographic) infographic$$17).copyright;
		parcel$$46.writeString(string$$185);
		author$$6 = ((WatsonTag.Infographic) infographic$$17).author;
		parcel$$46.writeString(author$$6);
		boolean checked$$5;
		checked$$5 = ((WatsonTag.Infographic) infographic$$17).checked;
		parcel$$46.writeInt(checked$$5 ? +1 : 0);
		description$$6 = ((WatsonTag.Infographic) infographic$$17).description;
		parcel$$46.writeString(description$$6);
		long long$$67;
		long$$67 = ((WatsonTag.Infographic) infographic$$17).id;
		parcel$$46.writeLong(long$$67);
		java.lang.String title$$9;
		title$$9 = ((WatsonTag.Infographic) infographic$$17).title;
		parcel$$46.writeString(title$$9);
		type$$25 = ((WatsonTag.Infographic) infographic$$17).type;
		parcel$$46.writeString(type$$25 == null ? null : type$$25.name());
		url$$12 = ((WatsonTag.Infographic) infographic$$17).url;
		parcel$$46.writeString(url$$12);
	}

	/**
	 * Returns the wrapped Item. This is either the one passed to the wrapping constructor or the
	 * one rebuilt from a Parcel, and it can be null.
	 */
	@Override
	public QuestionBoardDetailFragment.Item getParcel() {
		return item$$0;
	}

	/**
	 * Android reads this public static CREATOR field to recreate the wrapper from a Parcel. The
	 * field must keep this name and stay public, static and final.
	 */
	public static final Parcelable.Creator<QuestionBoardDetailFragment$Item$$Parcelable> CREATOR = new Parcelable.Creator<QuestionBoardDetailFragment$Item$$Parcelable>() {
		@Override
		public QuestionBoardDetailFragment$Item$$Parcelable createFromParcel(android.os.Parcel parcel$$48) {
			// Delegates to the Parcel constructor, which reads the marker and, when it is not -1,
			// the full Item graph.
			return new QuestionBoardDetailFragment$Item$$Parcelable(parcel$$48);
		}

		@Override
		public QuestionBoardDetailFragment$Item$$Parcelable[] newArray(int size) {
			// Returns an array of the requested size with every slot null, for Parcel code that
			// reads arrays of this Parcelable.
			return new QuestionBoardDetailFragment$Item$$Parcelable[size];
		}
	};
}
