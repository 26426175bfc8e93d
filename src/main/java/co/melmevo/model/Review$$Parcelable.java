/*
 * Moves a Review, with its nested Doctor and that Doctor's Code entries, through an Android Parcel
 * one field at a time. writeToParcel starts with a presence marker (-1 for null, 1 otherwise) and
 * then calls writeReview, which calls writeDoctor and writeCode. The Parcel constructor, reached
 * through CREATOR, reads the same marker and then walks readReview, readDoctor and readCode in the
 * same order. Parcel data is positional and carries no field names, so every read method must
 * consume exactly the types and order its write method produced. getParcel returns the Review held
 * in the single field.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

public class Review$$Parcelable
    implements Parcelable, ParcelWrapper<Review>
{

  /**
   * The wrapped review, set once by a constructor; null is allowed and round-trips as the -1
   * marker.
   */
  private Review review$$0;

  /**
   * Rebuilds the review from a Parcel filled by writeToParcel: a leading int of -1 means a null
   * review, and any other value means the Review fields follow.
   */
  public Review$$Parcelable(Parcel parcel$$0) {
    Review review$$1;
    if (parcel$$0.readInt() == -1) {
      review$$1 = null;
    } else {
      review$$1 = readReview(parcel$$0);
    }
    review$$0 = review$$1;
  }

  /**
   * Wraps an existing review so it can be written; the reference is stored as is, not copied.
   */
  public Review$$Parcelable(Review review$$1) {
    review$$0 = review$$1;
  }

  /**
   * The marker goes before the fields so the reading constructor can tell a null review from one
   * with empty fields.
   */
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags$$0) {
    if (review$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeReview(review$$0, parcel$$0, flags$$0);
    }
  }

  /**
   * Reads fields in the exact sequence of writeReview: date, doctor marker and doctor, gender,
   * nickname, commentDate, rating, comment, id, text, age, commented. Adding or moving a field on
   * only one side shifts every later read onto the wrong bytes.
   */
  private Review readReview(Parcel parcel$$0) {
    Doctor doctor$$1;
    Review review$$2 = new Review();
    review$$2.date = (DateTime) parcel$$0.readSerializable();
    if (parcel$$0.readInt() == -1) {
      doctor$$1 = null;
    } else {
      doctor$$1 = readDoctor(parcel$$0);
    }
    review$$2.doctor = doctor$$1;
    review$$2.reviewerGender = parcel$$0.readString();
    review$$2.reviewerNickname = parcel$$0.readString();
    review$$2.commentDate = (DateTime) parcel$$0.readSerializable();
    review$$2.rating = parcel$$0.readFloat();
    review$$2.comment = parcel$$0.readString();
    review$$2.id = parcel$$0.readLong();
    review$$2.text = parcel$$0.readString();
    review$$2.reviewerAge = parcel$$0.readString();
    // Booleans travel as ints; writeReview writes 1 or 0, and any value other than 1 reads as
    // false.
    review$$2.commented = parcel$$0.readInt() == 1;
    return review$$2;
  }

  /**
   * Mirrors writeDoctor field for field. The two single Code fields, specialty and workLicense,
   * each carry their own -1/1 marker, and the three Code lists use a count prefix.
   */
  private Doctor readDoctor(Parcel parcel$$0) {
    ArrayList<Code> arrayList$$1;
    int int$$1;
    Doctor doctor$$2 = new Doctor();
    doctor$$2.lastName = parcel$$0.readString();
    doctor$$2.country = parcel$$0.readString();
    Code code$$1;
    if (parcel$$0.readInt() == -1) {
      code$$1 = null;
    } else {
      code$$1 = readCode(parcel$$0);
    }
    doctor$$2.specialty = code$$1;
    doctor$$2.education = parcel$$0.readString();
    doctor$$2.websiteLink = parcel$$0.readString();
    doctor$$2.approvalDate = (DateTime) parcel$$0.readSerializable();
    doctor$$2.city = parcel$$0.readString();
    doctor$$2.responseRate = parcel$$0.readInt();
    doctor$$2.rating = parcel$$0.readFloat();
    doctor$$2.helpedConsumerCount = parcel$$0.readInt();
    doctor$$2.reputation = parcel$$0.readInt();
    doctor$$2.shortCutKey = parcel$$0.readString();
    String type$$0 = parcel$$0.readString();
    // Type is stored by its name(); a null string restores null, and a name that matches no
    // Doctor.Type constant makes valueOf throw IllegalArgumentException.
    doctor$$2.type = type$$0 == null ? null : Doctor.Type.valueOf(type$$0);
    doctor$$2.permLink = parcel$$0.readString();
    doctor$$2.subspecialty = parcel$$0.readString();
    doctor$$2.linkedinLink = parcel$$0.readString();
    doctor$$2.mailOnline = parcel$$0.readInt() == 1;
    Code code$$2;
    if (parcel$$0.readInt() == -1) {
      code$$2 = null;
    } else {
      code$$2 = readCode(parcel$$0);
    }
    doctor$$2.workLicense = code$$2;
    doctor$$2.mailPrice = parcel$$0.readDouble();
    doctor$$2.id = parcel$$0.readLong();
    doctor$$2.state = parcel$$0.readString();
    doctor$$2.introduction = parcel$$0.readString();
    doctor$$2.zip = parcel$$0.readString();
    doctor$$2.address = parcel$$0.readString();
    // List prefix: a negative count restores null, zero gives an empty list, and a count n is
    // followed by n marked elements. For example, 2, then 1 with a code and name, then -1 yields a
    // two-item list whose second item is null.
    int int$$0 = parcel$$0.readInt();
    if (int$$0 < 0) {
      arrayList$$1 = null;
    } else {
      arrayList$$1 = new ArrayList<Code>();
      for (int int$$1$$1 = 0; int$$1$$1 < int$$0; int$$1$$1++) {
        Code code$$3;
        if (parcel$$0.readInt() == -1) {
          code$$3 = null;
        } else {
          code$$3 = readCode(parcel$$0);
        }
        arrayList$$1.add(code$$3);
      }
    }
    doctor$$2.languages = arrayList$$1;
    // Same list format for specialtiesOther, read right after languages because writeDoctor writes
    // them in that order.
    int$$1 = parcel$$0.readInt();
    ArrayList<Code> arrayList$$3;
    if (int$$1 < 0) {
      arrayList$$3 = null;
    } else {
      arrayList$$3 = new ArrayList<Code>();
      for (int int$$1$$3 = 0; int$$1$$3 < int$$1; int$$1$$3++) {
        Code code$$5;
        if (parcel$$0.readInt() == -1) {
          code$$5 = null;
        } else {
          code$$5 = readCode(parcel$$0);
        }
        arrayList$$3.add(code$$5);
      }
    }
    doctor$$2.specialtiesOther = arrayList$$3;
    doctor$$2.workTitle = parcel$$0.readString();
    doctor$$2.coverPhoto = parcel$$0.readString();
    doctor$$2.photo = parcel$$0.readString();
    doctor$$2.biography = parcel$$0.readString();
    // Same list format again for countries, placed after the biography string.
    int int$$2 = parcel$$0.readInt();
    ArrayList<Code> arrayList$$5;
    if (int$$2 < 0) {
      arrayList$$5 = null;
    } else {
      arrayList$$5 = new ArrayList<Code>();
      for (int int$$1$$5 = 0; int$$1$$5 < int$$2; int$$1$$5++) {
        Code code$$7;
        if (parcel$$0.readInt() == -1) {
          code$$7 = null;
        } else {
          code$$7 = readCode(parcel$$0);
        }
        arrayList$$5.add(code$$7);
      }
    }
    doctor$$2.countries = arrayList$$5;
    doctor$$2.workName = parcel$$0.readString();
    doctor$$2.ratingCount = parcel$$0.readInt();
    doctor$$2.creationDate = (DateTime) parcel$$0.readSerializable();
    doctor$$2.workAddress = parcel$$0.readString();
    doctor$$2.firstName = parcel$$0.readString();
    doctor$$2.phone = parcel$$0.readString();
    doctor$$2.name = parcel$$0.readString();
    doctor$$2.middleName = parcel$$0.readString();
    doctor$$2.isPremium = parcel$$0.readInt() == 1;
    return doctor$$2;
  }

  /**
   * Reads code, then name, with no marker of its own; each caller reads the marker first and calls
   * this only for entries that are present.
   */
  private Code readCode(Parcel parcel$$0) {
    Code code$$0 = new Code();
    code$$0.code = parcel$$0.readString();
    code$$0.name = parcel$$0.readString();
    return code$$0;
  }

  /**
   * The write order here defines the layout readReview expects, so the two must change together.
   */
  private void writeReview(Review review$$1, Parcel parcel$$0, int flags$$0) {
    parcel$$0.writeSerializable(review$$1.date);
    if (review$$1.doctor == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeDoctor(review$$1.doctor, parcel$$0, flags$$0);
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
   * Writes the Doctor layout read by readDoctor. Nested Code values go through writeCode only
   * after a 1 marker, and a null reference or null list becomes a lone -1.
   */
  private void writeDoctor(Doctor doctor$$1, Parcel parcel$$0, int flags$$0) {
    parcel$$0.writeString(doctor$$1.lastName);
    parcel$$0.writeString(doctor$$1.country);
    if (doctor$$1.specialty == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeCode(doctor$$1.specialty, parcel$$0, flags$$0);
    }
    parcel$$0.writeString(doctor$$1.education);
    parcel$$0.writeString(doctor$$1.websiteLink);
    parcel$$0.writeSerializable(doctor$$1.approvalDate);
    parcel$$0.writeString(doctor$$1.city);
    parcel$$0.writeInt(doctor$$1.responseRate);
    parcel$$0.writeFloat(doctor$$1.rating);
    parcel$$0.writeInt(doctor$$1.helpedConsumerCount);
    parcel$$0.writeInt(doctor$$1.reputation);
    parcel$$0.writeString(doctor$$1.shortCutKey);
    Doctor.Type type$$1 = doctor$$1.type;
    // The enum goes out as its constant name so readDoctor can restore it with valueOf, and a null
    // type goes out as a null string.
    parcel$$0.writeString(type$$1 == null ? null : type$$1.name());
    parcel$$0.writeString(doctor$$1.permLink);
    parcel$$0.writeString(doctor$$1.subspecialty);
    parcel$$0.writeString(doctor$$1.linkedinLink);
    parcel$$0.writeInt(doctor$$1.mailOnline ? 1 : 0);
    if (doctor$$1.workLicense == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeCode(doctor$$1.workLicense, parcel$$0, flags$$0);
    }
    parcel$$0.writeDouble(doctor$$1.mailPrice);
    parcel$$0.writeLong(doctor$$1.id);
    parcel$$0.writeString(doctor$$1.state);
    parcel$$0.writeString(doctor$$1.introduction);
    parcel$$0.writeString(doctor$$1.zip);
    parcel$$0.writeString(doctor$$1.address);
    if (doctor$$1.languages == null) {
      parcel$$0.writeInt(-1);
    } else {
      // The size precedes the elements so readDoctor knows how many marked entries to read; null
      // entries inside the list are kept as -1 markers.
      parcel$$0.writeInt(doctor$$1.languages.size());
      for (Code code$$2: doctor$$1.languages) {
        if (code$$2 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeCode(code$$2, parcel$$0, flags$$0);
        }
      }
    }
    if (doctor$$1.specialtiesOther == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(doctor$$1.specialtiesOther.size());
      for (Code code$$4: doctor$$1.specialtiesOther) {
        if (code$$4 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeCode(code$$4, parcel$$0, flags$$0);
        }
      }
    }
    parcel$$0.writeString(doctor$$1.workTitle);
    parcel$$0.writeString(doctor$$1.coverPhoto);
    parcel$$0.writeString(doctor$$1.photo);
    parcel$$0.writeString(doctor$$1.biography);
    if (doctor$$1.countries == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(doctor$$1.countries.size());
      for (Code code$$6: doctor$$1.countries) {
        if (code$$6 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeCode(code$$6, parcel$$0, flags$$0);
        }
      }
    }
    parcel$$0.writeString(doctor$$1.workName);
    parcel$$0.writeInt(doctor$$1.ratingCount);
    parcel$$0.writeSerializable(doctor$$1.creationDate);
    parcel$$0.writeString(doctor$$1.workAddress);
    parcel$$0.writeString(doctor$$1.firstName);
    parcel$$0.writeString(doctor$$1.phone);
    parcel$$0.writeString(doctor$$1.name);
    parcel$$0.writeString(doctor$$1.middleName);
    parcel$$0.writeInt(doctor$$1.isPremium ? 1 : 0);
  }

  /**
   * Callers have already written the 1 marker and checked this code for null.
   */
  private void writeCode(Code code$$1, Parcel parcel$$0, int flags$$0) {
    parcel$$0.writeString(code$$1.code);
    parcel$$0.writeString(code$$1.name);
  }

  /**
   * Zero means the parcel holds no file descriptors or other special objects.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped review, which is null when the parcel carried the -1 marker.
   */
  @Override
  public Review getParcel() {
    return review$$0;
  }

  /**
   * Android looks up this static field named CREATOR to recreate the wrapper: createFromParcel
   * delegates to the Parcel constructor, and newArray allocates typed arrays.
   */
  public static final Parcelable.Creator<Review$$Parcelable> CREATOR = new Parcelable.Creator<Review$$Parcelable>() {


    @Override
    public Review$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Review$$Parcelable(parcel$$1);
    }

    @Override
    public Review$$Parcelable[] newArray(int size) {
      return new Review$$Parcelable[size];
    }
  };

}
