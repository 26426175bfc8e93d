/*
 * Carries a Specialty through an Android Parcel. writeToParcel emits -1 for null, or 1 followed by
 * doctorName, code and consumerName, and the Parcel constructor reads the same marker and strings
 * back in that order. CREATOR rebuilds the wrapper from a Parcel, and getParcel hands back the
 * Specialty.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Specialty$$Parcelable
    implements Parcelable, ParcelWrapper<Specialty>
{

  private Specialty specialty$$0;

  public Specialty$$Parcelable(Parcel parcel$$0) {
    Specialty specialty$$1;
    if (parcel$$0.readInt() == -1) {
      specialty$$1 = null;
    } else {
      specialty$$1 = readSpecialty(parcel$$0);
    }
    specialty$$0 = specialty$$1;
  }

  public Specialty$$Parcelable(Specialty specialty$$1) {
    specialty$$0 = specialty$$1;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags$$0) {
    if (specialty$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeSpecialty(specialty$$0, parcel$$0, flags$$0);
    }
  }

  /**
   * Reads the three strings in the exact order writeSpecialty wrote them. All three are strings,
   * so swapping two lines on either side would assign the wrong values without any error.
   */
  private Specialty readSpecialty(Parcel parcel$$0) {
    Specialty specialty$$2 = new Specialty();
    specialty$$2.doctorName = parcel$$0.readString();
    specialty$$2.code = parcel$$0.readString();
    specialty$$2.consumerName = parcel$$0.readString();
    return specialty$$2;
  }

  private void writeSpecialty(Specialty specialty$$1, Parcel parcel$$0, int flags$$0) {
    parcel$$0.writeString(specialty$$1.doctorName);
    parcel$$0.writeString(specialty$$1.code);
    parcel$$0.writeString(specialty$$1.consumerName);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Specialty getParcel() {
    return specialty$$0;
  }

  public static final Parcelable.Creator<Specialty$$Parcelable> CREATOR = new Parcelable.Creator<Specialty$$Parcelable>() {


    @Override
    public Specialty$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Specialty$$Parcelable(parcel$$1);
    }

    @Override
    public Specialty$$Parcelable[] newArray(int size) {
      return new Specialty$$Parcelable[size];
    }
  };

}
