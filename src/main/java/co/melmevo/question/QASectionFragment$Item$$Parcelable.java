/*
 * Turns a QASectionFragment.Item into an Android Parcel and back, along with its Message and every
 * object reachable from it. writeToParcel and the write helpers emit fields in a fixed order. The
 * Parcel constructor and the read helpers consume them in exactly that order, so a change on one
 * side must be mirrored on the other. Nested objects are prefixed with 1, or -1 for null, and
 * lists with their size, or -1 for null. Booleans become 1 or 0 and enums their name(). The
 * wrapped Item lives in one field and is handed out by getParcel.
 */
package co.melmevo.question;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Implements Parcelable so Android can put it in a Bundle or Intent, and Parceler's ParcelWrapper
 * so Parcels.unwrap can take the Item back out.
 */
public class QASectionFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.question.QASectionFragment.Item> {

  /**
   * The wrapped Item, set once by one of the two constructors; it may be null.
   */
  private co.melmevo.question.QASectionFragment.Item item$$2;

  /**
   * Stores the given reference as is, so the Item's field values at the time writeToParcel runs
   * are what get written.
   */
  public QASectionFragment$Item$$Parcelable(co.melmevo.question.QASectionFragment.Item item$$2) {
    this.item$$2 = item$$2;
  }

  /**
   * Returns 0 because none of the fields written here is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // The leading int tells the Parcel constructor whether an Item follows; a null Item writes
    // only the -1 and nothing else.
    if (item$$2 == null) {
      parcel$$2.writeInt(-1);
    } else {
      parcel$$2.writeInt(1);
      writeItem(item$$2, parcel$$2, flags);
    }
  }

  /**
   * Writes the fields in the order isLast, header, type, message; readItem reads them back in that
   * same order.
   */
  private void writeItem(co.melmevo.question.QASectionFragment.Item item$$3, Parcel parcel$$3, int flags) {
    // Booleans travel as ints, and the read side treats only exactly 1 as true.
    parcel$$3.writeInt(item$$3.isLast ? 1 : 0);
    parcel$$3.writeString(item$$3.header);
    co.melmevo.question.QASectionFragment.Type type$$ = item$$3.type;
    // Stores the constant's name rather than its ordinal, so reordering Type keeps old parcels
    // readable. Renaming a constant makes Enum.valueOf throw when that parcel is read. A null type
    // is written as a null string.
    parcel$$3.writeString(type$$ == null ? null : type$$.name());
    // Same presence marker as the top level: -1 for a null message, 1 followed by the message's
    // fields.
    if (item$$3.message == null) {
      parcel$$3.writeInt(-1);
    } else {
      parcel$$3.writeInt(1);
      writeMessage(item$$3.message, parcel$$3, flags);
    }
  }

  /**
   * Writes the Message's fields in the exact order readMessage reads them; a new field must be
   * added at the same position in both methods.
   */
  private void writeMessage(co.melmevo.model.Message message$$2, Parcel parcel$$4, int flags) {
    // DateTime values go through writeSerializable, which encodes null itself, so they need no
    // separate marker.
    parcel$$4.writeSerializable(message$$2.date);
    parcel$$4.writeLong(message$$2.groupId);
    parcel$$4.writeInt(message$$2.isBad ? 1 : 0);
    parcel$$4.writeInt(message$$2.isDraft ? 1 : 0);
    // A list is written as its size, or -1 for null, then one marker-prefixed element per entry.
    // For example [a, null] becomes 2, 1, a.code, a.name, -1.
    if (message$$2.doctorCategory == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(message$$2.doctorCategory.size());
      for (co.melmevo.model.Code code$$ : message$$2.doctorCategory) {
        if (code$$ == null) {
          parcel$$4.writeInt(-1);
        } else {
          parcel$$4.writeInt(1);
          writeCode(code$$, parcel$$4, flags);
        }
      }
    }
    parcel$$4.writeString(message$$2.shortCutKey);
    parcel$$4.writeString(message$$2.title);
    parcel$$4.writeInt(message$$2.isValidEmail ? 1 : 0);
    parcel$$4.writeString(message$$2.concern);
    parcel$$4.writeString(message$$2.doctorProfilePicture);
    parcel$$4.writeString(message$$2.permLink);
    parcel$$4.writeSerializable(message$$2.expiryDate);
    // payAmount is written as a double and read back with readDouble in the same slot.
    parcel$$4.writeDouble(message$$2.payAmount);
    parcel$$4.writeLong(message$$2.doctorId);
    if (message$$2.review == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writeReview(message$$2.review, parcel$$4, flags);
    }
    parcel$$4.writeInt(message$$2.isAnswered ? 1 : 0);
    parcel$$4.writeString(message$$2.nickname);
    parcel$$4.writeInt(message$$2.isReview ? 1 : 0);
    parcel$$4.writeLong(message$$2.id);
    // doctorProfiles uses the same size-then-marked-elements layout as doctorCategory, with each
    // element going through writeDoctorProfile.
    if (message$$2.doctorProfiles == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(message$$2.doctorProfiles.size());
      for (co.melmevo.model.DoctorProfile doctorProfile$$ : message$$2.doctorProfiles) {
        if (doctorProfile$$ == null) {
          parcel$$4.writeInt(-1);
        } else {
          parcel$$4.writeInt(1);
          writeDoctorProfile(doctorProfile$$, parcel$$4, flags);
        }
      }
    }
    parcel$$4.writeString(message$$2.denyReason);
    parcel$$4.writeInt(message$$2.isDeletedByConsumer ? 1 : 0);
    // Enum fields of nested types use the same name-or-null encoding as Item.type.
    co.melmevo.model.Doctor.Type type$$1 = message$$2.doctorType;
    parcel$$4.writeString(type$$1 == null ? null : type$$1.name());
    parcel$$4.writeInt(message$$2.isRefunded ? 1 : 0);
    parcel$$4.writeString(message$$2.doctorFullNameWithPrefix);
    parcel$$4.writeInt(message$$2.isDeletedByDoctor ? 1 : 0);
    co.melmevo.model.Question.Sex sex$$ = message$$2.sex;
    parcel$$4.writeString(sex$$ == null ? null : sex$$.name());
    // A single FollowItem is written with writeFollowItem, the same helper used for each entry of
    // followItems below.
    if (message$$2.followLastOneByDoctor == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writeFollowItem(message$$2.followLastOneByDoctor, parcel$$4, flags);
    }
    parcel$$4.writeString(message$$2.dateString);
    parcel$$4.writeInt(message$$2.cntInboxSession);
    parcel$$4.writeInt(message$$2.askMore);
    parcel$$4.writeLong(message$$2.userId);
    parcel$$4.writeInt(message$$2.isReadByDoctor ? 1 : 0);
    parcel$$4.writeInt(message$$2.isPaid ? 1 : 0);
    parcel$$4.writeSerializable(message$$2.dateHoldableRemainTime);
    parcel$$4.writeInt(message$$2.isClosed ? 1 : 0);
    parcel$$4.writeInt(message$$2.isDirectMail ? 1 : 0);
    parcel$$4.writeSerializable(message$$2.closedDate);
    parcel$$4.writeInt(message$$2.isDeny ? 1 : 0);
    parcel$$4.writeInt(message$$2.cntFollowByDoctor);
    // followItems is written last among the lists, so readMessage reads it after closedDate and
    // cntFollowByDoctor.
    if (message$$2.followItems == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(message$$2.followItems.size());
      for (co.melmevo.model.FollowItem followItem$$ : message$$2.followItems) {
        if (followItem$$ == null) {
          parcel$$4.writeInt(-1);
        } else {
          parcel$$4.writeInt(1);
          writeFollowItem(followItem$$, parcel$$4, flags);
        }
      }
    }
    parcel$$4.writeInt(message$$2.isExpired ? 1 : 0);
    parcel$$4.writeInt(message$$2.isReadByConsumer ? 1 : 0);
    parcel$$4.writeInt(message$$2.isHolding ? 1 : 0);
    parcel$$4.writeString(message$$2.age);
    co.melmevo.model.Message.MailStatus mailStatus$$ = message$$2.status;
    parcel$$4.writeString(mailStatus$$ == null ? null : mailStatus$$.name());
  }

  /**
   * Code has only two strings, and writeString encodes null, so it needs no markers of its own.
   */
  private void writeCode(co.melmevo.model.Code code$$1, Parcel parcel$$5, int flags) {
    parcel$$5.writeString(code$$1.code);
    parcel$$5.writeString(code$$1.name);
  }

  /**
   * Writes a Review; its doctor is the only nested object and gets the usual 1 or -1 prefix.
   */
  private void writeReview(co.melmevo.model.Review review$$2, Parcel parcel$$6, int flags) {
    parcel$$6.writeSerializable(review$$2.date);
    if (review$$2.doctor == null) {
      parcel$$6.writeInt(-1);
    } else {
      parcel$$6.writeInt(1);
      writeDoctor(review$$2.doctor, parcel$$6, flags);
    }
    parcel$$6.writeString(review$$2.reviewerGender);
    parcel$$6.writeString(review$$2.reviewerNickname);
    parcel$$6.writeSerializable(review$$2.commentDate);
    // The rating is a float, so the read side must use readFloat at this position.
    parcel$$6.writeFloat(review$$2.rating);
    parcel$$6.writeString(review$$2.comment);
    parcel$$6.writeLong(review$$2.id);
    parcel$$6.writeString(review$$2.text);
    parcel$$6.writeString(review$$2.reviewerAge);
    parcel$$6.writeInt(review$$2.commented ? 1 : 0);
  }

  /**
   * Doctor has two optional single Codes (specialty and workLicense) and three Code lists
   * (languages, specialtiesOther and countries). All are encoded as in writeMessage.
   */
  private void writeDoctor(co.melmevo.model.Doctor doctor$$1, Parcel parcel$$7, int flags) {
    parcel$$7.writeString(doctor$$1.lastName);
    parcel$$7.writeString(doctor$$1.country);
    if (doctor$$1.specialty == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(1);
      writeCode(doctor$$1.specialty, parcel$$7, flags);
    }
    parcel$$7.writeString(doctor$$1.education);
    parcel$$7.writeString(doctor$$1.websiteLink);
    parcel$$7.writeSerializable(doctor$$1.approvalDate);
    parcel$$7.writeString(doctor$$1.city);
    parcel$$7.writeInt(doctor$$1.responseRate);
    parcel$$7.writeFloat(doctor$$1.rating);
    parcel$$7.writeInt(doctor$$1.helpedConsumerCount);
    parcel$$7.writeInt(doctor$$1.reputation);
    parcel$$7.writeString(doctor$$1.shortCutKey);
    co.melmevo.model.Doctor.Type type$$2 = doctor$$1.type;
    parcel$$7.writeString(type$$2 == null ? null : type$$2.name());
    parcel$$7.writeString(doctor$$1.permLink);
    parcel$$7.writeString(doctor$$1.subspecialty);
    parcel$$7.writeString(doctor$$1.linkedinLink);
    parcel$$7.writeInt(doctor$$1.mailOnline ? 1 : 0);
    // workLicense is written at its own point in the sequence, between mailOnline and mailPrice,
    // and readDoctor follows the same order.
    if (doctor$$1.workLicense == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(1);
      writeCode(doctor$$1.workLicense, parcel$$7, flags);
    }
    parcel$$7.writeDouble(doctor$$1.mailPrice);
    parcel$$7.writeLong(doctor$$1.id);
    parcel$$7.writeString(doctor$$1.state);
    parcel$$7.writeString(doctor$$1.introduction);
    parcel$$7.writeString(doctor$$1.zip);
    parcel$$7.writeString(doctor$$1.address);
    // Each Code list is written back to back with its own size prefix; readDoctor rebuilds them in
    // the order languages, specialtiesOther, countries.
    if (doctor$$1.languages == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(doctor$$1.languages.size());
      for (co.melmevo.model.Code code$$2 : doctor$$1.languages) {
        if (code$$2 == null) {
          parcel$$7.writeInt(-1);
        } else {
          parcel$$7.writeInt(1);
          writeCode(code$$2, parcel$$7, flags);
        }
      }
    }
    if (doctor$$1.specialtiesOther == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(doctor$$1.specialtiesOther.size());
      for (co.melmevo.model.Code code$$3 : doctor$$1.specialtiesOther) {
        if (code$$3 == null) {
          parcel$$7.writeInt(-1);
        } else {
          parcel$$7.writeInt(1);
          writeCode(code$$3, parcel$$7, flags);
        }
      }
    }
    parcel$$7.writeString(doctor$$1.workTitle);
    parcel$$7.writeString(doctor$$1.coverPhoto);
    parcel$$7.writeString(doctor$$1.photo);
    parcel$$7.writeString(doctor$$1.biography);
    if (doctor$$1.countries == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(doctor$$1.countries.size());
      for (co.melmevo.model.Code code$$4 : doctor$$1.countries) {
        if (code$$4 == null) {
          parcel$$7.writeInt(-1);
        } else {
          parcel$$7.writeInt(1);
          writeCode(code$$4, parcel$$7, flags);
        }
      }
    }
    parcel$$7.writeString(doctor$$1.workName);
    parcel$$7.writeInt(doctor$$1.ratingCount);
    parcel$$7.writeSerializable(doctor$$1.creationDate);
    parcel$$7.writeString(doctor$$1.workAddress);
    parcel$$7.writeString(doctor$$1.firstName);
    parcel$$7.writeString(doctor$$1.phone);
    parcel$$7.writeString(doctor$$1.name);
    parcel$$7.writeString(doctor$$1.middleName);
    parcel$$7.writeInt(doctor$$1.isPremium ? 1 : 0);
  }

  /**
   * Writes a DoctorProfile: strings, an optional specialty Code, the ids and counts, then its
   * Doctor.Type name.
   */
  private void writeDoctorProfile(co.melmevo.model.DoctorProfile doctorProfile$$2, Parcel parcel$$8, int flags) {
    parcel$$8.writeString(doctorProfile$$2.profilePicture);
    parcel$$8.writeString(doctorProfile$$2.shortNameWithPrefix);
    if (doctorProfile$$2.specialty == null) {
      parcel$$8.writeInt(-1);
    } else {
      parcel$$8.writeInt(1);
      writeCode(doctorProfile$$2.specialty, parcel$$8, flags);
    }
    parcel$$8.writeString(doctorProfile$$2.firstMessage);
    parcel$$8.writeLong(doctorProfile$$2.doctorId);
    parcel$$8.writeString(doctorProfile$$2.fullNameWithPrefix);
    parcel$$8.writeInt(doctorProfile$$2.cntInboxSession);
    co.melmevo.model.Doctor.Type type$$3 = doctorProfile$$2.type;
    parcel$$8.writeString(type$$3 == null ? null : type$$3.name());
    parcel$$8.writeLong(doctorProfile$$2.inboxId);
  }

  /**
   * Writes a FollowItem. It holds three lists (attachfiles, watsonKeywordsArray and watsonTags)
   * around its date, followed by its plain fields.
   */
  private void writeFollowItem(co.melmevo.model.FollowItem followItem$$2, Parcel parcel$$9, int flags) {
    if (followItem$$2.attachfiles == null) {
      parcel$$9.writeInt(-1);
    } else {
      parcel$$9.writeInt(followItem$$2.attachfiles.size());
      for (co.melmevo.model.AnnexFile annexFile$$ : followItem$$2.attachfiles) {
        if (annexFile$$ == null) {
          parcel$$9.writeInt(-1);
        } else {
          parcel$$9.writeInt(1);
          writeAnnexFile(annexFile$$, parcel$$9, flags);
        }
      }
    }
    parcel$$9.writeSerializable(followItem$$2.date);
    // Keyword strings get no per-element marker because writeString already encodes null;
    // readFollowItem reads each one with a plain readString.
    if (followItem$$2.watsonKeywordsArray == null) {
      parcel$$9.writeInt(-1);
    } else {
      parcel$$9.writeInt(followItem$$2.watsonKeywordsArray.size());
      for (java.lang.String string$$ : followItem$$2.watsonKeywordsArray) {
        parcel$$9.writeString(string$$);
      }
    }
    if (followItem$$2.watsonTags == null) {
      parcel$$9.writeInt(-1);
    } else {
      parcel$$9.writeInt(followItem$$2.watsonTags.size());
      for (co.melmevo.model.WatsonTag watsonTag$$ : followItem$$2.watsonTags) {
        if (watsonTag$$ == null) {
          parcel$$9.writeInt(-1);
        } else {
          parcel$$9.writeInt(1);
          writeWatsonTag(watsonTag$$, parcel$$9, flags);
        }
      }
    }
    parcel$$9.writeString(followItem$$2.dateString);
    parcel$$9.writeLong(followItem$$2.userId);
    parcel$$9.writeLong(followItem$$2.followId);
    parcel$$9.writeString(followItem$$2.doctorQuestion);
    parcel$$9.writeLong(followItem$$2.doctorId);
    parcel$$9.writeString(followItem$$2.followMessage);
    parcel$$9.writeLong(followItem$$2.id);
    parcel$$9.writeInt(followItem$$2.isMadeByDoctor ? 1 : 0);
    parcel$$9.writeLong(followItem$$2.inboxId);
    parcel$$9.writeLong(followItem$$2.makerId);
  }

  /**
   * Writes an AnnexFile as its file name followed by its type's name, or null.
   */
  private void writeAnnexFile(co.melmevo.model.AnnexFile annexFile$$1, Parcel parcel$$10, int flags) {
    parcel$$10.writeString(annexFile$$1.fileName);
    co.melmevo.model.AnnexFile.Type type$$4 = annexFile$$1.fileType;
    parcel$$10.writeString(type$$4 == null ? null : type$$4.name());
  }

  /**
   * WatsonTag holds a list of Infographic, the deepest level of nesting: Item, Message,
   * FollowItem, WatsonTag, Infographic.
   */
  private void writeWatsonTag(co.melmevo.model.WatsonTag watsonTag$$1, Parcel parcel$$11, int flags) {
    if (watsonTag$$1.infographics == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(watsonTag$$1.infographics.size());
      for (co.melmevo.model.WatsonTag.Infographic infographic$$ : watsonTag$$1.infographics) {
        if (infographic$$ == null) {
          parcel$$11.writeInt(-1);
        } else {
          parcel$$11.writeInt(1);
          writeInfographic(infographic$$, parcel$$11, flags);
        }
      }
    }
    parcel$$11.writeString(watsonTag$$1.tag);
  }

  /**
   * Writes an Infographic's fields, including its WatsonTag.Type as a name, in the order
   * readInfographic expects.
   */
  private void writeInfographic(co.melmevo.model.WatsonTag.Infographic infographic$$1, Parcel parcel$$12, int flags) {
    parcel$$12.writeString(infographic$$1.copyright);
    parcel$$12.writeString(infographic$$1.author);
    parcel$$12.writeInt(infographic$$1.checked ? 1 : 0);
    parcel$$12.writeString(infographic$$1.description);
    parcel$$12.writeLong(infographic$$1.id);
    parcel$$12.writeString(infographic$$1.title);
    co.melmevo.model.WatsonTag.Type type$$5 = infographic$$1.type;
    parcel$$12.writeString(type$$5 == null ? null : type$$5.name());
    parcel$$12.writeString(infographic$$1.url);
  }

  /**
   * Builds an Item with the no-argument constructor and sets the fields directly, so the other
   * constructors' defaults such as Type.MESSAGE play no part. Only what was written comes back.
   */
  private co.melmevo.question.QASectionFragment.Item readItem(Parcel parcel$$13) {
    co.melmevo.question.QASectionFragment.Item item$$1 = new co.melmevo.question.QASectionFragment.Item();
    item$$1.isLast = parcel$$13.readInt() == 1;
    item$$1.header = parcel$$13.readString();
    java.lang.String string$$10 = parcel$$13.readString();
    // A null name gives a null type; a name not among Type's constants makes Enum.valueOf throw
    // IllegalArgumentException.
    item$$1.type = string$$10 == null ? null : (co.melmevo.question.QASectionFragment.Type) Enum.valueOf(co.melmevo.question.QASectionFragment.Type.class, string$$10);
    // -1 means the message was null; the writer's only other value here is 1.
    if (parcel$$13.readInt() == -1) {
      item$$1.message = null;
    } else {
      item$$1.message = readMessage(parcel$$13);
    }
    return item$$1;
  }

  /**
   * Reads fields in the exact order writeMessage wrote them; any mismatch shifts every later read
   * and corrupts the rest of the Message.
   */
  private co.melmevo.model.Message readMessage(Parcel parcel$$14) {
    co.melmevo.model.Message message$$1 = new co.melmevo.model.Message();
    // The cast matches what writeMessage put in this slot, a DateTime or null.
    message$$1.date = (org.joda.time.DateTime) parcel$$14.readSerializable();
    message$$1.groupId = parcel$$14.readLong();
    message$$1.isBad = parcel$$14.readInt() == 1;
    message$$1.isDraft = parcel$$14.readInt() == 1;
    // A negative size restores null. Otherwise an ArrayList presized to the count is filled, and a
    // -1 marker gives a null element. For example 2, 1, "x", "y", -1 yields [Code(code x, name y),
    // null]. An ArrayList comes back whatever List type was written.
    int int$$1 = parcel$$14.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$;
    if (int$$1 < 0) {
      list$$ = null;
    } else {
      list$$ = new java.util.ArrayList<co.melmevo.model.Code>(int$$1);
      for (int int$$ = 0; int$$ < int$$1; int$$++) {
        if (parcel$$14.readInt() == -1) {
          list$$.add(null);
        } else {
          list$$.add(readCode(parcel$$14));
        }
      }
    }
    message$$1.doctorCategory = list$$;
    message$$1.shortCutKey = parcel$$14.readString();
    message$$1.title = parcel$$14.readString();
    message$$1.isValidEmail = parcel$$14.readInt() == 1;
    message$$1.concern = parcel$$14.readString();
    message$$1.doctorProfilePicture = parcel$$14.readString();
    message$$1.permLink = parcel$$14.readString();
    message$$1.expiryDate = (org.joda.time.DateTime) parcel$$14.readSerializable();
    message$$1.payAmount = parcel$$14.readDouble();
    message$$1.doctorId = parcel$$14.readLong();
    // Restores the optional Review with the same marker rule as the Item's message.
    if (parcel$$14.readInt() == -1) {
      message$$1.review = null;
    } else {
      message$$1.review = readReview(parcel$$14);
    }
    message$$1.isAnswered = parcel$$14.readInt() == 1;
    message$$1.nickname = parcel$$14.readString();
    message$$1.isReview = parcel$$14.readInt() == 1;
    message$$1.id = parcel$$14.readLong();
    // doctorProfiles uses the same list layout, with each entry built by readDoctorProfile.
    int int$$3 = parcel$$14.readInt();
    java.util.ArrayList<co.melmevo.model.DoctorProfile> list$$1;
    if (int$$3 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<co.melmevo.model.DoctorProfile>(int$$3);
      for (int int$$2 = 0; int$$2 < int$$3; int$$2++) {
        if (parcel$$14.readInt() == -1) {
          list$$1.add(null);
        } else {
          list$$1.add(readDoctorProfile(parcel$$14));
        }
      }
    }
    message$$1.doctorProfiles = list$$1;
    message$$1.denyReason = parcel$$14.readString();
    message$$1.isDeletedByConsumer = parcel$$14.readInt() == 1;
    java.lang.String string$$11 = parcel$$14.readString();
    message$$1.doctorType = string$$11 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$11);
    message$$1.isRefunded = parcel$$14.readInt() == 1;
    message$$1.doctorFullNameWithPrefix = parcel$$14.readString();
    message$$1.isDeletedByDoctor = parcel$$14.readInt() == 1;
    java.lang.String string$$12 = parcel$$14.readString();
    message$$1.sex = string$$12 == null ? null : (co.melmevo.model.Question.Sex) Enum.valueOf(co.melmevo.model.Question.Sex.class, string$$12);
    // followLastOneByDoctor and the followItems entries both go through readFollowItem, matching
    // writeFollowItem.
    if (parcel$$14.readInt() == -1) {
      message$$1.followLastOneByDoctor = null;
    } else {
      message$$1.followLastOneByDoctor = readFollowItem(parcel$$14);
    }
    message$$1.dateString = parcel$$14.readString();
    message$$1.cntInboxSession = parcel$$14.readInt();
    message$$1.askMore = parcel$$14.readInt();
    message$$1.userId = parcel$$14.readLong();
    message$$1.isReadByDoctor = parcel$$14.readInt() == 1;
    message$$1.isPaid = parcel$$14.readInt() == 1;
    message$$1.dateHoldableRemainTime = (org.joda.time.DateTime) parcel$$14.readSerializable();
    message$$1.isClosed = parcel$$14.readInt() == 1;
    message$$1.isDirectMail = parcel$$14.readInt() == 1;
    message$$1.closedDate = (org.joda.time.DateTime) parcel$$14.readSerializable();
    message$$1.isDeny = parcel$$14.readInt() == 1;
    message$$1.cntFollowByDoctor = parcel$$14.readInt();
    // followItems is the last list in a Message, read after cntFollowByDoctor as written.
    int int$$5 = parcel$$14.readInt();
    java.util.ArrayList<co.melmevo.model.FollowItem> list$$2;
    if (int$$5 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<co.melmevo.model.FollowItem>(int$$5);
      for (int int$$4 = 0; int$$4 < int$$5; int$$4++) {
        if (parcel$$14.readInt() == -1) {
          list$$2.add(null);
        } else {
          list$$2.add(readFollowItem(parcel$$14));
        }
      }
    }
    message$$1.followItems = list$$2;
    message$$1.isExpired = parcel$$14.readInt() == 1;
    message$$1.isReadByConsumer = parcel$$14.readInt() == 1;
    message$$1.isHolding = parcel$$14.readInt() == 1;
    message$$1.age = parcel$$14.readString();
    java.lang.String string$$13 = parcel$$14.readString();
    // status is the last field written for a Message, so it is the last read before returning.
    message$$1.status = string$$13 == null ? null : (co.melmevo.model.Message.MailStatus) Enum.valueOf(co.melmevo.model.Message.MailStatus.class, string$$13);
    return message$$1;
  }

  /**
   * Reads the two strings of a Code; a null written by writeString comes back as null.
   */
  private co.melmevo.model.Code readCode(Parcel parcel$$15) {
    co.melmevo.model.Code code$$5 = new co.melmevo.model.Code();
    code$$5.code = parcel$$15.readString();
    code$$5.name = parcel$$15.readString();
    return code$$5;
  }

  /**
   * Reads a Review; its nested Doctor is present only when the marker is not -1.
   */
  private co.melmevo.model.Review readReview(Parcel parcel$$16) {
    co.melmevo.model.Review review$$1 = new co.melmevo.model.Review();
    review$$1.date = (org.joda.time.DateTime) parcel$$16.readSerializable();
    if (parcel$$16.readInt() == -1) {
      review$$1.doctor = null;
    } else {
      review$$1.doctor = readDoctor(parcel$$16);
    }
    review$$1.reviewerGender = parcel$$16.readString();
    review$$1.reviewerNickname = parcel$$16.readString();
    review$$1.commentDate = (org.joda.time.DateTime) parcel$$16.readSerializable();
    review$$1.rating = parcel$$16.readFloat();
    review$$1.comment = parcel$$16.readString();
    review$$1.id = parcel$$16.readLong();
    review$$1.text = parcel$$16.readString();
    review$$1.reviewerAge = parcel$$16.readString();
    review$$1.commented = parcel$$16.readInt() == 1;
    return review$$1;
  }

  /**
   * Mirrors writeDoctor field by field, including the two optional Codes and the three Code lists.
   */
  private co.melmevo.model.Doctor readDoctor(Parcel parcel$$17) {
    co.melmevo.model.Doctor doctor$$2 = new co.melmevo.model.Doctor();
    doctor$$2.lastName = parcel$$17.readString();
    doctor$$2.country = parcel$$17.readString();
    if (parcel$$17.readInt() == -1) {
      doctor$$2.specialty = null;
    } else {
      doctor$$2.specialty = readCode(parcel$$17);
    }
    doctor$$2.education = parcel$$17.readString();
    doctor$$2.websiteLink = parcel$$17.readString();
    doctor$$2.approvalDate = (org.joda.time.DateTime) parcel$$17.readSerializable();
    doctor$$2.city = parcel$$17.readString();
    doctor$$2.responseRate = parcel$$17.readInt();
    doctor$$2.rating = parcel$$17.readFloat();
    doctor$$2.helpedConsumerCount = parcel$$17.readInt();
    doctor$$2.reputation = parcel$$17.readInt();
    doctor$$2.shortCutKey = parcel$$17.readString();
    java.lang.String string$$1 = parcel$$17.readString();
    doctor$$2.type = string$$1 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$1);
    doctor$$2.permLink = parcel$$17.readString();
    doctor$$2.subspecialty = parcel$$17.readString();
    doctor$$2.linkedinLink = parcel$$17.readString();
    doctor$$2.mailOnline = parcel$$17.readInt() == 1;
    // workLicense is read between mailOnline and mailPrice, matching its position in writeDoctor.
    if (parcel$$17.readInt() == -1) {
      doctor$$2.workLicense = null;
    } else {
      doctor$$2.workLicense = readCode(parcel$$17);
    }
    doctor$$2.mailPrice = parcel$$17.readDouble();
    doctor$$2.id = parcel$$17.readLong();
    doctor$$2.state = parcel$$17.readString();
    doctor$$2.introduction = parcel$$17.readString();
    doctor$$2.zip = parcel$$17.readString();
    doctor$$2.address = parcel$$17.readString();
    // languages, specialtiesOther and countries are read in this order, each with its own size
    // prefix.
    int int$$7 = parcel$$17.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$3;
    if (int$$7 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList<co.melmevo.model.Code>(int$$7);
      for (int int$$6 = 0; int$$6 < int$$7; int$$6++) {
        if (parcel$$17.readInt() == -1) {
          list$$3.add(null);
        } else {
          list$$3.add(readCode(parcel$$17));
        }
      }
    }
    doctor$$2.languages = list$$3;
    int int$$9 = parcel$$17.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$4;
    if (int$$9 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<co.melmevo.model.Code>(int$$9);
      for (int int$$8 = 0; int$$8 < int$$9; int$$8++) {
        if (parcel$$17.readInt() == -1) {
          list$$4.add(null);
        } else {
          list$$4.add(readCode(parcel$$17));
        }
      }
    }
    doctor$$2.specialtiesOther = list$$4;
    doctor$$2.workTitle = parcel$$17.readString();
    doctor$$2.coverPhoto = parcel$$17.readString();
    doctor$$2.photo = parcel$$17.readString();
    doctor$$2.biography = parcel$$17.readString();
    int int$$11 = parcel$$17.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$5;
    if (int$$11 < 0) {
      list$$5 = null;
    } else {
      list$$5 = new java.util.ArrayList<co.melmevo.model.Code>(int$$11);
      for (int int$$10 = 0; int$$10 < int$$11; int$$10++) {
        if (parcel$$17.readInt() == -1) {
          list$$5.add(null);
        } else {
          list$$5.add(readCode(parcel$$17));
        }
      }
    }
    doctor$$2.countries = list$$5;
    doctor$$2.workName = parcel$$17.readString();
    doctor$$2.ratingCount = parcel$$17.readInt();
    doctor$$2.creationDate = (org.joda.time.DateTime) parcel$$17.readSerializable();
    doctor$$2.workAddress = parcel$$17.readString();
    doctor$$2.firstName = parcel$$17.readString();
    doctor$$2.phone = parcel$$17.readString();
    doctor$$2.name = parcel$$17.readString();
    doctor$$2.middleName = parcel$$17.readString();
    doctor$$2.isPremium = parcel$$17.readInt() == 1;
    return doctor$$2;
  }

  /**
   * Reads a DoctorProfile in writeDoctorProfile's order, including its optional specialty and
   * Doctor.Type name.
   */
  private co.melmevo.model.DoctorProfile readDoctorProfile(Parcel parcel$$18) {
    co.melmevo.model.DoctorProfile doctorProfile$$1 = new co.melmevo.model.DoctorProfile();
    doctorProfile$$1.profilePicture = parcel$$18.readString();
    doctorProfile$$1.shortNameWithPrefix = parcel$$18.readString();
    if (parcel$$18.readInt() == -1) {
      doctorProfile$$1.specialty = null;
    } else {
      doctorProfile$$1.specialty = readCode(parcel$$18);
    }
    doctorProfile$$1.firstMessage = parcel$$18.readString();
    doctorProfile$$1.doctorId = parcel$$18.readLong();
    doctorProfile$$1.fullNameWithPrefix = parcel$$18.readString();
    doctorProfile$$1.cntInboxSession = parcel$$18.readInt();
    java.lang.String string$$2 = parcel$$18.readString();
    doctorProfile$$1.type = string$$2 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$2);
    doctorProfile$$1.inboxId = parcel$$18.readLong();
    return doctorProfile$$1;
  }

  /**
   * Reads a FollowItem: attachments, date, keywords and tags first, then its plain fields, as
   * writeFollowItem wrote them.
   */
  private co.melmevo.model.FollowItem readFollowItem(Parcel parcel$$19) {
    co.melmevo.model.FollowItem followItem$$1 = new co.melmevo.model.FollowItem();
    int int$$13 = parcel$$19.readInt();
    java.util.ArrayList<co.melmevo.model.AnnexFile> list$$7;
    if (int$$13 < 0) {
      list$$7 = null;
    } else {
      list$$7 = new java.util.ArrayList<co.melmevo.model.AnnexFile>(int$$13);
      for (int int$$12 = 0; int$$12 < int$$13; int$$12++) {
        if (parcel$$19.readInt() == -1) {
          list$$7.add(null);
        } else {
          list$$7.add(readAnnexFile(parcel$$19));
        }
      }
    }
    followItem$$1.attachfiles = list$$7;
    followItem$$1.date = (org.joda.time.DateTime) parcel$$19.readSerializable();
    // Keyword elements carry no marker, so each is read directly as a possibly null string.
    int int$$15 = parcel$$19.readInt();
    java.util.ArrayList<java.lang.String> list$$8;
    if (int$$15 < 0) {
      list$$8 = null;
    } else {
      list$$8 = new java.util.ArrayList<java.lang.String>(int$$15);
      for (int int$$14 = 0; int$$14 < int$$15; int$$14++) {
        java.lang.String string$$4 = parcel$$19.readString();
        list$$8.add(string$$4);
      }
    }
    followItem$$1.watsonKeywordsArray = list$$8;
    int int$$17 = parcel$$19.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag> list$$9;
    if (int$$17 < 0) {
      list$$9 = null;
    } else {
      list$$9 = new java.util.ArrayList<co.melmevo.model.WatsonTag>(int$$17);
      for (int int$$16 = 0; int$$16 < int$$17; int$$16++) {
        if (parcel$$19.readInt() == -1) {
          list$$9.add(null);
        } else {
          list$$9.add(readWatsonTag(parcel$$19));
        }
      }
    }
    followItem$$1.watsonTags = list$$9;
    followItem$$1.dateString = parcel$$19.readString();
    followItem$$1.userId = parcel$$19.readLong();
    followItem$$1.followId = parcel$$19.readLong();
    followItem$$1.doctorQuestion = parcel$$19.readString();
    followItem$$1.doctorId = parcel$$19.readLong();
    followItem$$1.followMessage = parcel$$19.readString();
    followItem$$1.id = parcel$$19.readLong();
    followItem$$1.isMadeByDoctor = parcel$$19.readInt() == 1;
    followItem$$1.inboxId = parcel$$19.readLong();
    followItem$$1.makerId = parcel$$19.readLong();
    return followItem$$1;
  }

  /**
   * Reads an AnnexFile's name and its type from the stored enum name.
   */
  private co.melmevo.model.AnnexFile readAnnexFile(Parcel parcel$$20) {
    co.melmevo.model.AnnexFile annexFile$$1 = new co.melmevo.model.AnnexFile();
    annexFile$$1.fileName = parcel$$20.readString();
    java.lang.String string$$3 = parcel$$20.readString();
    annexFile$$1.fileType = string$$3 == null ? null : (co.melmevo.model.AnnexFile.Type) Enum.valueOf(co.melmevo.model.AnnexFile.Type.class, string$$3);
    return annexFile$$1;
  }

  /**
   * Reads a WatsonTag's infographic list before its tag string, as written.
   */
  private co.melmevo.model.WatsonTag readWatsonTag(Parcel parcel$$21) {
    co.melmevo.model.WatsonTag watsonTag$$2 = new co.melmevo.model.WatsonTag();
    int int$$19 = parcel$$21.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> list$$11;
    if (int$$19 < 0) {
      list$$11 = null;
    } else {
      list$$11 = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>(int$$19);
      for (int int$$18 = 0; int$$18 < int$$19; int$$18++) {
        if (parcel$$21.readInt() == -1) {
          list$$11.add(null);
        } else {
          list$$11.add(readInfographic(parcel$$21));
        }
      }
    }
    watsonTag$$2.infographics = list$$11;
    watsonTag$$2.tag = parcel$$21.readString();
    return watsonTag$$2;
  }

  /**
   * Reads an Infographic's fields in writeInfographic's order, ending with its type and url.
   */
  private co.melmevo.model.WatsonTag.Infographic readInfographic(Parcel parcel$$22) {
    co.melmevo.model.WatsonTag.Infographic infographic$$2 = new co.melmevo.model.WatsonTag.Infographic();
    infographic$$2.copyright = parcel$$22.readString();
    infographic$$2.author = parcel$$22.readString();
    infographic$$2.checked = parcel$$22.readInt() == 1;
    infographic$$2.description = parcel$$22.readString();
    infographic$$2.id = parcel$$22.readLong();
    infographic$$2.title = parcel$$22.readString();
    java.lang.String string$$5 = parcel$$22.readString();
    infographic$$2.type = string$$5 == null ? null : (co.melmevo.model.WatsonTag.Type) Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, string$$5);
    infographic$$2.url = parcel$$22.readString();
    return infographic$$2;
  }

  /**
   * Returns the wrapped Item, which Parcels.unwrap hands back to callers; it is null when null was
   * wrapped or read.
   */
  @SuppressWarnings("unchecked")
  @Override
  public co.melmevo.question.QASectionFragment.Item getParcel() {
    return item$$2;
  }

  /**
   * Android looks up this static field by name to rebuild instances, so it must stay public static
   * final and be named CREATOR.
   */
  public static final Parcelable.Creator<QASectionFragment$Item$$Parcelable> CREATOR = new Parcelable.Creator<QASectionFragment$Item$$Parcelable>() {
    @SuppressWarnings({
      "unchecked"
    })
    @Override
    public QASectionFragment$Item$$Parcelable createFromParcel(Parcel parcel$$23) {
      // Delegates to the Parcel constructor, which reads the presence marker and the whole Item
      // graph.
      return new QASectionFragment$Item$$Parcelable(parcel$$23);
    }

    @Override
    public QASectionFragment$Item$$Parcelable[] newArray(int size) {
      // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
      return new QASectionFragment$Item$$Parcelable[size];
    }
  };

  /**
   * Reads the top-level marker written by writeToParcel; -1 wraps null, and anything else reads a
   * full Item.
   */
  public QASectionFragment$Item$$Parcelable(Parcel parcel$$1) {
    co.melmevo.question.QASectionFragment.Item item$$1;
    if (parcel$$1.readInt() == -1) {
      item$$1 = null;
    } else {
      item$$1 = readItem(parcel$$1);
    }
    item$$2 = item$$1;
  }
}
