/*
 * Turns a mail box list item and its nested message, review, doctor, doctor profiles, follow
 * items, attachments and tags into a flat run of parcel values, and back. writeToParcel walks the
 * object graph through one private write method per type. The Parcel constructor rebuilds it
 * through matching read methods, which must take values in exactly the same order and with the
 * same types. Each nullable object or list is prefixed by an int: -1 for null, otherwise 1 for an
 * object or the element count for a list. Enums travel as their name strings and dates as
 * serialized objects.
 */
package co.melmevo.mail;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MailBoxConFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.mail.MailBoxConFragment.Item> {

  /**
   * The wrapped item. It may be null, which writeToParcel encodes as a lone -1 and the Parcel
   * constructor restores as null.
   */
  private co.melmevo.mail.MailBoxConFragment.Item item$$0;

  /**
   * Wraps an existing item for writing. The reference is stored as given, so later changes to the
   * item before writing show up in the parcel.
   */
  public MailBoxConFragment$Item$$Parcelable(co.melmevo.mail.MailBoxConFragment.Item item$$2) {
    item$$0 = item$$2;
  }

  /**
   * The leading int lets the Parcel constructor tell a null item from a present one: -1 alone for
   * null, or 1 followed by the item's fields. flags is passed unchanged to every nested write
   * method, none of which reads it.
   */
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    if (item$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_mail_MailBoxConFragment$Item(item$$0, parcel$$0, flags);
    }
  }

  /**
   * Writes isLast as 1 or 0, then header, then the type's name, then the message behind its own
   * -1/1 marker. readco_melmevo_mail_MailBoxConFragment$Item reads them back in this order, so a
   * new Item field needs the same position in both methods.
   */
  private void writeco_melmevo_mail_MailBoxConFragment$Item(co.melmevo.mail.MailBoxConFragment.Item item$$2, Parcel parcel$$0, int flags) {
    parcel$$0.writeInt(item$$2.isLast ? 1 : 0);
    parcel$$0.writeString(item$$2.header);
    co.melmevo.mail.MailBoxConFragment.Type type$$1 = item$$2.type;
    // Storing the constant's name instead of its ordinal keeps the parcel valid if Type constants
    // are reordered. Renaming one makes Enum.valueOf throw IllegalArgumentException when reading a
    // parcel that holds the old name.
    parcel$$0.writeString(type$$1 == null ? null : type$$1.name());
    if (item$$2.message == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_model_Message(item$$2.message, parcel$$0, flags);
    }
  }

  /**
   * Message is the largest record. Booleans go out as 1 or 0, the five date fields through
   * writeSerializable, enums as names, and the review and followLastOneByDoctor behind -1/1
   * markers. The three lists doctorCategory, doctorProfiles and followItems each start with their
   * size, or -1 when null. Each element then carries its own marker. For example, a doctorProfiles
   * list [p, null] writes 2, 1, p's fields, -1.
   */
  private void writeco_melmevo_model_Message(co.melmevo.model.Message message$$3, Parcel parcel$$0, int flags) {
    parcel$$0.writeSerializable(message$$3.date);
    parcel$$0.writeLong(message$$3.groupId);
    parcel$$0.writeInt(message$$3.isBad ? 1 : 0);
    parcel$$0.writeInt(message$$3.isDraft ? 1 : 0);
    // Using the count as the null marker keeps a null list (-1) apart from an empty one (0). The
    // reader restores them as null and as an empty ArrayList.
    if (message$$3.doctorCategory == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(message$$3.doctorCategory.size());
      for (co.melmevo.model.Code code : message$$3.doctorCategory) {
        if (code == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeString(message$$3.shortCutKey);
    parcel$$0.writeString(message$$3.title);
    parcel$$0.writeInt(message$$3.isValidEmail ? 1 : 0);
    parcel$$0.writeString(message$$3.concern);
    parcel$$0.writeString(message$$3.doctorProfilePicture);
    parcel$$0.writeString(message$$3.permLink);
    parcel$$0.writeSerializable(message$$3.expiryDate);
    parcel$$0.writeDouble(message$$3.payAmount);
    parcel$$0.writeLong(message$$3.doctorId);
    // The review is written in full here, including its nested doctor, so a message with a review
    // writes a whole doctor record inside it.
    if (message$$3.review == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_model_Review(message$$3.review, parcel$$0, flags);
    }
    parcel$$0.writeInt(message$$3.isAnswered ? 1 : 0);
    parcel$$0.writeString(message$$3.nickname);
    parcel$$0.writeInt(message$$3.isReview ? 1 : 0);
    parcel$$0.writeLong(message$$3.id);
    if (message$$3.doctorProfiles == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(message$$3.doctorProfiles.size());
      for (co.melmevo.model.DoctorProfile doctorProfile : message$$3.doctorProfiles) {
        if (doctorProfile == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_DoctorProfile(doctorProfile, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeString(message$$3.denyReason);
    parcel$$0.writeInt(message$$3.isDeletedByConsumer ? 1 : 0);
    // A null doctorType becomes a null string. The reader checks for null before calling
    // Enum.valueOf.
    co.melmevo.model.Doctor.Type type$$13 = message$$3.doctorType;
    parcel$$0.writeString(type$$13 == null ? null : type$$13.name());
    parcel$$0.writeInt(message$$3.isRefunded ? 1 : 0);
    parcel$$0.writeString(message$$3.doctorFullNameWithPrefix);
    parcel$$0.writeInt(message$$3.isDeletedByDoctor ? 1 : 0);
    co.melmevo.model.Question.Sex sex$$1 = message$$3.sex;
    parcel$$0.writeString(sex$$1 == null ? null : sex$$1.name());
    // followLastOneByDoctor uses the same FollowItem writer as the entries of the followItems list
    // below. Both places therefore produce the same layout.
    if (message$$3.followLastOneByDoctor == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_model_FollowItem(message$$3.followLastOneByDoctor, parcel$$0, flags);
    }
    parcel$$0.writeString(message$$3.dateString);
    parcel$$0.writeInt(message$$3.cntInboxSession);
    parcel$$0.writeInt(message$$3.askMore);
    parcel$$0.writeLong(message$$3.userId);
    parcel$$0.writeInt(message$$3.isReadByDoctor ? 1 : 0);
    parcel$$0.writeInt(message$$3.isPaid ? 1 : 0);
    parcel$$0.writeSerializable(message$$3.dateHoldableRemainTime);
    parcel$$0.writeInt(message$$3.isClosed ? 1 : 0);
    parcel$$0.writeInt(message$$3.isDirectMail ? 1 : 0);
    parcel$$0.writeSerializable(message$$3.closedDate);
    parcel$$0.writeInt(message$$3.isDeny ? 1 : 0);
    parcel$$0.writeInt(message$$3.cntFollowByDoctor);
    if (message$$3.followItems == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(message$$3.followItems.size());
      for (co.melmevo.model.FollowItem followItem : message$$3.followItems) {
        if (followItem == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_FollowItem(followItem, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeInt(message$$3.isExpired ? 1 : 0);
    parcel$$0.writeInt(message$$3.isReadByConsumer ? 1 : 0);
    parcel$$0.writeInt(message$$3.isHolding ? 1 : 0);
    parcel$$0.writeString(message$$3.age);
    // status is the final value of a message. readco_melmevo_model_Message reads it last as well,
    // and any value written after it would need a read after it too.
    co.melmevo.model.Message.MailStatus status = message$$3.status;
    parcel$$0.writeString(status == null ? null : status.name());
  }

  /**
   * Code is two strings, code then name. It is reused for message categories, doctor specialty,
   * license, languages, other specialties and countries, and for doctor profile specialties.
   */
  private void writeco_melmevo_model_Code(co.melmevo.model.Code code$$8, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(code$$8.code);
    parcel$$0.writeString(code$$8.name);
  }

  /**
   * Review order: date (serialized), optional doctor behind a -1/1 marker, gender, nickname,
   * comment date, rating as float, comment, id, text, age, and the commented flag as 1 or 0.
   */
  private void writeco_melmevo_model_Review(co.melmevo.model.Review review$$1, Parcel parcel$$0, int flags) {
    parcel$$0.writeSerializable(review$$1.date);
    if (review$$1.doctor == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_model_Doctor(review$$1.doctor, parcel$$0, flags);
    }
    parcel$$0.writeString(review$$1.reviewerGender);
    parcel$$0.writeString(review$$1.reviewerNickname);
    parcel$$0.writeSerializable(review$$1.commentDate);
    parcel$$0.writeFloat(review$$1.rating);
    parcel$$0.writeString(review$$1.comment);
    parcel$$0.writeLong(review$$1.id);
    parcel$$0.writeString(review$$1.text);
    parcel$$0.writeString(review$$1.reviewerAge);
    parcel$$0.writeInt(review$$1.commented ? 1 : 0);
  }

  /**
   * Doctor writes its fields in a fixed order with two optional single Codes, specialty and
   * workLicense, each behind a -1/1 marker. It also writes three Code lists, languages,
   * specialtiesOther and countries, each prefixed with its size or -1. Dates go through
   * writeSerializable and the type enum as its name.
   */
  private void writeco_melmevo_model_Doctor(co.melmevo.model.Doctor doctor$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(doctor$$0.lastName);
    parcel$$0.writeString(doctor$$0.country);
    if (doctor$$0.specialty == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_model_Code(doctor$$0.specialty, parcel$$0, flags);
    }
    parcel$$0.writeString(doctor$$0.education);
    parcel$$0.writeString(doctor$$0.websiteLink);
    parcel$$0.writeSerializable(doctor$$0.approvalDate);
    parcel$$0.writeString(doctor$$0.city);
    parcel$$0.writeInt(doctor$$0.responseRate);
    parcel$$0.writeFloat(doctor$$0.rating);
    parcel$$0.writeInt(doctor$$0.helpedConsumerCount);
    parcel$$0.writeInt(doctor$$0.reputation);
    parcel$$0.writeString(doctor$$0.shortCutKey);
    co.melmevo.model.Doctor.Type type = doctor$$0.type;
    parcel$$0.writeString(type == null ? null : type.name());
    parcel$$0.writeString(doctor$$0.permLink);
    parcel$$0.writeString(doctor$$0.subspecialty);
    parcel$$0.writeString(doctor$$0.linkedinLink);
    parcel$$0.writeInt(doctor$$0.mailOnline ? 1 : 0);
    if (doctor$$0.workLicense == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_model_Code(doctor$$0.workLicense, parcel$$0, flags);
    }
    parcel$$0.writeDouble(doctor$$0.mailPrice);
    parcel$$0.writeLong(doctor$$0.id);
    parcel$$0.writeString(doctor$$0.state);
    parcel$$0.writeString(doctor$$0.introduction);
    parcel$$0.writeString(doctor$$0.zip);
    parcel$$0.writeString(doctor$$0.address);
    if (doctor$$0.languages == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(doctor$$0.languages.size());
      for (co.melmevo.model.Code code : doctor$$0.languages) {
        if (code == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$0, flags);
        }
      }
    }
    if (doctor$$0.specialtiesOther == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(doctor$$0.specialtiesOther.size());
      for (co.melmevo.model.Code code : doctor$$0.specialtiesOther) {
        if (code == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeString(doctor$$0.workTitle);
    parcel$$0.writeString(doctor$$0.coverPhoto);
    parcel$$0.writeString(doctor$$0.photo);
    parcel$$0.writeString(doctor$$0.biography);
    if (doctor$$0.countries == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(doctor$$0.countries.size());
      for (co.melmevo.model.Code code : doctor$$0.countries) {
        if (code == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeString(doctor$$0.workName);
    parcel$$0.writeInt(doctor$$0.ratingCount);
    parcel$$0.writeSerializable(doctor$$0.creationDate);
    parcel$$0.writeString(doctor$$0.workAddress);
    parcel$$0.writeString(doctor$$0.firstName);
    parcel$$0.writeString(doctor$$0.phone);
    parcel$$0.writeString(doctor$$0.name);
    parcel$$0.writeString(doctor$$0.middleName);
    parcel$$0.writeInt(doctor$$0.isPremium ? 1 : 0);
  }

  /**
   * DoctorProfile is flat apart from its optional specialty Code, which sits behind a -1/1 marker
   * between shortNameWithPrefix and firstMessage.
   */
  private void writeco_melmevo_model_DoctorProfile(co.melmevo.model.DoctorProfile doctorProfile$$1, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(doctorProfile$$1.profilePicture);
    parcel$$0.writeString(doctorProfile$$1.shortNameWithPrefix);
    if (doctorProfile$$1.specialty == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_model_Code(doctorProfile$$1.specialty, parcel$$0, flags);
    }
    parcel$$0.writeString(doctorProfile$$1.firstMessage);
    parcel$$0.writeLong(doctorProfile$$1.doctorId);
    parcel$$0.writeString(doctorProfile$$1.fullNameWithPrefix);
    parcel$$0.writeInt(doctorProfile$$1.cntInboxSession);
    co.melmevo.model.Doctor.Type type = doctorProfile$$1.type;
    parcel$$0.writeString(type == null ? null : type.name());
    parcel$$0.writeLong(doctorProfile$$1.inboxId);
  }

  /**
   * FollowItem starts with its attachment list, then the date, the keyword string list and the tag
   * list, each list prefixed with size or -1. The scalar ids and texts follow. It is called both
   * for the single followLastOneByDoctor and for each followItems entry.
   */
  private void writeco_melmevo_model_FollowItem(co.melmevo.model.FollowItem followItem$$1, Parcel parcel$$0, int flags) {
    if (followItem$$1.attachfiles == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(followItem$$1.attachfiles.size());
      for (co.melmevo.model.AnnexFile annexFile : followItem$$1.attachfiles) {
        if (annexFile == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_AnnexFile(annexFile, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeSerializable(followItem$$1.date);
    if (followItem$$1.watsonKeywordsArray == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(followItem$$1.watsonKeywordsArray.size());
      // Keyword strings get no per-element marker, because writeString already encodes a null
      // string and readString returns it as null.
      for (java.lang.String string : followItem$$1.watsonKeywordsArray) {
        parcel$$0.writeString(string);
      }
    }
    if (followItem$$1.watsonTags == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(followItem$$1.watsonTags.size());
      for (co.melmevo.model.WatsonTag watsonTag : followItem$$1.watsonTags) {
        if (watsonTag == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_WatsonTag(watsonTag, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeString(followItem$$1.dateString);
    parcel$$0.writeLong(followItem$$1.userId);
    parcel$$0.writeLong(followItem$$1.followId);
    parcel$$0.writeString(followItem$$1.doctorQuestion);
    parcel$$0.writeLong(followItem$$1.doctorId);
    parcel$$0.writeString(followItem$$1.followMessage);
    parcel$$0.writeLong(followItem$$1.id);
    parcel$$0.writeInt(followItem$$1.isMadeByDoctor ? 1 : 0);
    parcel$$0.writeLong(followItem$$1.inboxId);
    parcel$$0.writeLong(followItem$$1.makerId);
  }

  /**
   * AnnexFile is the file name followed by the file type's enum name, or a null string when the
   * type is null.
   */
  private void writeco_melmevo_model_AnnexFile(co.melmevo.model.AnnexFile annexFile$$1, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(annexFile$$1.fileName);
    co.melmevo.model.AnnexFile.Type type = annexFile$$1.fileType;
    parcel$$0.writeString(type == null ? null : type.name());
  }

  /**
   * WatsonTag writes its infographics list (size or -1, then a -1/1 marker per entry) before the
   * tag string.
   */
  private void writeco_melmevo_model_WatsonTag(co.melmevo.model.WatsonTag watsonTag$$1, Parcel parcel$$0, int flags) {
    if (watsonTag$$1.infographics == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(watsonTag$$1.infographics.size());
      for (co.melmevo.model.WatsonTag.Infographic infographic : watsonTag$$1.infographics) {
        if (infographic == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeco_melmevo_model_WatsonTag$Infographic(infographic, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeString(watsonTag$$1.tag);
  }

  /**
   * Infographic is flat: strings, the checked flag as 1 or 0, the id as long, and the type as its
   * enum name before the url.
   */
  private void writeco_melmevo_model_WatsonTag$Infographic(co.melmevo.model.WatsonTag.Infographic infographic$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(infographic$$0.copyright);
    parcel$$0.writeString(infographic$$0.author);
    parcel$$0.writeInt(infographic$$0.checked ? 1 : 0);
    parcel$$0.writeString(infographic$$0.description);
    parcel$$0.writeLong(infographic$$0.id);
    parcel$$0.writeString(infographic$$0.title);
    co.melmevo.model.WatsonTag.Type type = infographic$$0.type;
    parcel$$0.writeString(type == null ? null : type.name());
    parcel$$0.writeString(infographic$$0.url);
  }

  /**
   * Returns 0 because nothing written here needs special handling, such as a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.mail.MailBoxConFragment.Item getParcel() {
    return item$$0;
  }

  /**
   * Android finds this static CREATOR field by name to rebuild the wrapper from a parcel.
   * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
   * array.
   */
  public static final Parcelable.Creator<co.melmevo.mail.MailBoxConFragment$Item$$Parcelable> CREATOR = new Parcelable.Creator<co.melmevo.mail.MailBoxConFragment$Item$$Parcelable>() {
    @Override
    public co.melmevo.mail.MailBoxConFragment$Item$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new co.melmevo.mail.MailBoxConFragment$Item$$Parcelable(parcel$$4);
    }

    @Override
    public co.melmevo.mail.MailBoxConFragment$Item$$Parcelable[] newArray(int size) {
      return new co.melmevo.mail.MailBoxConFragment$Item$$Parcelable[size];
    }
  };

  /**
   * Reads the marker written first by writeToParcel. Only -1 means a null item; any other value is
   * taken as present, and the item's fields are read next.
   */
  public MailBoxConFragment$Item$$Parcelable(Parcel parcel$$4) {
    co.melmevo.mail.MailBoxConFragment.Item item$$3;
    if (parcel$$4.readInt() == -1) {
      item$$3 = null;
    } else {
      item$$3 = readco_melmevo_mail_MailBoxConFragment$Item(parcel$$4);
    }
    item$$0 = item$$3;
  }

  /**
   * Reads isLast, header, the type name and the optional message in the order
   * writeco_melmevo_mail_MailBoxConFragment$Item wrote them. It starts from the no-argument Item
   * constructor and sets each public field.
   */
  private co.melmevo.mail.MailBoxConFragment.Item readco_melmevo_mail_MailBoxConFragment$Item(Parcel parcel$$4) {
    co.melmevo.mail.MailBoxConFragment.Item item$$1 = new co.melmevo.mail.MailBoxConFragment.Item();
    item$$1.isLast = parcel$$4.readInt() == 1;
    item$$1.header = parcel$$4.readString();
    java.lang.String type$$0 = parcel$$4.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name matches no Type constant, so
    // a null string is checked first and restored as null.
    item$$1.type = type$$0 == null ? null : (co.melmevo.mail.MailBoxConFragment.Type) Enum.valueOf(co.melmevo.mail.MailBoxConFragment.Type.class, type$$0);
    co.melmevo.model.Message message$$1;
    if (parcel$$4.readInt() == -1) {
      message$$1 = null;
    } else {
      message$$1 = readco_melmevo_model_Message(parcel$$4);
    }
    item$$1.message = message$$1;
    return item$$1;
  }

  /**
   * Reads every Message field in the same order and with the same Parcel method as
   * writeco_melmevo_model_Message. If one read is out of step, every later field gets the wrong
   * bytes. The readSerializable results are cast to org.joda.time.DateTime, so the date fields
   * must hold those objects when written.
   */
  private co.melmevo.model.Message readco_melmevo_model_Message(Parcel parcel$$4) {
    co.melmevo.model.Message message$$0 = new co.melmevo.model.Message();
    message$$0.date = (org.joda.time.DateTime)parcel$$4.readSerializable();
    message$$0.groupId = parcel$$4.readLong();
    message$$0.isBad = parcel$$4.readInt() == 1;
    message$$0.isDraft = parcel$$4.readInt() == 1;
    int size$$1;
    size$$1 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$0;
    // Any negative count gives a null list and zero gives an empty ArrayList. A count n reads n
    // marker-and-element pairs and keeps null entries in place. For example, reading 2, 1, code
    // fields, -1 yields [code, null].
    if (size$$1 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
        co.melmevo.model.Code code$$0;
        if (parcel$$4.readInt() == -1) {
          code$$0 = null;
        } else {
          code$$0 = readco_melmevo_model_Code(parcel$$4);
        }
        list$$0.add(code$$0);
      }
    }
    message$$0.doctorCategory = list$$0;
    message$$0.shortCutKey = parcel$$4.readString();
    message$$0.title = parcel$$4.readString();
    message$$0.isValidEmail = parcel$$4.readInt() == 1;
    message$$0.concern = parcel$$4.readString();
    message$$0.doctorProfilePicture = parcel$$4.readString();
    message$$0.permLink = parcel$$4.readString();
    message$$0.expiryDate = (org.joda.time.DateTime)parcel$$4.readSerializable();
    message$$0.payAmount = parcel$$4.readDouble();
    message$$0.doctorId = parcel$$4.readLong();
    // The review comes back with its nested doctor rebuilt by readco_melmevo_model_Review, in the
    // position where the writer placed it, between doctorId and isAnswered.
    co.melmevo.model.Review review$$0;
    if (parcel$$4.readInt() == -1) {
      review$$0 = null;
    } else {
      review$$0 = readco_melmevo_model_Review(parcel$$4);
    }
    message$$0.review = review$$0;
    message$$0.isAnswered = parcel$$4.readInt() == 1;
    message$$0.nickname = parcel$$4.readString();
    message$$0.isReview = parcel$$4.readInt() == 1;
    message$$0.id = parcel$$4.readLong();
    int size$$2;
    size$$2 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.DoctorProfile> list$$1;
    if (size$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<co.melmevo.model.DoctorProfile>();
      for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
        co.melmevo.model.DoctorProfile doctorProfile$$0;
        if (parcel$$4.readInt() == -1) {
          doctorProfile$$0 = null;
        } else {
          doctorProfile$$0 = readco_melmevo_model_DoctorProfile(parcel$$4);
        }
        list$$1.add(doctorProfile$$0);
      }
    }
    message$$0.doctorProfiles = list$$1;
    message$$0.denyReason = parcel$$4.readString();
    message$$0.isDeletedByConsumer = parcel$$4.readInt() == 1;
    java.lang.String type$$12 = parcel$$4.readString();
    message$$0.doctorType = type$$12 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, type$$12);
    message$$0.isRefunded = parcel$$4.readInt() == 1;
    message$$0.doctorFullNameWithPrefix = parcel$$4.readString();
    message$$0.isDeletedByDoctor = parcel$$4.readInt() == 1;
    java.lang.String sex$$0 = parcel$$4.readString();
    message$$0.sex = sex$$0 == null ? null : (co.melmevo.model.Question.Sex) Enum.valueOf(co.melmevo.model.Question.Sex.class, sex$$0);
    // followLastOneByDoctor and the followItems entries are separate objects after reading, even
    // if they were the same object when written.
    co.melmevo.model.FollowItem followItem$$0;
    if (parcel$$4.readInt() == -1) {
      followItem$$0 = null;
    } else {
      followItem$$0 = readco_melmevo_model_FollowItem(parcel$$4);
    }
    message$$0.followLastOneByDoctor = followItem$$0;
    message$$0.dateString = parcel$$4.readString();
    message$$0.cntInboxSession = parcel$$4.readInt();
    message$$0.askMore = parcel$$4.readInt();
    message$$0.userId = parcel$$4.readLong();
    message$$0.isReadByDoctor = parcel$$4.readInt() == 1;
    message$$0.isPaid = parcel$$4.readInt() == 1;
    message$$0.dateHoldableRemainTime = (org.joda.time.DateTime)parcel$$4.readSerializable();
    message$$0.isClosed = parcel$$4.readInt() == 1;
    message$$0.isDirectMail = parcel$$4.readInt() == 1;
    message$$0.closedDate = (org.joda.time.DateTime)parcel$$4.readSerializable();
    message$$0.isDeny = parcel$$4.readInt() == 1;
    message$$0.cntFollowByDoctor = parcel$$4.readInt();
    int size$$3;
    size$$3 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.FollowItem> list$$2;
    if (size$$3 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<co.melmevo.model.FollowItem>();
      for (int i$$3 = 0; i$$3 < size$$3; i$$3++) {
        co.melmevo.model.FollowItem followItem$$1;
        if (parcel$$4.readInt() == -1) {
          followItem$$1 = null;
        } else {
          followItem$$1 = readco_melmevo_model_FollowItem(parcel$$4);
        }
        list$$2.add(followItem$$1);
      }
    }
    message$$0.followItems = list$$2;
    message$$0.isExpired = parcel$$4.readInt() == 1;
    message$$0.isReadByConsumer = parcel$$4.readInt() == 1;
    message$$0.isHolding = parcel$$4.readInt() == 1;
    message$$0.age = parcel$$4.readString();
    java.lang.String status$$1 = parcel$$4.readString();
    // status is read last, matching its position as the final write of a message.
    message$$0.status = status$$1 == null ? null : (co.melmevo.model.Message.MailStatus) Enum.valueOf(co.melmevo.model.Message.MailStatus.class, status$$1);
    return message$$0;
  }

  /**
   * Rebuilds a Code from its two strings, code then name, as writeco_melmevo_model_Code wrote
   * them.
   */
  private co.melmevo.model.Code readco_melmevo_model_Code(Parcel parcel$$4) {
    co.melmevo.model.Code code$$2 = new co.melmevo.model.Code();
    code$$2.code = parcel$$4.readString();
    code$$2.name = parcel$$4.readString();
    return code$$2;
  }

  /**
   * Rebuilds a Review. The nested doctor is read only when its marker is not -1, and the remaining
   * fields follow in writer order.
   */
  private co.melmevo.model.Review readco_melmevo_model_Review(Parcel parcel$$4) {
    co.melmevo.model.Review review$$0 = new co.melmevo.model.Review();
    review$$0.date = (org.joda.time.DateTime)parcel$$4.readSerializable();
    co.melmevo.model.Doctor doctor$$0;
    if (parcel$$4.readInt() == -1) {
      doctor$$0 = null;
    } else {
      doctor$$0 = readco_melmevo_model_Doctor(parcel$$4);
    }
    review$$0.doctor = doctor$$0;
    review$$0.reviewerGender = parcel$$4.readString();
    review$$0.reviewerNickname = parcel$$4.readString();
    review$$0.commentDate = (org.joda.time.DateTime)parcel$$4.readSerializable();
    review$$0.rating = parcel$$4.readFloat();
    review$$0.comment = parcel$$4.readString();
    review$$0.id = parcel$$4.readLong();
    review$$0.text = parcel$$4.readString();
    review$$0.reviewerAge = parcel$$4.readString();
    review$$0.commented = parcel$$4.readInt() == 1;
    return review$$0;
  }

  /**
   * Rebuilds a Doctor field by field in writeco_melmevo_model_Doctor's order. specialty and
   * workLicense sit behind -1/1 markers, and languages, specialtiesOther and countries use the
   * count-or--1 list format.
   */
  private co.melmevo.model.Doctor readco_melmevo_model_Doctor(Parcel parcel$$4) {
    co.melmevo.model.Doctor doctor$$1 = new co.melmevo.model.Doctor();
    doctor$$1.lastName = parcel$$4.readString();
    doctor$$1.country = parcel$$4.readString();
    co.melmevo.model.Code specialty$$0;
    if (parcel$$4.readInt() == -1) {
      specialty$$0 = null;
    } else {
      specialty$$0 = readco_melmevo_model_Code(parcel$$4);
    }
    doctor$$1.specialty = specialty$$0;
    doctor$$1.education = parcel$$4.readString();
    doctor$$1.websiteLink = parcel$$4.readString();
    doctor$$1.approvalDate = (org.joda.time.DateTime)parcel$$4.readSerializable();
    doctor$$1.city = parcel$$4.readString();
    doctor$$1.responseRate = parcel$$4.readInt();
    doctor$$1.rating = parcel$$4.readFloat();
    doctor$$1.helpedConsumerCount = parcel$$4.readInt();
    doctor$$1.reputation = parcel$$4.readInt();
    doctor$$1.shortCutKey = parcel$$4.readString();
    java.lang.String type = parcel$$4.readString();
    doctor$$1.type = type == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, type);
    doctor$$1.permLink = parcel$$4.readString();
    doctor$$1.subspecialty = parcel$$4.readString();
    doctor$$1.linkedinLink = parcel$$4.readString();
    doctor$$1.mailOnline = parcel$$4.readInt() == 1;
    co.melmevo.model.Code workLicense$$0;
    if (parcel$$4.readInt() == -1) {
      workLicense$$0 = null;
    } else {
      workLicense$$0 = readco_melmevo_model_Code(parcel$$4);
    }
    doctor$$1.workLicense = workLicense$$0;
    doctor$$1.mailPrice = parcel$$4.readDouble();
    doctor$$1.id = parcel$$4.readLong();
    doctor$$1.state = parcel$$4.readString();
    doctor$$1.introduction = parcel$$4.readString();
    doctor$$1.zip = parcel$$4.readString();
    doctor$$1.address = parcel$$4.readString();
    int size$$4;
    size$$4 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$3;
    if (size$$4 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int i$$4 = 0; i$$4 < size$$4; i$$4++) {
        co.melmevo.model.Code code$$1;
        if (parcel$$4.readInt() == -1) {
          code$$1 = null;
        } else {
          code$$1 = readco_melmevo_model_Code(parcel$$4);
        }
        list$$3.add(code$$1);
      }
    }
    doctor$$1.languages = list$$3;
    int size$$5;
    size$$5 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$4;
    if (size$$5 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int i$$5 = 0; i$$5 < size$$5; i$$5++) {
        co.melmevo.model.Code code$$2;
        if (parcel$$4.readInt() == -1) {
          code$$2 = null;
        } else {
          code$$2 = readco_melmevo_model_Code(parcel$$4);
        }
        list$$4.add(code$$2);
      }
    }
    doctor$$1.specialtiesOther = list$$4;
    doctor$$1.workTitle = parcel$$4.readString();
    doctor$$1.coverPhoto = parcel$$4.readString();
    doctor$$1.photo = parcel$$4.readString();
    doctor$$1.biography = parcel$$4.readString();
    int size$$6;
    size$$6 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$5;
    if (size$$6 < 0) {
      list$$5 = null;
    } else {
      list$$5 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int i$$6 = 0; i$$6 < size$$6; i$$6++) {
        co.melmevo.model.Code code$$3;
        if (parcel$$4.readInt() == -1) {
          code$$3 = null;
        } else {
          code$$3 = readco_melmevo_model_Code(parcel$$4);
        }
        list$$5.add(code$$3);
      }
    }
    doctor$$1.countries = list$$5;
    doctor$$1.workName = parcel$$4.readString();
    doctor$$1.ratingCount = parcel$$4.readInt();
    doctor$$1.creationDate = (org.joda.time.DateTime)parcel$$4.readSerializable();
    doctor$$1.workAddress = parcel$$4.readString();
    doctor$$1.firstName = parcel$$4.readString();
    doctor$$1.phone = parcel$$4.readString();
    doctor$$1.name = parcel$$4.readString();
    doctor$$1.middleName = parcel$$4.readString();
    doctor$$1.isPremium = parcel$$4.readInt() == 1;
    return doctor$$1;
  }

  /**
   * Rebuilds a DoctorProfile. The optional specialty is read between shortNameWithPrefix and
   * firstMessage, and the enum type is restored from its name.
   */
  private co.melmevo.model.DoctorProfile readco_melmevo_model_DoctorProfile(Parcel parcel$$4) {
    co.melmevo.model.DoctorProfile doctorProfile$$0 = new co.melmevo.model.DoctorProfile();
    doctorProfile$$0.profilePicture = parcel$$4.readString();
    doctorProfile$$0.shortNameWithPrefix = parcel$$4.readString();
    co.melmevo.model.Code specialty$$1;
    if (parcel$$4.readInt() == -1) {
      specialty$$1 = null;
    } else {
      specialty$$1 = readco_melmevo_model_Code(parcel$$4);
    }
    doctorProfile$$0.specialty = specialty$$1;
    doctorProfile$$0.firstMessage = parcel$$4.readString();
    doctorProfile$$0.doctorId = parcel$$4.readLong();
    doctorProfile$$0.fullNameWithPrefix = parcel$$4.readString();
    doctorProfile$$0.cntInboxSession = parcel$$4.readInt();
    java.lang.String type$$11 = parcel$$4.readString();
    doctorProfile$$0.type = type$$11 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, type$$11);
    doctorProfile$$0.inboxId = parcel$$4.readLong();
    return doctorProfile$$0;
  }

  /**
   * Rebuilds a FollowItem: attachments, date, keyword strings and tags come first, then the ids,
   * texts and the isMadeByDoctor flag.
   */
  private co.melmevo.model.FollowItem readco_melmevo_model_FollowItem(Parcel parcel$$4) {
    co.melmevo.model.FollowItem followItem$$2 = new co.melmevo.model.FollowItem();
    int size$$7;
    size$$7 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.AnnexFile> list$$6;
    if (size$$7 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new java.util.ArrayList<co.melmevo.model.AnnexFile>();
      for (int i$$7 = 0; i$$7 < size$$7; i$$7++) {
        co.melmevo.model.AnnexFile annexFile$$0;
        if (parcel$$4.readInt() == -1) {
          annexFile$$0 = null;
        } else {
          annexFile$$0 = readco_melmevo_model_AnnexFile(parcel$$4);
        }
        list$$6.add(annexFile$$0);
      }
    }
    followItem$$2.attachfiles = list$$6;
    followItem$$2.date = (org.joda.time.DateTime)parcel$$4.readSerializable();
    int size$$8;
    size$$8 = parcel$$4.readInt();
    java.util.ArrayList<java.lang.String> list$$7;
    if (size$$8 < 0) {
      list$$7 = null;
    } else {
      list$$7 = new java.util.ArrayList<java.lang.String>();
      // Each keyword is a bare readString with no marker, matching the writer. A null keyword
      // written earlier comes back as null.
      for (int i$$8 = 0; i$$8 < size$$8; i$$8++) {
        java.lang.String string;
        string = parcel$$4.readString();
        list$$7.add(string);
      }
    }
    followItem$$2.watsonKeywordsArray = list$$7;
    int size$$9;
    // Read order here follows writeco_melmevo_model_FollowItem; adding a field needs the same spot
    // in both.
    size$$9 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag> list$$8;
    if (size$$9 < 0) {
      list$$8 = null;
    } else {
      list$$8 = new java.util.ArrayList<co.melmevo.model.WatsonTag>();
      for (int i$$9 = 0; i$$9 < size$$9; i$$9++) {
        co.melmevo.model.WatsonTag watsonTag$$0;
        if (parcel$$4.readInt() == -1) {
          watsonTag$$0 = null;
        } else {
          watsonTag$$0 = readco_melmevo_model_WatsonTag(parcel$$4);
        }
        list$$8.add(watsonTag$$0);
      }
    }
    followItem$$2.watsonTags = list$$8;
    followItem$$2.dateString = parcel$$4.readString();
    followItem$$2.userId = parcel$$4.readLong();
    followItem$$2.followId = parcel$$4.readLong();
    followItem$$2.doctorQuestion = parcel$$4.readString();
    followItem$$2.doctorId = parcel$$4.readLong();
    followItem$$2.followMessage = parcel$$4.readString();
    followItem$$2.id = parcel$$4.readLong();
    followItem$$2.isMadeByDoctor = parcel$$4.readInt() == 1;
    followItem$$2.inboxId = parcel$$4.readLong();
    followItem$$2.makerId = parcel$$4.readLong();
    return followItem$$2;
  }

  /**
   * Rebuilds an AnnexFile from its name and the fileType enum name, which becomes null when the
   * stored string is null.
   */
  private co.melmevo.model.AnnexFile readco_melmevo_model_AnnexFile(Parcel parcel$$4) {
    co.melmevo.model.AnnexFile annexFile$$2 = new co.melmevo.model.AnnexFile();
    annexFile$$2.fileName = parcel$$4.readString();
    java.lang.String fileType = parcel$$4.readString();
    annexFile$$2.fileType = fileType == null ? null : (co.melmevo.model.AnnexFile.Type) Enum.valueOf(co.melmevo.model.AnnexFile.Type.class, fileType);
    return annexFile$$2;
  }

  /**
   * Rebuilds a WatsonTag: the infographics list first, in count-or--1 format with per-entry
   * markers, then the tag string.
   */
  private co.melmevo.model.WatsonTag readco_melmevo_model_WatsonTag(Parcel parcel$$4) {
    co.melmevo.model.WatsonTag watsonTag$$3 = new co.melmevo.model.WatsonTag();
    int size$$10;
    size$$10 = parcel$$4.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> list$$9;
    if (size$$10 < 0) {
      list$$9 = null;
    } else {
      list$$9 = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
      for (int i$$10 = 0; i$$10 < size$$10; i$$10++) {
        co.melmevo.model.WatsonTag.Infographic infographic$$1;
        if (parcel$$4.readInt() == -1) {
          infographic$$1 = null;
        } else {
          infographic$$1 = readco_melmevo_model_WatsonTag$Infographic(parcel$$4);
        }
        list$$9.add(infographic$$1);
      }
    }
    watsonTag$$3.infographics = list$$9;
    watsonTag$$3.tag = parcel$$4.readString();
    return watsonTag$$3;
  }

  /**
   * Rebuilds an Infographic in writer order. The type enum is restored from its name and is left
   * null when no name was stored.
   */
  private co.melmevo.model.WatsonTag.Infographic readco_melmevo_model_WatsonTag$Infographic(Parcel parcel$$4) {
    co.melmevo.model.WatsonTag.Infographic infographic$$2 = new co.melmevo.model.WatsonTag.Infographic();
    infographic$$2.copyright = parcel$$4.readString();
    infographic$$2.author = parcel$$4.readString();
    infographic$$2.checked = parcel$$4.readInt() == 1;
    infographic$$2.description = parcel$$4.readString();
    infographic$$2.id = parcel$$4.readLong();
    infographic$$2.title = parcel$$4.readString();
    java.lang.String type$$13 = parcel$$4.readString();
    infographic$$2.type = type$$13 == null ? null : (co.melmevo.model.WatsonTag.Type) Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, type$$13);
    infographic$$2.url = parcel$$4.readString();
    return infographic$$2;
  }
}
