/*
 * Wraps a DoctorTransaction for passing through an Android Parcel, pairing a constructor and
 * CREATOR that rebuild it with a writeToParcel that flattens it. A leading int marks null (-1) or
 * present (1). After it, readDoctorTransaction and writeDoctorTransaction walk the same fixed
 * field sequence, covering the six amounts declared on DoctorTransaction plus the fields it
 * inherits. getParcel returns the held object.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

public class DoctorTransaction$$Parcelable
    implements Parcelable, ParcelWrapper<DoctorTransaction>
{

  private DoctorTransaction doctorTransaction;

  public static final Parcelable.Creator<DoctorTransaction$$Parcelable> CREATOR = new Creator();

  public DoctorTransaction$$Parcelable(Parcel parcel$$9) {
    // -1 means writeToParcel saw a null transaction, so nothing more is read and the wrapper holds
    // null.
    this.doctorTransaction = parcel$$9.readInt() == -1 ? null : readDoctorTransaction(parcel$$9);
  }

  public DoctorTransaction$$Parcelable(DoctorTransaction doctorTransaction$$1) {
    this.doctorTransaction = doctorTransaction$$1;
  }

  public void writeToParcel(Parcel parcel$$10, int flags) {
    if (doctorTransaction == null) {
      parcel$$10.writeInt(-1);
    } else  {
      parcel$$10.writeInt(1);
      writeDoctorTransaction(doctorTransaction, parcel$$10, flags);
    }
  }

  /**
   * Field order here mirrors writeDoctorTransaction one for one; adding a field to one side only
   * misaligns every read after it.
   */
  private DoctorTransaction readDoctorTransaction(Parcel parcel$$11) {
    DoctorTransaction doctorTransaction$$5 = new DoctorTransaction();
    doctorTransaction$$5.reward = parcel$$11.readDouble();
    doctorTransaction$$5.rewardRate = parcel$$11.readDouble();
    doctorTransaction$$5.gross = parcel$$11.readDouble();
    doctorTransaction$$5.profitRate = parcel$$11.readDouble();
    doctorTransaction$$5.net = parcel$$11.readDouble();
    doctorTransaction$$5.profit = parcel$$11.readDouble();
    // The boolean travels as an int: 1 reads back as true and any other value as false, for
    // example the 0 written for a transaction that was not canceled.
    doctorTransaction$$5.canceled = parcel$$11.readInt() == 1;
    // The cast holds because writeDoctorTransaction stores the same DateTime field at this
    // position through Java serialization.
    doctorTransaction$$5.creationTime = (DateTime) parcel$$11.readSerializable();
    doctorTransaction$$5.typeDisplay = parcel$$11.readString();
    doctorTransaction$$5.cancelTime = (DateTime) parcel$$11.readSerializable();
    doctorTransaction$$5.statusDisplay = parcel$$11.readString();
    doctorTransaction$$5.details = parcel$$11.readString();
    doctorTransaction$$5.id = parcel$$11.readLong();
    doctorTransaction$$5.sessionId = parcel$$11.readString();
    String enumName$$13 = parcel$$11.readString();
    // The type is stored by constant name, so null round-trips as null and an unknown name makes
    // Enum.valueOf throw.
    doctorTransaction$$5.type = enumName$$13 == null ? null : (co.melmevo.model.Transaction.Type)Enum.valueOf(Transaction.Type.class, enumName$$13);
    doctorTransaction$$5.status = parcel$$11.readString();
    return doctorTransaction$$5;
  }

  private void writeDoctorTransaction(DoctorTransaction doctorTransaction$$2, Parcel parcel$$12, int flags) {
    parcel$$12.writeDouble(doctorTransaction$$2.reward);
    parcel$$12.writeDouble(doctorTransaction$$2.rewardRate);
    parcel$$12.writeDouble(doctorTransaction$$2.gross);
    parcel$$12.writeDouble(doctorTransaction$$2.profitRate);
    parcel$$12.writeDouble(doctorTransaction$$2.net);
    parcel$$12.writeDouble(doctorTransaction$$2.profit);
    // Encodes canceled as 1 or 0 for the readInt check in readDoctorTransaction.
    parcel$$12.writeInt(doctorTransaction$$2.canceled?1:0);
    parcel$$12.writeSerializable(doctorTransaction$$2.creationTime);
    parcel$$12.writeString(doctorTransaction$$2.typeDisplay);
    parcel$$12.writeSerializable(doctorTransaction$$2.cancelTime);
    parcel$$12.writeString(doctorTransaction$$2.statusDisplay);
    parcel$$12.writeString(doctorTransaction$$2.details);
    parcel$$12.writeLong(doctorTransaction$$2.id);
    parcel$$12.writeString(doctorTransaction$$2.sessionId);
    parcel$$12.writeString(doctorTransaction$$2.type == null ? null : doctorTransaction$$2.type.name());
    parcel$$12.writeString(doctorTransaction$$2.status);
  }

  public int describeContents() {
    return 0;
  }

  public DoctorTransaction getParcel() {
    return doctorTransaction;
  }

  private static final class Creator
      implements Parcelable.Creator<DoctorTransaction$$Parcelable>
  {

    public DoctorTransaction$$Parcelable createFromParcel(Parcel parcel$$8) {
      return new DoctorTransaction$$Parcelable(parcel$$8);
    }

    public DoctorTransaction$$Parcelable[] newArray(int size) {
      return new DoctorTransaction$$Parcelable[size];
    }

  }

}
