/*
 * Wraps a Filter for an Android Parcel. writeToParcel emits a -1 or 1 marker and then
 * writeFilter's fields. The Parcel constructor reads the marker and calls readFilter, which must
 * consume the same sequence: healthTopics, doctorType, specialties, languages, sorting, mailPrice,
 * countries. Each of the four Code lists is written as a length, or -1 for null, followed by a
 * marker for each element and that element's code and name strings through writeCode and readCode.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Filter$$Parcelable
    implements Parcelable, ParcelWrapper<Filter>
{

  private Filter filter;

  public static final Parcelable.Creator<Filter$$Parcelable> CREATOR = new Creator();

  public Filter$$Parcelable(Parcel parcel$$7) {
    this.filter = parcel$$7.readInt() == -1 ? null : readFilter(parcel$$7);
  }

  public Filter$$Parcelable(Filter filter$$1) {
    this.filter = filter$$1;
  }

  public void writeToParcel(Parcel parcel$$8, int flags) {
    if (filter == null) {
      parcel$$8.writeInt(-1);
    } else  {
      parcel$$8.writeInt(1);
      writeFilter(filter, parcel$$8, flags);
    }
  }

  /**
   * Reading rebuilds every list as an ArrayList, whatever List type the written Filter held, so
   * null lists and null elements come back but the concrete list class may differ.
   */
  private Filter readFilter(Parcel parcel$$9) {
    Filter filter$$5 = new Filter();
    int int12 = parcel$$9.readInt();
    ArrayList<Code> list12;
    // Any negative length means writeFilter saw a null list, so null is restored instead of an
    // empty list.
    if (int12 < 0) {
      list12 = null;
    } else {
      list12 = new ArrayList<Code>();
      for (int i12 = 0; i12 < int12; i12++) {
        // Each element carries its own marker, so a null entry reads back as null at the same
        // index.
        Code code = parcel$$9.readInt() == -1 ? null : readCode(parcel$$9);
        list12.add(code);
      }
    }
    filter$$5.healthTopics = list12;
    // Enum fields travel by constant name; an unknown name makes Enum.valueOf throw.
    String enumName$$29 = parcel$$9.readString();
    filter$$5.doctorType = enumName$$29 == null ? null : (Doctor.Type)Enum.valueOf(Doctor.Type.class, enumName$$29);
    int int10 = parcel$$9.readInt();
    ArrayList<Code> list10;
    if (int10 < 0) {
      list10 = null;
    } else {
      list10 = new ArrayList<Code>();
      for (int i10 = 0; i10 < int10; i10++) {
        Code code = parcel$$9.readInt() == -1 ? null : readCode(parcel$$9);
        list10.add(code);
      }
    }
    filter$$5.specialties = list10;
    int int9 = parcel$$9.readInt();
    ArrayList<Code> list9;
    if (int9 < 0) {
      list9 = null;
    } else {
      list9 = new ArrayList<Code>();
      for (int i9 = 0; i9 < int9; i9++) {
        Code code = parcel$$9.readInt() == -1 ? null : readCode(parcel$$9);
        list9.add(code);
      }
    }
    filter$$5.languages = list9;
    String enumName$$30 = parcel$$9.readString();
    filter$$5.sorting = enumName$$30 == null ? null : (Filter.Sorting)Enum.valueOf(Filter.Sorting.class, enumName$$30);
    filter$$5.mailPrice = parcel$$9.readDouble();
    int int11 = parcel$$9.readInt();
    ArrayList<Code> list11;
    if (int11 < 0) {
      list11 = null;
    } else {
      list11 = new ArrayList<Code>();
      for (int i11 = 0; i11 < int11; i11++) {
        Code code = parcel$$9.readInt() == -1 ? null : readCode(parcel$$9);
        list11.add(code);
      }
    }
    filter$$5.countries = list11;
    return filter$$5;
  }

  private Code readCode(Parcel parcel$$10) {
    Code code$$3 = new Code();
    code$$3.code = parcel$$10.readString();
    code$$3.name = parcel$$10.readString();
    return code$$3;
  }

  private void writeFilter(Filter filter$$2, Parcel parcel$$11, int flags) {
    if (filter$$2.healthTopics == null) {
      parcel$$11.writeInt(-1);
    } else {
      // For example, healthTopics of [A, null] writes 2, then 1, A.code and A.name, then -1;
      // readFilter reads 2 and rebuilds [A, null].
      parcel$$11.writeInt(filter$$2.healthTopics.size());
      for (Code code$$1 : filter$$2.healthTopics) {
        if (code$$1 == null) {
          parcel$$11.writeInt(-1);
        } else {
          parcel$$11.writeInt(1);
          writeCode(code$$1, parcel$$11, flags);
        }
      }
    }
    // doctorType sits between healthTopics and specialties both here and in readFilter; the two
    // orders must stay identical.
    parcel$$11.writeString(filter$$2.doctorType == null ? null : filter$$2.doctorType.name());
    if (filter$$2.specialties == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(filter$$2.specialties.size());
      for (Code code$$2 : filter$$2.specialties) {
        if (code$$2 == null) {
          parcel$$11.writeInt(-1);
        } else {
          parcel$$11.writeInt(1);
          writeCode(code$$2, parcel$$11, flags);
        }
      }
    }
    if (filter$$2.languages == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(filter$$2.languages.size());
      for (Code code : filter$$2.languages) {
        if (code == null) {
          parcel$$11.writeInt(-1);
        } else {
          parcel$$11.writeInt(1);
          writeCode(code, parcel$$11, flags);
        }
      }
    }
    parcel$$11.writeString(filter$$2.sorting == null ? null : filter$$2.sorting.name());
    // mailPrice is written as a raw double with no null marker, because it is a primitive.
    parcel$$11.writeDouble(filter$$2.mailPrice);
    if (filter$$2.countries == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(filter$$2.countries.size());
      for (Code code$$3 : filter$$2.countries) {
        if (code$$3 == null) {
          parcel$$11.writeInt(-1);
        } else {
          parcel$$11.writeInt(1);
          writeCode(code$$3, parcel$$11, flags);
        }
      }
    }
  }

  /**
   * Only the two strings are written here; the callers write the presence marker.
   */
  private void writeCode(Code code$$4, Parcel parcel$$12, int flags) {
    parcel$$12.writeString(code$$4.code);
    parcel$$12.writeString(code$$4.name);
  }

  public int describeContents() {
    return 0;
  }

  public Filter getParcel() {
    return filter;
  }

  private static final class Creator
      implements Parcelable.Creator<Filter$$Parcelable>
  {

    public Filter$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new Filter$$Parcelable(parcel$$6);
    }

    public Filter$$Parcelable[] newArray(int size) {
      return new Filter$$Parcelable[size];
    }

  }

}
