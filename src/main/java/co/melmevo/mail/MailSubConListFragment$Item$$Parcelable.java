/*
 * Flattens a sub-list row item, together with the message graph it points to, into an Android
 * Parcel and rebuilds it, so rows can travel through Bundles and saved state. writeToParcel and
 * the Parcel constructor are the two entry points, and each walks a tree of helpers, one per model
 * type, in a fixed field order. Nullable objects carry a leading int of -1 for null or 1 for
 * present. Lists carry their size or -1, and each element has its own marker. A Parcel holds no
 * field names, so each write helper and its read twin must stay in exactly the same order.
 */
package co.melmevo.mail;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Implements Parcelable so the platform can store the row, and ParcelWrapper so Parcels.unwrap can
 * hand the wrapped Item back through getParcel.
 */
public class MailSubConListFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.mail.MailSubConListFragment.Item> {

  /**
   * The wrapped row. It may be null; then writeToParcel emits only the -1 marker and the reading
   * constructor restores null.
   */
  private co.melmevo.mail.MailSubConListFragment.Item item;

  /**
   * Wraps an existing item for writing. Only the reference is kept, so the item's field values at
   * the moment writeToParcel runs are what get written.
   */
  public MailSubConListFragment$Item$$Parcelable(co.melmevo.mail.MailSubConListFragment.Item item$$2) {
    item = item$$2;
  }

  /**
   * Returns 0 because nothing written by this class is a file descriptor or other special object.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the top-level null marker, then the item body. Example: a null item writes just -1,
   * while a present one writes 1 followed by isLast, header, the type name and the message block.
   * The reading constructor consumes exactly this sequence.
   */
  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    if (item == null) {
      parcel$$2.writeInt(-1);
    } else {
      co.melmevo.mail.MailSubConListFragment.Item item$$4 = item;
      parcel$$2.writeInt(1);
      writeItem(item$$4, parcel$$2, flags);
    }
  }

  /**
   * Item fields in order: isLast as 1 or 0, header, the type by name with null kept as a null
   * string, then the message behind its own presence marker. readItem reads them back in the same
   * order, so inserting a field here means inserting it at the same spot there.
   */
  private void writeItem(co.melmevo.mail.MailSubConListFragment.Item item$$8, Parcel parcel$$6, int flags$$3) {
    parcel$$6.writeInt(item$$8.isLast ? 1 : 0);
    parcel$$6.writeString(item$$8.header);
    // Enums are stored by name rather than ordinal. Reordering Type keeps old parcels readable,
    // but renaming a constant makes Enum.valueOf throw when it is read.
    parcel$$6.writeString(item$$8.type == null ? null : item$$8.type.name());
    if (item$$8.message == null) {
      parcel$$6.writeInt(-1);
    } else {
      parcel$$6.writeInt(1);
      writeMessage(item$$8.message, parcel$$6, flags$$3);
    }
  }

  /**
   * Writes every Message field in one long fixed sequence and recurses into writeCode,
   * writeReview, writeDoctorProfile and writeFollowItem for nested values. readMessage must mirror
   * this list entry for entry. A field added to one side only shifts every later read and corrupts
   * the rest of the message and anything after it.
   */
  private void writeMessage(co.melmevo.model.Message message$$4, Parcel parcel$$10, int flags$$6) {
    // Dates go through Java serialization. writeSerializable accepts null, and the read side casts
    // the result back to a Joda DateTime.
    parcel$$10.writeSerializable(message$$4.date);
    parcel$$10.writeLong(message$$4.groupId);
    parcel$$10.writeInt(message$$4.isBad ? 1 : 0);
    parcel$$10.writeInt(message$$4.isDraft ? 1 : 0);
    if (message$$4.doctorCategory == null) {
      parcel$$10.writeInt(-1);
    } else {
      // List layout: the size, then for each element a -1 for a null entry, or 1 followed by the
      // element's fields. Example: a list [A, null] writes 2, 1, A.code, A.name, -1.
      parcel$$10.writeInt(message$$4.doctorCategory.size());
      for (int i$$1 = 0; i$$1 < message$$4.doctorCategory.size(); i$$1++) {
        if (message$$4.doctorCategory.get(i$$1) == null) {
          parcel$$10.writeInt(-1);
        } else {
          co.melmevo.model.Code code$$2 = message$$4.doctorCategory.get(i$$1);
          parcel$$10.writeInt(1);
          writeCode(code$$2, parcel$$10, flags$$6);
        }
      }
    }
    parcel$$10.writeString(message$$4.shortCutKey);
    parcel$$10.writeString(message$$4.title);
    parcel$$10.writeInt(message$$4.isValidEmail ? 1 : 0);
    parcel$$10.writeString(message$$4.concern);
    parcel$$10.writeString(message$$4.doctorProfilePicture);
    parcel$$10.writeString(message$$4.permLink);
    parcel$$10.writeSerializable(message$$4.expiryDate);
    parcel$$10.writeDouble(message$$4.payAmount);
    parcel$$10.writeLong(message$$4.doctorId);
    // The review is optional and, when present, nests a whole doctor record. This single marker
    // can therefore stand in front of a large block.
    if (message$$4.review == null) {
      parcel$$10.writeInt(-1);
    } else {
      parcel$$10.writeInt(1);
      writeReview(message$$4.review, parcel$$10, flags$$6);
    }
    parcel$$10.writeInt(message$$4.isAnswered ? 1 : 0);
    parcel$$10.writeString(message$$4.nickname);
    parcel$$10.writeInt(message$$4.isReview ? 1 : 0);
    parcel$$10.writeLong(message$$4.id);
    if (message$$4.doctorProfiles == null) {
      parcel$$10.writeInt(-1);
    } else {
      parcel$$10.writeInt(message$$4.doctorProfiles.size());
      for (int i$$2 = 0; i$$2 < message$$4.doctorProfiles.size(); i$$2++) {
        if (message$$4.doctorProfiles.get(i$$2) == null) {
          parcel$$10.writeInt(-1);
        } else {
          co.melmevo.model.DoctorProfile doctorProfile$$2 = message$$4.doctorProfiles.get(i$$2);
          parcel$$10.writeInt(1);
          writeDoctorProfile(doctorProfile$$2, parcel$$10, flags$$6);
        }
      }
    }
    parcel$$10.writeString(message$$4.denyReason);
    parcel$$10.writeInt(message$$4.isDeletedByConsumer ? 1 : 0);
    parcel$$10.writeString(message$$4.doctorType == null ? null : message$$4.doctorType.name());
    parcel$$10.writeInt(message$$4.isRefunded ? 1 : 0);
    parcel$$10.writeString(message$$4.doctorFullNameWithPrefix);
    parcel$$10.writeInt(message$$4.isDeletedByDoctor ? 1 : 0);
    parcel$$10.writeString(message$$4.sex == null ? null : message$$4.sex.name());
    // The same writeFollowItem layout serves this single follow item and each element of
    // followItems further down.
    if (message$$4.followLastOneByDoctor == null) {
      parcel$$10.writeInt(-1);
    } else {
      parcel$$10.writeInt(1);
      writeFollowItem(message$$4.followLastOneByDoctor, parcel$$10, flags$$6);
    }
    parcel$$10.writeString(message$$4.dateString);
    // Counters are plain ints with no marker, since primitives cannot be null.
    parcel$$10.writeInt(message$$4.cntInboxSession);
    parcel$$10.writeInt(message$$4.askMore);
    parcel$$10.writeLong(message$$4.userId);
    parcel$$10.writeInt(message$$4.isReadByDoctor ? 1 : 0);
    parcel$$10.writeInt(message$$4.isPaid ? 1 : 0);
    parcel$$10.writeSerializable(message$$4.dateHoldableRemainTime);
    parcel$$10.writeInt(message$$4.isClosed ? 1 : 0);
    parcel$$10.writeInt(message$$4.isDirectMail ? 1 : 0);
    parcel$$10.writeSerializable(message$$4.closedDate);
    parcel$$10.writeInt(message$$4.isDeny ? 1 : 0);
    parcel$$10.writeInt(message$$4.cntFollowByDoctor);
    if (message$$4.followItems == null) {
      parcel$$10.writeInt(-1);
    } else {
      parcel$$10.writeInt(message$$4.followItems.size());
      for (int i$$3 = 0; i$$3 < message$$4.followItems.size(); i$$3++) {
        if (message$$4.followItems.get(i$$3) == null) {
          parcel$$10.writeInt(-1);
        } else {
          co.melmevo.model.FollowItem followItem$$2 = message$$4.followItems.get(i$$3);
          parcel$$10.writeInt(1);
          writeFollowItem(followItem$$2, parcel$$10, flags$$6);
        }
      }
    }
    parcel$$10.writeInt(message$$4.isExpired ? 1 : 0);
    parcel$$10.writeInt(message$$4.isReadByConsumer ? 1 : 0);
    parcel$$10.writeInt(message$$4.isHolding ? 1 : 0);
    parcel$$10.writeString(message$$4.age);
    // status is the last field of the message block. The bytes that follow belong to whatever the
    // caller writes next.
    parcel$$10.writeString(message$$4.status == null ? null : message$$4.status.name());
  }

  /**
   * A code is two nullable strings with no marker of its own; every caller writes the 1 or -1 in
   * front. flags is forwarded down through every helper unchanged.
   */
  private void writeCode(co.melmevo.model.Code code$$3, Parcel parcel$$11, int flags) {
    parcel$$11.writeString(code$$3.code);
    parcel$$11.writeString(code$$3.name);
  }

  /**
   * Review layout: date, optional doctor, reviewer gender and nickname, comment date, rating as a
   * float, comment, id, text, reviewer age, and commented as 1 or 0.
   */
  private void writeReview(co.melmevo.model.Review review, Parcel parcel$$14, int flags$$8) {
    parcel$$14.writeSerializable(review.date);
    if (review.doctor == null) {
      parcel$$14.writeInt(-1);
    } else {
      co.melmevo.model.Doctor doctor$$2 = review.doctor;
      parcel$$14.writeInt(1);
      writeDoctor(doctor$$2, parcel$$14, flags$$8);
    }
    parcel$$14.writeString(review.reviewerGender);
    parcel$$14.writeString(review.reviewerNickname);
    parcel$$14.writeSerializable(review.commentDate);
    parcel$$14.writeFloat(review.rating);
    parcel$$14.writeString(review.comment);
    parcel$$14.writeLong(review.id);
    parcel$$14.writeString(review.text);
    parcel$$14.writeString(review.reviewerAge);
    parcel$$14.writeInt(review.commented ? 1 : 0);
  }

  /**
   * The doctor layout mixes two optional codes, specialty and workLicense, and three code lists,
   * languages, specialtiesOther and countries, in among its scalar fields. readDoctor reads each
   * one at the same position.
   */
  private void writeDoctor(co.melmevo.model.Doctor doctor$$3, Parcel parcel$$15, int flags$$9) {
    parcel$$15.writeString(doctor$$3.lastName);
    parcel$$15.writeString(doctor$$3.country);
    if (doctor$$3.specialty == null) {
      parcel$$15.writeInt(-1);
    } else {
      co.melmevo.model.Code code$$5 = doctor$$3.specialty;
      parcel$$15.writeInt(1);
      writeCode(code$$5, parcel$$15, flags$$9);
    }
    parcel$$15.writeString(doctor$$3.education);
    parcel$$15.writeString(doctor$$3.websiteLink);
    parcel$$15.writeSerializable(doctor$$3.approvalDate);
    parcel$$15.writeString(doctor$$3.city);
    parcel$$15.writeInt(doctor$$3.responseRate);
    parcel$$15.writeFloat(doctor$$3.rating);
    parcel$$15.writeInt(doctor$$3.helpedConsumerCount);
    parcel$$15.writeInt(doctor$$3.reputation);
    parcel$$15.writeString(doctor$$3.shortCutKey);
    parcel$$15.writeString(doctor$$3.type == null ? null : doctor$$3.type.name());
    parcel$$15.writeString(doctor$$3.permLink);
    parcel$$15.writeString(doctor$$3.subspecialty);
    parcel$$15.writeString(doctor$$3.linkedinLink);
    parcel$$15.writeInt(doctor$$3.mailOnline ? 1 : 0);
    if (doctor$$3.workLicense == null) {
      parcel$$15.writeInt(-1);
    } else {
      co.melmevo.model.Code code$$6 = doctor$$3.workLicense;
      parcel$$15.writeInt(1);
      writeCode(code$$6, parcel$$15, flags$$9);
    }
    parcel$$15.writeDouble(doctor$$3.mailPrice);
    parcel$$15.writeLong(doctor$$3.id);
    parcel$$15.writeString(doctor$$3.state);
    parcel$$15.writeString(doctor$$3.introduction);
    parcel$$15.writeString(doctor$$3.zip);
    parcel$$15.writeString(doctor$$3.address);
    // Each code list uses the size-then-marked-elements layout. An empty list writes just 0 and
    // reads back as an empty ArrayList, not as null.
    if (doctor$$3.languages == null) {
      parcel$$15.writeInt(-1);
    } else {
      parcel$$15.writeInt(doctor$$3.languages.size());
      for (int i$$4 = 0; i$$4 < doctor$$3.languages.size(); i$$4++) {
        if (doctor$$3.languages.get(i$$4) == null) {
          parcel$$15.writeInt(-1);
        } else {
          co.melmevo.model.Code code$$7 = doctor$$3.languages.get(i$$4);
          parcel$$15.writeInt(1);
          writeCode(code$$7, parcel$$15, flags$$9);
        }
      }
    }
    if (doctor$$3.specialtiesOther == null) {
      parcel$$15.writeInt(-1);
    } else {
      parcel$$15.writeInt(doctor$$3.specialtiesOther.size());
      for (int i$$5 = 0; i$$5 < doctor$$3.specialtiesOther.size(); i$$5++) {
        if (doctor$$3.specialtiesOther.get(i$$5) == null) {
          parcel$$15.writeInt(-1);
        } else {
          co.melmevo.model.Code code$$8 = doctor$$3.specialtiesOther.get(i$$5);
          parcel$$15.writeInt(1);
          writeCode(code$$8, parcel$$15, flags$$9);
        }
      }
    }
    parcel$$15.writeString(doctor$$3.workTitle);
    parcel$$15.writeString(doctor$$3.coverPhoto);
    parcel$$15.writeString(doctor$$3.photo);
    parcel$$15.writeString(doctor$$3.biography);
    if (doctor$$3.countries == null) {
      parcel$$15.writeInt(-1);
    } else {
      parcel$$15.writeInt(doctor$$3.countries.size());
      for (int i$$6 = 0; i$$6 < doctor$$3.countries.size(); i$$6++) {
        if (doctor$$3.countries.get(i$$6) == null) {
          parcel$$15.writeInt(-1);
        } else {
          co.melmevo.model.Code code$$9 = doctor$$3.countries.get(i$$6);
          parcel$$15.writeInt(1);
          writeCode(code$$9, parcel$$15, flags$$9);
        }
      }
    }
    parcel$$15.writeString(doctor$$3.workName);
    parcel$$15.writeInt(doctor$$3.ratingCount);
    parcel$$15.writeSerializable(doctor$$3.creationDate);
    parcel$$15.writeString(doctor$$3.workAddress);
    parcel$$15.writeString(doctor$$3.firstName);
    parcel$$15.writeString(doctor$$3.phone);
    parcel$$15.writeString(doctor$$3.name);
    parcel$$15.writeString(doctor$$3.middleName);
    parcel$$15.writeInt(doctor$$3.isPremium ? 1 : 0);
  }

  /**
   * Profile layout: picture, short name, optional specialty code, first message, doctor id, full
   * name, session count, type by name, and inbox id.
   */
  private void writeDoctorProfile(co.melmevo.model.DoctorProfile doctorProfile$$3, Parcel parcel$$17, int flags$$11) {
    parcel$$17.writeString(doctorProfile$$3.profilePicture);
    parcel$$17.writeString(doctorProfile$$3.shortNameWithPrefix);
    if (doctorProfile$$3.specialty == null) {
      parcel$$17.writeInt(-1);
    } else {
      co.melmevo.model.Code code$$11 = doctorProfile$$3.specialty;
      parcel$$17.writeInt(1);
      writeCode(code$$11, parcel$$17, flags$$11);
    }
    parcel$$17.writeString(doctorProfile$$3.firstMessage);
    parcel$$17.writeLong(doctorProfile$$3.doctorId);
    parcel$$17.writeString(doctorProfile$$3.fullNameWithPrefix);
    parcel$$17.writeInt(doctorProfile$$3.cntInboxSession);
    parcel$$17.writeString(doctorProfile$$3.type == null ? null : doctorProfile$$3.type.name());
    parcel$$17.writeLong(doctorProfile$$3.inboxId);
  }

  /**
   * A follow item starts with its attachment list, then its date, then two lists of keyword
   * strings and tags, then its scalar fields.
   */
  private void writeFollowItem(co.melmevo.model.FollowItem followItem$$5, Parcel parcel$$18, int flags$$12) {
    if (followItem$$5.attachfiles == null) {
      parcel$$18.writeInt(-1);
    } else {
      parcel$$18.writeInt(followItem$$5.attachfiles.size());
      for (int i$$7 = 0; i$$7 < followItem$$5.attachfiles.size(); i$$7++) {
        if (followItem$$5.attachfiles.get(i$$7) == null) {
          parcel$$18.writeInt(-1);
        } else {
          co.melmevo.model.AnnexFile annexFile$$2 = followItem$$5.attachfiles.get(i$$7);
          parcel$$18.writeInt(1);
          writeAnnexFile(annexFile$$2, parcel$$18, flags$$12);
        }
      }
    }
    parcel$$18.writeSerializable(followItem$$5.date);
    if (followItem$$5.watsonKeywordsArray == null) {
      parcel$$18.writeInt(-1);
    } else {
      // Keyword strings carry no per-element marker because writeString already encodes null.
      // Example: ["a", null] is written as 2, "a", null.
      parcel$$18.writeInt(followItem$$5.watsonKeywordsArray.size());
      for (int i$$8 = 0; i$$8 < followItem$$5.watsonKeywordsArray.size(); i$$8++) {
        parcel$$18.writeString(followItem$$5.watsonKeywordsArray.get(i$$8));
      }
    }
    if (followItem$$5.watsonTags == null) {
      parcel$$18.writeInt(-1);
    } else {
      // Tag elements carry markers and recurse into writeWatsonTag, which writes its own nested
      // infographic list. One follow item can therefore hold three levels of lists.
      parcel$$18.writeInt(followItem$$5.watsonTags.size());
      for (int i$$9 = 0; i$$9 < followItem$$5.watsonTags.size(); i$$9++) {
        if (followItem$$5.watsonTags.get(i$$9) == null) {
          parcel$$18.writeInt(-1);
        } else {
          co.melmevo.model.WatsonTag watsonTag$$2 = followItem$$5.watsonTags.get(i$$9);
          parcel$$18.writeInt(1);
          writeWatsonTag(watsonTag$$2, parcel$$18, flags$$12);
        }
      }
    }
    parcel$$18.writeString(followItem$$5.dateString);
    parcel$$18.writeLong(followItem$$5.userId);
    parcel$$18.writeLong(followItem$$5.followId);
    parcel$$18.writeString(followItem$$5.doctorQuestion);
    parcel$$18.writeLong(followItem$$5.doctorId);
    parcel$$18.writeString(followItem$$5.followMessage);
    parcel$$18.writeLong(followItem$$5.id);
    parcel$$18.writeInt(followItem$$5.isMadeByDoctor ? 1 : 0);
    parcel$$18.writeLong(followItem$$5.inboxId);
    parcel$$18.writeLong(followItem$$5.makerId);
  }

  /**
   * An attachment is its file name plus its type by name, with no nested objects.
   */
  private void writeAnnexFile(co.melmevo.model.AnnexFile annexFile$$3, Parcel parcel$$20, int flags$$14) {
    parcel$$20.writeString(annexFile$$3.fileName);
    parcel$$20.writeString(annexFile$$3.fileType == null ? null : annexFile$$3.fileType.name());
  }

  /**
   * Tag layout: the infographic list first, then the tag string.
   */
  private void writeWatsonTag(co.melmevo.model.WatsonTag watsonTag$$3, Parcel parcel$$21, int flags$$15) {
    if (watsonTag$$3.infographics == null) {
      parcel$$21.writeInt(-1);
    } else {
      parcel$$21.writeInt(watsonTag$$3.infographics.size());
      for (int i$$10 = 0; i$$10 < watsonTag$$3.infographics.size(); i$$10++) {
        if (watsonTag$$3.infographics.get(i$$10) == null) {
          parcel$$21.writeInt(-1);
        } else {
          co.melmevo.model.WatsonTag.Infographic infographic$$2 = watsonTag$$3.infographics.get(i$$10);
          parcel$$21.writeInt(1);
          writeInfographic(infographic$$2, parcel$$21, flags$$15);
        }
      }
    }
    parcel$$21.writeString(watsonTag$$3.tag);
  }

  private void writeInfographic(co.melmevo.model.WatsonTag.Infographic infographic$$3, Parcel parcel$$22, int flags$$16) {
    parcel$$22.writeString(infographic$$3.copyright);
    parcel$$22.writeString(infographic$$3.author);
    parcel$$22.writeInt(infographic$$3.checked ? 1 : 0);
    parcel$$22.writeString(infographic$$3.description);
    parcel$$22.writeLong(infographic$$3.id);
    parcel$$22.writeString(infographic$$3.title);
    parcel$$22.writeString(infographic$$3.type == null ? null : infographic$$3.type.name());
    parcel$$22.writeString(infographic$$3.url);
  }

  /**
   * Reading constructor used by CREATOR. It reads the top-level marker and rebuilds the item, and
   * leaves item null when the marker is -1.
   */
  @SuppressWarnings("unchecked")
  public MailSubConListFragment$Item$$Parcelable(Parcel parcel$$23) {
    co.melmevo.mail.MailSubConListFragment.Item item$$6;
    // Only -1 means null. Any other value, including the 1 that writeToParcel uses, is treated as
    // present.
    if (parcel$$23.readInt() == -1) {
      item$$6 = null;
    } else {
      item$$6 = readItem(parcel$$23);
    }
    item = item$$6;
  }

  /**
   * Builds a fresh Item with the no-argument constructor and fills its public fields in the order
   * writeItem wrote them.
   */
  private co.melmevo.mail.MailSubConListFragment.Item readItem(Parcel parcel$$24) {
    co.melmevo.mail.MailSubConListFragment.Item item$$5 = new co.melmevo.mail.MailSubConListFragment.Item();
    item$$5.isLast = parcel$$24.readInt() == 1;
    item$$5.header = parcel$$24.readString();
    String enumName$$2 = parcel$$24.readString();
    // A name that is not among Type's constants makes Enum.valueOf throw IllegalArgumentException,
    // which fails the whole read.
    item$$5.type = enumName$$2 == null ? null : (co.melmevo.mail.MailSubConListFragment.Type) Enum.valueOf(co.melmevo.mail.MailSubConListFragment.Type.class, enumName$$2);
    co.melmevo.model.Message message$$3;
    if (parcel$$24.readInt() == -1) {
      message$$3 = null;
    } else {
      message$$3 = readMessage(parcel$$24);
    }
    item$$5.message = message$$3;
    return item$$5;
  }

  /**
   * Rebuilds a Message field by field in writeMessage's order. Each list becomes a new ArrayList,
   * or null when its size was written as -1.
   */
  private co.melmevo.model.Message readMessage(Parcel parcel$$25) {
    co.melmevo.model.Message message$$2 = new co.melmevo.model.Message();
    // The cast expects the serialized object to be a DateTime or null; any other type throws
    // ClassCastException here.
    message$$2.date = (org.joda.time.DateTime) parcel$$25.readSerializable();
    message$$2.groupId = parcel$$25.readLong();
    message$$2.isBad = parcel$$25.readInt() == 1;
    message$$2.isDraft = parcel$$25.readInt() == 1;
    int size$$2 = parcel$$25.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$4;
    // The test is size < 0 rather than == -1, so any negative size reads as a null list.
    if (size$$2 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<co.melmevo.model.Code>();
      // Elements are appended in the order they were written, nulls included, so list positions
      // and null entries survive the round trip.
      for (int i$$12 = 0; i$$12 < size$$2; i$$12++) {
        co.melmevo.model.Code code$$14;
        if (parcel$$25.readInt() == -1) {
          code$$14 = null;
        } else {
          code$$14 = readCode(parcel$$25);
        }
        list$$4.add(code$$14);
      }
    }
    message$$2.doctorCategory = list$$4;
    message$$2.shortCutKey = parcel$$25.readString();
    message$$2.title = parcel$$25.readString();
    message$$2.isValidEmail = parcel$$25.readInt() == 1;
    message$$2.concern = parcel$$25.readString();
    message$$2.doctorProfilePicture = parcel$$25.readString();
    message$$2.permLink = parcel$$25.readString();
    message$$2.expiryDate = (org.joda.time.DateTime) parcel$$25.readSerializable();
    message$$2.payAmount = parcel$$25.readDouble();
    message$$2.doctorId = parcel$$25.readLong();
    co.melmevo.model.Review review;
    // The nested review, and the doctor inside it, are read only when this marker is not -1,
    // matching the write side.
    if (parcel$$25.readInt() == -1) {
      review = null;
    } else {
      review = readReview(parcel$$25);
    }
    message$$2.review = review;
    message$$2.isAnswered = parcel$$25.readInt() == 1;
    message$$2.nickname = parcel$$25.readString();
    message$$2.isReview = parcel$$25.readInt() == 1;
    message$$2.id = parcel$$25.readLong();
    int size$$3 = parcel$$25.readInt();
    java.util.ArrayList<co.melmevo.model.DoctorProfile> list$$5;
    if (size$$3 < 0) {
      list$$5 = null;
    } else {
      list$$5 = new java.util.ArrayList<co.melmevo.model.DoctorProfile>();
      for (int i$$13 = 0; i$$13 < size$$3; i$$13++) {
        co.melmevo.model.DoctorProfile doctorProfile$$4;
        if (parcel$$25.readInt() == -1) {
          doctorProfile$$4 = null;
        } else {
          doctorProfile$$4 = readDoctorProfile(parcel$$25);
        }
        list$$5.add(doctorProfile$$4);
      }
    }
    message$$2.doctorProfiles = list$$5;
    message$$2.denyReason = parcel$$25.readString();
    message$$2.isDeletedByConsumer = parcel$$25.readInt() == 1;
    String enumName$$3 = parcel$$25.readString();
    message$$2.doctorType = enumName$$3 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, enumName$$3);
    message$$2.isRefunded = parcel$$25.readInt() == 1;
    message$$2.doctorFullNameWithPrefix = parcel$$25.readString();
    message$$2.isDeletedByDoctor = parcel$$25.readInt() == 1;
    String enumName$$4 = parcel$$25.readString();
    message$$2.sex = enumName$$4 == null ? null : (co.melmevo.model.Question.Sex) Enum.valueOf(co.melmevo.model.Question.Sex.class, enumName$$4);
    co.melmevo.model.FollowItem followItem$$4;
    // The single follow item is read with the same readFollowItem used for the followItems list
    // below.
    if (parcel$$25.readInt() == -1) {
      followItem$$4 = null;
    } else {
      followItem$$4 = readFollowItem(parcel$$25);
    }
    message$$2.followLastOneByDoctor = followItem$$4;
    message$$2.dateString = parcel$$25.readString();
    message$$2.cntInboxSession = parcel$$25.readInt();
    message$$2.askMore = parcel$$25.readInt();
    message$$2.userId = parcel$$25.readLong();
    message$$2.isReadByDoctor = parcel$$25.readInt() == 1;
    message$$2.isPaid = parcel$$25.readInt() == 1;
    message$$2.dateHoldableRemainTime = (org.joda.time.DateTime) parcel$$25.readSerializable();
    message$$2.isClosed = parcel$$25.readInt() == 1;
    message$$2.isDirectMail = parcel$$25.readInt() == 1;
    message$$2.closedDate = (org.joda.time.DateTime) parcel$$25.readSerializable();
    message$$2.isDeny = parcel$$25.readInt() == 1;
    message$$2.cntFollowByDoctor = parcel$$25.readInt();
    int size$$4 = parcel$$25.readInt();
    java.util.ArrayList<co.melmevo.model.FollowItem> list$$6;
    if (size$$4 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new java.util.ArrayList<co.melmevo.model.FollowItem>();
      for (int i$$14 = 0; i$$14 < size$$4; i$$14++) {
        co.melmevo.model.FollowItem followItem$$5;
        if (parcel$$25.readInt() == -1) {
          followItem$$5 = null;
        } else {
          followItem$$5 = readFollowItem(parcel$$25);
        }
        list$$6.add(followItem$$5);
      }
    }
    message$$2.followItems = list$$6;
    message$$2.isExpired = parcel$$25.readInt() == 1;
    message$$2.isReadByConsumer = parcel$$25.readInt() == 1;
    message$$2.isHolding = parcel$$25.readInt() == 1;
    message$$2.age = parcel$$25.readString();
    String enumName$$5 = parcel$$25.readString();
    message$$2.status = enumName$$5 == null ? null : (co.melmevo.model.Message.MailStatus) Enum.valueOf(co.melmevo.model.Message.MailStatus.class, enumName$$5);
    return message$$2;
  }

  /**
   * Reads the two strings of a code. The caller has already consumed its presence marker.
   */
  private co.melmevo.model.Code readCode(Parcel parcel$$26) {
    co.melmevo.model.Code code$$13 = new co.melmevo.model.Code();
    code$$13.code = parcel$$26.readString();
    code$$13.name = parcel$$26.readString();
    return code$$13;
  }

  /**
   * Mirrors writeReview. The doctor block is read only when its marker is not -1.
   */
  private co.melmevo.model.Review readReview(Parcel parcel$$27) {
    co.melmevo.model.Review review$$2 = new co.melmevo.model.Review();
    review$$2.date = (org.joda.time.DateTime) parcel$$27.readSerializable();
    co.melmevo.model.Doctor doctor$$6;
    if (parcel$$27.readInt() == -1) {
      doctor$$6 = null;
    } else {
      doctor$$6 = readDoctor(parcel$$27);
    }
    review$$2.doctor = doctor$$6;
    review$$2.reviewerGender = parcel$$27.readString();
    review$$2.reviewerNickname = parcel$$27.readString();
    review$$2.commentDate = (org.joda.time.DateTime) parcel$$27.readSerializable();
    review$$2.rating = parcel$$27.readFloat();
    review$$2.comment = parcel$$27.readString();
    review$$2.id = parcel$$27.readLong();
    review$$2.text = parcel$$27.readString();
    review$$2.reviewerAge = parcel$$27.readString();
    review$$2.commented = parcel$$27.readInt() == 1;
    return review$$2;
  }

  /**
   * Mirrors writeDoctor. The four lists and two optional codes sit at the same positions as on the
   * write side, so moving a field on either side shifts every later read.
   */
  private co.melmevo.model.Doctor readDoctor(Parcel parcel$$28) {
    co.melmevo.model.Doctor doctor$$5 = new co.melmevo.model.Doctor();
    doctor$$5.lastName = parcel$$28.readString();
    doctor$$5.country = parcel$$28.readString();
    co.melmevo.model.Code code$$12;
    if (parcel$$28.readInt() == -1) {
      code$$12 = null;
    } else {
      code$$12 = readCode(parcel$$28);
    }
    doctor$$5.specialty = code$$12;
    doctor$$5.education = parcel$$28.readString();
    doctor$$5.websiteLink = parcel$$28.readString();
    doctor$$5.approvalDate = (org.joda.time.DateTime) parcel$$28.readSerializable();
    doctor$$5.city = parcel$$28.readString();
    doctor$$5.responseRate = parcel$$28.readInt();
    doctor$$5.rating = parcel$$28.readFloat();
    doctor$$5.helpedConsumerCount = parcel$$28.readInt();
    doctor$$5.reputation = parcel$$28.readInt();
    doctor$$5.shortCutKey = parcel$$28.readString();
    String enumName$$6 = parcel$$28.readString();
    doctor$$5.type = enumName$$6 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, enumName$$6);
    doctor$$5.permLink = parcel$$28.readString();
    doctor$$5.subspecialty = parcel$$28.readString();
    doctor$$5.linkedinLink = parcel$$28.readString();
    doctor$$5.mailOnline = parcel$$28.readInt() == 1;
    co.melmevo.model.Code code$$15;
    if (parcel$$28.readInt() == -1) {
      code$$15 = null;
    } else {
      code$$15 = readCode(parcel$$28);
    }
    doctor$$5.workLicense = code$$15;
    doctor$$5.mailPrice = parcel$$28.readDouble();
    doctor$$5.id = parcel$$28.readLong();
    doctor$$5.state = parcel$$28.readString();
    doctor$$5.introduction = parcel$$28.readString();
    doctor$$5.zip = parcel$$28.readString();
    doctor$$5.address = parcel$$28.readString();
    int size$$5 = parcel$$28.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$7;
    if (size$$5 < 0) {
      list$$7 = null;
    } else {
      list$$7 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int i$$15 = 0; i$$15 < size$$5; i$$15++) {
        co.melmevo.model.Code code$$16;
        if (parcel$$28.readInt() == -1) {
          code$$16 = null;
        } else {
          code$$16 = readCode(parcel$$28);
        }
        list$$7.add(code$$16);
      }
    }
    doctor$$5.languages = list$$7;
    int size$$6 = parcel$$28.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$8;
    if (size$$6 < 0) {
      list$$8 = null;
    } else {
      list$$8 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int i$$16 = 0; i$$16 < size$$6; i$$16++) {
        co.melmevo.model.Code code$$17;
        if (parcel$$28.readInt() == -1) {
          code$$17 = null;
        } else {
          code$$17 = readCode(parcel$$28);
        }
        list$$8.add(code$$17);
      }
    }
    doctor$$5.specialtiesOther = list$$8;
    doctor$$5.workTitle = parcel$$28.readString();
    doctor$$5.coverPhoto = parcel$$28.readString();
    doctor$$5.photo = parcel$$28.readString();
    doctor$$5.biography = parcel$$28.readString();
    int size$$7 = parcel$$28.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$9;
    if (size$$7 < 0) {
      list$$9 = null;
    } else {
      list$$9 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int i$$17 = 0; i$$17 < size$$7; i$$17++) {
        co.melmevo.model.Code code$$18;
        if (parcel$$28.readInt() == -1) {
          code$$18 = null;
        } else {
          code$$18 = readCode(parcel$$28);
        }
        list$$9.add(code$$18);
      }
    }
    doctor$$5.countries = list$$9;
    doctor$$5.workName = parcel$$28.readString();
    doctor$$5.ratingCount = parcel$$28.readInt();
    doctor$$5.creationDate = (org.joda.time.DateTime) parcel$$28.readSerializable();
    doctor$$5.workAddress = parcel$$28.readString();
    doctor$$5.firstName = parcel$$28.readString();
    doctor$$5.phone = parcel$$28.readString();
    doctor$$5.name = parcel$$28.readString();
    doctor$$5.middleName = parcel$$28.readString();
    doctor$$5.isPremium = parcel$$28.readInt() == 1;
    return doctor$$5;
  }

  /**
   * Mirrors writeDoctorProfile, including the optional specialty code and the type read by name.
   */
  private co.melmevo.model.DoctorProfile readDoctorProfile(Parcel parcel$$29) {
    co.melmevo.model.DoctorProfile doctorProfile$$5 = new co.melmevo.model.DoctorProfile();
    doctorProfile$$5.profilePicture = parcel$$29.readString();
    doctorProfile$$5.shortNameWithPrefix = parcel$$29.readString();
    co.melmevo.model.Code code$$19;
    if (parcel$$29.readInt() == -1) {
      code$$19 = null;
    } else {
      code$$19 = readCode(parcel$$29);
    }
    doctorProfile$$5.specialty = code$$19;
    doctorProfile$$5.firstMessage = parcel$$29.readString();
    doctorProfile$$5.doctorId = parcel$$29.readLong();
    doctorProfile$$5.fullNameWithPrefix = parcel$$29.readString();
    doctorProfile$$5.cntInboxSession = parcel$$29.readInt();
    String enumName$$7 = parcel$$29.readString();
    doctorProfile$$5.type = enumName$$7 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, enumName$$7);
    doctorProfile$$5.inboxId = parcel$$29.readLong();
    return doctorProfile$$5;
  }

  /**
   * Mirrors writeFollowItem: attachments, date, keyword strings without markers, tags with
   * markers, then the scalar fields.
   */
  private co.melmevo.model.FollowItem readFollowItem(Parcel parcel$$30) {
    co.melmevo.model.FollowItem followItem$$3 = new co.melmevo.model.FollowItem();
    int size$$8 = parcel$$30.readInt();
    java.util.ArrayList<co.melmevo.model.AnnexFile> list$$10;
    if (size$$8 < 0) {
      list$$10 = null;
    } else {
      list$$10 = new java.util.ArrayList<co.melmevo.model.AnnexFile>();
      for (int i$$18 = 0; i$$18 < size$$8; i$$18++) {
        co.melmevo.model.AnnexFile annexFile$$4;
        if (parcel$$30.readInt() == -1) {
          annexFile$$4 = null;
        } else {
          annexFile$$4 = readAnnexFile(parcel$$30);
        }
        list$$10.add(annexFile$$4);
      }
    }
    followItem$$3.attachfiles = list$$10;
    followItem$$3.date = (org.joda.time.DateTime) parcel$$30.readSerializable();
    int size$$9 = parcel$$30.readInt();
    java.util.ArrayList<java.lang.String> list$$11;
    if (size$$9 < 0) {
      list$$11 = null;
    } else {
      list$$11 = new java.util.ArrayList<java.lang.String>();
      // Each element is read directly with readString; a null string comes back as a null entry in
      // the list.
      for (int i$$19 = 0; i$$19 < size$$9; i$$19++) {
        java.lang.String string$$2;
        string$$2 = parcel$$30.readString();
        list$$11.add(string$$2);
      }
    }
    followItem$$3.watsonKeywordsArray = list$$11;
    int size$$10 = parcel$$30.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag> list$$12;
    if (size$$10 < 0) {
      list$$12 = null;
    } else {
      list$$12 = new java.util.ArrayList<co.melmevo.model.WatsonTag>();
      for (int i$$20 = 0; i$$20 < size$$10; i$$20++) {
        co.melmevo.model.WatsonTag watsonTag$$4;
        if (parcel$$30.readInt() == -1) {
          watsonTag$$4 = null;
        } else {
          watsonTag$$4 = readWatsonTag(parcel$$30);
        }
        list$$12.add(watsonTag$$4);
      }
    }
    followItem$$3.watsonTags = list$$12;
    followItem$$3.dateString = parcel$$30.readString();
    followItem$$3.userId = parcel$$30.readLong();
    followItem$$3.followId = parcel$$30.readLong();
    followItem$$3.doctorQuestion = parcel$$30.readString();
    followItem$$3.doctorId = parcel$$30.readLong();
    followItem$$3.followMessage = parcel$$30.readString();
    followItem$$3.id = parcel$$30.readLong();
    followItem$$3.isMadeByDoctor = parcel$$30.readInt() == 1;
    followItem$$3.inboxId = parcel$$30.readLong();
    followItem$$3.makerId = parcel$$30.readLong();
    return followItem$$3;
  }

  /**
   * Mirrors writeAnnexFile. A null type name stays null instead of going through Enum.valueOf.
   */
  private co.melmevo.model.AnnexFile readAnnexFile(Parcel parcel$$31) {
    co.melmevo.model.AnnexFile annexFile$$3 = new co.melmevo.model.AnnexFile();
    annexFile$$3.fileName = parcel$$31.readString();
    String enumName$$8 = parcel$$31.readString();
    annexFile$$3.fileType = enumName$$8 == null ? null : (co.melmevo.model.AnnexFile.Type) Enum.valueOf(co.melmevo.model.AnnexFile.Type.class, enumName$$8);
    return annexFile$$3;
  }

  /**
   * Mirrors writeWatsonTag: the infographics list first, then the tag.
   */
  private co.melmevo.model.WatsonTag readWatsonTag(Parcel parcel$$32) {
    co.melmevo.model.WatsonTag watsonTag$$3 = new co.melmevo.model.WatsonTag();
    int size$$11 = parcel$$32.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> list$$13;
    if (size$$11 < 0) {
      list$$13 = null;
    } else {
      list$$13 = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
      for (int i$$21 = 0; i$$21 < size$$11; i$$21++) {
        co.melmevo.model.WatsonTag.Infographic infographic$$4;
        if (parcel$$32.readInt() == -1) {
          infographic$$4 = null;
        } else {
          infographic$$4 = readInfographic(parcel$$32);
        }
        list$$13.add(infographic$$4);
      }
    }
    watsonTag$$3.infographics = list$$13;
    watsonTag$$3.tag = parcel$$32.readString();
    return watsonTag$$3;
  }

  /**
   * Mirrors writeInfographic field for field, with the type restored by name.
   */
  private co.melmevo.model.WatsonTag.Infographic readInfographic(Parcel parcel$$33) {
    co.melmevo.model.WatsonTag.Infographic infographic$$3 = new co.melmevo.model.WatsonTag.Infographic();
    infographic$$3.copyright = parcel$$33.readString();
    infographic$$3.author = parcel$$33.readString();
    infographic$$3.checked = parcel$$33.readInt() == 1;
    infographic$$3.description = parcel$$33.readString();
    infographic$$3.id = parcel$$33.readLong();
    infographic$$3.title = parcel$$33.readString();
    String enumName$$9 = parcel$$33.readString();
    infographic$$3.type = enumName$$9 == null ? null : (co.melmevo.model.WatsonTag.Type) Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, enumName$$9);
    infographic$$3.url = parcel$$33.readString();
    return infographic$$3;
  }

  /**
   * Lets Parcels.unwrap return the wrapped item. It is null when a null item was wrapped or read.
   */
  @Override
  public co.melmevo.mail.MailSubConListFragment.Item getParcel() {
    return item;
  }

  /**
   * Android looks up this public static CREATOR field to rebuild the wrapper. createFromParcel
   * defers to the reading constructor, and newArray just allocates a typed array of the requested
   * size.
   */
  public static final Parcelable.Creator<co.melmevo.mail.MailSubConListFragment$Item$$Parcelable> CREATOR = new Parcelable.Creator<co.melmevo.mail.MailSubConListFragment$Item$$Parcelable>() {
    @Override
    public co.melmevo.mail.MailSubConListFragment$Item$$Parcelable createFromParcel(Parcel parcel$$34) {
      return new co.melmevo.mail.MailSubConListFragment$Item$$Parcelable(parcel$$34);
    }
    @Override
    public co.melmevo.mail.MailSubConListFragment$Item$$Parcelable[] newArray(int size$$12) {
      return new co.melmevo.mail.MailSubConListFragment$Item$$Parcelable[size$$12];
    }
  };
}
