/*
 * Flattens a DoctorsFragment.Item, with its nested Doctor, Category and Code objects, into an
 * Android Parcel and rebuilds it, so list rows can be kept in a Bundle across recreation. Writing
 * goes from writeToParcel through writeItem into writeDoctor and writeCategory and down to
 * writeCode; reading mirrors this from the Parcel constructor through readItem and the matching
 * read methods. Each read method must consume values in exactly the order its write counterpart
 * emits them, because a Parcel carries no field names. Nullable objects are prefixed by an int
 * marker, -1 for null and 1 for present, and lists by their size or -1.
 */
package co.melmevo.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

// Generated code from Parceler. Do not modify!
public class DoctorsFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.doctor.DoctorsFragment.Item> {

  /**
   * The wrapped item; it may be null, which is encoded as a lone -1.
   */
  private co.melmevo.doctor.DoctorsFragment.Item item$$0;
  /**
   * Android looks up this static CREATOR field by name to rebuild the wrapper when the Parcel is
   * read back.
   */
  public static final DoctorsFragment$Item$$Parcelable.ItemCreator$1 CREATOR = new ItemCreator$1();

  public DoctorsFragment$Item$$Parcelable(Parcel parcel$$7) {
    // Reads the presence marker first: -1 means the item was null and nothing more follows for it;
    // any other value means readItem consumes the rest.
    item$$0 = parcel$$7.readInt() == -1 ? null : readItem(parcel$$7);
  }

  /**
   * Wraps an existing item for writing; the reference is stored as is, not copied.
   */
  public DoctorsFragment$Item$$Parcelable(co.melmevo.doctor.DoctorsFragment.Item item$$2) {
    item$$0 = item$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$8, int flags$$0) {
    // The marker written here is the one the Parcel constructor tests before it calls readItem.
    if (item$$0 == null) {
      parcel$$8.writeInt(-1);
    } else {
      parcel$$8.writeInt(1);
      writeItem(item$$0, parcel$$8, flags$$0);
    }
  }

  /**
   * Rebuilds an Item in the order writeItem wrote it: doctor block, type name, category block,
   * favorite flag. The no-argument Item constructor leaves favoriteClickable at its default of
   * true until the parcel value overwrites it.
   */
  private co.melmevo.doctor.DoctorsFragment.Item readItem(Parcel parcel$$9) {
    co.melmevo.doctor.DoctorsFragment.Item item$$4 = new co.melmevo.doctor.DoctorsFragment.Item();
    item$$4.doctor = parcel$$9.readInt() == -1 ? null : readDoctor(parcel$$9);
    String string$$4 = parcel$$9.readString();
    // Enums travel by name, so reordering ItemType constants keeps saved parcels readable, but
    // renaming one makes Enum.valueOf throw IllegalArgumentException on old data; a null string
    // restores a null type.
    item$$4.type = string$$4 == null ? null : (co.melmevo.doctor.DoctorsFragment.ItemType)Enum.valueOf(co.melmevo.doctor.DoctorsFragment.ItemType.class, string$$4);
    item$$4.category = parcel$$9.readInt() == -1 ? null : readCategory(parcel$$9);
    // Booleans are stored as ints, 1 for true; any other value reads as false.
    item$$4.favoriteClickable = parcel$$9.readInt() == 1;
    return item$$4;
  }

  /**
   * Reads Doctor fields in the exact sequence writeDoctor emits them; a new field has to go at the
   * same position in both methods, or every later read lands on the wrong value.
   */
  private co.melmevo.model.Doctor readDoctor(Parcel parcel$$10) {
    co.melmevo.model.Doctor doctor$$0 = new co.melmevo.model.Doctor();
    doctor$$0.lastName = parcel$$10.readString();
    doctor$$0.country = parcel$$10.readString();
    doctor$$0.specialty = parcel$$10.readInt() == -1 ? null : readCode(parcel$$10);
    doctor$$0.education = parcel$$10.readString();
    doctor$$0.websiteLink = parcel$$10.readString();
    // Joda DateTime values go through Java serialization rather than a field-by-field encoding.
    doctor$$0.approvalDate = (DateTime)parcel$$10.readSerializable();
    doctor$$0.city = parcel$$10.readString();
    doctor$$0.responseRate = parcel$$10.readInt();
    doctor$$0.rating = parcel$$10.readFloat();
    doctor$$0.helpedConsumerCount = parcel$$10.readInt();
    doctor$$0.reputation = parcel$$10.readInt();
    doctor$$0.shortCutKey = parcel$$10.readString();
    String string$$6 = parcel$$10.readString();
    doctor$$0.type = string$$6 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$6);
    doctor$$0.permLink = parcel$$10.readString();
    doctor$$0.subspecialty = parcel$$10.readString();
    doctor$$0.linkedinLink = parcel$$10.readString();
    doctor$$0.mailOnline = parcel$$10.readInt() == 1;
    doctor$$0.workLicense = parcel$$10.readInt() == -1 ? null : readCode(parcel$$10);
    doctor$$0.mailPrice = parcel$$10.readDouble();
    doctor$$0.id = parcel$$10.readLong();
    doctor$$0.state = parcel$$10.readString();
    doctor$$0.introduction = parcel$$10.readString();
    doctor$$0.zip = parcel$$10.readString();
    doctor$$0.address = parcel$$10.readString();
    // List encoding: a size of -1 restores null, otherwise that many entries follow, each with its
    // own -1/1 marker. For example, languages [A, null] arrives as 2, 1, A.code, A.name, -1 and is
    // rebuilt as a two-element list whose second entry is null.
    int int$$0 = parcel$$10.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$0;
    // Any negative size, not only -1, yields a null list; a size of 0 yields an empty list, so
    // null and empty lists come back as different values.
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        co.melmevo.model.Code code;
        if (parcel$$10.readInt() == -1) {
          code = null;
        } else {
          code = readCode(parcel$$10);
        }
        list$$0.add(code);
      }
    }
    doctor$$0.languages = list$$0;
    int int$$2 = parcel$$10.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$1;
    if (int$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        co.melmevo.model.Code code$$0;
        if (parcel$$10.readInt() == -1) {
          code$$0 = null;
        } else {
          code$$0 = readCode(parcel$$10);
        }
        list$$1.add(code$$0);
      }
    }
    doctor$$0.specialtiesOther = list$$1;
    doctor$$0.workTitle = parcel$$10.readString();
    doctor$$0.coverPhoto = parcel$$10.readString();
    doctor$$0.photo = parcel$$10.readString();
    doctor$$0.biography = parcel$$10.readString();
    int int$$4 = parcel$$10.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$2;
    if (int$$4 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
        co.melmevo.model.Code code$$1;
        if (parcel$$10.readInt() == -1) {
          code$$1 = null;
        } else {
          code$$1 = readCode(parcel$$10);
        }
        list$$2.add(code$$1);
      }
    }
    doctor$$0.countries = list$$2;
    doctor$$0.workName = parcel$$10.readString();
    doctor$$0.ratingCount = parcel$$10.readInt();
    doctor$$0.creationDate = (DateTime)parcel$$10.readSerializable();
    doctor$$0.workAddress = parcel$$10.readString();
    doctor$$0.firstName = parcel$$10.readString();
    doctor$$0.phone = parcel$$10.readString();
    doctor$$0.name = parcel$$10.readString();
    doctor$$0.middleName = parcel$$10.readString();
    doctor$$0.isPremium = parcel$$10.readInt() == 1;
    return doctor$$0;
  }

  /**
   * A Code is two strings, code then name, with no marker of its own; callers read the -1/1 marker
   * before calling this.
   */
  private co.melmevo.model.Code readCode(Parcel parcel$$11) {
    co.melmevo.model.Code code$$2 = new co.melmevo.model.Code();
    code$$2.code = parcel$$11.readString();
    code$$2.name = parcel$$11.readString();
    return code$$2;
  }

  /**
   * Category order is the specialties list, code, subtitle, imageUrl, the helpedPets list and
   * title, matching writeCategory.
   */
  private co.melmevo.model.Category readCategory(Parcel parcel$$12) {
    co.melmevo.model.Category category$$0 = new co.melmevo.model.Category();
    int int$$6 = parcel$$12.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$3;
    if (int$$6 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        co.melmevo.model.Code code$$3;
        if (parcel$$12.readInt() == -1) {
          code$$3 = null;
        } else {
          code$$3 = readCode(parcel$$12);
        }
        list$$3.add(code$$3);
      }
    }
    category$$0.specialties = list$$3;
    category$$0.code = parcel$$12.readString();
    category$$0.subtitle = parcel$$12.readString();
    category$$0.imageUrl = parcel$$12.readString();
    int int$$8 = parcel$$12.readInt();
    java.util.ArrayList<co.melmevo.model.Code> list$$4;
    if (int$$8 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<co.melmevo.model.Code>();
      for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
        co.melmevo.model.Code code$$4;
        if (parcel$$12.readInt() == -1) {
          code$$4 = null;
        } else {
          code$$4 = readCode(parcel$$12);
        }
        list$$4.add(code$$4);
      }
    }
    category$$0.helpedPets = list$$4;
    category$$0.title = parcel$$12.readString();
    return category$$0;
  }

  /**
   * Emits the doctor block, the type's enum name, the category block and the favorite flag, in the
   * order readItem expects.
   */
  private void writeItem(co.melmevo.doctor.DoctorsFragment.Item item$$5, Parcel parcel$$13, int flags$$1) {
    if (item$$5.doctor == null) {
      parcel$$13.writeInt(-1);
    } else {
      parcel$$13.writeInt(1);
      writeDoctor(item$$5.doctor, parcel$$13, flags$$1);
    }
    co.melmevo.doctor.DoctorsFragment.ItemType itemType$$0 = item$$5.type;
    parcel$$13.writeString(itemType$$0 == null ? null : itemType$$0.name());
    if (item$$5.category == null) {
      parcel$$13.writeInt(-1);
    } else {
      parcel$$13.writeInt(1);
      writeCategory(item$$5.category, parcel$$13, flags$$1);
    }
    parcel$$13.writeInt(item$$5.favoriteClickable ? 1 : 0);
  }

  /**
   * Writes every Doctor field in a fixed order and passes the flags argument down to writeCode.
   */
  private void writeDoctor(co.melmevo.model.Doctor doctor$$1, Parcel parcel$$14, int flags$$2) {
    parcel$$14.writeString(doctor$$1.lastName);
    parcel$$14.writeString(doctor$$1.country);
    if (doctor$$1.specialty == null) {
      parcel$$14.writeInt(-1);
    } else {
      parcel$$14.writeInt(1);
      writeCode(doctor$$1.specialty, parcel$$14, flags$$2);
    }
    parcel$$14.writeString(doctor$$1.education);
    parcel$$14.writeString(doctor$$1.websiteLink);
    parcel$$14.writeSerializable(doctor$$1.approvalDate);
    parcel$$14.writeString(doctor$$1.city);
    parcel$$14.writeInt(doctor$$1.responseRate);
    parcel$$14.writeFloat(doctor$$1.rating);
    parcel$$14.writeInt(doctor$$1.helpedConsumerCount);
    parcel$$14.writeInt(doctor$$1.reputation);
    parcel$$14.writeString(doctor$$1.shortCutKey);
    co.melmevo.model.Doctor.Type type$$0 = doctor$$1.type;
    parcel$$14.writeString(type$$0 == null ? null : type$$0.name());
    parcel$$14.writeString(doctor$$1.permLink);
    parcel$$14.writeString(doctor$$1.subspecialty);
    parcel$$14.writeString(doctor$$1.linkedinLink);
    parcel$$14.writeInt(doctor$$1.mailOnline ? 1 : 0);
    if (doctor$$1.workLicense == null) {
      parcel$$14.writeInt(-1);
    } else {
      parcel$$14.writeInt(1);
      writeCode(doctor$$1.workLicense, parcel$$14, flags$$2);
    }
    parcel$$14.writeDouble(doctor$$1.mailPrice);
    parcel$$14.writeLong(doctor$$1.id);
    parcel$$14.writeString(doctor$$1.state);
    parcel$$14.writeString(doctor$$1.introduction);
    parcel$$14.writeString(doctor$$1.zip);
    parcel$$14.writeString(doctor$$1.address);
    // The size is written before iterating, so the reader loops exactly that many times even when
    // some elements are null.
    if (doctor$$1.languages == null) {
      parcel$$14.writeInt(-1);
    } else {
      parcel$$14.writeInt(doctor$$1.languages.size());
      for (co.melmevo.model.Code code$$5 : doctor$$1.languages) {
        if (code$$5 == null) {
          parcel$$14.writeInt(-1);
        } else {
          parcel$$14.writeInt(1);
          writeCode(code$$5, parcel$$14, flags$$2);
        }
      }
    }
    if (doctor$$1.specialtiesOther == null) {
      parcel$$14.writeInt(-1);
    } else {
      parcel$$14.writeInt(doctor$$1.specialtiesOther.size());
      for (co.melmevo.model.Code code$$6 : doctor$$1.specialtiesOther) {
        if (code$$6 == null) {
          parcel$$14.writeInt(-1);
        } else {
          parcel$$14.writeInt(1);
          writeCode(code$$6, parcel$$14, flags$$2);
        }
      }
    }
    parcel$$14.writeString(doctor$$1.workTitle);
    parcel$$14.writeString(doctor$$1.coverPhoto);
    parcel$$14.writeString(doctor$$1.photo);
    parcel$$14.writeString(doctor$$1.biography);
    if (doctor$$1.countries == null) {
      parcel$$14.writeInt(-1);
    } else {
      parcel$$14.writeInt(doctor$$1.countries.size());
      for (co.melmevo.model.Code code$$7 : doctor$$1.countries) {
        if (code$$7 == null) {
          parcel$$14.writeInt(-1);
        } else {
          parcel$$14.writeInt(1);
          writeCode(code$$7, parcel$$14, flags$$2);
        }
      }
    }
    parcel$$14.writeString(doctor$$1.workName);
    parcel$$14.writeInt(doctor$$1.ratingCount);
    parcel$$14.writeSerializable(doctor$$1.creationDate);
    parcel$$14.writeString(doctor$$1.workAddress);
    parcel$$14.writeString(doctor$$1.firstName);
    parcel$$14.writeString(doctor$$1.phone);
    parcel$$14.writeString(doctor$$1.name);
    parcel$$14.writeString(doctor$$1.middleName);
    parcel$$14.writeInt(doctor$$1.isPremium ? 1 : 0);
  }

  /**
   * Writes no presence marker; every caller has already checked that the Code is non-null and
   * written 1.
   */
  private void writeCode(co.melmevo.model.Code code$$8, Parcel parcel$$15, int flags$$3) {
    parcel$$15.writeString(code$$8.code);
    parcel$$15.writeString(code$$8.name);
  }

  /**
   * Uses the same list encoding as writeDoctor for both Code lists, so readCategory reads them
   * with the same loop.
   */
  private void writeCategory(co.melmevo.model.Category category$$1, Parcel parcel$$16, int flags$$4) {
    if (category$$1.specialties == null) {
      parcel$$16.writeInt(-1);
    } else {
      parcel$$16.writeInt(category$$1.specialties.size());
      for (co.melmevo.model.Code code$$9 : category$$1.specialties) {
        if (code$$9 == null) {
          parcel$$16.writeInt(-1);
        } else {
          parcel$$16.writeInt(1);
          writeCode(code$$9, parcel$$16, flags$$4);
        }
      }
    }
    parcel$$16.writeString(category$$1.code);
    parcel$$16.writeString(category$$1.subtitle);
    parcel$$16.writeString(category$$1.imageUrl);
    if (category$$1.helpedPets == null) {
      parcel$$16.writeInt(-1);
    } else {
      parcel$$16.writeInt(category$$1.helpedPets.size());
      for (co.melmevo.model.Code code$$10 : category$$1.helpedPets) {
        if (code$$10 == null) {
          parcel$$16.writeInt(-1);
        } else {
          parcel$$16.writeInt(1);
          writeCode(code$$10, parcel$$16, flags$$4);
        }
      }
    }
    parcel$$16.writeString(category$$1.title);
  }

  @Override
  public int describeContents() {
    // 0 declares that the written data contains no file descriptors.
    return 0;
  }

  @Override
  public co.melmevo.doctor.DoctorsFragment.Item getParcel() {
    // Returns the wrapped item, or null when the parcel recorded it as absent; Parcels.unwrap
    // obtains the item through this method.
    return item$$0;
  }

  /**
   * createFromParcel delegates to the Parcel constructor; newArray only allocates an empty array
   * of the requested length.
   */
  private static final class ItemCreator$1 implements Parcelable.Creator<DoctorsFragment$Item$$Parcelable> {

    @Override
    public DoctorsFragment$Item$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new DoctorsFragment$Item$$Parcelable(parcel$$6);
    }

    @Override
    public DoctorsFragment$Item$$Parcelable[] newArray(int size) {
      return new DoctorsFragment$Item$$Parcelable[size];
    }
  }
}
