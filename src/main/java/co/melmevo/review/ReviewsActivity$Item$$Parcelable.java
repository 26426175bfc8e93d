/*
 * Copies a ReviewsActivity.Item into an Android Parcel and back, so list items can be kept in a
 * Bundle; this includes its Review, that review's Doctor, and the doctor's Code values and Code
 * lists. writeToParcel walks item, review, doctor and codes through the write methods, and the
 * Parcel constructor replays the same sequence through the read methods. The two chains share only
 * the parcel's read position, so every field must be read in exactly the order and width it was
 * written. Each nullable object is preceded by an int marker, -1 for null and 1 for present, and
 * each list by its size or -1.
 */
package co.melmevo.review;

import android.os.Parcel;
import android.os.Parcelable;

import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.Review;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

public class ReviewsActivity$Item$$Parcelable
    implements Parcelable, ParcelWrapper<ReviewsActivity.Item> {
  private ReviewsActivity.Item item;

  public ReviewsActivity$Item$$Parcelable(ReviewsActivity.Item item) {
    this.item = item;
  }

  @SuppressWarnings("unchecked")
  public ReviewsActivity$Item$$Parcelable(android.os.Parcel parcel$$4) {
    // The leading marker decides null: -1 restores a null item, and any other value reads the
    // nested fields. Example: a parcel written from a null item holds only -1, so nothing else is
    // consumed.
    this.item = parcel$$4.readInt() == -1 ? null : readco_melmevo_review_ReviewsActivity$Item(parcel$$4);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The flags argument is passed down the write chain but never changes what is written.
   */
  @Override public void writeToParcel(android.os.Parcel parcel$$5, int flags) {
    if (item == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeco_melmevo_review_ReviewsActivity$Item(item, parcel$$5, flags);
    }
  }

  /**
   * Builds the Item with the no-argument constructor and sets fields directly, so the one-argument
   * constructors' defaulting of type to REVIEW does not apply; type is whatever name was written.
   */
  private ReviewsActivity.Item readco_melmevo_review_ReviewsActivity$Item(android.os.Parcel parcel$$0) {
    ReviewsActivity.Item item;
    item = new ReviewsActivity.Item();
    item.review = parcel$$0.readInt() == -1 ? null : readco_melmevo_model_Review(parcel$$0);
    String enumName;
    enumName = parcel$$0.readString();
    // The enum travels by name, not ordinal, so reordering ItemType constants keeps parcels
    // readable; a name that no longer exists makes Enum.valueOf throw IllegalArgumentException.
    item.type = enumName == null ? null : (ReviewsActivity.ItemType) Enum.valueOf(ReviewsActivity.ItemType.class, enumName);
    return item;
  }

  /**
   * Mirrors writeco_melmevo_model_Review field for field; inserting or moving a field in one
   * without the other shifts every later read onto the wrong bytes.
   */
  private Review readco_melmevo_model_Review(android.os.Parcel parcel$$1) {
    Review review;
    review = new Review();
    // Joda DateTime values pass through Java serialization; a null written by writeSerializable
    // reads back as null.
    review.date = (DateTime) parcel$$1.readSerializable();
    review.doctor = parcel$$1.readInt() == -1 ? null : readco_melmevo_model_Doctor(parcel$$1);
    review.reviewerGender = parcel$$1.readString();
    review.reviewerNickname = parcel$$1.readString();
    review.commentDate = (DateTime) parcel$$1.readSerializable();
    review.rating = parcel$$1.readFloat();
    review.comment = parcel$$1.readString();
    review.id = parcel$$1.readLong();
    review.text = parcel$$1.readString();
    review.reviewerAge = parcel$$1.readString();
    // Booleans are stored as ints, 1 for true and 0 for false, and only 1 reads back as true.
    review.commented = parcel$$1.readInt() == 1;
    return review;
  }

  /**
   * Reads Doctor's fields in the order writeco_melmevo_model_Doctor writes them, including two
   * optional Codes and three Code lists, each of which must stay at the same position in both
   * methods.
   */
  private Doctor readco_melmevo_model_Doctor(android.os.Parcel parcel$$2) {
    Doctor doctor;
    doctor = new Doctor();
    doctor.lastName = parcel$$2.readString();
    doctor.country = parcel$$2.readString();
    // specialty and workLicense each carry their own presence marker ahead of the Code's two
    // strings.
    doctor.specialty = parcel$$2.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$2);
    doctor.education = parcel$$2.readString();
    doctor.websiteLink = parcel$$2.readString();
    doctor.approvalDate = (DateTime) parcel$$2.readSerializable();
    doctor.city = parcel$$2.readString();
    doctor.responseRate = parcel$$2.readInt();
    doctor.rating = parcel$$2.readFloat();
    doctor.helpedConsumerCount = parcel$$2.readInt();
    doctor.reputation = parcel$$2.readInt();
    doctor.shortCutKey = parcel$$2.readString();
    String enumName;
    enumName = parcel$$2.readString();
    doctor.type = enumName == null ? null : (Doctor.Type) Enum.valueOf(Doctor.Type.class, enumName);
    doctor.permLink = parcel$$2.readString();
    doctor.subspecialty = parcel$$2.readString();
    doctor.linkedinLink = parcel$$2.readString();
    doctor.mailOnline = parcel$$2.readInt() == 1;
    doctor.workLicense = parcel$$2.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$2);
    doctor.mailPrice = parcel$$2.readDouble();
    doctor.id = parcel$$2.readLong();
    doctor.state = parcel$$2.readString();
    doctor.introduction = parcel$$2.readString();
    doctor.zip = parcel$$2.readString();
    doctor.address = parcel$$2.readString();
    {
      int size$$4;
      // A list is its size followed by that many elements, each with its own marker. Example:
      // languages written as [code A, null] produce 2, 1, A's code, A's name, -1; reading gives a
      // two-element list whose second entry is null.
      size$$4 = parcel$$2.readInt();
      ArrayList languages;
      // A negative size restores null, which keeps a null list apart from an empty one; an empty
      // list is written as 0 and read back as an empty ArrayList.
      if (size$$4 < 0) {
        languages = null;
      } else {
        languages = new ArrayList();
        for (int i$$4 = 0; i$$4 < size$$4; i$$4++) {
          Code code;
          code = parcel$$2.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$2);
          languages.add(code);
        }
      }
      doctor.languages = languages;
    }
    {
      int size$$5;
      size$$5 = parcel$$2.readInt();
      ArrayList specialtiesOther;
      if (size$$5 < 0) {
        specialtiesOther = null;
      } else {
        specialtiesOther = new ArrayList();
        for (int i$$5 = 0; i$$5 < size$$5; i$$5++) {
          Code code;
          code = parcel$$2.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$2);
          specialtiesOther.add(code);
        }
      }
      doctor.specialtiesOther = specialtiesOther;
    }
    doctor.workTitle = parcel$$2.readString();
    doctor.coverPhoto = parcel$$2.readString();
    doctor.photo = parcel$$2.readString();
    doctor.biography = parcel$$2.readString();
    {
      int size$$6;
      size$$6 = parcel$$2.readInt();
      ArrayList countries;
      if (size$$6 < 0) {
        countries = null;
      } else {
        countries = new ArrayList();
        for (int i$$6 = 0; i$$6 < size$$6; i$$6++) {
          Code code;
          code = parcel$$2.readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$2);
          countries.add(code);
        }
      }
      doctor.countries = countries;
    }
    doctor.workName = parcel$$2.readString();
    doctor.ratingCount = parcel$$2.readInt();
    doctor.creationDate = (DateTime) parcel$$2.readSerializable();
    doctor.workAddress = parcel$$2.readString();
    doctor.firstName = parcel$$2.readString();
    doctor.phone = parcel$$2.readString();
    doctor.name = parcel$$2.readString();
    doctor.middleName = parcel$$2.readString();
    doctor.isPremium = parcel$$2.readInt() == 1;
    return doctor;
  }

  /**
   * Code has just two strings and no marker of its own, so callers read the marker first.
   */
  private Code readco_melmevo_model_Code(android.os.Parcel parcel) {
    Code code;
    code = new Code();
    code.code = parcel.readString();
    code.name = parcel.readString();
    return code;
  }

  /**
   * Writes the review marker, then the review, then the type name;
   * readco_melmevo_review_ReviewsActivity$Item consumes them in that order.
   */
  private void writeco_melmevo_review_ReviewsActivity$Item(ReviewsActivity.Item item, android.os.Parcel parcel$$3, int flags$$3) {
    if (item.review == null) {
      parcel$$3.writeInt(-1);
    } else {
      parcel$$3.writeInt(1);
      writeco_melmevo_model_Review(item.review, parcel$$3, flags$$3);
    }
    // A null type is written as a null string, which readString returns as null and the reader
    // keeps as null.
    parcel$$3.writeString(item.type == null ? null : item.type.name());
  }

  private void writeco_melmevo_model_Review(Review review, android.os.Parcel parcel$$4, int flags$$0) {
    parcel$$4.writeSerializable(review.date);
    if (review.doctor == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writeco_melmevo_model_Doctor(review.doctor, parcel$$4, flags$$0);
    }
    parcel$$4.writeString(review.reviewerGender);
    parcel$$4.writeString(review.reviewerNickname);
    parcel$$4.writeSerializable(review.commentDate);
    parcel$$4.writeFloat(review.rating);
    parcel$$4.writeString(review.comment);
    parcel$$4.writeLong(review.id);
    parcel$$4.writeString(review.text);
    parcel$$4.writeString(review.reviewerAge);
    parcel$$4.writeInt(review.commented ? 1 : 0);
  }

  /**
   * Nested objects are written inline where they occur, so the doctor's whole block sits between
   * the review's date and reviewerGender in the parcel.
   */
  private void writeco_melmevo_model_Doctor(Doctor doctor, android.os.Parcel parcel$$1, int flags) {
    parcel$$1.writeString(doctor.lastName);
    parcel$$1.writeString(doctor.country);
    if (doctor.specialty == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writeco_melmevo_model_Code(doctor.specialty, parcel$$1, flags);
    }
    parcel$$1.writeString(doctor.education);
    parcel$$1.writeString(doctor.websiteLink);
    parcel$$1.writeSerializable(doctor.approvalDate);
    parcel$$1.writeString(doctor.city);
    parcel$$1.writeInt(doctor.responseRate);
    parcel$$1.writeFloat(doctor.rating);
    parcel$$1.writeInt(doctor.helpedConsumerCount);
    parcel$$1.writeInt(doctor.reputation);
    parcel$$1.writeString(doctor.shortCutKey);
    parcel$$1.writeString(doctor.type == null ? null : doctor.type.name());
    parcel$$1.writeString(doctor.permLink);
    parcel$$1.writeString(doctor.subspecialty);
    parcel$$1.writeString(doctor.linkedinLink);
    parcel$$1.writeInt(doctor.mailOnline ? 1 : 0);
    if (doctor.workLicense == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writeco_melmevo_model_Code(doctor.workLicense, parcel$$1, flags);
    }
    parcel$$1.writeDouble(doctor.mailPrice);
    parcel$$1.writeLong(doctor.id);
    parcel$$1.writeString(doctor.state);
    parcel$$1.writeString(doctor.introduction);
    parcel$$1.writeString(doctor.zip);
    parcel$$1.writeString(doctor.address);
    // Each list writes its size, then for each element either -1 for null or 1 followed by the
    // Code's strings; a null list writes -1 and no elements.
    if (doctor.languages == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(doctor.languages.size());
      for (Code code : doctor.languages) {
        if (code == null) {
          parcel$$1.writeInt(-1);
        } else {
          parcel$$1.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$1, flags);
        }
      }
    }
    if (doctor.specialtiesOther == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(doctor.specialtiesOther.size());
      for (Code code : doctor.specialtiesOther) {
        if (code == null) {
          parcel$$1.writeInt(-1);
        } else {
          parcel$$1.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$1, flags);
        }
      }
    }
    parcel$$1.writeString(doctor.workTitle);
    parcel$$1.writeString(doctor.coverPhoto);
    parcel$$1.writeString(doctor.photo);
    parcel$$1.writeString(doctor.biography);
    if (doctor.countries == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(doctor.countries.size());
      for (Code code : doctor.countries) {
        if (code == null) {
          parcel$$1.writeInt(-1);
        } else {
          parcel$$1.writeInt(1);
          writeco_melmevo_model_Code(code, parcel$$1, flags);
        }
      }
    }
    parcel$$1.writeString(doctor.workName);
    parcel$$1.writeInt(doctor.ratingCount);
    parcel$$1.writeSerializable(doctor.creationDate);
    parcel$$1.writeString(doctor.workAddress);
    parcel$$1.writeString(doctor.firstName);
    parcel$$1.writeString(doctor.phone);
    parcel$$1.writeString(doctor.name);
    parcel$$1.writeString(doctor.middleName);
    parcel$$1.writeInt(doctor.isPremium ? 1 : 0);
  }

  private void writeco_melmevo_model_Code(Code code, android.os.Parcel parcel, int flags) {
    parcel.writeString(code.code);
    parcel.writeString(code.name);
  }

  /**
   * Returns the wrapped item, which Parcels.unwrap uses to hand callers the Item itself.
   */
  @Override public ReviewsActivity.Item getParcel() {
    return item;
  }

  /**
   * Android uses CREATOR to rebuild the wrapper from a parcel; it delegates to the Parcel
   * constructor, and newArray only allocates an empty array of the requested length.
   */
  public static final Parcelable.Creator<ReviewsActivity$Item$$Parcelable> CREATOR = new Parcelable.Creator<ReviewsActivity$Item$$Parcelable>() {
    public ReviewsActivity$Item$$Parcelable createFromParcel(android.os.Parcel parcel$$7) {
      return new ReviewsActivity$Item$$Parcelable(parcel$$7);
    }

    public ReviewsActivity$Item$$Parcelable[] newArray(int size) {
      return new ReviewsActivity$Item$$Parcelable[size];
    }
  };
}
