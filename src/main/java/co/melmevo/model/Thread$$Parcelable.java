/*
 * Converts a Thread, with its Doctor, mails, reviews, tags, payment, symptoms and history, to and
 * from an Android Parcel. writeToParcel walks the object depth-first through the write helpers.
 * CREATOR builds a new wrapper through the Parcel constructor, which walks the same tree through
 * the matching read helpers. Each nested object is preceded by an int marker, -1 for null and 1
 * for present, and each list by -1 for null or by its size. The stream carries no field names, so
 * each read helper must take values in exactly the order and types its write helper puts them, or
 * every later field is misread.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * As a ParcelWrapper it hands the rebuilt Thread back through getParcel, so callers never touch
 * the read and write helpers directly.
 */
public class Thread$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.Thread> {

  /**
   * The one Thread this wrapper carries. It is set once by either constructor and may be null, in
   * which case only the -1 marker is written.
   */
  private co.melmevo.model.Thread thread$$0;

  /**
   * Android reads this static field to recreate the wrapper. createFromParcel passes the Parcel
   * straight to the Parcel constructor, so reading begins at the marker that writeToParcel put
   * first.
   */
  public static final Parcelable.Creator<Thread$$Parcelable> CREATOR = new Parcelable.Creator<Thread$$Parcelable>() {
    @Override
    public co.melmevo.model.Thread$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new co.melmevo.model.Thread$$Parcelable(parcel$$6);
    }

    @Override
    public co.melmevo.model.Thread$$Parcelable[] newArray(int size) {
      // Only allocates the array; each slot stays null until the caller fills it.
      return new co.melmevo.model.Thread$$Parcelable[size];
    }
  };

  public Thread$$Parcelable(Parcel parcel$$7) {
    // Reads the marker written by writeToParcel. Only -1 means null, so any other value, including
    // 0, is treated as a Thread that follows.
    thread$$0 = parcel$$7.readInt() == -1 ? null : readco_melmevo_model_Thread(parcel$$7);
  }

  public Thread$$Parcelable(co.melmevo.model.Thread thread$$2) {
    // Keeps the reference as given, with no copy, so the Thread's state at the time writeToParcel
    // runs is what gets written.
    thread$$0 = thread$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$8, int flags) {
    // A null Thread writes just the -1 marker and nothing after it, which is all the Parcel
    // constructor reads back.
    if (thread$$0 == null) {
      parcel$$8.writeInt(-1);
    } else {
      parcel$$8.writeInt(1);
      writeco_melmevo_model_Thread(thread$$0, parcel$$8, flags);
    }
  }

  /**
   * The order of fields here is not the declaration order; it must stay the same as in
   * writeco_melmevo_model_Thread.
   */
  private co.melmevo.model.Thread readco_melmevo_model_Thread(Parcel parcel$$9) {
    // Builds an empty Thread with the no-argument constructor and fills its public fields
    // directly. A field not read here keeps its Java default, such as 0, false or null.
    co.melmevo.model.Thread thread$$1 = new co.melmevo.model.Thread();
    // The doctor's marker is consumed here, so readco_melmevo_model_Doctor starts at the doctor's
    // first field, lastName.
    thread$$1.doctor = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_Doctor(parcel$$9);
    // Dates use Java serialization. A null date written by writeSerializable reads back as null,
    // so no marker is needed.
    thread$$1.date = (org.joda.time.DateTime) parcel$$9.readSerializable();
    thread$$1.symptoms = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_Thread$Symptoms(parcel$$9);
    // Booleans travel as ints: the writer sends 1 for true and 0 for false, and only 1 reads back
    // as true.
    thread$$1.abuse = parcel$$9.readInt() == 1;
    thread$$1.count = parcel$$9.readInt();
    // The three Mail slots share one read helper but sit at different points in the stream:
    // freeMail here, then payment, id and history, then secondMail and firstMail.
    thread$$1.freeMail = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_Thread$Mail(parcel$$9);
    thread$$1.payment = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_Payment(parcel$$9);
    // A long takes eight bytes in the Parcel; reading it with readInt would shift every later
    // field.
    thread$$1.id = parcel$$9.readLong();
    thread$$1.history = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_Thread$History(parcel$$9);
    thread$$1.secondMail = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_Thread$Mail(parcel$$9);
    thread$$1.firstMail = parcel$$9.readInt() == -1 ? null : readco_melmevo_model_Thread$Mail(parcel$$9);
    String string$$0 = parcel$$9.readString();
    // Enums travel by name(), not by their code field. A null name gives a null status, and a name
    // that is no longer a Status constant makes Enum.valueOf throw IllegalArgumentException.
    thread$$1.status = string$$0 == null ? null : (co.melmevo.model.Thread.Status) Enum.valueOf(co.melmevo.model.Thread.Status.class, string$$0);
    return thread$$1;
  }

  /**
   * Reads a Doctor in exactly the order writeco_melmevo_model_Doctor writes it. Nested Code objects
   * each carry their own -1/1 marker.
   */
  private co.melmevo.model.Doctor readco_melmevo_model_Doctor(Parcel parcel$$10) {
    co.melmevo.model.Doctor doctor$$0 = new co.melmevo.model.Doctor();
    // No marker comes before lastName, because the caller has already consumed it. Strings may be
    // null, since readString returns null for a null written by writeString.
    doctor$$0.lastName = parcel$$10.readString();
    doctor$$0.country = parcel$$10.readString();
    doctor$$0.specialty = parcel$$10.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$10);
    doctor$$0.education = parcel$$10.readString();
    doctor$$0.websiteLink = parcel$$10.readString();
    doctor$$0.approvalDate = (org.joda.time.DateTime) parcel$$10.readSerializable();
    doctor$$0.city = parcel$$10.readString();
    // responseRate, helpedConsumerCount and reputation are ints and rating is a float. Each must
    // be read with the same width it was written with.
    doctor$$0.responseRate = parcel$$10.readInt();
    doctor$$0.rating = parcel$$10.readFloat();
    doctor$$0.helpedConsumerCount = parcel$$10.readInt();
    doctor$$0.reputation = parcel$$10.readInt();
    doctor$$0.shortCutKey = parcel$$10.readString();
    String string$$1 = parcel$$10.readString();
    // Doctor.Type is rebuilt from its name the same way as Thread.Status, so renaming a constant
    // breaks reading of anything written under the old name.
    doctor$$0.type = string$$1 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$1);
    doctor$$0.permLink = parcel$$10.readString();
    doctor$$0.subspecialty = parcel$$10.readString();
    doctor$$0.linkedinLink = parcel$$10.readString();
    doctor$$0.mailOnline = parcel$$10.readInt() == 1;
    doctor$$0.workLicense = parcel$$10.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$10);
    // mailPrice is a double and id a long, read back to back in the order the writer put them.
    doctor$$0.mailPrice = parcel$$10.readDouble();
    doctor$$0.id = parcel$$10.readLong();
    doctor$$0.state = parcel$$10.readString();
    doctor$$0.introduction = parcel$$10.readString();
    doctor$$0.zip = parcel$$10.readString();
    doctor$$0.address = parcel$$10.readString();
    // List layout: -1 gives a null list, 0 an empty ArrayList, and n gives n elements, each with
    // its own marker. Example: languages [codeA, null] is written as 2, then 1 with codeA's code
    // and name, then -1. It reads back as a two-element list whose second entry is null.
    int int$$0 = parcel$$10.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        co.melmevo.model.Code code$$0;
        code$$0 = parcel$$10.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$10);
        list$$0.add(code$$0);
      }
    }
    doctor$$0.languages = list$$0;
    // specialtiesOther uses the same count-then-marked-elements layout and comes straight after
    // languages, with no separator.
    int int$$2 = parcel$$10.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$1;
    if (int$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        co.melmevo.model.Code code$$1;
        code$$1 = parcel$$10.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$10);
        list$$1.add(code$$1);
      }
    }
    doctor$$0.specialtiesOther = list$$1;
    doctor$$0.workTitle = parcel$$10.readString();
    doctor$$0.coverPhoto = parcel$$10.readString();
    doctor$$0.photo = parcel$$10.readString();
    doctor$$0.biography = parcel$$10.readString();
    // countries follows the four strings from workTitle to biography; its count must be read at
    // exactly this point.
    int int$$4 = parcel$$10.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$2;
    if (int$$4 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
        co.melmevo.model.Code code$$2;
        code$$2 = parcel$$10.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$10);
        list$$2.add(code$$2);
      }
    }
    doctor$$0.countries = list$$2;
    doctor$$0.workName = parcel$$10.readString();
    doctor$$0.ratingCount = parcel$$10.readInt();
    // creationDate sits after ratingCount here. The position is fixed by the writer, not by where
    // the field is declared in Doctor.
    doctor$$0.creationDate = (org.joda.time.DateTime) parcel$$10.readSerializable();
    doctor$$0.workAddress = parcel$$10.readString();
    doctor$$0.firstName = parcel$$10.readString();
    doctor$$0.phone = parcel$$10.readString();
    doctor$$0.name = parcel$$10.readString();
    doctor$$0.middleName = parcel$$10.readString();
    // isPremium is the last Doctor field. After it, the caller's next read picks up whatever
    // followed this Doctor when it was written.
    doctor$$0.isPremium = parcel$$10.readInt() == 1;
    return doctor$$0;
  }

  private co.melmevo.model.Code readco_melmevo_model_Code(Parcel parcel$$11) {
    co.melmevo.model.Code code$$3 = new co.melmevo.model.Code();
    // Code is two strings, code then name, with no marker of its own; callers read the -1/1 marker
    // before calling this.
    code$$3.code = parcel$$11.readString();
    code$$3.name = parcel$$11.readString();
    return code$$3;
  }

  private co.melmevo.model.Thread.Symptoms readco_melmevo_model_Thread$Symptoms(Parcel parcel$$12) {
    co.melmevo.model.Thread.Symptoms symptoms$$0 = new co.melmevo.model.Thread.Symptoms();
    symptoms$$0.duration = parcel$$12.readString();
    // pain is an int copied as written, with no range check. fever and happened are 1/0 booleans.
    symptoms$$0.pain = parcel$$12.readInt();
    symptoms$$0.fever = parcel$$12.readInt() == 1;
    symptoms$$0.happened = parcel$$12.readInt() == 1;
    return symptoms$$0;
  }

  /**
   * Reads a Mail in exactly the order writeco_melmevo_model_Thread$Mail writes it. The String lists
   * have no per-element marker, because readString already handles null.
   */
  private co.melmevo.model.Thread.Mail readco_melmevo_model_Thread$Mail(Parcel parcel$$13) {
    co.melmevo.model.Thread.Mail mail$$0 = new co.melmevo.model.Thread.Mail();
    // Mail begins with its date. There is no marker here, because the caller read it before
    // calling.
    mail$$0.date = (org.joda.time.DateTime) parcel$$13.readSerializable();
    mail$$0.question = parcel$$13.readString();
    // replyMedia count: -1 gives a null list, otherwise that many strings follow. Example: ["a",
    // null] is written as 2, "a", null and reads back as a two-element list with a null second
    // entry.
    int int$$6 = parcel$$13.readInt();
    java.util.ArrayList<java.lang.String> list$$3;
    if (int$$6 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList<java.lang.String>();
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        java.lang.String string$$2;
        string$$2 = parcel$$13.readString();
        list$$3.add(string$$2);
      }
    }
    mail$$0.replyMedia = list$$3;
    mail$$0.replyDate = (org.joda.time.DateTime) parcel$$13.readSerializable();
    mail$$0.expiredDate = (org.joda.time.DateTime) parcel$$13.readSerializable();
    // watsonTags are objects, so each element has its own -1/1 marker, and each present tag brings
    // its whole infographics list with it.
    int int$$8 = parcel$$13.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag> list$$4;
    if (int$$8 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<co.melmevo.model.WatsonTag>();
      for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
        co.melmevo.model.WatsonTag watsonTag$$0;
        watsonTag$$0 = parcel$$13.readInt() == -1 ? null : readco_melmevo_model_WatsonTag(parcel$$13);
        list$$4.add(watsonTag$$0);
      }
    }
    mail$$0.watsonTags = list$$4;
    // media uses the same layout as replyMedia but has a separate count; the two lists are kept
    // apart by position alone.
    int int$$10 = parcel$$13.readInt();
    java.util.ArrayList<java.lang.String> list$$5;
    if (int$$10 < 0) {
      list$$5 = null;
    } else {
      list$$5 = new java.util.ArrayList<java.lang.String>();
      for (int int$$11 = 0; int$$11 < int$$10; int$$11++) {
        java.lang.String string$$3;
        string$$3 = parcel$$13.readString();
        list$$5.add(string$$3);
      }
    }
    mail$$0.media = list$$5;
    mail$$0.expiryDate = (org.joda.time.DateTime) parcel$$13.readSerializable();
    mail$$0.price = parcel$$13.readDouble();
    // A present review carries a full Doctor. Since thread.doctor and each review's doctor are
    // written separately, one Doctor object referenced in both places comes back as two distinct
    // objects.
    mail$$0.review = parcel$$13.readInt() == -1 ? null : readco_melmevo_model_Review(parcel$$13);
    mail$$0.decline = parcel$$13.readString();
    mail$$0.id = parcel$$13.readLong();
    mail$$0.reply = parcel$$13.readString();
    mail$$0.paymentDate = (org.joda.time.DateTime) parcel$$13.readSerializable();
    mail$$0.declineDate = (org.joda.time.DateTime) parcel$$13.readSerializable();
    String string$$4 = parcel$$13.readString();
    // Mail status uses the same Thread.Status enum and the same name-based encoding as the
    // thread's own status field.
    mail$$0.status = string$$4 == null ? null : (co.melmevo.model.Thread.Status) Enum.valueOf(co.melmevo.model.Thread.Status.class, string$$4);
    return mail$$0;
  }

  private co.melmevo.model.WatsonTag readco_melmevo_model_WatsonTag(Parcel parcel$$14) {
    co.melmevo.model.WatsonTag watsonTag$$1 = new co.melmevo.model.WatsonTag();
    // The infographics count comes first. The tag string is read only after the whole list, so a
    // miscount here shifts the tag as well.
    int int$$12 = parcel$$14.readInt();
    java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> list$$6;
    if (int$$12 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
      for (int int$$13 = 0; int$$13 < int$$12; int$$13++) {
        co.melmevo.model.WatsonTag.Infographic infographic$$0;
        infographic$$0 = parcel$$14.readInt() == -1 ? null : readco_melmevo_model_WatsonTag$Infographic(parcel$$14);
        list$$6.add(infographic$$0);
      }
    }
    watsonTag$$1.infographics = list$$6;
    watsonTag$$1.tag = parcel$$14.readString();
    return watsonTag$$1;
  }

  private co.melmevo.model.WatsonTag.Infographic readco_melmevo_model_WatsonTag$Infographic(Parcel parcel$$15) {
    co.melmevo.model.WatsonTag.Infographic infographic$$1 = new co.melmevo.model.WatsonTag.Infographic();
    infographic$$1.copyright = parcel$$15.readString();
    infographic$$1.author = parcel$$15.readString();
    // checked is a 1/0 boolean and id a long. After reading, these feed the checked-infographic
    // queries in Thread.Mail.
    infographic$$1.checked = parcel$$15.readInt() == 1;
    infographic$$1.description = parcel$$15.readString();
    infographic$$1.id = parcel$$15.readLong();
    infographic$$1.title = parcel$$15.readString();
    String string$$5 = parcel$$15.readString();
    // WatsonTag.Type is rebuilt from its name; null stays null.
    infographic$$1.type = string$$5 == null ? null : (co.melmevo.model.WatsonTag.Type) Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, string$$5);
    infographic$$1.url = parcel$$15.readString();
    return infographic$$1;
  }

  private co.melmevo.model.Review readco_melmevo_model_Review(Parcel parcel$$16) {
    co.melmevo.model.Review review$$0 = new co.melmevo.model.Review();
    review$$0.date = (org.joda.time.DateTime) parcel$$16.readSerializable();
    // The review's doctor is read by the same Doctor helper as thread.doctor, after its own -1/1
    // marker.
    review$$0.doctor = parcel$$16.readInt() == -1 ? null : readco_melmevo_model_Doctor(parcel$$16);
    review$$0.reviewerGender = parcel$$16.readString();
    review$$0.reviewerNickname = parcel$$16.readString();
    review$$0.commentDate = (org.joda.time.DateTime) parcel$$16.readSerializable();
    review$$0.rating = parcel$$16.readFloat();
    review$$0.comment = parcel$$16.readString();
    review$$0.id = parcel$$16.readLong();
    review$$0.text = parcel$$16.readString();
    review$$0.reviewerAge = parcel$$16.readString();
    // commented is the last Review field; the next read returns to the Mail helper at decline.
    review$$0.commented = parcel$$16.readInt() == 1;
    return review$$0;
  }

  private co.melmevo.model.Payment readco_melmevo_model_Payment(Parcel parcel$$17) {
    co.melmevo.model.Payment payment$$0 = new co.melmevo.model.Payment();
    // Reads price as a double, type by enum name, then card through Java serialization, which
    // requires Card to be Serializable for writeSerializable to accept it.
    payment$$0.price = parcel$$17.readDouble();
    String string$$6 = parcel$$17.readString();
    payment$$0.type = string$$6 == null ? null : (co.melmevo.model.Payment.Type) Enum.valueOf(co.melmevo.model.Payment.Type.class, string$$6);
    payment$$0.card = (co.melmevo.model.Card) parcel$$17.readSerializable();
    return payment$$0;
  }

  private co.melmevo.model.Thread.History readco_melmevo_model_Thread$History(Parcel parcel$$18) {
    co.melmevo.model.Thread.History history$$0 = new co.melmevo.model.Thread.History();
    // Four strings in a fixed order; any may be null.
    history$$0.allergies = parcel$$18.readString();
    history$$0.illnesses = parcel$$18.readString();
    history$$0.surgeries = parcel$$18.readString();
    history$$0.medications = parcel$$18.readString();
    return history$$0;
  }

  /**
   * Writes in the same field order that readco_melmevo_model_Thread reads. Any reordering must be
   * made in both methods together.
   */
  private void writeco_melmevo_model_Thread(co.melmevo.model.Thread thread$$3, Parcel parcel$$19, int flags$$3) {
    // Each nested object writes its marker before its fields, so the reader can decide between
    // null and present before calling a read helper.
    if (thread$$3.doctor == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Doctor(thread$$3.doctor, parcel$$19, flags$$3);
    }
    // writeSerializable accepts a null date and the reader turns it back into null, so dates need
    // no marker.
    parcel$$19.writeSerializable(thread$$3.date);
    if (thread$$3.symptoms == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Thread$Symptoms(thread$$3.symptoms, parcel$$19, flags$$3);
    }
    // true becomes 1 and false 0; count follows as a plain int.
    parcel$$19.writeInt(thread$$3.abuse ? 1 : 0);
    parcel$$19.writeInt(thread$$3.count);
    if (thread$$3.freeMail == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Thread$Mail(thread$$3.freeMail, parcel$$19, flags$$3);
    }
    if (thread$$3.payment == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Payment(thread$$3.payment, parcel$$19, flags$$3);
    }
    // id is written as a long between payment and history; readLong sits at the same point in
    // readco_melmevo_model_Thread.
    parcel$$19.writeLong(thread$$3.id);
    if (thread$$3.history == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Thread$History(thread$$3.history, parcel$$19, flags$$3);
    }
    if (thread$$3.secondMail == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Thread$Mail(thread$$3.secondMail, parcel$$19, flags$$3);
    }
    // firstMail is written last among the mails, after secondMail, and the reader keeps that
    // order.
    if (thread$$3.firstMail == null) {
      parcel$$19.writeInt(-1);
    } else {
      parcel$$19.writeInt(1);
      writeco_melmevo_model_Thread$Mail(thread$$3.firstMail, parcel$$19, flags$$3);
    }
    co.melmevo.model.Thread.Status status$$0 = thread$$3.status;
    // Only name() is written. The code, stringRes and colorRes of Status belong to the constant
    // and come back with it on read.
    parcel$$19.writeString(status$$0 == null ? null : status$$0.name());
  }

  private void writeco_melmevo_model_Doctor(co.melmevo.model.Doctor doctor$$1, Parcel parcel$$20, int flags$$4) {
    // Writes Doctor fields in the order readco_melmevo_model_Doctor reads them. Adding a field
    // means a write here and a read there at the same position.
    parcel$$20.writeString(doctor$$1.lastName);
    parcel$$20.writeString(doctor$$1.country);
    if (doctor$$1.specialty == null) {
      parcel$$20.writeInt(-1);
    } else {
      parcel$$20.writeInt(1);
      writeco_melmevo_model_Code(doctor$$1.specialty, parcel$$20, flags$$4);
    }
    parcel$$20.writeString(doctor$$1.education);
    parcel$$20.writeString(doctor$$1.websiteLink);
    parcel$$20.writeSerializable(doctor$$1.approvalDate);
    parcel$$20.writeString(doctor$$1.city);
    parcel$$20.writeInt(doctor$$1.responseRate);
    parcel$$20.writeFloat(doctor$$1.rating);
    parcel$$20.writeInt(doctor$$1.helpedConsumerCount);
    parcel$$20.writeInt(doctor$$1.reputation);
    parcel$$20.writeString(doctor$$1.shortCutKey);
    co.melmevo.model.Doctor.Type type$$0 = doctor$$1.type;
    parcel$$20.writeString(type$$0 == null ? null : type$$0.name());
    parcel$$20.writeString(doctor$$1.permLink);
    parcel$$20.writeString(doctor$$1.subspecialty);
    parcel$$20.writeString(doctor$$1.linkedinLink);
    parcel$$20.writeInt(doctor$$1.mailOnline ? 1 : 0);
    if (doctor$$1.workLicense == null) {
      parcel$$20.writeInt(-1);
    } else {
      parcel$$20.writeInt(1);
      writeco_melmevo_model_Code(doctor$$1.workLicense, parcel$$20, flags$$4);
    }
    parcel$$20.writeDouble(doctor$$1.mailPrice);
    parcel$$20.writeLong(doctor$$1.id);
    parcel$$20.writeString(doctor$$1.state);
    parcel$$20.writeString(doctor$$1.introduction);
    parcel$$20.writeString(doctor$$1.zip);
    parcel$$20.writeString(doctor$$1.address);
    if (doctor$$1.languages == null) {
      parcel$$20.writeInt(-1);
    } else {
      // Size goes before the elements and the reader loops exactly that many times, so every
      // element, null or not, writes one marker. Example: an empty list writes only 0.
      parcel$$20.writeInt(doctor$$1.languages.size());
      for (co.melmevo.model.Code code$$4 : doctor$$1.languages) {
        if (code$$4 == null) {
          parcel$$20.writeInt(-1);
        } else {
          parcel$$20.writeInt(1);
          writeco_melmevo_model_Code(code$$4, parcel$$20, flags$$4);
        }
      }
    }
    if (doctor$$1.specialtiesOther == null) {
      parcel$$20.writeInt(-1);
    } else {
      parcel$$20.writeInt(doctor$$1.specialtiesOther.size());
      for (co.melmevo.model.Code code$$5 : doctor$$1.specialtiesOther) {
        if (code$$5 == null) {
          parcel$$20.writeInt(-1);
        } else {
          parcel$$20.writeInt(1);
          writeco_melmevo_model_Code(code$$5, parcel$$20, flags$$4);
        }
      }
    }
    parcel$$20.writeString(doctor$$1.workTitle);
    parcel$$20.writeString(doctor$$1.coverPhoto);
    parcel$$20.writeString(doctor$$1.photo);
    parcel$$20.writeString(doctor$$1.biography);
    if (doctor$$1.countries == null) {
      parcel$$20.writeInt(-1);
    } else {
      parcel$$20.writeInt(doctor$$1.countries.size());
      for (co.melmevo.model.Code code$$6 : doctor$$1.countries) {
        if (code$$6 == null) {
          parcel$$20.writeInt(-1);
        } else {
          parcel$$20.writeInt(1);
          writeco_melmevo_model_Code(code$$6, parcel$$20, flags$$4);
        }
      }
    }
    parcel$$20.writeString(doctor$$1.workName);
    parcel$$20.writeInt(doctor$$1.ratingCount);
    parcel$$20.writeSerializable(doctor$$1.creationDate);
    parcel$$20.writeString(doctor$$1.workAddress);
    parcel$$20.writeString(doctor$$1.firstName);
    parcel$$20.writeString(doctor$$1.phone);
    parcel$$20.writeString(doctor$$1.name);
    parcel$$20.writeString(doctor$$1.middleName);
    // This is the last Doctor field. Control returns to the caller, which goes on with the next
    // field of Thread or Review.
    parcel$$20.writeInt(doctor$$1.isPremium ? 1 : 0);
  }

  private void writeco_melmevo_model_Code(co.melmevo.model.Code code$$7, Parcel parcel$$21, int flags$$5) {
    // Both strings may be null; writeString handles null and readString returns it.
    parcel$$21.writeString(code$$7.code);
    parcel$$21.writeString(code$$7.name);
  }

  private void writeco_melmevo_model_Thread$Symptoms(co.melmevo.model.Thread.Symptoms symptoms$$1, Parcel parcel$$22, int flags$$6) {
    parcel$$22.writeString(symptoms$$1.duration);
    parcel$$22.writeInt(symptoms$$1.pain);
    parcel$$22.writeInt(symptoms$$1.fever ? 1 : 0);
    parcel$$22.writeInt(symptoms$$1.happened ? 1 : 0);
  }

  /**
   * One helper serves freeMail, secondMail and firstMail, so a change to the Mail layout affects
   * all three slots.
   */
  private void writeco_melmevo_model_Thread$Mail(co.melmevo.model.Thread.Mail mail$$5, Parcel parcel$$23, int flags$$7) {
    parcel$$23.writeSerializable(mail$$5.date);
    parcel$$23.writeString(mail$$5.question);
    if (mail$$5.replyMedia == null) {
      parcel$$23.writeInt(-1);
    } else {
      parcel$$23.writeInt(mail$$5.replyMedia.size());
      for (java.lang.String string$$8 : mail$$5.replyMedia) {
        // Strings are written without a marker. A null element is written as a null string and
        // read back as null.
        parcel$$23.writeString(string$$8);
      }
    }
    parcel$$23.writeSerializable(mail$$5.replyDate);
    parcel$$23.writeSerializable(mail$$5.expiredDate);
    if (mail$$5.watsonTags == null) {
      parcel$$23.writeInt(-1);
    } else {
      parcel$$23.writeInt(mail$$5.watsonTags.size());
      for (co.melmevo.model.WatsonTag watsonTag$$3 : mail$$5.watsonTags) {
        if (watsonTag$$3 == null) {
          parcel$$23.writeInt(-1);
        } else {
          // Each present tag writes 1, then its infographics and tag. A null tag writes only -1
          // and takes no more space.
          parcel$$23.writeInt(1);
          writeco_melmevo_model_WatsonTag(watsonTag$$3, parcel$$23, flags$$7);
        }
      }
    }
    if (mail$$5.media == null) {
      parcel$$23.writeInt(-1);
    } else {
      parcel$$23.writeInt(mail$$5.media.size());
      for (java.lang.String string$$9 : mail$$5.media) {
        parcel$$23.writeString(string$$9);
      }
    }
    parcel$$23.writeSerializable(mail$$5.expiryDate);
    parcel$$23.writeDouble(mail$$5.price);
    if (mail$$5.review == null) {
      parcel$$23.writeInt(-1);
    } else {
      parcel$$23.writeInt(1);
      // The review writes its own full Doctor, independent of thread.doctor.
      writeco_melmevo_model_Review(mail$$5.review, parcel$$23, flags$$7);
    }
    parcel$$23.writeString(mail$$5.decline);
    parcel$$23.writeLong(mail$$5.id);
    parcel$$23.writeString(mail$$5.reply);
    parcel$$23.writeSerializable(mail$$5.paymentDate);
    parcel$$23.writeSerializable(mail$$5.declineDate);
    co.melmevo.model.Thread.Status status$$2 = mail$$5.status;
    // Status is written by name, with null as a null string. This is the last Mail field.
    parcel$$23.writeString(status$$2 == null ? null : status$$2.name());
  }

  private void writeco_melmevo_model_WatsonTag(co.melmevo.model.WatsonTag watsonTag$$4, Parcel parcel$$24, int flags$$8) {
    if (watsonTag$$4.infographics == null) {
      parcel$$24.writeInt(-1);
    } else {
      // The infographics count comes first and the tag last, so the reader knows how many entries
      // to take before reading the tag.
      parcel$$24.writeInt(watsonTag$$4.infographics.size());
      for (co.melmevo.model.WatsonTag.Infographic infographic$$3 : watsonTag$$4.infographics) {
        if (infographic$$3 == null) {
          parcel$$24.writeInt(-1);
        } else {
          parcel$$24.writeInt(1);
          writeco_melmevo_model_WatsonTag$Infographic(infographic$$3, parcel$$24, flags$$8);
        }
      }
    }
    parcel$$24.writeString(watsonTag$$4.tag);
  }

  private void writeco_melmevo_model_WatsonTag$Infographic(co.melmevo.model.WatsonTag.Infographic infographic$$4, Parcel parcel$$25, int flags$$9) {
    parcel$$25.writeString(infographic$$4.copyright);
    parcel$$25.writeString(infographic$$4.author);
    parcel$$25.writeInt(infographic$$4.checked ? 1 : 0);
    parcel$$25.writeString(infographic$$4.description);
    parcel$$25.writeLong(infographic$$4.id);
    parcel$$25.writeString(infographic$$4.title);
    co.melmevo.model.WatsonTag.Type type$$1 = infographic$$4.type;
    // Type is written by name. A null type writes a null string that reads back as null.
    parcel$$25.writeString(type$$1 == null ? null : type$$1.name());
    parcel$$25.writeString(infographic$$4.url);
  }

  private void writeco_melmevo_model_Review(co.melmevo.model.Review review$$1, Parcel parcel$$26, int flags$$10) {
    parcel$$26.writeSerializable(review$$1.date);
    if (review$$1.doctor == null) {
      parcel$$26.writeInt(-1);
    } else {
      parcel$$26.writeInt(1);
      // The nested doctor is written in full through the Doctor helper, so a review holds its own
      // copy in the stream.
      writeco_melmevo_model_Doctor(review$$1.doctor, parcel$$26, flags$$10);
    }
    parcel$$26.writeString(review$$1.reviewerGender);
    parcel$$26.writeString(review$$1.reviewerNickname);
    parcel$$26.writeSerializable(review$$1.commentDate);
    parcel$$26.writeFloat(review$$1.rating);
    parcel$$26.writeString(review$$1.comment);
    parcel$$26.writeLong(review$$1.id);
    parcel$$26.writeString(review$$1.text);
    parcel$$26.writeString(review$$1.reviewerAge);
    parcel$$26.writeInt(review$$1.commented ? 1 : 0);
  }

  private void writeco_melmevo_model_Payment(co.melmevo.model.Payment payment$$1, Parcel parcel$$27, int flags$$11) {
    parcel$$27.writeDouble(payment$$1.price);
    co.melmevo.model.Payment.Type type$$2 = payment$$1.type;
    // Writes type by name, then the card through Java serialization as the last Payment value.
    parcel$$27.writeString(type$$2 == null ? null : type$$2.name());
    parcel$$27.writeSerializable(payment$$1.card);
  }

  private void writeco_melmevo_model_Thread$History(co.melmevo.model.Thread.History history$$1, Parcel parcel$$28, int flags$$12) {
    // Four strings in the same order the history reader takes them.
    parcel$$28.writeString(history$$1.allergies);
    parcel$$28.writeString(history$$1.illnesses);
    parcel$$28.writeString(history$$1.surgeries);
    parcel$$28.writeString(history$$1.medications);
  }

  @Override
  public int describeContents() {
    // Returns 0 because nothing here writes a file descriptor, which is the only special content
    // this flag reports.
    return 0;
  }

  @Override
  public co.melmevo.model.Thread getParcel() {
    // Returns the Thread held by this wrapper: either the one passed in or the one rebuilt from a
    // Parcel, and possibly null.
    return thread$$0;
  }
}
