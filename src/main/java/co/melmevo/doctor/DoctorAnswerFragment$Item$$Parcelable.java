/*
 * Carries a DoctorAnswerFragment.Item, and the Message graph hanging off it, across an Android
 * Parcel. The write path starts at writeToParcel and goes down through writeItem, writeMessage and
 * one write helper per nested type. The read path mirrors it, from the Parcel constructor through
 * readItem, readMessage and the matching read helpers. Both sides share one layout: an int marker
 * of -1 or 1 before each nullable object, an int count or -1 before each list, booleans as 1 or 0,
 * enums as name strings and Joda DateTime values as Serializable. Each read helper must take
 * fields in exactly the order its write helper emits them, or every later field is misread.
 */
package co.melmevo.doctor;

import android.os.Parcelable;

/**
 * Implementing ParcelWrapper lets Parceler get the Item back through getParcel; implementing
 * Parcelable is what lets Android keep the wrapper in a Bundle or Intent.
 */
public class DoctorAnswerFragment$Item$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<co.melmevo.doctor.DoctorAnswerFragment.Item> {

  /**
   * Android looks up this public static field by the name CREATOR when it rebuilds the object, and
   * the Creator sends every rebuild through the Parcel constructor.
   */
  public static final DoctorAnswerFragment$Item$$Parcelable.Creator CREATOR = new DoctorAnswerFragment$Item$$Parcelable.Creator();

  /**
   * The wrapped Item; it can be null, in which case writeToParcel writes only a -1 marker.
   */
  private co.melmevo.doctor.DoctorAnswerFragment.Item item$$0;

  /**
   * Reads the presence marker that writeToParcel wrote first: -1 restores a null Item, and any
   * other value means an Item body follows.
   */
  public DoctorAnswerFragment$Item$$Parcelable(android.os.Parcel parcel$$4) {
    co.melmevo.doctor.DoctorAnswerFragment.Item item$$1;
    if (parcel$$4.readInt() == -1) {
      item$$1 = null;
    } else {
      item$$1 = readItem(parcel$$4);
    }
    item$$0 = item$$1;
  }

  /**
   * Keeps the reference as given; the Item's fields are only read when writeToParcel runs, so they
   * are written as they stand at that moment.
   */
  public DoctorAnswerFragment$Item$$Parcelable(co.melmevo.doctor.DoctorAnswerFragment.Item item$$2) {
    item$$0 = item$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$5, int flags) {
    // The -1/1 marker is what the Parcel constructor tests, and it is the only way a null Item can
    // be told apart from the start of an Item body.
    if (item$$0 == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      // The flags value is passed down unchanged through every write helper; none of them reads
      // it.
      writeItem(item$$0, parcel$$5, flags);
    }
  }

  /**
   * Rebuilds an Item in writeItem's order: isLast, header, type, and then the optional Message
   * behind its own marker.
   */
  private co.melmevo.doctor.DoctorAnswerFragment.Item readItem(android.os.Parcel parcel$$6) {
      co.melmevo.doctor.DoctorAnswerFragment.Item item$$3;
      item$$3 = new co.melmevo.doctor.DoctorAnswerFragment.Item();
      // Booleans travel as ints, and only the exact value 1 reads back as true, which matches
      // writeItem's 1/0 encoding.
      item$$3.isLast = parcel$$6.readInt() == 1;
      item$$3.header = parcel$$6.readString();
      String string$$5;
      string$$5 = parcel$$6.readString();
      // The enum comes back by name: a null string restores a null type, while a name that matches
      // no Type constant makes Enum.valueOf throw IllegalArgumentException.
      item$$3.type = string$$5 == null ? null : (co.melmevo.doctor.DoctorAnswerFragment.Type)Enum.valueOf(co.melmevo.doctor.DoctorAnswerFragment.Type.class, string$$5);
      co.melmevo.model.Message message$$0;
      if (parcel$$6.readInt() == -1) {
        message$$0 = null;
      } else {
        message$$0 = readMessage(parcel$$6);
      }
      item$$3.message = message$$0;
      return item$$3;
  }

  /**
   * Fills a new Message in exactly the sequence writeMessage uses, and hands nested objects and
   * list elements to the other read helpers. After date and groupId, for example, come isBad and
   * isDraft as ints and then the doctorCategory list. Swapping any two reads here would shift
   * every later value onto the wrong field.
   */
  private co.melmevo.model.Message readMessage(android.os.Parcel parcel$$7) {
    org.joda.time.DateTime dateTime$$1;
    java.util.ArrayList<co.melmevo.model.Code> arrayList$$1;
    java.util.ArrayList<co.melmevo.model.DoctorProfile> arrayList$$7;
    java.util.ArrayList<co.melmevo.model.FollowItem> arrayList$$8;
    co.melmevo.model.Message message$$2;
    message$$2 = new co.melmevo.model.Message();
    // readSerializable returns null when null was written, so a missing date comes back as null
    // rather than failing.
    dateTime$$1 = (org.joda.time.DateTime)parcel$$7.readSerializable();
    message$$2.date = (org.joda.time.DateTime)dateTime$$1;
    message$$2.groupId = parcel$$7.readLong();
    message$$2.isBad = parcel$$7.readInt() == 1;
    message$$2.isDraft = parcel$$7.readInt() == 1;
      int int$$1;
      int$$1 = parcel$$7.readInt();
      // Any negative count, which the writer emits as -1 for a null list, restores null instead of
      // an empty list, so null and empty lists stay distinct. Example: the list [codeA, null]
      // arrives as 2, then 1 and codeA's two strings, then -1. The loop rebuilds a two-element
      // list whose second entry is null.
      if (int$$1 < 0) {
        arrayList$$1 = null;
      } else {
        arrayList$$1 = new java.util.ArrayList<co.melmevo.model.Code>();
        for (int int$$1_iter$$0 = 0; int$$1_iter$$0 < int$$1; int$$1_iter$$0++) {
          co.melmevo.model.Code code$$0;
          if (parcel$$7.readInt() == -1) {
            code$$0 = null;
          } else {
            code$$0 = readCode(parcel$$7);
          }
          arrayList$$1.add(code$$0);
        }
      }
      message$$2.doctorCategory = arrayList$$1;
    message$$2.shortCutKey = parcel$$7.readString();
    message$$2.title = parcel$$7.readString();
    message$$2.isValidEmail = parcel$$7.readInt() == 1;
    message$$2.concern = parcel$$7.readString();
    message$$2.doctorProfilePicture = parcel$$7.readString();
    message$$2.permLink = parcel$$7.readString();
    org.joda.time.DateTime dateTime$$2;
    dateTime$$2 = (org.joda.time.DateTime)parcel$$7.readSerializable();
    message$$2.expiryDate = (org.joda.time.DateTime)dateTime$$2;
    message$$2.payAmount = parcel$$7.readDouble();
    message$$2.doctorId = parcel$$7.readLong();
    co.melmevo.model.Review review$$0;
    // A -1 here means no Review was attached. Otherwise readReview takes the whole Review,
    // including its optional Doctor, before the next Message field is read.
    if (parcel$$7.readInt() == -1) {
      review$$0 = null;
    } else {
      review$$0 = readReview(parcel$$7);
    }
    message$$2.review = review$$0;
    message$$2.isAnswered = parcel$$7.readInt() == 1;
    message$$2.nickname = parcel$$7.readString();
    message$$2.isReview = parcel$$7.readInt() == 1;
    message$$2.id = parcel$$7.readLong();
      int int$$2;
      int$$2 = parcel$$7.readInt();
      if (int$$2 < 0) {
        arrayList$$7 = null;
      } else {
        arrayList$$7 = new java.util.ArrayList<co.melmevo.model.DoctorProfile>();
        for (int int$$2_iter$$0 = 0; int$$2_iter$$0 < int$$2; int$$2_iter$$0++) {
          co.melmevo.model.DoctorProfile doctorProfile$$0;
          if (parcel$$7.readInt() == -1) {
            doctorProfile$$0 = null;
          } else {
            doctorProfile$$0 = readDoctorProfile(parcel$$7);
          }
          arrayList$$7.add(doctorProfile$$0);
        }
      }
      message$$2.doctorProfiles = arrayList$$7;
    message$$2.denyReason = parcel$$7.readString();
    message$$2.isDeletedByConsumer = parcel$$7.readInt() == 1;
    String string$$6;
    string$$6 = parcel$$7.readString();
    // Same by-name rule as other enums: null for a null string, IllegalArgumentException for a
    // name Doctor.Type no longer has.
    message$$2.doctorType = string$$6 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$6);
    message$$2.isRefunded = parcel$$7.readInt() == 1;
    message$$2.doctorFullNameWithPrefix = parcel$$7.readString();
    message$$2.isDeletedByDoctor = parcel$$7.readInt() == 1;
    String string$$7;
    string$$7 = parcel$$7.readString();
    message$$2.sex = string$$7 == null ? null : (co.melmevo.model.Question.Sex)Enum.valueOf(co.melmevo.model.Question.Sex.class, string$$7);
    co.melmevo.model.FollowItem followItem$$0;
    // followLastOneByDoctor is written as its own full copy even if the same FollowItem is also in
    // followItems. After a round trip the two hold equal content but are separate objects.
    if (parcel$$7.readInt() == -1) {
      followItem$$0 = null;
    } else {
      followItem$$0 = readFollowItem(parcel$$7);
    }
    message$$2.followLastOneByDoctor = followItem$$0;
    message$$2.dateString = parcel$$7.readString();
    message$$2.cntInboxSession = parcel$$7.readInt();
    message$$2.askMore = parcel$$7.readInt();
    message$$2.userId = parcel$$7.readLong();
    message$$2.isReadByDoctor = parcel$$7.readInt() == 1;
    message$$2.isPaid = parcel$$7.readInt() == 1;
    org.joda.time.DateTime dateTime$$3;
    dateTime$$3 = (org.joda.time.DateTime)parcel$$7.readSerializable();
    message$$2.dateHoldableRemainTime = (org.joda.time.DateTime)dateTime$$3;
    message$$2.isClosed = parcel$$7.readInt() == 1;
    message$$2.isDirectMail = parcel$$7.readInt() == 1;
    org.joda.time.DateTime dateTime$$4;
    dateTime$$4 = (org.joda.time.DateTime)parcel$$7.readSerializable();
    message$$2.closedDate = (org.joda.time.DateTime)dateTime$$4;
    message$$2.isDeny = parcel$$7.readInt() == 1;
    message$$2.cntFollowByDoctor = parcel$$7.readInt();
      int int$$3;
      int$$3 = parcel$$7.readInt();
      if (int$$3 < 0) {
        arrayList$$8 = null;
      } else {
        arrayList$$8 = new java.util.ArrayList<co.melmevo.model.FollowItem>();
        // Each FollowItem in the list is read through readFollowItem, the same helper used for
        // followLastOneByDoctor just above, so both places keep one layout.
        for (int int$$3_iter$$0 = 0; int$$3_iter$$0 < int$$3; int$$3_iter$$0++) {
          co.melmevo.model.FollowItem followItem$$1;
          if (parcel$$7.readInt() == -1) {
            followItem$$1 = null;
          } else {
            followItem$$1 = readFollowItem(parcel$$7);
          }
          arrayList$$8.add(followItem$$1);
        }
      }
      message$$2.followItems = arrayList$$8;
    message$$2.isExpired = parcel$$7.readInt() == 1;
    message$$2.isReadByConsumer = parcel$$7.readInt() == 1;
    message$$2.isHolding = parcel$$7.readInt() == 1;
    message$$2.age = parcel$$7.readString();
    String string$$8;
    string$$8 = parcel$$7.readString();
    // The last value readMessage takes; writeMessage must also end with status for the Parcel
    // position to line up for whatever follows the Message.
    message$$2.status = string$$8 == null ? null : (co.melmevo.model.Message.MailStatus)Enum.valueOf(co.melmevo.model.Message.MailStatus.class, string$$8);
      return message$$2;
  }

  /**
   * Reads only two strings, code and then name, with no marker of its own. The caller has already
   * read the presence marker, so this may only be called after a marker other than -1.
   */
  private co.melmevo.model.Code readCode(android.os.Parcel parcel$$8) {
    co.melmevo.model.Code code$$1;
    code$$1 = new co.melmevo.model.Code();
    code$$1.code = parcel$$8.readString();
    code$$1.name = parcel$$8.readString();
    return code$$1;
  }

  /**
   * Mirrors writeReview: date, an optional Doctor behind a -1/1 marker, then the reviewer and
   * comment fields, with rating as a float and commented as a 1/0 int.
   */
  private co.melmevo.model.Review readReview(android.os.Parcel parcel$$9) {
    org.joda.time.DateTime dateTime$$5;
    co.melmevo.model.Review review$$2;
    review$$2 = new co.melmevo.model.Review();
    dateTime$$5 = (org.joda.time.DateTime)parcel$$9.readSerializable();
    review$$2.date = (org.joda.time.DateTime)dateTime$$5;
    co.melmevo.model.Doctor doctor$$0;
    if (parcel$$9.readInt() == -1) {
      doctor$$0 = null;
    } else {
      doctor$$0 = readDoctor(parcel$$9);
    }
    review$$2.doctor = doctor$$0;
    review$$2.reviewerGender = parcel$$9.readString();
    review$$2.reviewerNickname = parcel$$9.readString();
    org.joda.time.DateTime dateTime$$6;
    dateTime$$6 = (org.joda.time.DateTime)parcel$$9.readSerializable();
    review$$2.commentDate = (org.joda.time.DateTime)dateTime$$6;
    review$$2.rating = parcel$$9.readFloat();
    review$$2.comment = parcel$$9.readString();
    review$$2.id = parcel$$9.readLong();
    review$$2.text = parcel$$9.readString();
    review$$2.reviewerAge = parcel$$9.readString();
    review$$2.commented = parcel$$9.readInt() == 1;
    return review$$2;
  }

  /**
   * Rebuilds a Doctor in writeDoctor's order, including two optional Codes (specialty and
   * workLicense) and three Code lists (languages, specialtiesOther and countries).
   */
  private co.melmevo.model.Doctor readDoctor(android.os.Parcel parcel$$10) {
    java.util.ArrayList<co.melmevo.model.Code> arrayList$$2;
    co.melmevo.model.Doctor doctor$$1;
    doctor$$1 = new co.melmevo.model.Doctor();
    doctor$$1.lastName = parcel$$10.readString();
    doctor$$1.country = parcel$$10.readString();
    co.melmevo.model.Code code$$2;
    if (parcel$$10.readInt() == -1) {
      code$$2 = null;
    } else {
      code$$2 = readCode(parcel$$10);
    }
    doctor$$1.specialty = code$$2;
    doctor$$1.education = parcel$$10.readString();
    doctor$$1.websiteLink = parcel$$10.readString();
    org.joda.time.DateTime dateTime$$7;
    dateTime$$7 = (org.joda.time.DateTime)parcel$$10.readSerializable();
    doctor$$1.approvalDate = (org.joda.time.DateTime)dateTime$$7;
    doctor$$1.city = parcel$$10.readString();
    // The primitive widths must match writeDoctor: int responseRate, float rating and later double
    // mailPrice and long id. Reading an int where a long was written would misalign every field
    // after it.
    doctor$$1.responseRate = parcel$$10.readInt();
    doctor$$1.rating = parcel$$10.readFloat();
    doctor$$1.helpedConsumerCount = parcel$$10.readInt();
    doctor$$1.reputation = parcel$$10.readInt();
    doctor$$1.shortCutKey = parcel$$10.readString();
    String string$$9;
    string$$9 = parcel$$10.readString();
    doctor$$1.type = string$$9 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$9);
    doctor$$1.permLink = parcel$$10.readString();
    doctor$$1.subspecialty = parcel$$10.readString();
    doctor$$1.linkedinLink = parcel$$10.readString();
    doctor$$1.mailOnline = parcel$$10.readInt() == 1;
    co.melmevo.model.Code code$$3;
    if (parcel$$10.readInt() == -1) {
      code$$3 = null;
    } else {
      code$$3 = readCode(parcel$$10);
    }
    doctor$$1.workLicense = code$$3;
    doctor$$1.mailPrice = parcel$$10.readDouble();
    doctor$$1.id = parcel$$10.readLong();
    doctor$$1.state = parcel$$10.readString();
    doctor$$1.introduction = parcel$$10.readString();
    doctor$$1.zip = parcel$$10.readString();
    doctor$$1.address = parcel$$10.readString();
      // The local arrayList$$2 is reused for all three Code lists. Each branch sets it to null or
      // to a new ArrayList before it is stored, so the three Doctor fields never share one list
      // object.
      int int$$4;
      int$$4 = parcel$$10.readInt();
      if (int$$4 < 0) {
        arrayList$$2 = null;
      } else {
        arrayList$$2 = new java.util.ArrayList<co.melmevo.model.Code>();
        for (int int$$4_iter$$0 = 0; int$$4_iter$$0 < int$$4; int$$4_iter$$0++) {
          co.melmevo.model.Code code$$4;
          if (parcel$$10.readInt() == -1) {
            code$$4 = null;
          } else {
            code$$4 = readCode(parcel$$10);
          }
          arrayList$$2.add(code$$4);
        }
      }
      doctor$$1.languages = arrayList$$2;
      int int$$5;
      int$$5 = parcel$$10.readInt();
      if (int$$5 < 0) {
        arrayList$$2 = null;
      } else {
        arrayList$$2 = new java.util.ArrayList<co.melmevo.model.Code>();
        for (int int$$5_iter$$0 = 0; int$$5_iter$$0 < int$$5; int$$5_iter$$0++) {
          co.melmevo.model.Code code$$5;
          if (parcel$$10.readInt() == -1) {
            code$$5 = null;
          } else {
            code$$5 = readCode(parcel$$10);
          }
          arrayList$$2.add(code$$5);
        }
      }
      doctor$$1.specialtiesOther = arrayList$$2;
    doctor$$1.workTitle = parcel$$10.readString();
    doctor$$1.coverPhoto = parcel$$10.readString();
    doctor$$1.photo = parcel$$10.readString();
    doctor$$1.biography = parcel$$10.readString();
      int int$$6;
      int$$6 = parcel$$10.readInt();
      if (int$$6 < 0) {
        arrayList$$2 = null;
      } else {
        arrayList$$2 = new java.util.ArrayList<co.melmevo.model.Code>();
        for (int int$$6_iter$$0 = 0; int$$6_iter$$0 < int$$6; int$$6_iter$$0++) {
          co.melmevo.model.Code code$$6;
          if (parcel$$10.readInt() == -1) {
            code$$6 = null;
          } else {
            code$$6 = readCode(parcel$$10);
          }
          arrayList$$2.add(code$$6);
        }
      }
      doctor$$1.countries = arrayList$$2;
    doctor$$1.workName = parcel$$10.readString();
    doctor$$1.ratingCount = parcel$$10.readInt();
    org.joda.time.DateTime dateTime$$8;
    dateTime$$8 = (org.joda.time.DateTime)parcel$$10.readSerializable();
    doctor$$1.creationDate = (org.joda.time.DateTime)dateTime$$8;
    doctor$$1.workAddress = parcel$$10.readString();
    doctor$$1.firstName = parcel$$10.readString();
    doctor$$1.phone = parcel$$10.readString();
    doctor$$1.name = parcel$$10.readString();
    doctor$$1.middleName = parcel$$10.readString();
    doctor$$1.isPremium = parcel$$10.readInt() == 1;
    return doctor$$1;
  }

  /**
   * Reads the profile in writeDoctorProfile's order. specialty is the only nested object and
   * carries its own marker; doctorId and inboxId are longs.
   */
  private co.melmevo.model.DoctorProfile readDoctorProfile(android.os.Parcel parcel$$11) {
    co.melmevo.model.DoctorProfile doctorProfile$$1;
    doctorProfile$$1 = new co.melmevo.model.DoctorProfile();
    doctorProfile$$1.profilePicture = parcel$$11.readString();
    doctorProfile$$1.shortNameWithPrefix = parcel$$11.readString();
    co.melmevo.model.Code code$$7;
    if (parcel$$11.readInt() == -1) {
      code$$7 = null;
    } else {
      code$$7 = readCode(parcel$$11);
    }
    doctorProfile$$1.specialty = code$$7;
    doctorProfile$$1.firstMessage = parcel$$11.readString();
    doctorProfile$$1.doctorId = parcel$$11.readLong();
    doctorProfile$$1.fullNameWithPrefix = parcel$$11.readString();
    doctorProfile$$1.cntInboxSession = parcel$$11.readInt();
    String string$$10;
    string$$10 = parcel$$11.readString();
    doctorProfile$$1.type = string$$10 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$10);
    doctorProfile$$1.inboxId = parcel$$11.readLong();
    return doctorProfile$$1;
  }

  /**
   * Takes attachfiles first, then the date, the keyword strings and the tag list, and only then
   * the scalar ids and texts, exactly as writeFollowItem emits them.
   */
  private co.melmevo.model.FollowItem readFollowItem(android.os.Parcel parcel$$12) {
    java.util.ArrayList<java.lang.String> arrayList$$3;
    org.joda.time.DateTime dateTime$$9;
    java.util.ArrayList<co.melmevo.model.WatsonTag> arrayList$$4;
    java.util.ArrayList<co.melmevo.model.AnnexFile> arrayList$$5;
    co.melmevo.model.FollowItem followItem$$2;
    followItem$$2 = new co.melmevo.model.FollowItem();
    int int$$7;
    int$$7 = parcel$$12.readInt();
    if (int$$7 < 0) {
      arrayList$$5 = null;
    } else {
      arrayList$$5 = new java.util.ArrayList<co.melmevo.model.AnnexFile>();
      for (int int$$7_iter$$0 = 0; int$$7_iter$$0 < int$$7; int$$7_iter$$0++) {
        co.melmevo.model.AnnexFile annexFile$$0;
        if (parcel$$12.readInt() == -1) {
          annexFile$$0 = null;
        } else {
          annexFile$$0 = readAnnexFile(parcel$$12);
        }
        arrayList$$5.add(annexFile$$0);
      }
    }
    followItem$$2.attachfiles = arrayList$$5;
    dateTime$$9 = (org.joda.time.DateTime)parcel$$12.readSerializable();
    followItem$$2.date = (org.joda.time.DateTime)dateTime$$9;
    int int$$8;
    int$$8 = parcel$$12.readInt();
    if (int$$8 < 0) {
      arrayList$$3 = null;
    } else {
      // Keyword strings have no per-element marker, because readString already gives back null for
      // a null string.
      arrayList$$3 = new java.util.ArrayList<java.lang.String>();
      for (int int$$8_iter$$0 = 0; int$$8_iter$$0 < int$$8; int$$8_iter$$0++) {
        arrayList$$3.add(parcel$$12.readString());
      }
    }
    followItem$$2.watsonKeywordsArray = arrayList$$3;
    int int$$9;
    int$$9 = parcel$$12.readInt();
    if (int$$9 < 0) {
      arrayList$$4 = null;
    } else {
      arrayList$$4 = new java.util.ArrayList<co.melmevo.model.WatsonTag>();
      for (int int$$9_iter$$0 = 0; int$$9_iter$$0 < int$$9; int$$9_iter$$0++) {
        co.melmevo.model.WatsonTag watsonTag$$0;
        if (parcel$$12.readInt() == -1) {
          watsonTag$$0 = null;
        } else {
          watsonTag$$0 = readWatsonTag(parcel$$12);
        }
        arrayList$$4.add(watsonTag$$0);
      }
    }
    followItem$$2.watsonTags = arrayList$$4;
    followItem$$2.dateString = parcel$$12.readString();
    followItem$$2.userId = parcel$$12.readLong();
    followItem$$2.followId = parcel$$12.readLong();
    followItem$$2.doctorQuestion = parcel$$12.readString();
    followItem$$2.doctorId = parcel$$12.readLong();
    followItem$$2.followMessage = parcel$$12.readString();
    followItem$$2.id = parcel$$12.readLong();
    followItem$$2.isMadeByDoctor = parcel$$12.readInt() == 1;
    followItem$$2.inboxId = parcel$$12.readLong();
    followItem$$2.makerId = parcel$$12.readLong();
    return followItem$$2;
  }

  /**
   * A file name followed by fileType as a name string, which restores null when fileType was null.
   */
  private co.melmevo.model.AnnexFile readAnnexFile(android.os.Parcel parcel$$13) {
    co.melmevo.model.AnnexFile annexFile$$1;
    annexFile$$1 = new co.melmevo.model.AnnexFile();
    annexFile$$1.fileName = parcel$$13.readString();
    String string$$11;
    string$$11 = parcel$$13.readString();
    annexFile$$1.fileType = string$$11 == null ? null : (co.melmevo.model.AnnexFile.Type)Enum.valueOf(co.melmevo.model.AnnexFile.Type.class, string$$11);
    return annexFile$$1;
  }

  /**
   * Reads the infographic list first and the tag string last, as writeWatsonTag writes them; each
   * Infographic in the list carries its own -1/1 marker.
   */
  private co.melmevo.model.WatsonTag readWatsonTag(android.os.Parcel parcel$$14) {
    java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> arrayList$$6;
    co.melmevo.model.WatsonTag watsonTag$$1;
    watsonTag$$1 = new co.melmevo.model.WatsonTag();
      int int$$10;
      int$$10 = parcel$$14.readInt();
      if (int$$10 < 0) {
        arrayList$$6 = null;
      } else {
        arrayList$$6 = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
        for (int int$$10_iter$$0 = 0; int$$10_iter$$0 < int$$10; int$$10_iter$$0++) {
          co.melmevo.model.WatsonTag.Infographic infographic$$0;
          if (parcel$$14.readInt() == -1) {
            infographic$$0 = null;
          } else {
            infographic$$0 = readInfographic(parcel$$14);
          }
          arrayList$$6.add(infographic$$0);
        }
      }
      watsonTag$$1.infographics = arrayList$$6;
    watsonTag$$1.tag = parcel$$14.readString();
    return watsonTag$$1;
  }

  /**
   * Eight values in writeInfographic's order. checked is a 1/0 int, and type comes back through
   * Enum.valueOf, so an unknown name throws.
   */
  private co.melmevo.model.WatsonTag.Infographic readInfographic(android.os.Parcel parcel$$15) {
    co.melmevo.model.WatsonTag.Infographic infographic$$1;
    infographic$$1 = new co.melmevo.model.WatsonTag.Infographic();
    infographic$$1.copyright = parcel$$15.readString();
    infographic$$1.author = parcel$$15.readString();
    infographic$$1.checked = parcel$$15.readInt() == 1;
    infographic$$1.description = parcel$$15.readString();
    infographic$$1.id = parcel$$15.readLong();
    infographic$$1.title = parcel$$15.readString();
    String string$$12;
    string$$12 = parcel$$15.readString();
    infographic$$1.type = string$$12 == null ? null : (co.melmevo.model.WatsonTag.Type)Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, string$$12);
    infographic$$1.url = parcel$$15.readString();
    return infographic$$1;
  }

  /**
   * Writes isLast, header, the type's name and then the optional Message behind a marker; readItem
   * expects exactly this sequence.
   */
  private void writeItem(co.melmevo.doctor.DoctorAnswerFragment.Item item$$4, android.os.Parcel parcel$$16, int flags$$4) {
      parcel$$16.writeInt(item$$4.isLast ? 1 : 0);
      parcel$$16.writeString(item$$4.header);
      // Storing name() instead of ordinal ties the value to the constant's spelling. Reordering
      // Type's constants does not change what is read back, but renaming one breaks the read.
      parcel$$16.writeString(item$$4.type == null ? null : item$$4.type.name());
      if (item$$4.message == null) {
        parcel$$16.writeInt(-1);
      } else {
        parcel$$16.writeInt(1);
        writeMessage(item$$4.message, parcel$$16, flags$$4);
      }
  }

  /**
   * Emits each Message field that readMessage takes, in the same order. A field added to Message
   * must be added at the same position in both methods; a field written in neither is not carried
   * across.
   */
  private void writeMessage(co.melmevo.model.Message message$$3, android.os.Parcel parcel$$17, int flags$$5) {
      parcel$$17.writeSerializable(message$$3.date);
      parcel$$17.writeLong(message$$3.groupId);
      parcel$$17.writeInt(message$$3.isBad ? 1 : 0);
      parcel$$17.writeInt(message$$3.isDraft ? 1 : 0);
      if (message$$3.doctorCategory == null) {
        parcel$$17.writeInt(-1);
      } else {
        // For a non-null list the size comes first, then each element behind its own marker, so a
        // null entry costs one int and keeps its place in the list.
        parcel$$17.writeInt(message$$3.doctorCategory.size());
        for (co.melmevo.model.Code code$$8 : message$$3.doctorCategory) {
          if (code$$8 == null) {
            parcel$$17.writeInt(-1);
          } else {
            parcel$$17.writeInt(1);
            writeCode(code$$8, parcel$$17, flags$$5);
          }
        }
      }
      parcel$$17.writeString(message$$3.shortCutKey);
      parcel$$17.writeString(message$$3.title);
      parcel$$17.writeInt(message$$3.isValidEmail ? 1 : 0);
      parcel$$17.writeString(message$$3.concern);
      parcel$$17.writeString(message$$3.doctorProfilePicture);
      parcel$$17.writeString(message$$3.permLink);
      parcel$$17.writeSerializable(message$$3.expiryDate);
      parcel$$17.writeDouble(message$$3.payAmount);
      parcel$$17.writeLong(message$$3.doctorId);
      if (message$$3.review == null) {
        parcel$$17.writeInt(-1);
      } else {
        parcel$$17.writeInt(1);
        writeReview(message$$3.review, parcel$$17, flags$$5);
      }
      parcel$$17.writeInt(message$$3.isAnswered ? 1 : 0);
      parcel$$17.writeString(message$$3.nickname);
      parcel$$17.writeInt(message$$3.isReview ? 1 : 0);
      parcel$$17.writeLong(message$$3.id);
      if (message$$3.doctorProfiles == null) {
        parcel$$17.writeInt(-1);
      } else {
        parcel$$17.writeInt(message$$3.doctorProfiles.size());
        for (co.melmevo.model.DoctorProfile doctorProfile$$2 : message$$3.doctorProfiles) {
          if (doctorProfile$$2 == null) {
            parcel$$17.writeInt(-1);
          } else {
            parcel$$17.writeInt(1);
            writeDoctorProfile(doctorProfile$$2, parcel$$17, flags$$5);
          }
        }
      }
      parcel$$17.writeString(message$$3.denyReason);
      parcel$$17.writeInt(message$$3.isDeletedByConsumer ? 1 : 0);
      parcel$$17.writeString(message$$3.doctorType == null ? null : message$$3.doctorType.name());
      parcel$$17.writeInt(message$$3.isRefunded ? 1 : 0);
      parcel$$17.writeString(message$$3.doctorFullNameWithPrefix);
      parcel$$17.writeInt(message$$3.isDeletedByDoctor ? 1 : 0);
      parcel$$17.writeString(message$$3.sex == null ? null : message$$3.sex.name());
      // The nested FollowItem uses the same marker scheme as top-level objects, so readMessage can
      // call readFollowItem only when it sees 1.
      if (message$$3.followLastOneByDoctor == null) {
        parcel$$17.writeInt(-1);
      } else {
        parcel$$17.writeInt(1);
        writeFollowItem(message$$3.followLastOneByDoctor, parcel$$17, flags$$5);
      }
      parcel$$17.writeString(message$$3.dateString);
      parcel$$17.writeInt(message$$3.cntInboxSession);
      parcel$$17.writeInt(message$$3.askMore);
      parcel$$17.writeLong(message$$3.userId);
      parcel$$17.writeInt(message$$3.isReadByDoctor ? 1 : 0);
      parcel$$17.writeInt(message$$3.isPaid ? 1 : 0);
      parcel$$17.writeSerializable(message$$3.dateHoldableRemainTime);
      parcel$$17.writeInt(message$$3.isClosed ? 1 : 0);
      parcel$$17.writeInt(message$$3.isDirectMail ? 1 : 0);
      parcel$$17.writeSerializable(message$$3.closedDate);
      parcel$$17.writeInt(message$$3.isDeny ? 1 : 0);
      parcel$$17.writeInt(message$$3.cntFollowByDoctor);
      if (message$$3.followItems == null) {
        parcel$$17.writeInt(-1);
      } else {
        parcel$$17.writeInt(message$$3.followItems.size());
        // Elements are written in iteration order, and readMessage adds them back in the same
        // order, so list order is kept.
        for (co.melmevo.model.FollowItem followItem$$3 : message$$3.followItems) {
          if (followItem$$3 == null) {
            parcel$$17.writeInt(-1);
          } else {
            parcel$$17.writeInt(1);
            writeFollowItem(followItem$$3, parcel$$17, flags$$5);
          }
        }
      }
      parcel$$17.writeInt(message$$3.isExpired ? 1 : 0);
      parcel$$17.writeInt(message$$3.isReadByConsumer ? 1 : 0);
      parcel$$17.writeInt(message$$3.isHolding ? 1 : 0);
      parcel$$17.writeString(message$$3.age);
      parcel$$17.writeString(message$$3.status == null ? null : message$$3.status.name());
  }

  /**
   * Writes code then name with no marker. Each caller writes the 1 marker itself just before
   * calling, or writes -1 instead of calling when the Code is null.
   */
  private void writeCode(co.melmevo.model.Code code$$9, android.os.Parcel parcel$$18, int flags$$6) {
    parcel$$18.writeString(code$$9.code);
    parcel$$18.writeString(code$$9.name);
  }

  /**
   * Writes the Review and, behind a marker, its full Doctor through writeDoctor; readReview
   * follows this order.
   */
  private void writeReview(co.melmevo.model.Review review$$3, android.os.Parcel parcel$$19, int flags$$7) {
    parcel$$19.writeSerializable(review$$3.date);
    if (review$$3.doctor == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeDoctor(review$$3.doctor, parcel$$19, flags$$7);
    }
    parcel$$19.writeString(review$$3.reviewerGender);
    parcel$$19.writeString(review$$3.reviewerNickname);
    parcel$$19.writeSerializable(review$$3.commentDate);
    parcel$$19.writeFloat(review$$3.rating);
    parcel$$19.writeString(review$$3.comment);
    parcel$$19.writeLong(review$$3.id);
    parcel$$19.writeString(review$$3.text);
    parcel$$19.writeString(review$$3.reviewerAge);
    parcel$$19.writeInt(review$$3.commented ? 1 : 0);
  }

  /**
   * Writes each Doctor field that readDoctor reads, with the same primitive kinds: int, float,
   * double and long values must keep their widths on both sides.
   */
  private void writeDoctor(co.melmevo.model.Doctor doctor$$2, android.os.Parcel parcel$$20, int flags$$8) {
    parcel$$20.writeString(doctor$$2.lastName);
    parcel$$20.writeString(doctor$$2.country);
    if (doctor$$2.specialty == null) {
      parcel$$20.writeInt(-1);
    } else {
      parcel$$20.writeInt(1);
      writeCode(doctor$$2.specialty, parcel$$20, flags$$8);
    }
    parcel$$20.writeString(doctor$$2.education);
    parcel$$20.writeString(doctor$$2.websiteLink);
    parcel$$20.writeSerializable(doctor$$2.approvalDate);
    parcel$$20.writeString(doctor$$2.city);
    parcel$$20.writeInt(doctor$$2.responseRate);
    parcel$$20.writeFloat(doctor$$2.rating);
    parcel$$20.writeInt(doctor$$2.helpedConsumerCount);
    parcel$$20.writeInt(doctor$$2.reputation);
    parcel$$20.writeString(doctor$$2.shortCutKey);
    parcel$$20.writeString(doctor$$2.type == null ? null : doctor$$2.type.name());
    parcel$$20.writeString(doctor$$2.permLink);
    parcel$$20.writeString(doctor$$2.subspecialty);
    parcel$$20.writeString(doctor$$2.linkedinLink);
    parcel$$20.writeInt(doctor$$2.mailOnline ? 1 : 0);
    if (doctor$$2.workLicense == null) {
      parcel$$20.writeInt(-1);
    } else {
      parcel$$20.writeInt(1);
      writeCode(doctor$$2.workLicense, parcel$$20, flags$$8);
    }
    parcel$$20.writeDouble(doctor$$2.mailPrice);
    parcel$$20.writeLong(doctor$$2.id);
    parcel$$20.writeString(doctor$$2.state);
    parcel$$20.writeString(doctor$$2.introduction);
    parcel$$20.writeString(doctor$$2.zip);
    parcel$$20.writeString(doctor$$2.address);
      // All three Code lists use the same layout of a count followed by marked elements; a null
      // list is a single -1.
      if (doctor$$2.languages == null) {
        parcel$$20.writeInt(-1);
      } else {
        parcel$$20.writeInt(doctor$$2.languages.size());
        for (co.melmevo.model.Code code$$10 : doctor$$2.languages) {
          if (code$$10 == null) {
            parcel$$20.writeInt(-1);
          } else {
            parcel$$20.writeInt(1);
            writeCode(code$$10, parcel$$20, flags$$8);
          }
        }
      }
      if (doctor$$2.specialtiesOther == null) {
        parcel$$20.writeInt(-1);
      } else {
        parcel$$20.writeInt(doctor$$2.specialtiesOther.size());
        for (co.melmevo.model.Code code$$11 : doctor$$2.specialtiesOther) {
          if (code$$11 == null) {
            parcel$$20.writeInt(-1);
          } else {
            parcel$$20.writeInt(1);
            writeCode(code$$11, parcel$$20, flags$$8);
          }
        }
      }
    parcel$$20.writeString(doctor$$2.workTitle);
    parcel$$20.writeString(doctor$$2.coverPhoto);
    parcel$$20.writeString(doctor$$2.photo);
    parcel$$20.writeString(doctor$$2.biography);
      if (doctor$$2.countries == null) {
        parcel$$20.writeInt(-1);
      } else {
        parcel$$20.writeInt(doctor$$2.countries.size());
        for (co.melmevo.model.Code code$$12 : doctor$$2.countries) {
          if (code$$12 == null) {
            parcel$$20.writeInt(-1);
          } else {
            parcel$$20.writeInt(1);
            writeCode(code$$12, parcel$$20, flags$$8);
          }
        }
      }
    parcel$$20.writeString(doctor$$2.workName);
    parcel$$20.writeInt(doctor$$2.ratingCount);
    parcel$$20.writeSerializable(doctor$$2.creationDate);
    parcel$$20.writeString(doctor$$2.workAddress);
    parcel$$20.writeString(doctor$$2.firstName);
    parcel$$20.writeString(doctor$$2.phone);
    parcel$$20.writeString(doctor$$2.name);
    parcel$$20.writeString(doctor$$2.middleName);
    parcel$$20.writeInt(doctor$$2.isPremium ? 1 : 0);
  }

  /**
   * Writes the profile fields with specialty as the only marked nested object; readDoctorProfile
   * reads them back in this order.
   */
  private void writeDoctorProfile(co.melmevo.model.DoctorProfile doctorProfile$$3, android.os.Parcel parcel$$21, int flags$$9) {
    parcel$$21.writeString(doctorProfile$$3.profilePicture);
    parcel$$21.writeString(doctorProfile$$3.shortNameWithPrefix);
    if (doctorProfile$$3.specialty == null) {
      parcel$$21.writeInt(-1);
    } else {
      parcel$$21.writeInt(1);
      writeCode(doctorProfile$$3.specialty, parcel$$21, flags$$9);
    }
    parcel$$21.writeString(doctorProfile$$3.firstMessage);
    parcel$$21.writeLong(doctorProfile$$3.doctorId);
    parcel$$21.writeString(doctorProfile$$3.fullNameWithPrefix);
    parcel$$21.writeInt(doctorProfile$$3.cntInboxSession);
    parcel$$21.writeString(doctorProfile$$3.type == null ? null : doctorProfile$$3.type.name());
    parcel$$21.writeLong(doctorProfile$$3.inboxId);
  }

  /**
   * Writes attachfiles before date, and the keyword and tag lists before the scalar fields;
   * readFollowItem reads them back in this order.
   */
  private void writeFollowItem(co.melmevo.model.FollowItem followItem$$4, android.os.Parcel parcel$$22, int flags$$10) {
      if (followItem$$4.attachfiles == null) {
        parcel$$22.writeInt(-1);
      } else {
        parcel$$22.writeInt(followItem$$4.attachfiles.size());
        for (co.melmevo.model.AnnexFile annexFile$$2 : followItem$$4.attachfiles) {
          if (annexFile$$2 == null) {
            parcel$$22.writeInt(-1);
          } else {
            parcel$$22.writeInt(1);
            writeAnnexFile(annexFile$$2, parcel$$22, flags$$10);
          }
        }
      }
      parcel$$22.writeSerializable(followItem$$4.date);
      // Strings are written bare, because writeString records null by itself, so no per-keyword
      // marker is needed.
      if (followItem$$4.watsonKeywordsArray == null) {
        parcel$$22.writeInt(-1);
      } else {
        parcel$$22.writeInt(followItem$$4.watsonKeywordsArray.size());
        for (java.lang.String string$$13 : followItem$$4.watsonKeywordsArray) {
          parcel$$22.writeString(string$$13);
        }
      }
      if (followItem$$4.watsonTags == null) {
        parcel$$22.writeInt(-1);
      } else {
        parcel$$22.writeInt(followItem$$4.watsonTags.size());
        for (co.melmevo.model.WatsonTag watsonTag$$2 : followItem$$4.watsonTags) {
          if (watsonTag$$2 == null) {
            parcel$$22.writeInt(-1);
          } else {
            parcel$$22.writeInt(1);
            writeWatsonTag(watsonTag$$2, parcel$$22, flags$$10);
          }
        }
      }
      parcel$$22.writeString(followItem$$4.dateString);
      parcel$$22.writeLong(followItem$$4.userId);
      parcel$$22.writeLong(followItem$$4.followId);
      parcel$$22.writeString(followItem$$4.doctorQuestion);
      parcel$$22.writeLong(followItem$$4.doctorId);
      parcel$$22.writeString(followItem$$4.followMessage);
      parcel$$22.writeLong(followItem$$4.id);
      parcel$$22.writeInt(followItem$$4.isMadeByDoctor ? 1 : 0);
      parcel$$22.writeLong(followItem$$4.inboxId);
      parcel$$22.writeLong(followItem$$4.makerId);
  }

  /**
   * fileType is written by name and as null when absent, matching readAnnexFile's null check.
   */
  private void writeAnnexFile(co.melmevo.model.AnnexFile annexFile$$3, android.os.Parcel parcel$$23, int flags$$11) {
    parcel$$23.writeString(annexFile$$3.fileName);
    parcel$$23.writeString(annexFile$$3.fileType == null ? null : annexFile$$3.fileType.name());
  }

  /**
   * The infographic list is written before the tag string; readWatsonTag depends on that order.
   */
  private void writeWatsonTag(co.melmevo.model.WatsonTag watsonTag$$3, android.os.Parcel parcel$$24, int flags$$12) {
      if (watsonTag$$3.infographics == null) {
        parcel$$24.writeInt(-1);
      } else {
        parcel$$24.writeInt(watsonTag$$3.infographics.size());
        for (co.melmevo.model.WatsonTag.Infographic infographic$$2 : watsonTag$$3.infographics) {
          if (infographic$$2 == null) {
            parcel$$24.writeInt(-1);
          } else {
            parcel$$24.writeInt(1);
            writeInfographic(infographic$$2, parcel$$24, flags$$12);
          }
        }
      }
    parcel$$24.writeString(watsonTag$$3.tag);
  }

  /**
   * Eight values in a fixed order, with checked as a 1/0 int and type by name.
   */
  private void writeInfographic(co.melmevo.model.WatsonTag.Infographic infographic$$3, android.os.Parcel parcel$$25, int flags$$13) {
    parcel$$25.writeString(infographic$$3.copyright);
    parcel$$25.writeString(infographic$$3.author);
    parcel$$25.writeInt(infographic$$3.checked ? 1 : 0);
    parcel$$25.writeString(infographic$$3.description);
    parcel$$25.writeLong(infographic$$3.id);
    parcel$$25.writeString(infographic$$3.title);
    parcel$$25.writeString(infographic$$3.type == null ? null : infographic$$3.type.name());
    parcel$$25.writeString(infographic$$3.url);
  }

  /**
   * Returning 0 declares that no file descriptors are written; only primitives, strings and
   * Serializable dates go into the Parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped Item, which is null if a null Item was wrapped or read back.
   */
  @Override
  public co.melmevo.doctor.DoctorAnswerFragment.Item getParcel() {
    return item$$0;
  }

  /**
   * Rebuilds only through the Parcel constructor, so each call reads one presence marker and at
   * most one Item body.
   */
  private static final class Creator implements android.os.Parcelable.Creator<co.melmevo.doctor.DoctorAnswerFragment$Item$$Parcelable> {
    @Override
    public co.melmevo.doctor.DoctorAnswerFragment$Item$$Parcelable createFromParcel(android.os.Parcel parcel$$26) {
      return new co.melmevo.doctor.DoctorAnswerFragment$Item$$Parcelable(parcel$$26);
    }

    /**
     * Required by the Parcelable.Creator contract; the slots of the new array start as null.
     */
    @Override
    public co.melmevo.doctor.DoctorAnswerFragment$Item$$Parcelable[] newArray(int size) {
      return new co.melmevo.doctor.DoctorAnswerFragment$Item$$Parcelable[size];
    }
  }
}
