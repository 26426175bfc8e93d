/*
 * Flattens a MailBoxDocFragment.Item, with the Message it holds and every object nested below it,
 * into an Android Parcel, and rebuilds it on the other side. writeToParcel walks the object tree
 * through the write helpers. The parcel constructor walks it again through the read helpers, which
 * must consume values in exactly the order the writers produced them. Every nullable object is
 * preceded by an int marker, every list by its size, and enums travel as their constant names.
 * CREATOR is what Android calls to rebuild the wrapper, and getParcel hands back the Item.
 */
package co.melmevo.mail;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps one Item so it can travel wherever a Parcelable is accepted. When the wrapper is built
 * from an object, it holds that Item by reference rather than a copy.
 */
public class MailBoxDocFragment$Item$$Parcelable
    implements Parcelable, ParcelWrapper<MailBoxDocFragment.Item>
{

  /**
   * The wrapped Item. Null is allowed, and writeToParcel then writes nothing but a -1 marker.
   */
  private MailBoxDocFragment.Item item$$0;

  /**
   * Rebuilds from a parcel positioned at this wrapper's data. The first int is the presence marker
   * from writeToParcel: -1 means the Item was null, and any other value means its fields follow.
   */
  public MailBoxDocFragment$Item$$Parcelable(android.os.Parcel parcel$$3) {
    item$$0 = parcel$$3.readInt() == -1 ? null : readco_melmevo_mail_MailBoxDocFragment$Item(parcel$$3);
  }

  /**
   * Wraps an existing Item for writing; getParcel later returns this same instance.
   */
  public MailBoxDocFragment$Item$$Parcelable(co.melmevo.mail.MailBoxDocFragment.Item item$$2) {
    item$$0 = item$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$4, int flags$$0) {
    if (item$$0 == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writeco_melmevo_mail_MailBoxDocFragment$Item(item$$0, parcel$$4, flags$$0);
    }
  }

  /**
   * Reads the four Item fields in the order the Item writer emits them: isLast as an int, header,
   * type as an enum name, then a marker and the nested Message.
   */
  private co.melmevo.mail.MailBoxDocFragment.Item readco_melmevo_mail_MailBoxDocFragment$Item(android.os.Parcel parcel$$1) {
    co.melmevo.mail.MailBoxDocFragment.Item item$$1 = new co.melmevo.mail.MailBoxDocFragment.Item();
    // Only 1 becomes true. The writer emits 1 or 0, so any other int would also read as false.
    item$$1.isLast = parcel$$1.readInt() == 1;
    item$$1.header = parcel$$1.readString();
    String tmpType = parcel$$1.readString();
    // A null string stands for a null enum. Otherwise Enum.valueOf turns the stored name back into
    // the constant, and it throws IllegalArgumentException if no constant has that name.
    item$$1.type = tmpType == null ? null : (co.melmevo.mail.MailBoxDocFragment.Type)Enum.valueOf(co.melmevo.mail.MailBoxDocFragment.Type.class, tmpType);
    // A -1 marker leaves message null. Any other value means a full Message follows.
    item$$1.message = parcel$$1.readInt() == -1 ? null : readco_melmevo_model_Message(parcel$$1);
    return item$$1;
  }

  /**
   * Reads a Message field by field, mirroring writeco_melmevo_model_Message exactly. Adding,
   * removing or reordering a field on one side without the other shifts every later read onto the
   * wrong values.
   */
  private co.melmevo.model.Message readco_melmevo_model_Message(android.os.Parcel parcel$$1) {
    co.melmevo.model.Message message$$0 = new co.melmevo.model.Message();
    // DateTime values travel through Java serialization. A null written by writeSerializable reads
    // back as null, and the cast assumes the stored object really is a DateTime.
    message$$0.date = (org.joda.time.DateTime) parcel$$1.readSerializable();
    message$$0.groupId = parcel$$1.readLong();
    message$$0.isBad = parcel$$1.readInt() == 1;
    message$$0.isDraft = parcel$$1.readInt() == 1;
    // The list size comes first. A negative size (the writer only uses -1) means the list was
    // null, and 0 gives an empty list, which stays distinct from null.
    int tmpDoctorCategory = parcel$$1.readInt();
    // Lists always come back as ArrayList instances, whatever list class the sender held.
    java.util.ArrayList<co.melmevo.model.Code> doctorCategory$$0 = tmpDoctorCategory < 0 ? null : new java.util.ArrayList<co.melmevo.model.Code>();
    if (tmpDoctorCategory >= 0) {
      // Example: a list holding one Code and then a null arrives as 2, 1, code, name, -1. The loop
      // adds a rebuilt Code and then null, giving a two-element list.
      for (int i$$0 = 0; i$$0 < tmpDoctorCategory; i$$0++) {
        co.melmevo.model.Code value$$1;
        // Each element carries its own marker, so null entries survive the round trip in their
        // original positions.
        if (parcel$$1.readInt() == -1) {
            value$$1 = null;
        } else {
            value$$1 = readco_melmevo_model_Code(parcel$$1);
        }
        doctorCategory$$0.add(value$$1);
      }
    }
    message$$0.doctorCategory = doctorCategory$$0;
    message$$0.shortCutKey = parcel$$1.readString();
    message$$0.title = parcel$$1.readString();
    message$$0.isValidEmail = parcel$$1.readInt() == 1;
    message$$0.concern = parcel$$1.readString();
    message$$0.doctorProfilePicture = parcel$$1.readString();
    message$$0.permLink = parcel$$1.readString();
    message$$0.expiryDate = (org.joda.time.DateTime) parcel$$1.readSerializable();
    // payAmount, doctorId and the other primitive fields are read raw, with no marker, since they
    // cannot be null.
    message$$0.payAmount = parcel$$1.readDouble();
    message$$0.doctorId = parcel$$1.readLong();
    // The Review in turn carries an optional Doctor, so this one call may consume a large part of
    // the parcel.
    message$$0.review = parcel$$1.readInt() == -1 ? null : readco_melmevo_model_Review(parcel$$1);
    message$$0.isAnswered = parcel$$1.readInt() == 1;
    message$$0.nickname = parcel$$1.readString();
    message$$0.isReview = parcel$$1.readInt() == 1;
    message$$0.id = parcel$$1.readLong();
    int tmpDoctorProfiles = parcel$$1.readInt();
    java.util.ArrayList<co.melmevo.model.DoctorProfile> doctorProfiles$$0 = tmpDoctorProfiles < 0 ? null : new java.util.ArrayList<co.melmevo.model.DoctorProfile>();
    if (tmpDoctorProfiles >= 0) {
      for (int i$$1 = 0; i$$1 < tmpDoctorProfiles; i$$1++) {
        co.melmevo.model.DoctorProfile value$$2;
        if (parcel$$1.readInt() == -1) {
            value$$2 = null;
        } else {
            value$$2 = readco_melmevo_model_DoctorProfile(parcel$$1);
        }
        doctorProfiles$$0.add(value$$2);
      }
    }
    message$$0.doctorProfiles = doctorProfiles$$0;
    message$$0.denyReason = parcel$$1.readString();
    message$$0.isDeletedByConsumer = parcel$$1.readInt() == 1;
    String tmpDoctorType = parcel$$1.readString();
    // doctorType uses the same name-based enum rule as Item.type; an unknown name throws here.
    message$$0.doctorType = tmpDoctorType == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, tmpDoctorType);
    message$$0.isRefunded = parcel$$1.readInt() == 1;
    message$$0.doctorFullNameWithPrefix = parcel$$1.readString();
    message$$0.isDeletedByDoctor = parcel$$1.readInt() == 1;
    String tmpSex = parcel$$1.readString();
    message$$0.sex = tmpSex == null ? null : (co.melmevo.model.Question.Sex)Enum.valueOf(co.melmevo.model.Question.Sex.class, tmpSex);
    // followLastOneByDoctor and the entries of followItems use the same reader. An object shared
    // between the two was written twice and comes back as two separate objects.
    message$$0.followLastOneByDoctor = parcel$$1.readInt() == -1 ? null : readco_melmevo_model_FollowItem(parcel$$1);
    message$$0.dateString = parcel$$1.readString();
    message$$0.cntInboxSession = parcel$$1.readInt();
    message$$0.askMore = parcel$$1.readInt();
    message$$0.userId = parcel$$1.readLong();
    message$$0.isReadByDoctor = parcel$$1.readInt() == 1;
    message$$0.isPaid = parcel$$1.readInt() == 1;
    // dateHoldableRemainTime and closedDate are DateTime values too, read through serialization
    // just like date.
    message$$0.dateHoldableRemainTime = (org.joda.time.DateTime) parcel$$1.readSerializable();
    message$$0.isClosed = parcel$$1.readInt() == 1;
    message$$0.isDirectMail = parcel$$1.readInt() == 1;
    message$$0.closedDate = (org.joda.time.DateTime) parcel$$1.readSerializable();
    message$$0.isDeny = parcel$$1.readInt() == 1;
    message$$0.cntFollowByDoctor = parcel$$1.readInt();
    int tmpFollowItems = parcel$$1.readInt();
    // Same size-then-markers framing as doctorCategory, here producing FollowItem elements.
    java.util.ArrayList<co.melmevo.model.FollowItem> followItems$$0 = tmpFollowItems < 0 ? null : new java.util.ArrayList<co.melmevo.model.FollowItem>();
    if (tmpFollowItems >= 0) {
      for (int i$$2 = 0; i$$2 < tmpFollowItems; i$$2++) {
        co.melmevo.model.FollowItem value$$3;
        if (parcel$$1.readInt() == -1) {
            value$$3 = null;
        } else {
            value$$3 = readco_melmevo_model_FollowItem(parcel$$1);
        }
        followItems$$0.add(value$$3);
      }
    }
    message$$0.followItems = followItems$$0;
    message$$0.isExpired = parcel$$1.readInt() == 1;
    message$$0.isReadByConsumer = parcel$$1.readInt() == 1;
    message$$0.isHolding = parcel$$1.readInt() == 1;
    message$$0.age = parcel$$1.readString();
    String tmpStatus = parcel$$1.readString();
    // status is the last value of a Message. Anything written after it in the writer would be read
    // by the next reader up the chain.
    message$$0.status = tmpStatus == null ? null : (co.melmevo.model.Message.MailStatus)Enum.valueOf(co.melmevo.model.Message.MailStatus.class, tmpStatus);
    return message$$0;
  }

  /**
   * A Code is just two strings, code then name. It is the leaf used by most single Code fields and
   * Code lists in this class.
   */
  private co.melmevo.model.Code readco_melmevo_model_Code(android.os.Parcel parcel$$1) {
    co.melmevo.model.Code code$$0 = new co.melmevo.model.Code();
    code$$0.code = parcel$$1.readString();
    code$$0.name = parcel$$1.readString();
    return code$$0;
  }

  /**
   * Reads a Review in the order writeco_melmevo_model_Review writes it, including its optional
   * Doctor behind a -1/1 marker.
   */
  private co.melmevo.model.Review readco_melmevo_model_Review(android.os.Parcel parcel$$1) {
    co.melmevo.model.Review review$$0 = new co.melmevo.model.Review();
    review$$0.date = (org.joda.time.DateTime) parcel$$1.readSerializable();
    // The Doctor sits second, between the date and the reviewer strings, so its whole body is read
    // before reviewerGender.
    review$$0.doctor = parcel$$1.readInt() == -1 ? null : readco_melmevo_model_Doctor(parcel$$1);
    review$$0.reviewerGender = parcel$$1.readString();
    review$$0.reviewerNickname = parcel$$1.readString();
    review$$0.commentDate = (org.joda.time.DateTime) parcel$$1.readSerializable();
    review$$0.rating = parcel$$1.readFloat();
    review$$0.comment = parcel$$1.readString();
    review$$0.id = parcel$$1.readLong();
    review$$0.text = parcel$$1.readString();
    review$$0.reviewerAge = parcel$$1.readString();
    review$$0.commented = parcel$$1.readInt() == 1;
    return review$$0;
  }

  /**
   * Reads a Doctor: scalar fields interleaved with two optional Codes and three Code lists, all
   * framed with the same marker and size rules as Message.
   */
  private co.melmevo.model.Doctor readco_melmevo_model_Doctor(android.os.Parcel parcel$$1) {
    co.melmevo.model.Doctor doctor$$0 = new co.melmevo.model.Doctor();
    doctor$$0.lastName = parcel$$1.readString();
    doctor$$0.country = parcel$$1.readString();
    // specialty and workLicense are single optional Codes, each preceded by its own -1/1 marker.
    doctor$$0.specialty = parcel$$1.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$1);
    doctor$$0.education = parcel$$1.readString();
    doctor$$0.websiteLink = parcel$$1.readString();
    doctor$$0.approvalDate = (org.joda.time.DateTime) parcel$$1.readSerializable();
    doctor$$0.city = parcel$$1.readString();
    doctor$$0.responseRate = parcel$$1.readInt();
    // rating is read as a float and mailPrice as a double. Each must match the width the writer
    // used, or every later value is misaligned.
    doctor$$0.rating = parcel$$1.readFloat();
    doctor$$0.helpedConsumerCount = parcel$$1.readInt();
    doctor$$0.reputation = parcel$$1.readInt();
    doctor$$0.shortCutKey = parcel$$1.readString();
    String tmpType$$0 = parcel$$1.readString();
    doctor$$0.type = tmpType$$0 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, tmpType$$0);
    doctor$$0.permLink = parcel$$1.readString();
    doctor$$0.subspecialty = parcel$$1.readString();
    doctor$$0.linkedinLink = parcel$$1.readString();
    doctor$$0.mailOnline = parcel$$1.readInt() == 1;
    doctor$$0.workLicense = parcel$$1.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$1);
    doctor$$0.mailPrice = parcel$$1.readDouble();
    doctor$$0.id = parcel$$1.readLong();
    doctor$$0.state = parcel$$1.readString();
    doctor$$0.introduction = parcel$$1.readString();
    doctor$$0.zip = parcel$$1.readString();
    doctor$$0.address = parcel$$1.readString();
    int tmpLanguages = parcel$$1.readInt();
    // languages and specialtiesOther are read back to back. countries comes later, after four
    // strings, in the same positions the Doctor writer uses.
    java.util.ArrayList<co.melmevo.model.Code> languages$$0 = tmpLanguages < 0 ? null : new java.util.ArrayList<co.melmevo.model.Code>();
    if (tmpLanguages >= 0) {
      for (int i$$0 = 0; i$$0 < tmpLanguages; i$$0++) {
        co.melmevo.model.Code value$$0;
        if (parcel$$1.readInt() == -1) {
            value$$0 = null;
        } else {
            value$$0 = readco_melmevo_model_Code(parcel$$1);
        }
        languages$$0.add(value$$0);
      }
    }
    doctor$$0.languages = languages$$0;
    int tmpSpecialtiesOther = parcel$$1.readInt();
    java.util.ArrayList<co.melmevo.model.Code> specialtiesOther$$0 = tmpSpecialtiesOther < 0 ? null : new java.util.ArrayList<co.melmevo.model.Code>();
    if (tmpSpecialtiesOther >= 0) {
      for (int i$$1 = 0; i$$1 < tmpSpecialtiesOther; i$$1++) {
        co.melmevo.model.Code value$$1;
        if (parcel$$1.readInt() == -1) {
            value$$1 = null;
        } else {
            value$$1 = readco_melmevo_model_Code(parcel$$1);
        }
        specialtiesOther$$0.add(value$$1);
      }
    }
    doctor$$0.specialtiesOther = specialtiesOther$$0;
    doctor$$0.workTitle = parcel$$1.readString();
    doctor$$0.coverPhoto = parcel$$1.readString();
    doctor$$0.photo = parcel$$1.readString();
    doctor$$0.biography = parcel$$1.readString();
    int tmpCountries = parcel$$1.readInt();
    java.util.ArrayList<co.melmevo.model.Code> countries$$0 = tmpCountries < 0 ? null : new java.util.ArrayList<co.melmevo.model.Code>();
    if (tmpCountries >= 0) {
      for (int i$$2 = 0; i$$2 < tmpCountries; i$$2++) {
        co.melmevo.model.Code value$$2;
        if (parcel$$1.readInt() == -1) {
            value$$2 = null;
        } else {
            value$$2 = readco_melmevo_model_Code(parcel$$1);
        }
        countries$$0.add(value$$2);
      }
    }
    doctor$$0.countries = countries$$0;
    doctor$$0.workName = parcel$$1.readString();
    doctor$$0.ratingCount = parcel$$1.readInt();
    doctor$$0.creationDate = (org.joda.time.DateTime) parcel$$1.readSerializable();
    doctor$$0.workAddress = parcel$$1.readString();
    doctor$$0.firstName = parcel$$1.readString();
    doctor$$0.phone = parcel$$1.readString();
    doctor$$0.name = parcel$$1.readString();
    doctor$$0.middleName = parcel$$1.readString();
    doctor$$0.isPremium = parcel$$1.readInt() == 1;
    return doctor$$0;
  }

  /**
   * Reads a DoctorProfile, whose only nested object is the optional specialty Code.
   */
  private co.melmevo.model.DoctorProfile readco_melmevo_model_DoctorProfile(android.os.Parcel parcel$$1) {
    co.melmevo.model.DoctorProfile doctorProfile$$0 = new co.melmevo.model.DoctorProfile();
    doctorProfile$$0.profilePicture = parcel$$1.readString();
    doctorProfile$$0.shortNameWithPrefix = parcel$$1.readString();
    // The marker decides whether a two-string Code follows or specialty stays null.
    doctorProfile$$0.specialty = parcel$$1.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$1);
    doctorProfile$$0.firstMessage = parcel$$1.readString();
    doctorProfile$$0.doctorId = parcel$$1.readLong();
    doctorProfile$$0.fullNameWithPrefix = parcel$$1.readString();
    doctorProfile$$0.cntInboxSession = parcel$$1.readInt();
    String tmpType$$0 = parcel$$1.readString();
    // The type name maps to Doctor.Type, the same enum used by Doctor and by Message.doctorType.
    doctorProfile$$0.type = tmpType$$0 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, tmpType$$0);
    doctorProfile$$0.inboxId = parcel$$1.readLong();
    return doctorProfile$$0;
  }

  /**
   * Reads a FollowItem: the attachment list, the date, a string list, a tag list, then ids, text
   * and the isMadeByDoctor flag.
   */
  private co.melmevo.model.FollowItem readco_melmevo_model_FollowItem(android.os.Parcel parcel$$1) {
    co.melmevo.model.FollowItem followItem$$0 = new co.melmevo.model.FollowItem();
    // Each attachment element is an AnnexFile behind its own marker.
    int tmpAttachfiles = parcel$$1.readInt();
    java.util.ArrayList<co.melmevo.model.AnnexFile> attachfiles$$0 = tmpAttachfiles < 0 ? null : new java.util.ArrayList<co.melmevo.model.AnnexFile>();
    if (tmpAttachfiles >= 0) {
      for (int i$$0 = 0; i$$0 < tmpAttachfiles; i$$0++) {
        co.melmevo.model.AnnexFile value$$0;
        if (parcel$$1.readInt() == -1) {
            value$$0 = null;
        } else {
            value$$0 = readco_melmevo_model_AnnexFile(parcel$$1);
        }
        attachfiles$$0.add(value$$0);
      }
    }
    followItem$$0.attachfiles = attachfiles$$0;
    followItem$$0.date = (org.joda.time.DateTime) parcel$$1.readSerializable();
    // This string list has a size but no per-element marker, because readString already returns
    // null for a null written by writeString.
    int tmpWatsonKeywordsArray = parcel$$1.readInt();
    java.util.ArrayList<String> watsonKeywordsArray$$0 = tmpWatsonKeywordsArray < 0 ? null : new java.util.ArrayList<String>();
    if (tmpWatsonKeywordsArray >= 0) {
      for (int i$$1 = 0; i$$1 < tmpWatsonKeywordsArray; i$$1++) {
        watsonKeywordsArray$$0.add(parcel$$1.readString());
      }
    }
    followItem$$0.watsonKeywordsArray = watsonKeywordsArray$$0;
    int tmpWatsonTags = parcel$$1.readInt();
    // Tag elements are full WatsonTag objects, each with its own nested list, so this loop
    // recurses two levels deep.
    java.util.ArrayList<co.melmevo.model.WatsonTag> watsonTags$$0 = tmpWatsonTags < 0 ? null : new java.util.ArrayList<co.melmevo.model.WatsonTag>();
    if (tmpWatsonTags >= 0) {
      for (int i$$2 = 0; i$$2 < tmpWatsonTags; i$$2++) {
        co.melmevo.model.WatsonTag value$$1;
        if (parcel$$1.readInt() == -1) {
            value$$1 = null;
        } else {
            value$$1 = readco_melmevo_model_WatsonTag(parcel$$1);
        }
        watsonTags$$0.add(value$$1);
      }
    }
    followItem$$0.watsonTags = watsonTags$$0;
    followItem$$0.dateString = parcel$$1.readString();
    followItem$$0.userId = parcel$$1.readLong();
    followItem$$0.followId = parcel$$1.readLong();
    followItem$$0.doctorQuestion = parcel$$1.readString();
    followItem$$0.doctorId = parcel$$1.readLong();
    followItem$$0.followMessage = parcel$$1.readString();
    followItem$$0.id = parcel$$1.readLong();
    followItem$$0.isMadeByDoctor = parcel$$1.readInt() == 1;
    followItem$$0.inboxId = parcel$$1.readLong();
    followItem$$0.makerId = parcel$$1.readLong();
    return followItem$$0;
  }

  /**
   * Reads a file name and the fileType enum by name. An unknown name throws, as with the other
   * enums.
   */
  private co.melmevo.model.AnnexFile readco_melmevo_model_AnnexFile(android.os.Parcel parcel$$1) {
    co.melmevo.model.AnnexFile annexFile$$0 = new co.melmevo.model.AnnexFile();
    annexFile$$0.fileName = parcel$$1.readString();
    String tmpFileType = parcel$$1.readString();
    annexFile$$0.fileType = tmpFileType == null ? null : (co.melmevo.model.AnnexFile.Type)Enum.valueOf(co.melmevo.model.AnnexFile.Type.class, tmpFileType);
    return annexFile$$0;
  }

  /**
   * Reads the infographics list before the tag string, matching the WatsonTag writer.
   */
  private co.melmevo.model.WatsonTag readco_melmevo_model_WatsonTag(android.os.Parcel parcel$$1) {
    co.melmevo.model.WatsonTag watsonTag$$0 = new co.melmevo.model.WatsonTag();
    int tmpInfographics = parcel$$1.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> infographics$$0 = tmpInfographics < 0 ? null : new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
    if (tmpInfographics >= 0) {
      for (int i$$0 = 0; i$$0 < tmpInfographics; i$$0++) {
        co.melmevo.model.WatsonTag.Infographic value$$0;
        if (parcel$$1.readInt() == -1) {
            value$$0 = null;
        } else {
            value$$0 = readco_melmevo_model_WatsonTag_Infographic(parcel$$1);
        }
        infographics$$0.add(value$$0);
      }
    }
    watsonTag$$0.infographics = infographics$$0;
    watsonTag$$0.tag = parcel$$1.readString();
    return watsonTag$$0;
  }

  /**
   * Reads the eight Infographic fields. checked is the only boolean and type the only enum.
   */
  private co.melmevo.model.WatsonTag.Infographic readco_melmevo_model_WatsonTag_Infographic(android.os.Parcel parcel$$1) {
    co.melmevo.model.WatsonTag.Infographic infographic$$0 = new co.melmevo.model.WatsonTag.Infographic();
    infographic$$0.copyright = parcel$$1.readString();
    infographic$$0.author = parcel$$1.readString();
    infographic$$0.checked = parcel$$1.readInt() == 1;
    infographic$$0.description = parcel$$1.readString();
    infographic$$0.id = parcel$$1.readLong();
    infographic$$0.title = parcel$$1.readString();
    String tmpType = parcel$$1.readString();
    infographic$$0.type = tmpType == null ? null : (co.melmevo.model.WatsonTag.Type)Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, tmpType);
    infographic$$0.url = parcel$$1.readString();
    return infographic$$0;
  }

  /**
   * Writes isLast as 1 or 0, the header, and the type's name or null. It then writes -1 for a
   * missing Message, or 1 followed by the whole Message.
   */
  private void writeco_melmevo_mail_MailBoxDocFragment$Item(co.melmevo.mail.MailBoxDocFragment.Item item$$3, android.os.Parcel parcel$$5, int flags$$1) {
    parcel$$5.writeInt(item$$3.isLast ? 1 : 0);
    parcel$$5.writeString(item$$3.header);
    parcel$$5.writeString(item$$3.type == null ? null : item$$3.type.name());
    if (item$$3.message == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeco_melmevo_model_Message(item$$3.message, parcel$$5, flags$$1);
    }
  }

  /**
   * Writes every Message field in a fixed order that readco_melmevo_model_Message replays. Nested
   * objects and lists use the marker and size framing, and primitives are written raw.
   */
  private void writeco_melmevo_model_Message(co.melmevo.model.Message message$$1, android.os.Parcel parcel$$5, int flags$$1) {
    parcel$$5.writeSerializable(message$$1.date);
    parcel$$5.writeLong(message$$1.groupId);
    parcel$$5.writeInt(message$$1.isBad ? 1 : 0);
    parcel$$5.writeInt(message$$1.isDraft ? 1 : 0);
    // A null list becomes a single -1. Otherwise size() is written before the elements, so the
    // reader knows how many element markers to expect.
    if (message$$1.doctorCategory == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(message$$1.doctorCategory.size());
      for (co.melmevo.model.Code code$$1 : message$$1.doctorCategory) {
        if (code$$1 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_Code(code$$1, parcel$$5, flags$$1);
        }
      }
    }
    parcel$$5.writeString(message$$1.shortCutKey);
    parcel$$5.writeString(message$$1.title);
    parcel$$5.writeInt(message$$1.isValidEmail ? 1 : 0);
    parcel$$5.writeString(message$$1.concern);
    parcel$$5.writeString(message$$1.doctorProfilePicture);
    parcel$$5.writeString(message$$1.permLink);
    parcel$$5.writeSerializable(message$$1.expiryDate);
    parcel$$5.writeDouble(message$$1.payAmount);
    parcel$$5.writeLong(message$$1.doctorId);
    // A null review becomes -1 and the reader leaves the field null. Otherwise 1 and the full
    // Review, with its Doctor, are written inline.
    if (message$$1.review == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeco_melmevo_model_Review(message$$1.review, parcel$$5, flags$$1);
    }
    parcel$$5.writeInt(message$$1.isAnswered ? 1 : 0);
    parcel$$5.writeString(message$$1.nickname);
    parcel$$5.writeInt(message$$1.isReview ? 1 : 0);
    parcel$$5.writeLong(message$$1.id);
    // doctorProfiles follows the same framing. An empty list writes just 0 and reads back as an
    // empty list.
    if (message$$1.doctorProfiles == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(message$$1.doctorProfiles.size());
      for (co.melmevo.model.DoctorProfile doctorProfile$$1 : message$$1.doctorProfiles) {
        if (doctorProfile$$1 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_DoctorProfile(doctorProfile$$1, parcel$$5, flags$$1);
        }
      }
    }
    parcel$$5.writeString(message$$1.denyReason);
    parcel$$5.writeInt(message$$1.isDeletedByConsumer ? 1 : 0);
    // Enums are stored by name(), so reading depends on constant names, not their order. Renaming
    // a constant makes parcels holding the old name fail in Enum.valueOf.
    parcel$$5.writeString(message$$1.doctorType == null ? null : message$$1.doctorType.name());
    parcel$$5.writeInt(message$$1.isRefunded ? 1 : 0);
    parcel$$5.writeString(message$$1.doctorFullNameWithPrefix);
    parcel$$5.writeInt(message$$1.isDeletedByDoctor ? 1 : 0);
    parcel$$5.writeString(message$$1.sex == null ? null : message$$1.sex.name());
    // Written in full here, even when the same object also appears in followItems below.
    if (message$$1.followLastOneByDoctor == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeco_melmevo_model_FollowItem(message$$1.followLastOneByDoctor, parcel$$5, flags$$1);
    }
    parcel$$5.writeString(message$$1.dateString);
    parcel$$5.writeInt(message$$1.cntInboxSession);
    parcel$$5.writeInt(message$$1.askMore);
    parcel$$5.writeLong(message$$1.userId);
    parcel$$5.writeInt(message$$1.isReadByDoctor ? 1 : 0);
    parcel$$5.writeInt(message$$1.isPaid ? 1 : 0);
    parcel$$5.writeSerializable(message$$1.dateHoldableRemainTime);
    parcel$$5.writeInt(message$$1.isClosed ? 1 : 0);
    parcel$$5.writeInt(message$$1.isDirectMail ? 1 : 0);
    parcel$$5.writeSerializable(message$$1.closedDate);
    parcel$$5.writeInt(message$$1.isDeny ? 1 : 0);
    parcel$$5.writeInt(message$$1.cntFollowByDoctor);
    if (message$$1.followItems == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(message$$1.followItems.size());
      for (co.melmevo.model.FollowItem followItem$$1 : message$$1.followItems) {
        if (followItem$$1 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_FollowItem(followItem$$1, parcel$$5, flags$$1);
        }
      }
    }
    parcel$$5.writeInt(message$$1.isExpired ? 1 : 0);
    parcel$$5.writeInt(message$$1.isReadByConsumer ? 1 : 0);
    parcel$$5.writeInt(message$$1.isHolding ? 1 : 0);
    parcel$$5.writeString(message$$1.age);
      // status closes the Message, matching the last read in readco_melmevo_model_Message.
      parcel$$5.writeString(message$$1.status == null ? null : message$$1.status.name());
  }

  /**
   * Writes code then name. A null string is encoded by writeString itself, so no marker is needed.
   */
  private void writeco_melmevo_model_Code(co.melmevo.model.Code code$$1, android.os.Parcel parcel$$5, int flags$$1) {
    parcel$$5.writeString(code$$1.code);
    parcel$$5.writeString(code$$1.name);
  }

  /**
   * Writes a Review. The optional Doctor sits second, after date, so the reader must take the
   * Doctor before the reviewer strings.
   */
  private void writeco_melmevo_model_Review(co.melmevo.model.Review review$$1, android.os.Parcel parcel$$5, int flags$$1) {
    parcel$$5.writeSerializable(review$$1.date);
    if (review$$1.doctor == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeco_melmevo_model_Doctor(review$$1.doctor, parcel$$5, flags$$1);
    }
    parcel$$5.writeString(review$$1.reviewerGender);
    parcel$$5.writeString(review$$1.reviewerNickname);
    parcel$$5.writeSerializable(review$$1.commentDate);
    parcel$$5.writeFloat(review$$1.rating);
    parcel$$5.writeString(review$$1.comment);
    parcel$$5.writeLong(review$$1.id);
    parcel$$5.writeString(review$$1.text);
    parcel$$5.writeString(review$$1.reviewerAge);
    parcel$$5.writeInt(review$$1.commented ? 1 : 0);
  }

  /**
   * Writes a Doctor in the order readco_melmevo_model_Doctor reads it. rating goes out as a float
   * and mailPrice as a double, so changing either field's type means changing both the write and
   * the read call.
   */
  private void writeco_melmevo_model_Doctor(co.melmevo.model.Doctor doctor$$1, android.os.Parcel parcel$$5, int flags$$1) {
    parcel$$5.writeString(doctor$$1.lastName);
    parcel$$5.writeString(doctor$$1.country);
    if (doctor$$1.specialty == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeco_melmevo_model_Code(doctor$$1.specialty, parcel$$5, flags$$1);
    }
    parcel$$5.writeString(doctor$$1.education);
    parcel$$5.writeString(doctor$$1.websiteLink);
    parcel$$5.writeSerializable(doctor$$1.approvalDate);
    parcel$$5.writeString(doctor$$1.city);
    parcel$$5.writeInt(doctor$$1.responseRate);
    parcel$$5.writeFloat(doctor$$1.rating);
    parcel$$5.writeInt(doctor$$1.helpedConsumerCount);
    parcel$$5.writeInt(doctor$$1.reputation);
    parcel$$5.writeString(doctor$$1.shortCutKey);
    parcel$$5.writeString(doctor$$1.type == null ? null : doctor$$1.type.name());
    parcel$$5.writeString(doctor$$1.permLink);
    parcel$$5.writeString(doctor$$1.subspecialty);
    parcel$$5.writeString(doctor$$1.linkedinLink);
    parcel$$5.writeInt(doctor$$1.mailOnline ? 1 : 0);
    // workLicense uses the same optional-Code framing as specialty above.
    if (doctor$$1.workLicense == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeco_melmevo_model_Code(doctor$$1.workLicense, parcel$$5, flags$$1);
    }
    parcel$$5.writeDouble(doctor$$1.mailPrice);
    parcel$$5.writeLong(doctor$$1.id);
    parcel$$5.writeString(doctor$$1.state);
    parcel$$5.writeString(doctor$$1.introduction);
    parcel$$5.writeString(doctor$$1.zip);
    parcel$$5.writeString(doctor$$1.address);
    // The three Code lists use size-then-markers framing. Languages and specialtiesOther are
    // adjacent, and countries comes after biography.
    if (doctor$$1.languages == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(doctor$$1.languages.size());
      for (co.melmevo.model.Code code$$0 : doctor$$1.languages) {
        if (code$$0 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_Code(code$$0, parcel$$5, flags$$1);
        }
      }
    }
    if (doctor$$1.specialtiesOther == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(doctor$$1.specialtiesOther.size());
      for (co.melmevo.model.Code code$$2 : doctor$$1.specialtiesOther) {
        if (code$$2 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_Code(code$$2, parcel$$5, flags$$1);
        }
      }
    }
    parcel$$5.writeString(doctor$$1.workTitle);
    parcel$$5.writeString(doctor$$1.coverPhoto);
    parcel$$5.writeString(doctor$$1.photo);
    parcel$$5.writeString(doctor$$1.biography);
    if (doctor$$1.countries == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(doctor$$1.countries.size());
      for (co.melmevo.model.Code code$$4 : doctor$$1.countries) {
        if (code$$4 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_Code(code$$4, parcel$$5, flags$$1);
        }
      }
    }
    parcel$$5.writeString(doctor$$1.workName);
    parcel$$5.writeInt(doctor$$1.ratingCount);
    parcel$$5.writeSerializable(doctor$$1.creationDate);
    parcel$$5.writeString(doctor$$1.workAddress);
    parcel$$5.writeString(doctor$$1.firstName);
    parcel$$5.writeString(doctor$$1.phone);
    parcel$$5.writeString(doctor$$1.name);
    parcel$$5.writeString(doctor$$1.middleName);
    parcel$$5.writeInt(doctor$$1.isPremium ? 1 : 0);
  }

  /**
   * Writes a DoctorProfile: strings, the optional specialty Code, ids, the session count and the
   * type name, ending with inboxId.
   */
  private void writeco_melmevo_model_DoctorProfile(co.melmevo.model.DoctorProfile doctorProfile$$1, android.os.Parcel parcel$$5, int flags$$1) {
    parcel$$5.writeString(doctorProfile$$1.profilePicture);
    parcel$$5.writeString(doctorProfile$$1.shortNameWithPrefix);
    if (doctorProfile$$1.specialty == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeco_melmevo_model_Code(doctorProfile$$1.specialty, parcel$$5, flags$$1);
    }
    parcel$$5.writeString(doctorProfile$$1.firstMessage);
    parcel$$5.writeLong(doctorProfile$$1.doctorId);
    parcel$$5.writeString(doctorProfile$$1.fullNameWithPrefix);
    parcel$$5.writeInt(doctorProfile$$1.cntInboxSession);
    parcel$$5.writeString(doctorProfile$$1.type == null ? null : doctorProfile$$1.type.name());
    parcel$$5.writeLong(doctorProfile$$1.inboxId);
  }

  /**
   * Writes a FollowItem: attachments, date, string list, tag list, then the scalar fields, ending
   * with makerId.
   */
  private void writeco_melmevo_model_FollowItem(co.melmevo.model.FollowItem followItem$$1, android.os.Parcel parcel$$5, int flags$$1) {
    if (followItem$$1.attachfiles == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(followItem$$1.attachfiles.size());
      for (co.melmevo.model.AnnexFile annexFile$$1 : followItem$$1.attachfiles) {
        if (annexFile$$1 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_AnnexFile(annexFile$$1, parcel$$5, flags$$1);
        }
      }
    }
    parcel$$5.writeSerializable(followItem$$1.date);
    // Strings go out without element markers, because writeString already encodes null.
    if (followItem$$1.watsonKeywordsArray == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(followItem$$1.watsonKeywordsArray.size());
      for (String string$$0 : followItem$$1.watsonKeywordsArray) {
        parcel$$5.writeString(string$$0);
      }
    }
    if (followItem$$1.watsonTags == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(followItem$$1.watsonTags.size());
      for (co.melmevo.model.WatsonTag watsonTag$$1 : followItem$$1.watsonTags) {
        if (watsonTag$$1 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_WatsonTag(watsonTag$$1, parcel$$5, flags$$1);
        }
      }
    }
    parcel$$5.writeString(followItem$$1.dateString);
    parcel$$5.writeLong(followItem$$1.userId);
    parcel$$5.writeLong(followItem$$1.followId);
    parcel$$5.writeString(followItem$$1.doctorQuestion);
    parcel$$5.writeLong(followItem$$1.doctorId);
    parcel$$5.writeString(followItem$$1.followMessage);
    parcel$$5.writeLong(followItem$$1.id);
    parcel$$5.writeInt(followItem$$1.isMadeByDoctor ? 1 : 0);
    parcel$$5.writeLong(followItem$$1.inboxId);
    parcel$$5.writeLong(followItem$$1.makerId);
  }

  /**
   * Writes the file name and the fileType name, or null when fileType is unset.
   */
  private void writeco_melmevo_model_AnnexFile(co.melmevo.model.AnnexFile annexFile$$1, android.os.Parcel parcel$$5, int flags$$1) {
    parcel$$5.writeString(annexFile$$1.fileName);
    parcel$$5.writeString(annexFile$$1.fileType == null ? null : annexFile$$1.fileType.name());
  }

  /**
   * Writes each infographic behind a marker, then the tag string last.
   */
  private void writeco_melmevo_model_WatsonTag(co.melmevo.model.WatsonTag watsonTag$$1, android.os.Parcel parcel$$5, int flags$$1) {
    if (watsonTag$$1.infographics == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(watsonTag$$1.infographics.size());
      for (co.melmevo.model.WatsonTag.Infographic infographic$$1 : watsonTag$$1.infographics) {
        if (infographic$$1 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writeco_melmevo_model_WatsonTag_Infographic(infographic$$1, parcel$$5, flags$$1);
        }
      }
    }
    parcel$$5.writeString(watsonTag$$1.tag);
  }

  /**
   * Writes the eight Infographic fields in the order readco_melmevo_model_WatsonTag_Infographic
   * reads them.
   */
  private void writeco_melmevo_model_WatsonTag_Infographic(co.melmevo.model.WatsonTag.Infographic infographic$$1, android.os.Parcel parcel$$5, int flags$$1) {
    parcel$$5.writeString(infographic$$1.copyright);
    parcel$$5.writeString(infographic$$1.author);
    parcel$$5.writeInt(infographic$$1.checked ? 1 : 0);
    parcel$$5.writeString(infographic$$1.description);
    parcel$$5.writeLong(infographic$$1.id);
    parcel$$5.writeString(infographic$$1.title);
    parcel$$5.writeString(infographic$$1.type == null ? null : infographic$$1.type.name());
    parcel$$5.writeString(infographic$$1.url);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.mail.MailBoxDocFragment.Item getParcel() {
    return item$$0;
  }

  /**
   * Android reads this static CREATOR field to rebuild the wrapper. createFromParcel hands the
   * parcel to the parcel constructor, and newArray only allocates an array of null slots.
   */
  public static final android.os.Parcelable.Creator<co.melmevo.mail.MailBoxDocFragment$Item$$Parcelable> CREATOR = new android.os.Parcelable.Creator<co.melmevo.mail.MailBoxDocFragment$Item$$Parcelable>() {
    @Override
    public co.melmevo.mail.MailBoxDocFragment$Item$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new co.melmevo.mail.MailBoxDocFragment$Item$$Parcelable(parcel$$2);
    }

    @Override
    public co.melmevo.mail.MailBoxDocFragment$Item$$Parcelable[] newArray(int size) {
      return new co.melmevo.mail.MailBoxDocFragment$Item$$Parcelable[size];
    }
  };
}
