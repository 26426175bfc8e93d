/*
 * Wraps a DoctorProfile so it can travel in an Android Parcel. The Parcel constructor and CREATOR
 * rebuild the profile, writeToParcel flattens it, and getParcel hands back the held object. Each
 * object is prefixed by an int marker, -1 for null and 1 for present. Its fields follow in a fixed
 * order that readDoctorProfile and writeDoctorProfile share, and the nested specialty Code gets
 * its own marker and pair of strings.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DoctorProfile$$Parcelable
    implements Parcelable, ParcelWrapper<DoctorProfile>
{

  private DoctorProfile doctorProfile;

  public static final Parcelable.Creator<DoctorProfile$$Parcelable> CREATOR = new Creator();

  public DoctorProfile$$Parcelable(Parcel parcel$$4) {
    // Reads the marker written by writeToParcel; -1 yields a null profile without reading any
    // further values.
    this.doctorProfile = parcel$$4.readInt() == -1 ? null : readDoctorProfile(parcel$$4);
  }

  public DoctorProfile$$Parcelable(DoctorProfile doctorProfile$$2) {
    this.doctorProfile = doctorProfile$$2;
  }

  public void writeToParcel(Parcel parcel$$5, int flags) {
    if (doctorProfile == null) {
      parcel$$5.writeInt(-1);
    } else  {
      parcel$$5.writeInt(1);
      writeDoctorProfile(doctorProfile, parcel$$5, flags);
    }
  }

  /**
   * Fields must be read in exactly the order writeDoctorProfile writes them, since a Parcel
   * carries no field names; swapping two lines shifts every later value.
   */
  private DoctorProfile readDoctorProfile(Parcel parcel$$6) {
    DoctorProfile doctorProfile$$6 = new DoctorProfile();
    doctorProfile$$6.profilePicture = parcel$$6.readString();
    doctorProfile$$6.shortNameWithPrefix = parcel$$6.readString();
    doctorProfile$$6.specialty = parcel$$6.readInt() == -1 ? null : readCode(parcel$$6);
    doctorProfile$$6.firstMessage = parcel$$6.readString();
    doctorProfile$$6.doctorId = parcel$$6.readLong();
    doctorProfile$$6.fullNameWithPrefix = parcel$$6.readString();
    doctorProfile$$6.cntInboxSession = parcel$$6.readInt();
    String enumName$$28 = parcel$$6.readString();
    // The enum travels as its constant name, so null stays null, and a name that matches no
    // Doctor.Type constant makes Enum.valueOf throw.
    doctorProfile$$6.type = enumName$$28 == null ? null : (Doctor.Type)Enum.valueOf(Doctor.Type.class, enumName$$28);
    doctorProfile$$6.inboxId = parcel$$6.readLong();
    return doctorProfile$$6;
  }

  private Code readCode(Parcel parcel$$7) {
    Code code$$1 = new Code();
    code$$1.code = parcel$$7.readString();
    code$$1.name = parcel$$7.readString();
    return code$$1;
  }

  private void writeDoctorProfile(DoctorProfile doctorProfile$$3, Parcel parcel$$8, int flags) {
    parcel$$8.writeString(doctorProfile$$3.profilePicture);
    parcel$$8.writeString(doctorProfile$$3.shortNameWithPrefix);
    // Writes a marker before specialty: -1 alone for null, else 1 followed by the code and name
    // strings, matching the check in readDoctorProfile.
    if (doctorProfile$$3.specialty == null) {
      parcel$$8.writeInt(-1);
    } else  {
      parcel$$8.writeInt(1);
      writeCode(doctorProfile$$3.specialty, parcel$$8, flags);
    }
    parcel$$8.writeString(doctorProfile$$3.firstMessage);
    parcel$$8.writeLong(doctorProfile$$3.doctorId);
    parcel$$8.writeString(doctorProfile$$3.fullNameWithPrefix);
    parcel$$8.writeInt(doctorProfile$$3.cntInboxSession);
    parcel$$8.writeString(doctorProfile$$3.type == null ? null : doctorProfile$$3.type.name());
    parcel$$8.writeLong(doctorProfile$$3.inboxId);
  }

  private void writeCode(Code code$$2, Parcel parcel$$9, int flags) {
    parcel$$9.writeString(code$$2.code);
    parcel$$9.writeString(code$$2.name);
  }

  public int describeContents() {
    return 0;
  }

  public DoctorProfile getParcel() {
    return doctorProfile;
  }

  private static final class Creator
      implements Parcelable.Creator<DoctorProfile$$Parcelable>
  {

    public DoctorProfile$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new DoctorProfile$$Parcelable(parcel$$3);
    }

    public DoctorProfile$$Parcelable[] newArray(int size) {
      return new DoctorProfile$$Parcelable[size];
    }

  }

}
