/*
 * Wraps an earnings list Item so it can travel in an Android Parcel. The constructor that takes a
 * Parcel reads the fields back in exactly the order writeToParcel wrote them. The item's own
 * fields come first, followed by its nested transaction. A leading int marks null (-1) or present
 * (1), both for the item and for the transaction. Enums travel as their name strings. CREATOR
 * rebuilds the wrapper from a Parcel, and getParcel hands back the item.
 */
package co.melmevo.earnings;

import android.os.Parcel;
import android.os.Parcelable;

import co.melmevo.model.DoctorTransaction;
import co.melmevo.model.Transaction;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

public class EarningsMonthFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<EarningsMonthFragment.Item> {

  private EarningsMonthFragment.Item item;

  public EarningsMonthFragment$Item$$Parcelable(Parcel source) {
    // A -1 marker means the item was null when written; any other value is followed by the item's
    // fields.
    this.item = source.readInt() == -1 ? null : readco_melmevo_earnings_EarningsMonthFragment$Item(source);
  }

  public EarningsMonthFragment$Item$$Parcelable(EarningsMonthFragment.Item item) {
    this.item = item;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (item == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeco_melmevo_earnings_EarningsMonthFragment$Item(item, dest, flags);
    }
  }

  private EarningsMonthFragment.Item readco_melmevo_earnings_EarningsMonthFragment$Item(Parcel parcel) {
    EarningsMonthFragment.Item item1 = new EarningsMonthFragment.Item();
    // Booleans are stored as ints, 1 for true, so any other stored value reads back as false.
    item1.last = parcel.readInt() == 1;
    String enumName = parcel.readString();
    // valueOf throws IllegalArgumentException if the stored name no longer matches a constant of
    // Type; a null name stays null.
    item1.type = enumName == null ? null : EarningsMonthFragment.Type.valueOf(enumName);
    item1.transaction = parcel.readInt() == -1 ? null : readco_melmevo_model_DoctorTransaction(parcel);
    return item1;
  }

  /**
   * Read order must mirror writeco_melmevo_model_DoctorTransaction field for field. A Parcel holds
   * no field names, so a swapped pair would silently put, for example, gross into rewardRate.
   */
  private DoctorTransaction readco_melmevo_model_DoctorTransaction(Parcel parcel) {
    DoctorTransaction doctorTransaction = new DoctorTransaction();
    doctorTransaction.reward = parcel.readDouble();
    doctorTransaction.rewardRate = parcel.readDouble();
    doctorTransaction.gross = parcel.readDouble();
    doctorTransaction.profitRate = parcel.readDouble();
    doctorTransaction.net = parcel.readDouble();
    doctorTransaction.profit = parcel.readDouble();
    doctorTransaction.canceled = parcel.readInt() == 1;
    // DateTime values go through Java serialization; a null written there is read back as null.
    doctorTransaction.creationTime = (DateTime) parcel.readSerializable();
    doctorTransaction.typeDisplay = parcel.readString();
    doctorTransaction.cancelTime = (DateTime) parcel.readSerializable();
    doctorTransaction.statusDisplay = parcel.readString();
    doctorTransaction.details = parcel.readString();
    doctorTransaction.id = parcel.readLong();
    doctorTransaction.sessionId = parcel.readString();
    String enumName = parcel.readString();
    doctorTransaction.type = enumName == null ? null : Transaction.Type.valueOf(enumName);
    doctorTransaction.status = parcel.readString();
    return doctorTransaction;
  }

  private void writeco_melmevo_earnings_EarningsMonthFragment$Item(co.melmevo.earnings.EarningsMonthFragment.Item object, Parcel parcel, int parcelableFlags) {
    parcel.writeInt(object.last ? 1 : 0);
    parcel.writeString(object.type == null ? null : object.type.name());
    if (object.transaction == null) {
      parcel.writeInt(-1);
    } else {
      // The presence marker 1 is followed by the transaction's fields, matching the -1 check in
      // the reader.
      parcel.writeInt(1);writeco_melmevo_model_DoctorTransaction(object.transaction, parcel, parcelableFlags);
    }
  }

  private void writeco_melmevo_model_DoctorTransaction(co.melmevo.model.DoctorTransaction object, Parcel parcel, int parcelableFlags) {
    parcel.writeDouble(object.reward);
    parcel.writeDouble(object.rewardRate);
    parcel.writeDouble(object.gross);
    parcel.writeDouble(object.profitRate);
    parcel.writeDouble(object.net);
    parcel.writeDouble(object.profit);
    parcel.writeInt(object.canceled ? 1 : 0);
    parcel.writeSerializable(object.creationTime);
    parcel.writeString(object.typeDisplay);
    parcel.writeSerializable(object.cancelTime);
    parcel.writeString(object.statusDisplay);
    parcel.writeString(object.details);
    parcel.writeLong(object.id);
    parcel.writeString(object.sessionId);
    parcel.writeString(object.type == null ? null : object.type.name());
    parcel.writeString(object.status);
  }

  @Override
  public int describeContents() {
    // 0 means the contents hold no file descriptors.
    return 0;
  }

  @Override
  public EarningsMonthFragment.Item getParcel() {
    return item;
  }

  /**
   * Android looks up this static field by name to rebuild the wrapper when the parcel is
   * unmarshalled.
   */
  public static final Parcelable.Creator<EarningsMonthFragment$Item$$Parcelable> CREATOR = new Parcelable.Creator<EarningsMonthFragment$Item$$Parcelable>() {
    @Override
    public EarningsMonthFragment$Item$$Parcelable createFromParcel(Parcel parcel) {
      return new EarningsMonthFragment$Item$$Parcelable(parcel);
    }

    @Override
    public EarningsMonthFragment$Item$$Parcelable[] newArray(int size) {
      return new EarningsMonthFragment$Item$$Parcelable[size];
    }
  };
}
