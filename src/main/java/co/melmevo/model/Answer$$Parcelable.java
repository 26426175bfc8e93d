/*
 * Wraps an Answer so it can be written into and rebuilt from an Android Parcel. writeToParcel
 * writes a presence marker (-1 for null, 1 otherwise) and then the Answer's fields, descending
 * into WatsonTag, Infographic, Code and Doctor through paired write and read helpers. The Parcel
 * constructor reads that marker and rebuilds the object with the matching read helpers. Nothing in
 * the stream names a field, so each read helper must consume values in exactly the order its write
 * helper produced them. Lists go as a count (or -1 for null) and then their elements, enums as
 * their name() strings, and DateTime values through Java serialization.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class Answer$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.Answer>
{

  // The wrapped Answer. It may be null, in which case only the -1 marker is written and getParcel
  // later returns null.
  private co.melmevo.model.Answer answer$$0;

  // Rebuilds from a Parcel positioned at the marker written by writeToParcel. Only -1 means null;
  // any other int, normally 1, starts a full read of the Answer.
  public Answer$$Parcelable(Parcel parcel$$6) {
    co.melmevo.model.Answer answer$$1;
    if (parcel$$6.readInt() == -1) {
      answer$$1 = null;
    } else {
      answer$$1 = readco_melmevo_model_Answer(parcel$$6);
    }
    answer$$0 = answer$$1;
  }

  // Holds the given reference as is. Changes made to that Answer before writeToParcel runs are
  // included in what gets written.
  public Answer$$Parcelable(co.melmevo.model.Answer answer$$2) {
    answer$$0 = answer$$2;
  }

  // Zero tells Android that the parcel holds no special objects such as file descriptors.
  @Override public int describeContents() {
    return 0;
  }

  // The marker always comes first so the receiving constructor can tell a null Answer from a
  // present one before it reads any field.
  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    if (answer$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_model_Answer(answer$$0, parcel$$0, flags);
    }
  }

  // Reads fields in the order writeco_melmevo_model_Answer writes them: own fields first, then the
  // inherited question fields.
  private co.melmevo.model.Answer readco_melmevo_model_Answer(Parcel parcel$$1) {
    int int$$0;
    String string$$0;
    java.util.ArrayList<co.melmevo.model.WatsonTag> list$$0;
    co.melmevo.model.Doctor.Type class$$0;
    java.util.ArrayList<co.melmevo.model.Code> list$$1;
    double double$$0;
    java.util.ArrayList<String> list$$2;
    co.melmevo.model.Question.Sex class$$1;
    // The Answer is built with its no-arg constructor and then filled by direct field assignment,
    // so the fields read here must stay accessible from this class.
    co.melmevo.model.Answer answer$$3 = new co.melmevo.model.Answer();
    answer$$3.doctorQuestion = parcel$$1.readString();
    // A negative count stands for a null list, while 0 gives an empty one, so null and empty both
    // survive the round trip. For example, writing [tagA, null] gives 2, then 1 and tagA's data,
    // then -1; this loop reads 2, rebuilds tagA, and adds null for the second entry.
    int$$0 = parcel$$1.readInt();
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<co.melmevo.model.WatsonTag>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        co.melmevo.model.WatsonTag watsonTag$$0;
        // Each element carries its own marker, so a null entry inside the list is kept at its
        // position instead of shifting later elements.
        if (parcel$$1.readInt() == -1) {
          watsonTag$$0 = null;
        } else {
          watsonTag$$0 = readco_melmevo_model_WatsonTag(parcel$$1);
        }
        list$$0.add(watsonTag$$0);
      }
    }
    answer$$3.watsonTags = list$$0;
    answer$$3.followMessage = parcel$$1.readString();
    // The attachment strings carry no per-element marker because readString itself returns null
    // for a null written by writeString.
    int$$0 = parcel$$1.readInt();
    if(int$$0 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<String>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        string$$0 = parcel$$1.readString();
        list$$2.add(string$$0);
      }
    }
    answer$$3.attachfiles = list$$2;
    // amount is a primitive double, so it has no null marker and always takes up its full slot in
    // the stream.
    double$$0 = parcel$$1.readDouble();
    answer$$3.amount = double$$0;
    string$$0 = parcel$$1.readString();
    // The enum travels as its constant name. A null name gives a null field, but a name that is
    // not a constant of Doctor.Type makes Enum.valueOf throw IllegalArgumentException.
    class$$0 = string$$0 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$0);
    answer$$3.doctorType = class$$0;
    string$$0 = parcel$$1.readString();
    // Sex is handled the same way as doctorType: a null name gives a null field, any other name is
    // looked up with Enum.valueOf.
    class$$1 = string$$0 == null ? null : (co.melmevo.model.Question.Sex) Enum.valueOf(co.melmevo.model.Question.Sex.class, string$$0);
    answer$$3.sex = class$$1;
    // doctorCategory uses the same count-then-marked-elements layout as watsonTags, with each
    // element rebuilt by readco_melmevo_model_Code.
    int$$0 = parcel$$1.readInt();
    if(int$$0 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        co.melmevo.model.Code code$$0;
        if (parcel$$1.readInt() == -1) {
          code$$0 = null;
        } else {
          code$$0 = readco_melmevo_model_Code(parcel$$1);
        }
        list$$1.add(code$$0);
      }
    }
    answer$$3.doctorCategory = list$$1;
    // isPrivate and askMore are plain ints and are copied as is, with no conversion to a boolean.
    int$$0 = parcel$$1.readInt();
    answer$$3.isPrivate = int$$0;
    string$$0 = parcel$$1.readString();
    answer$$3.title = string$$0;
    int$$0 = parcel$$1.readInt();
    answer$$3.askMore = int$$0;
    string$$0 = parcel$$1.readString();
    answer$$3.concern = string$$0;
    // payAmount is a second double, read right after concern, mirroring the write order.
    double$$0 = parcel$$1.readDouble();
    answer$$3.payAmount = double$$0;
    // The selected doctor is a single nested object, so it gets one marker and, when present, the
    // whole Doctor layout read by readco_melmevo_model_Doctor.
    co.melmevo.model.Doctor doctor$$0;
    if (parcel$$1.readInt() == -1) {
      doctor$$0 = null;
    } else {
      doctor$$0 = readco_melmevo_model_Doctor(parcel$$1);
    }
    answer$$3.selectedDoctor = doctor$$0;
    // id is read with readLong, so the writer must keep using writeLong for it; an int here would
    // misalign every later field.
    long long$$0 = parcel$$1.readLong();
    answer$$3.id = long$$0;
    string$$0 = parcel$$1.readString();
    answer$$3.email = string$$0;
    string$$0 = parcel$$1.readString();
    answer$$3.age = string$$0;
    co.melmevo.model.Answer answer$$2 = answer$$3;
    return answer$$2;
  }

  // Rebuilds one WatsonTag: its infographic list first, in the marked-element layout, then its tag
  // string. The caller has already consumed this tag's own presence marker.
  private co.melmevo.model.WatsonTag readco_melmevo_model_WatsonTag(Parcel parcel$$2) {
    String string$$1;
    int int$$2;
    java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> list$$2;
    co.melmevo.model.WatsonTag watsonTag$$1 = new co.melmevo.model.WatsonTag();
    int$$2 = parcel$$2.readInt();
    if (int$$2 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        co.melmevo.model.WatsonTag.Infographic infographic$$0;
        if (parcel$$2.readInt() == -1) {
          infographic$$0 = null;
        } else {
          infographic$$0 = readco_melmevo_model_WatsonTag_Infographic(parcel$$2);
        }
        list$$2.add(infographic$$0);
      }
    }
    watsonTag$$1.infographics = list$$2;
    string$$1 = parcel$$2.readString();
    watsonTag$$1.tag = string$$1;
    co.melmevo.model.WatsonTag watsonTag = watsonTag$$1;
    return watsonTag;
  }

  // Rebuilds one Infographic from eight consecutive values, matching the eight writes in
  // writeco_melmevo_model_WatsonTag_Infographic.
  private co.melmevo.model.WatsonTag.Infographic readco_melmevo_model_WatsonTag_Infographic(Parcel parcel$$3) {
    String string$$2;
    co.melmevo.model.WatsonTag.Type class$$2;
    boolean boolean$$1;
    long long$$1;
    co.melmevo.model.WatsonTag.Infographic infographic$$1 = new co.melmevo.model.WatsonTag.Infographic();
    string$$2 = parcel$$3.readString();
    infographic$$1.copyright = string$$2;
    string$$2 = parcel$$3.readString();
    infographic$$1.author = string$$2;
    // The boolean travels as an int. Only 1 yields true, so 0 or any other value reads back as
    // false.
    boolean$$1 = parcel$$3.readInt() == 1;
    infographic$$1.checked = boolean$$1;
    string$$2 = parcel$$3.readString();
    infographic$$1.description = string$$2;
    long$$1 = parcel$$3.readLong();
    infographic$$1.id = long$$1;
    string$$2 = parcel$$3.readString();
    infographic$$1.title = string$$2;
    string$$2 = parcel$$3.readString();
    // type is restored by constant name; null stays null, and an unknown name makes Enum.valueOf
    // throw.
    class$$2 = string$$2 == null ? null : (co.melmevo.model.WatsonTag.Type) Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, string$$2);
    infographic$$1.type = class$$2;
    string$$2 = parcel$$3.readString();
    infographic$$1.url = string$$2;
    co.melmevo.model.WatsonTag.Infographic infographic$$0 = infographic$$1;
    return infographic$$0;
  }

  // A Code is just two strings, code then name. Callers read the presence marker before calling
  // this, so this method never sees it.
  private co.melmevo.model.Code readco_melmevo_model_Code(Parcel parcel$$4) {
    co.melmevo.model.Code code$$1 = new co.melmevo.model.Code();
    String string$$3;
    string$$3 = parcel$$4.readString();
    code$$1.code = string$$3;
    string$$3 = parcel$$4.readString();
    code$$1.name = string$$3;
    co.melmevo.model.Code code$$0 = code$$1;
    return code$$0;
  }

  // Rebuilds a Doctor from a long flat run of values. A single extra or missing read here
  // misaligns every field after it, including the Answer's id, email and age that follow the
  // Doctor in the stream.
  private co.melmevo.model.Doctor readco_melmevo_model_Doctor(Parcel parcel$$5) {
    String string$$4;
    co.melmevo.model.Code code$$3;
    DateTime date$$0;
    co.melmevo.model.Doctor.Type class$$3;
    boolean boolean$$2;
    java.util.ArrayList<co.melmevo.model.Code> list$$4;
    java.util.ArrayList<co.melmevo.model.Code> list$$5;
    java.util.ArrayList<co.melmevo.model.Code> list$$6;
    co.melmevo.model.Doctor doctor$$1 = new co.melmevo.model.Doctor();
    string$$4 = parcel$$5.readString();
    doctor$$1.lastName = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.country = string$$4;
    // Only -1 means no specialty, the same rule the top-level marker uses.
    int int$$4 = parcel$$5.readInt();
    if (int$$4 == -1) {
      code$$3 = null;
    } else {
      code$$3 = readco_melmevo_model_Code(parcel$$5);
    }
    doctor$$1.specialty = code$$3;
    string$$4 = parcel$$5.readString();
    doctor$$1.education = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.websiteLink = string$$4;
    // approvalDate comes back through readSerializable and is cast to DateTime, so the written
    // object must be a DateTime or the cast fails.
    date$$0 = (DateTime) parcel$$5.readSerializable();
    doctor$$1.approvalDate = date$$0;
    string$$4 = parcel$$5.readString();
    doctor$$1.city = string$$4;
    int int$$5 = parcel$$5.readInt();
    doctor$$1.responseRate = int$$5;
    // rating is the only float in the layout; it must stay paired with writeFloat, because a
    // double takes a different number of bytes.
    float float$$0 = parcel$$5.readFloat();
    doctor$$1.rating = float$$0;
    int$$5 = parcel$$5.readInt();
    doctor$$1.helpedConsumerCount = int$$5;
    int$$5 = parcel$$5.readInt();
    doctor$$1.reputation = int$$5;
    string$$4 = parcel$$5.readString();
    doctor$$1.shortCutKey = string$$4;
    string$$4 = parcel$$5.readString();
    class$$3 = string$$4 == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$4);
    doctor$$1.type = class$$3;
    string$$4 = parcel$$5.readString();
    doctor$$1.permLink = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.subspecialty = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.linkedinLink = string$$4;
    // mailOnline travels as 1 or 0, and only 1 reads back as true.
    boolean$$2 = parcel$$5.readInt() == 1;
    doctor$$1.mailOnline = boolean$$2;
    // int$$4 is reused here for the workLicense marker, which follows the same -1-for-null rule as
    // specialty.
    int$$4 = parcel$$5.readInt();
    if (int$$4 == -1) {
      code$$3 = null;
    } else {
      code$$3 = readco_melmevo_model_Code(parcel$$5);
    }
    doctor$$1.workLicense = code$$3;
    double double$$1 = parcel$$5.readDouble();
    doctor$$1.mailPrice = double$$1;
    long long$$2 = parcel$$5.readLong();
    doctor$$1.id = long$$2;
    string$$4 = parcel$$5.readString();
    doctor$$1.state = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.introduction = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.zip = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.address = string$$4;
    // languages, specialtiesOther and countries each use the count-then-marked-elements layout, so
    // a negative count gives null and 0 gives an empty list.
    int int$$6 = parcel$$5.readInt();
    if (int$$6 < 0) {
      list$$5 = null;
    } else {
      list$$5 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        co.melmevo.model.Code code$$4;
        if (parcel$$5.readInt() == -1) {
          code$$4 = null;
        } else {
          code$$4 = readco_melmevo_model_Code(parcel$$5);
        }
        list$$5.add(code$$4);
      }
    }
    doctor$$1.languages = list$$5;
    int int$$8 = parcel$$5.readInt();
    if (int$$8 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
        co.melmevo.model.Code code$$5;
        if (parcel$$5.readInt() == -1) {
          code$$5 = null;
        } else {
          code$$5 = readco_melmevo_model_Code(parcel$$5);
        }
        list$$4.add(code$$5);
      }
    }
    doctor$$1.specialtiesOther = list$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.workTitle = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.coverPhoto = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.photo = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.biography = string$$4;
    // int$$8 is reused for the countries count and later for ratingCount. Each reuse overwrites
    // the value before it is read again, so the earlier counts are not needed afterwards.
    int$$8 = parcel$$5.readInt();
    if (int$$8 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
        co.melmevo.model.Code code$$6;
        if (parcel$$5.readInt() == -1) {
          code$$6 = null;
        } else {
          code$$6 = readco_melmevo_model_Code(parcel$$5);
        }
        list$$6.add(code$$6);
      }
    }
    doctor$$1.countries = list$$6;
    string$$4 = parcel$$5.readString();
    doctor$$1.workName = string$$4;
    int$$8 = parcel$$5.readInt();
    doctor$$1.ratingCount = int$$8;
    // creationDate is the second serialized DateTime, read in the same place that
    // writeco_melmevo_model_Doctor writes it.
    date$$0 = (DateTime) parcel$$5.readSerializable();
    doctor$$1.creationDate = date$$0;
    string$$4 = parcel$$5.readString();
    doctor$$1.workAddress = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.firstName = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.phone = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.name = string$$4;
    string$$4 = parcel$$5.readString();
    doctor$$1.middleName = string$$4;
    // isPremium is the final value of the Doctor layout; only 1 reads back as true.
    boolean$$2 = parcel$$5.readInt() == 1;
    doctor$$1.isPremium = boolean$$2;
    return doctor$$1;
  }

  // Any field added to the model must be added here and at the same position in
  // readco_melmevo_model_Answer.
  private void writeco_melmevo_model_Answer(co.melmevo.model.Answer answer$$4, Parcel parcel$$7, int flags) {
    String string$$5;
    // doctorQuestion is the first value after the Answer's presence marker, and the reader expects
    // it there.
    parcel$$7.writeString(answer$$4.doctorQuestion);
    // A null list is written as the count -1. Otherwise the size is written, followed by each
    // element with its own 1 or -1 marker, so null entries keep their places.
    if (answer$$4.watsonTags == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(answer$$4.watsonTags.size());
      for (co.melmevo.model.WatsonTag watsonTag : answer$$4.watsonTags) {
        if (watsonTag == null) {
          parcel$$7.writeInt(-1);
        } else {
          parcel$$7.writeInt(1);
          writeco_melmevo_model_WatsonTag(watsonTag, parcel$$7, flags);
        }
      }
    }
    parcel$$7.writeString(answer$$4.followMessage);
    // Attachment strings are written without per-element markers, since writeString can carry a
    // null string by itself.
    if (answer$$4.attachfiles == null) {
      parcel$$7.writeInt( -1);
    } else {
      parcel$$7.writeInt(answer$$4.attachfiles.size());
      // Each element is treated as an Object and cast to String, so a non-String element in
      // attachfiles would throw ClassCastException here.
      for (Object object$$13: answer$$4.attachfiles) {
        string$$5 = (String) object$$13;
        parcel$$7.writeString(string$$5);
      }
    }
    parcel$$7.writeDouble(answer$$4.amount);
    // Enums are written as name() or as a null string, the form the reader turns back into a
    // constant with Enum.valueOf.
    co.melmevo.model.Doctor.Type class$$4 = answer$$4.doctorType;
    parcel$$7.writeString(class$$4 == null ? null : class$$4.name());
    co.melmevo.model.Question.Sex class$$1 = answer$$4.sex;
    parcel$$7.writeString(class$$1 == null ? null : class$$1.name());
    // Category codes get the same layout as watsonTags, and each present element is written
    // through writeco_melmevo_model_Code.
    if (answer$$4.doctorCategory == null) {
      parcel$$7.writeInt( -1);
    } else {
      parcel$$7.writeInt(answer$$4.doctorCategory.size());
      for (co.melmevo.model.Code code : answer$$4.doctorCategory) {
        if (code == null) {
          parcel$$7.writeInt(-1);
        } else {
          parcel$$7.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$7, flags);
        }
      }
    }
    // isPrivate and askMore are written as raw ints, so any value, not just 0 or 1, round-trips
    // unchanged.
    parcel$$7.writeInt(answer$$4.isPrivate);
    parcel$$7.writeString(answer$$4.title);
    parcel$$7.writeInt(answer$$4.askMore);
    parcel$$7.writeString(answer$$4.concern);
    parcel$$7.writeDouble(answer$$4.payAmount);
    // The selected doctor gets a single marker. When it is present, the full Doctor layout follows
    // immediately, before id.
    if (answer$$4.selectedDoctor == null) {
      parcel$$7.writeInt( -1);
    } else {
      parcel$$7.writeInt(1);
      writeco_melmevo_model_Doctor(answer$$4.selectedDoctor, parcel$$7, flags);
    }
    // id, email and age close the Answer layout, in the order the reader takes them after the
    // Doctor.
    parcel$$7.writeLong(answer$$4.id);
    parcel$$7.writeString(answer$$4.email);
    parcel$$7.writeString(answer$$4.age);
  }

  // Writes one WatsonTag as its infographic list, in the marked-element layout, followed by its
  // tag string.
  private void writeco_melmevo_model_WatsonTag(co.melmevo.model.WatsonTag watsonTag$$2, Parcel parcel$$8, int flags) {
    if (watsonTag$$2.infographics == null) {
      parcel$$8.writeInt(-1);
    } else {
      parcel$$8.writeInt(watsonTag$$2.infographics.size());
      for (co.melmevo.model.WatsonTag.Infographic infographic : watsonTag$$2.infographics) {
        if (infographic == null) {
          parcel$$8.writeInt( -1);
        } else {
          parcel$$8.writeInt(1);
          writeco_melmevo_model_WatsonTag_Infographic(infographic, parcel$$8, flags);
        }
      }
    }
    parcel$$8.writeString(watsonTag$$2.tag);
  }

  // Writes eight values per Infographic in a fixed order that
  // readco_melmevo_model_WatsonTag_Infographic reads back one for one.
  private void writeco_melmevo_model_WatsonTag_Infographic(co.melmevo.model.WatsonTag.Infographic infographic$$2, Parcel parcel$$9, int flags) {
    parcel$$9.writeString(infographic$$2.copyright);
    parcel$$9.writeString(infographic$$2.author);
    // The boolean is encoded as 1 for true and 0 for false, matching the reader's test against 1.
    parcel$$9.writeInt(infographic$$2.checked ? 1 : 0);
    parcel$$9.writeString(infographic$$2.description);
    parcel$$9.writeLong(infographic$$2.id);
    parcel$$9.writeString(infographic$$2.title);
    co.melmevo.model.WatsonTag.Type class$$5 = infographic$$2.type;
    parcel$$9.writeString(class$$5 == null ? null : class$$5.name());
    parcel$$9.writeString(infographic$$2.url);
  }

  // Writes only the two strings; the caller has already written the presence marker, so nested
  // codes are never written without one.
  private void writeco_melmevo_model_Code(co.melmevo.model.Code code$$7, Parcel parcel$$10, int flags) {
    parcel$$10.writeString(code$$7.code);
    parcel$$10.writeString(code$$7.name);
  }

  // Mirror of readco_melmevo_model_Doctor; the two must change together, field for field.
  private void writeco_melmevo_model_Doctor(co.melmevo.model.Doctor doctor$$2, Parcel parcel$$11, int flags) {
    co.melmevo.model.Doctor.Type class$$6;
    parcel$$11.writeString(doctor$$2.lastName);
    parcel$$11.writeString(doctor$$2.country);
    // specialty and workLicense are single nested codes, each preceded by its own -1 or 1 marker.
    if (doctor$$2.specialty == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(1);
      writeco_melmevo_model_Code(doctor$$2.specialty, parcel$$11, flags);
    }
    parcel$$11.writeString(doctor$$2.education);
    parcel$$11.writeString(doctor$$2.websiteLink);
    // approvalDate and creationDate go through Java serialization, so whatever DateTime value they
    // hold must be serializable.
    parcel$$11.writeSerializable(doctor$$2.approvalDate);
    parcel$$11.writeString(doctor$$2.city);
    parcel$$11.writeInt(doctor$$2.responseRate);
    parcel$$11.writeFloat(doctor$$2.rating);
    parcel$$11.writeInt(doctor$$2.helpedConsumerCount);
    parcel$$11.writeInt(doctor$$2.reputation);
    parcel$$11.writeString(doctor$$2.shortCutKey);
    class$$6 = doctor$$2.type;
    parcel$$11.writeString(class$$6 == null ? null : class$$6.name());
    parcel$$11.writeString(doctor$$2.permLink);
    parcel$$11.writeString(doctor$$2.subspecialty);
    parcel$$11.writeString(doctor$$2.linkedinLink);
    // mailOnline and isPremium are written as 1 or 0, the encoding the reader tests against 1.
    parcel$$11.writeInt(doctor$$2.mailOnline ? 1 : 0);
    if (doctor$$2.workLicense == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(1);
      writeco_melmevo_model_Code(doctor$$2.workLicense, parcel$$11, flags);
    }
    parcel$$11.writeDouble(doctor$$2.mailPrice);
    parcel$$11.writeLong(doctor$$2.id);
    parcel$$11.writeString(doctor$$2.state);
    parcel$$11.writeString(doctor$$2.introduction);
    parcel$$11.writeString(doctor$$2.zip);
    parcel$$11.writeString(doctor$$2.address);
    // languages, specialtiesOther and countries are written in this order, each as a count (or -1
    // for null) followed by marked Code elements.
    if (doctor$$2.languages == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(doctor$$2.languages.size());
      for (co.melmevo.model.Code code : doctor$$2.languages) {
        if (code == null) {
          parcel$$11.writeInt(-1);
        } else {
          parcel$$11.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$11, flags);
        }
      }
    }
    if (doctor$$2.specialtiesOther == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(doctor$$2.specialtiesOther.size());
      for (co.melmevo.model.Code code : doctor$$2.specialtiesOther) {
        if (code == null) {
          parcel$$11.writeInt(-1);
        } else {
          parcel$$11.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$11, flags);
        }
      }
    }
    parcel$$11.writeString(doctor$$2.workTitle);
    parcel$$11.writeString(doctor$$2.coverPhoto);
    parcel$$11.writeString(doctor$$2.photo);
    parcel$$11.writeString(doctor$$2.biography);
    if (doctor$$2.countries == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(doctor$$2.countries.size());
      for (co.melmevo.model.Code code : doctor$$2.countries) {
        if (code == null) {
          parcel$$11.writeInt(-1);
        } else {
          parcel$$11.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$11, flags);
        }
      }

    }
    parcel$$11.writeString(doctor$$2.workName);
    parcel$$11.writeInt(doctor$$2.ratingCount);
    // creationDate sits between ratingCount and workAddress. Moving it here without moving the
    // matching read would shift every value after it.
    parcel$$11.writeSerializable(doctor$$2.creationDate);
    parcel$$11.writeString(doctor$$2.workAddress);
    parcel$$11.writeString(doctor$$2.firstName);
    parcel$$11.writeString(doctor$$2.phone);
    parcel$$11.writeString(doctor$$2.name);
    parcel$$11.writeString(doctor$$2.middleName);
    parcel$$11.writeInt(doctor$$2.isPremium ? 1 : 0);
  }

  // Returns the Answer held by this wrapper: the one passed in, the one rebuilt from a Parcel, or
  // null if a null was written.
  @Override public co.melmevo.model.Answer getParcel() {
    return answer$$0;
  }

  // Android finds this field by the name CREATOR when unparcelling the wrapper, so it must stay
  // public, static and named exactly this.
  public static final Creator$$0 CREATOR = new Creator$$0();

  // createFromParcel hands off to the Parcel constructor. newArray only allocates an array whose
  // slots are all null.
  private static final class Creator$$0 implements Parcelable.Creator<Answer$$Parcelable> {
    @Override public Answer$$Parcelable createFromParcel(Parcel parcel) {
      return new Answer$$Parcelable(parcel);
    }

    @Override public Answer$$Parcelable[] newArray(int size) {
      return new Answer$$Parcelable[size];
    }
  }
}
