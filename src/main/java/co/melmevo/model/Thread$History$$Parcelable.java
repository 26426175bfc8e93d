/*
 * Carries a single Thread.History through an Android Parcel on its own. writeToParcel writes a
 * -1/1 marker and then four strings. CREATOR's Parcel constructor reads the marker and, unless it
 * is -1, the same four strings in the same order.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Thread$History$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.Thread.History> {

  private co.melmevo.model.Thread.History history$$0;

  public static final Parcelable.Creator<Thread$History$$Parcelable> CREATOR = new Parcelable.Creator<Thread$History$$Parcelable>() {
    @Override
    public co.melmevo.model.Thread$History$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new co.melmevo.model.Thread$History$$Parcelable(parcel$$6);
    }

    @Override
    public co.melmevo.model.Thread$History$$Parcelable[] newArray(int size) {
      return new co.melmevo.model.Thread$History$$Parcelable[size];
    }
  };

  public Thread$History$$Parcelable(Parcel parcel$$7) {
    // Only -1 means null; any other marker value reads the four strings.
    history$$0 = parcel$$7.readInt() == -1 ? null : readco_melmevo_model_Thread$History(parcel$$7);
  }

  public Thread$History$$Parcelable(co.melmevo.model.Thread.History history$$2) {
    history$$0 = history$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$8, int flags) {
    if (history$$0 == null) {
      parcel$$8.writeInt(-1);
    } else {
      parcel$$8.writeInt(1);
      writeco_melmevo_model_Thread$History(history$$0, parcel$$8, flags);
    }
  }

  private co.melmevo.model.Thread.History readco_melmevo_model_Thread$History(Parcel parcel$$9) {
    co.melmevo.model.Thread.History history$$1 = new co.melmevo.model.Thread.History();
    // The order is allergies, illnesses, surgeries, medications. It must match the writer below,
    // since the strings carry no names.
    history$$1.allergies = parcel$$9.readString();
    history$$1.illnesses = parcel$$9.readString();
    history$$1.surgeries = parcel$$9.readString();
    history$$1.medications = parcel$$9.readString();
    return history$$1;
  }

  private void writeco_melmevo_model_Thread$History(co.melmevo.model.Thread.History history$$3, Parcel parcel$$10, int flags$$3) {
    // Any of these may be null; writeString stores null and readString returns it.
    parcel$$10.writeString(history$$3.allergies);
    parcel$$10.writeString(history$$3.illnesses);
    parcel$$10.writeString(history$$3.surgeries);
    parcel$$10.writeString(history$$3.medications);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public co.melmevo.model.Thread.History getParcel() {
    return history$$0;
  }
}
