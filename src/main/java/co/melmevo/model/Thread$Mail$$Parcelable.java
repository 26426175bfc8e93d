/*
 * Carries one Thread.Mail through an Android Parcel on its own, together with its media lists,
 * Watson tags and their infographics, and its review with the review's Doctor. writeToParcel
 * writes a -1/1 marker and then walks the Mail through the write helpers. CREATOR's Parcel
 * constructor reads the marker and walks the same tree through the read helpers. Nested objects
 * carry a -1/1 marker and lists a count or -1. Each reader must consume values in exactly the
 * writer's order and types, because the stream holds no field names.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Implements ParcelWrapper so the rebuilt Mail is reached through getParcel.
 */
public class Thread$Mail$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.Thread.Mail> {

  /**
   * The wrapped Mail. It may be null, in which case only the -1 marker is written.
   */
  private co.melmevo.model.Thread.Mail mail$$0;

  /**
   * Android uses this static field to recreate the wrapper. createFromParcel hands the Parcel to
   * the Parcel constructor, which starts at the marker.
   */
  public static final Parcelable.Creator<Thread$Mail$$Parcelable> CREATOR = new Parcelable.Creator<Thread$Mail$$Parcelable>() {
    @Override
    public co.melmevo.model.Thread$Mail$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new co.melmevo.model.Thread$Mail$$Parcelable(parcel$$6);
    }

    @Override
    public co.melmevo.model.Thread$Mail$$Parcelable[] newArray(int size) {
      return new co.melmevo.model.Thread$Mail$$Parcelable[size];
    }
  };

  public Thread$Mail$$Parcelable(Parcel parcel$$7) {
    // Any marker other than -1 means a Mail follows, so 0 would also be read as present;
    // writeToParcel only sends -1 or 1.
    mail$$0 = parcel$$7.readInt() == -1 ? null : readco_melmevo_model_Thread$Mail(parcel$$7);
  }

  public Thread$Mail$$Parcelable(co.melmevo.model.Thread.Mail mail$$2) {
    // Stores the reference without copying, so what is written is the Mail's state when
    // writeToParcel runs.
    mail$$0 = mail$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$8, int flags) {
    if (mail$$0 == null) {
      // A null Mail writes only -1, and the reader stops after it.
      parcel$$8.writeInt(-1);
    } else {
      parcel$$8.writeInt(1);
      writeco_melmevo_model_Thread$Mail(mail$$0, parcel$$8, flags);
    }
  }

  /**
   * Field order must match writeco_melmevo_model_Thread$Mail exactly. Negative list counts give
   * null lists, not empty ones.
   */
  private co.melmevo.model.Thread.Mail readco_melmevo_model_Thread$Mail(Parcel parcel$$9) {
    co.melmevo.model.Thread.Mail mail$$1 = new co.melmevo.model.Thread.Mail();
    // Creates an empty Mail and sets its public fields directly. A null date written by
    // writeSerializable reads back as null.
    mail$$1.date = (org.joda.time.DateTime) parcel$$9.readSerializable();
    mail$$1.question = parcel$$9.readString();
    // replyMedia count. Example: ["a", null] was written as 2, "a", null and reads back as a
    // two-element ArrayList whose second entry is null. An empty list was written as 0 and reads
    // back empty, not null.
    int int$$0 = parcel$$9.readInt();
    java.util.ArrayList<java.lang.String> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<java.lang.String>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        java.lang.String string$$0;
        string$$0 = parcel$$9.readString();
        list$$0.add(string$$0);
      }
    }
    mail$$1.replyMedia = list$$0;
    mail$$1.replyDate = (org.joda.time.DateTime) parcel$$9.readSerializable();
    mail$$1.expiredDate = (org.joda.time.DateTime) parcel$$9.readSerializable();
    // watsonTags elements are objects, so each one starts with its own -1/1 marker, unlike the
    // String lists around it.
    int int$$2 = parcel$$9.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag> list$$1;
    if (int$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<co.melmevo.model.WatsonTag>();
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        co.melmevo.model.WatsonTag watsonTag$$0;
        watsonTag$$0 = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_WatsonTag(parcel$$9);
        list$$1.add(watsonTag$$0);
      }
    }
    mail$$1.watsonTags = list$$1;
    // media has its own count, separate from replyMedia; the two lists are told apart only by
    // position.
    int int$$4 = parcel$$9.readInt();
    java.util.ArrayList<java.lang.String> list$$2;
    if (int$$4 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<java.lang.String>();
      for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
        java.lang.String string$$1;
        string$$1 = parcel$$9.readString();
        list$$2.add(string$$1);
      }
    }
    mail$$1.media = list$$2;
    mail$$1.expiryDate = (org.joda.time.DateTime) parcel$$9.readSerializable();
    // price is a double and must be read with readDouble at exactly this point, before the review
    // marker.
    mail$$1.price = parcel$$9.readDouble();
    // A present review also brings its nested Doctor, read by readco_melmevo_model_Doctor below.
    mail$$1.review = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_Review(parcel$$9);
    mail$$1.decline = parcel$$9.readString();
    // id is a long read between decline and reply, matching the writer.
    mail$$1.id = parcel$$9.readLong();
    mail$$1.reply = parcel$$9.readString();
    mail$$1.paymentDate = (org.joda.time.DateTime) parcel$$9.readSerializable();
    mail$$1.declineDate = (org.joda.time.DateTime) parcel$$9.readSerializable();
    String string$$2 = parcel$$9.readString();
    // Status comes back from its name(). A null string gives a null status, and a name that is no
    // longer a Status constant makes Enum.valueOf throw IllegalArgumentException.
    mail$$1.status = string$$2 == null ? null : (co.melmevo.model.Thread.Status) Enum.valueOf(co.melmevo.model.Thread.Status.class, string$$2);
    return mail$$1;
  }

  /**
   * The infographics list comes first, then the tag, matching writeco_melmevo_model_WatsonTag.
   */
  private co.melmevo.model.WatsonTag readco_melmevo_model_WatsonTag(Parcel parcel$$10) {
    co.melmevo.model.WatsonTag watsonTag$$1 = new co.melmevo.model.WatsonTag();
    // A count of -1 gives a null infographics list; 0 gives an empty one.
    int int$$6 = parcel$$10.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> list$$3;
    if (int$$6 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        co.melmevo.model.WatsonTag.Infographic infographic$$0;
        // Each infographic has its own -1/1 marker, written by writeco_melmevo_model_WatsonTag for
        // null and present entries alike.
        infographic$$0 = parcel$$10.readInt() == -1 ? null : readco_melmevo_model_WatsonTag$Infographic(parcel$$10);
        list$$3.add(infographic$$0);
      }
    }
    watsonTag$$1.infographics = list$$3;
    watsonTag$$1.tag = parcel$$10.readString();
    return watsonTag$$1;
  }

  private co.melmevo.model.WatsonTag.Infographic readco_melmevo_model_WatsonTag$Infographic(Parcel parcel$$11) {
    co.melmevo.model.WatsonTag.Infographic infographic$$1 = new co.melmevo.model.WatsonTag.Infographic();
    infographic$$1.copyright = parcel$$11.readString();
    infographic$$1.author = parcel$$11.readString();
    // checked is stored as 1 or 0, and only 1 reads back as true. Thread.Mail's
    // checked-infographic queries depend on this flag.
    infographic$$1.checked = parcel$$11.readInt() == 1;
    infographic$$1.description = parcel$$11.readString();
    infographic$$1.id = parcel$$11.readLong();
    infographic$$1.title = parcel$$11.readString();
    String string$$3 = parcel$$11.readString();
    // WatsonTag.Type is rebuilt by name; null stays null.
    infographic$$1.type = string$$3 == null ? null : (co.melmevo.model.WatsonTag.Type) Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, string$$3);
    infographic$$1.url = parcel$$11.readString();
    return infographic$$1;
  }

  private co.melmevo.model.Review readco_melmevo_model_Review(Parcel parcel$$12) {
    co.melmevo.model.Review review$$0 = new co.melmevo.model.Review();
    review$$0.date = (org.joda.time.DateTime) parcel$$12.readSerializable();
    // The doctor marker sits right after the review date. When present, the whole Doctor is read
    // before reviewerGender.
    review$$0.doctor = parcel$$12.readInt() == -1 ? null : readco_melmevo_model_Doctor(parcel$$12);
    review$$0.reviewerGender = parcel$$12.readString();
    review$$0.reviewerNickname = parcel$$12.readString();
    review$$0.commentDate = (org.joda.time.DateTime) parcel$$12.readSerializable();
    review$$0.rating = parcel$$12.readFloat();
    review$$0.comment = parcel$$12.readString();
    review$$0.id = parcel$$12.readLong();
    review$$0.text = parcel$$12.readString();
    review$$0.reviewerAge = parcel$$12.readString();
    // commented is the last Review field; control then returns to the Mail reader at decline.
    review$$0.commented = parcel$$12.readInt() == 1;
    return review$$0;
  }

  private co.melmevo.model.Doctor readco_melmevo_model_Doctor(Parcel parcel$$13) {
    co.melmevo.model.Doctor doctor$$0 = new co.melmevo.model.Doctor();
    // No marker comes before lastName, because readco_melmevo_model_Review has already read it.
    doctor$$0.lastName = parcel$$13.readString();
    doctor$$0.country = parcel$$13.readString();
    // specialty and workLicense are single Codes, each behind its own -1/1 marker.
    doctor$$0.specialty = parcel$$13.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$13);
    doctor$$0.education = parcel$$13.readString();
    doctor$$0.websiteLink = parcel$$13.readString();
    doctor$$0.approvalDate = (org.joda.time.DateTime) parcel$$13.readSerializable();
    doctor$$0.city = parcel$$13.readString();
    doctor$$0.responseRate = parcel$$13.readInt();
    doctor$$0.rating = parcel$$13.readFloat();
    doctor$$0.helpedConsumerCount = parcel$$13.readInt();
    doctor$$0.reputation = parcel$$13.readInt();
    doctor$$0.shortCutKey = parcel$$13.readString();
    String string$$4 = parcel$$13.readString();
    // Doctor.Type is rebuilt from its name, the same way as Thread.Status.
    doctor$$0.type = string$$4 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$4);
    doctor$$0.permLink = parcel$$13.readString();
    doctor$$0.subspecialty = parcel$$13.readString();
    doctor$$0.linkedinLink = parcel$$13.readString();
    doctor$$0.mailOnline = parcel$$13.readInt() == 1;
    doctor$$0.workLicense = parcel$$13.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$13);
    // mailPrice is a double and id a long, read back to back as written.
    doctor$$0.mailPrice = parcel$$13.readDouble();
    doctor$$0.id = parcel$$13.readLong();
    doctor$$0.state = parcel$$13.readString();
    doctor$$0.introduction = parcel$$13.readString();
    doctor$$0.zip = parcel$$13.readString();
    doctor$$0.address = parcel$$13.readString();
    // languages, specialtiesOther and countries share one layout: -1 for a null list, otherwise a
    // count and that many marked Codes. Example: [codeA, null] is 2, then 1 with codeA's two
    // strings, then -1.
    int int$$8 = parcel$$13.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$4;
    if (int$$8 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
        co.melmevo.model.Code code$$0;
        code$$0 = parcel$$13.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$13);
        list$$4.add(code$$0);
      }
    }
    doctor$$0.languages = list$$4;
    int int$$10 = parcel$$13.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$5;
    if (int$$10 < 0) {
      list$$5 = null;
    } else {
      list$$5 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$11 = 0; int$$11 < int$$10; int$$11++) {
        co.melmevo.model.Code code$$1;
        code$$1 = parcel$$13.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$13);
        list$$5.add(code$$1);
      }
    }
    doctor$$0.specialtiesOther = list$$5;
    doctor$$0.workTitle = parcel$$13.readString();
    doctor$$0.coverPhoto = parcel$$13.readString();
    doctor$$0.photo = parcel$$13.readString();
    doctor$$0.biography = parcel$$13.readString();
    int int$$12 = parcel$$13.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$6;
    if (int$$12 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$13 = 0; int$$13 < int$$12; int$$13++) {
        co.melmevo.model.Code code$$2;
        code$$2 = parcel$$13.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$13);
        list$$6.add(code$$2);
      }
    }
    doctor$$0.countries = list$$6;
    doctor$$0.workName = parcel$$13.readString();
    doctor$$0.ratingCount = parcel$$13.readInt();
    // creationDate follows ratingCount here. The position is fixed by the writer, not by field
    // declaration order in Doctor.
    doctor$$0.creationDate = (org.joda.time.DateTime) parcel$$13.readSerializable();
    doctor$$0.workAddress = parcel$$13.readString();
    doctor$$0.firstName = parcel$$13.readString();
    doctor$$0.phone = parcel$$13.readString();
    doctor$$0.name = parcel$$13.readString();
    doctor$$0.middleName = parcel$$13.readString();
    // isPremium ends the Doctor; the Review reader then continues with reviewerGender.
    doctor$$0.isPremium = parcel$$13.readInt() == 1;
    return doctor$$0;
  }

  private co.melmevo.model.Code readco_melmevo_model_Code(Parcel parcel$$14) {
    // Code is two strings, code then name, with no marker of its own.
    co.melmevo.model.Code code$$3 = new co.melmevo.model.Code();
    code$$3.code = parcel$$14.readString();
    code$$3.name = parcel$$14.readString();
    return code$$3;
  }

  private void writeco_melmevo_model_Thread$Mail(co.melmevo.model.Thread.Mail mail$$3, Parcel parcel$$15, int flags$$3) {
    // Writes the Mail fields in the order readco_melmevo_model_Thread$Mail reads them;
    // writeSerializable accepts a null date.
    parcel$$15.writeSerializable(mail$$3.date);
    parcel$$15.writeString(mail$$3.question);
    if (mail$$3.replyMedia == null) {
      parcel$$15.writeInt(-1);
    } else {
      parcel$$15.writeInt(mail$$3.replyMedia.size());
      for (java.lang.String string$$5 : mail$$3.replyMedia) {
        // Strings are written without a per-element marker; a null element goes out as a null
        // string.
        parcel$$15.writeString(string$$5);
      }
    }
    parcel$$15.writeSerializable(mail$$3.replyDate);
    parcel$$15.writeSerializable(mail$$3.expiredDate);
    if (mail$$3.watsonTags == null) {
      parcel$$15.writeInt(-1);
    } else {
      // The tag count is written before any tag, so the reader knows how many marked entries
      // follow.
      parcel$$15.writeInt(mail$$3.watsonTags.size());
      for (co.melmevo.model.WatsonTag watsonTag$$2 : mail$$3.watsonTags) {
        if (watsonTag$$2 == null) {
          parcel$$15.writeInt(-1);
        } else {
          parcel$$15.writeInt(1);
          writeco_melmevo_model_WatsonTag(watsonTag$$2, parcel$$15, flags$$3);
        }
      }
    }
    if (mail$$3.media == null) {
      parcel$$15.writeInt(-1);
    } else {
      parcel$$15.writeInt(mail$$3.media.size());
      for (java.lang.String string$$6 : mail$$3.media) {
        parcel$$15.writeString(string$$6);
      }
    }
    parcel$$15.writeSerializable(mail$$3.expiryDate);
    parcel$$15.writeDouble(mail$$3.price);
    // A present review writes 1, then its fields including its full Doctor. A null review writes
    // only -1.
    if (mail$$3.review == null) {
      parcel$$15.writeInt(-1);
    } else {
      parcel$$15.writeInt(1);
      writeco_melmevo_model_Review(mail$$3.review, parcel$$15, flags$$3);
    }
    parcel$$15.writeString(mail$$3.decline);
    parcel$$15.writeLong(mail$$3.id);
    parcel$$15.writeString(mail$$3.reply);
    parcel$$15.writeSerializable(mail$$3.paymentDate);
    parcel$$15.writeSerializable(mail$$3.declineDate);
    co.melmevo.model.Thread.Status status$$2 = mail$$3.status;
    // Only the Status name is written; its code and resource ids come back with the constant on
    // read.
    parcel$$15.writeString(status$$2 == null ? null : status$$2.name());
  }

  private void writeco_melmevo_model_WatsonTag(co.melmevo.model.WatsonTag watsonTag$$3, Parcel parcel$$16, int flags$$4) {
    if (watsonTag$$3.infographics == null) {
      parcel$$16.writeInt(-1);
    } else {
      // The count comes first, then each infographic behind a marker, and the tag string last.
      parcel$$16.writeInt(watsonTag$$3.infographics.size());
      for (co.melmevo.model.WatsonTag.Infographic infographic$$3 : watsonTag$$3.infographics) {
        if (infographic$$3 == null) {
          parcel$$16.writeInt(-1);
        } else {
          parcel$$16.writeInt(1);
          writeco_melmevo_model_WatsonTag$Infographic(infographic$$3, parcel$$16, flags$$4);
        }
      }
    }
    parcel$$16.writeString(watsonTag$$3.tag);
  }

  private void writeco_melmevo_model_WatsonTag$Infographic(co.melmevo.model.WatsonTag.Infographic infographic$$4, Parcel parcel$$17, int flags$$5) {
    parcel$$17.writeString(infographic$$4.copyright);
    parcel$$17.writeString(infographic$$4.author);
    // checked is written as 1 or 0, then id as a long; both positions must match the reader.
    parcel$$17.writeInt(infographic$$4.checked ? 1 : 0);
    parcel$$17.writeString(infographic$$4.description);
    parcel$$17.writeLong(infographic$$4.id);
    parcel$$17.writeString(infographic$$4.title);
    co.melmevo.model.WatsonTag.Type type$$0 = infographic$$4.type;
    // A null type is written as a null string and read back as null.
    parcel$$17.writeString(type$$0 == null ? null : type$$0.name());
    parcel$$17.writeString(infographic$$4.url);
  }

  private void writeco_melmevo_model_Review(co.melmevo.model.Review review$$1, Parcel parcel$$18, int flags$$6) {
    parcel$$18.writeSerializable(review$$1.date);
    if (review$$1.doctor == null) {
      parcel$$18.writeInt(-1);
    } else {
      parcel$$18.writeInt(1);
      // The review's Doctor is written in full here, after its 1 marker and before reviewerGender.
      writeco_melmevo_model_Doctor(review$$1.doctor, parcel$$18, flags$$6);
    }
    parcel$$18.writeString(review$$1.reviewerGender);
    parcel$$18.writeString(review$$1.reviewerNickname);
    parcel$$18.writeSerializable(review$$1.commentDate);
    parcel$$18.writeFloat(review$$1.rating);
    parcel$$18.writeString(review$$1.comment);
    parcel$$18.writeLong(review$$1.id);
    parcel$$18.writeString(review$$1.text);
    parcel$$18.writeString(review$$1.reviewerAge);
    // This is the last Review field; the Mail writer continues with decline.
    parcel$$18.writeInt(review$$1.commented ? 1 : 0);
  }

  /**
   * Must mirror readco_melmevo_model_Doctor field for field, including the marker before each
   * nested Code.
   */
  private void writeco_melmevo_model_Doctor(co.melmevo.model.Doctor doctor$$1, Parcel parcel$$19, int flags$$7) {
    parcel$$19.writeString(doctor$$1.lastName);
    parcel$$19.writeString(doctor$$1.country);
    if (doctor$$1.specialty == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Code(doctor$$1.specialty, parcel$$19, flags$$7);
    }
    parcel$$19.writeString(doctor$$1.education);
    parcel$$19.writeString(doctor$$1.websiteLink);
    parcel$$19.writeSerializable(doctor$$1.approvalDate);
    parcel$$19.writeString(doctor$$1.city);
    parcel$$19.writeInt(doctor$$1.responseRate);
    parcel$$19.writeFloat(doctor$$1.rating);
    parcel$$19.writeInt(doctor$$1.helpedConsumerCount);
    parcel$$19.writeInt(doctor$$1.reputation);
    parcel$$19.writeString(doctor$$1.shortCutKey);
    co.melmevo.model.Doctor.Type type$$1 = doctor$$1.type;
    parcel$$19.writeString(type$$1 == null ? null : type$$1.name());
    parcel$$19.writeString(doctor$$1.permLink);
    parcel$$19.writeString(doctor$$1.subspecialty);
    parcel$$19.writeString(doctor$$1.linkedinLink);
    parcel$$19.writeInt(doctor$$1.mailOnline ? 1 : 0);
    if (doctor$$1.workLicense == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Code(doctor$$1.workLicense, parcel$$19, flags$$7);
    }
    parcel$$19.writeDouble(doctor$$1.mailPrice);
    parcel$$19.writeLong(doctor$$1.id);
    parcel$$19.writeString(doctor$$1.state);
    parcel$$19.writeString(doctor$$1.introduction);
    parcel$$19.writeString(doctor$$1.zip);
    parcel$$19.writeString(doctor$$1.address);
    if (doctor$$1.languages == null) {
      parcel$$19.writeInt(-1);
    } else {
      // Size is written before the elements and the reader loops exactly that many times, so each
      // element, null or not, writes one marker.
      parcel$$19.writeInt(doctor$$1.languages.size());
      for (co.melmevo.model.Code code$$4 : doctor$$1.languages) {
        if (code$$4 == null) {
          parcel$$19.writeInt(-1);
        } else {
          parcel$$19.writeInt(1);
          writeco_melmevo_model_Code(code$$4, parcel$$19, flags$$7);
        }
      }
    }
    if (doctor$$1.specialtiesOther == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(doctor$$1.specialtiesOther.size());
      for (co.melmevo.model.Code code$$5 : doctor$$1.specialtiesOther) {
        if (code$$5 == null) {
          parcel$$19.writeInt(-1);
        } else {
          parcel$$19.writeInt(1);
          writeco_melmevo_model_Code(code$$5, parcel$$19, flags$$7);
        }
      }
    }
    parcel$$19.writeString(doctor$$1.workTitle);
    parcel$$19.writeString(doctor$$1.coverPhoto);
    parcel$$19.writeString(doctor$$1.photo);
    parcel$$19.writeString(doctor$$1.biography);
    if (doctor$$1.countries == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(doctor$$1.countries.size());
      for (co.melmevo.model.Code code$$6 : doctor$$1.countries) {
        if (code$$6 == null) {
          parcel$$19.writeInt(-1);
        } else {
          parcel$$19.writeInt(1);
          writeco_melmevo_model_Code(code$$6, parcel$$19, flags$$7);
        }
      }
    }
    parcel$$19.writeString(doctor$$1.workName);
    parcel$$19.writeInt(doctor$$1.ratingCount);
    parcel$$19.writeSerializable(doctor$$1.creationDate);
    parcel$$19.writeString(doctor$$1.workAddress);
    parcel$$19.writeString(doctor$$1.firstName);
    parcel$$19.writeString(doctor$$1.phone);
    parcel$$19.writeString(doctor$$1.name);
    parcel$$19.writeString(doctor$$1.middleName);
    parcel$$19.writeInt(doctor$$1.isPremium ? 1 : 0);
  }

  private void writeco_melmevo_model_Code(co.melmevo.model.Code code$$7, Parcel parcel$$20, int flags$$8) {
    // Both may be null; writeString handles null and readString returns it.
    parcel$$20.writeString(code$$7.code);
    parcel$$20.writeString(code$$7.name);
  }

  @Override
  public int describeContents() {
    // Returns 0 because nothing here writes a file descriptor.
    return 0;
  }

  @Override
  public co.melmevo.model.Thread.Mail getParcel() {
    // Returns the Mail held here: either the one passed in or the one rebuilt from a Parcel, and
    // possibly null.
    return mail$$0;
  }
}
