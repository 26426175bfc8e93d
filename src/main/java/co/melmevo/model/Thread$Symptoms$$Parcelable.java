/*
 * Carries a single Thread.Symptoms through an Android Parcel. It writes a -1/1 marker, then
 * duration as a string, pain as an int and the two booleans as 1/0 ints, and the Parcel
 * constructor reads them back in that same order.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Thread$Symptoms$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.Thread.Symptoms> {

  private co.melmevo.model.Thread.Symptoms symptoms$$0;

  public static final Parcelable.Creator<Thread$Symptoms$$Parcelable> CREATOR = new Parcelable.Creator<Thread$Symptoms$$Parcelable>() {
    @Override
    public co.melmevo.model.Thread$Symptoms$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new co.melmevo.model.Thread$Symptoms$$Parcelable(parcel$$6);
    }

    @Override
    public co.melmevo.model.Thread$Symptoms$$Parcelable[] newArray(int size) {
      return new co.melmevo.model.Thread$Symptoms$$Parcelable[size];
    }
  };

  public Thread$Symptoms$$Parcelable(Parcel parcel$$7) {
    // A -1 marker gives a null Symptoms and nothing more is read; any other value means the four
    // fields follow.
    symptoms$$0 = parcel$$7.readInt() == -1 ? null : readco_melmevo_model_Thread$Symptoms(parcel$$7);
  }

  public Thread$Symptoms$$Parcelable(co.melmevo.model.Thread.Symptoms symptoms$$2) {
    symptoms$$0 = symptoms$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$8, int flags) {
    if (symptoms$$0 == null) {
      parcel$$8.writeInt(-1);
    } else {
      parcel$$8.writeInt(1);
      writeco_melmevo_model_Thread$Symptoms(symptoms$$0, parcel$$8, flags);
    }
  }

  private co.melmevo.model.Thread.Symptoms readco_melmevo_model_Thread$Symptoms(Parcel parcel$$9) {
    co.melmevo.model.Thread.Symptoms symptoms$$1 = new co.melmevo.model.Thread.Symptoms();
    symptoms$$1.duration = parcel$$9.readString();
    symptoms$$1.pain = parcel$$9.readInt();
    // Only 1 reads back as true, matching the writer, which sends 1 or 0.
    symptoms$$1.fever = parcel$$9.readInt() == 1;
    symptoms$$1.happened = parcel$$9.readInt() == 1;
    return symptoms$$1;
  }

  private void writeco_melmevo_model_Thread$Symptoms(co.melmevo.model.Thread.Symptoms symptoms$$3, Parcel parcel$$10, int flags$$3) {
    parcel$$10.writeString(symptoms$$3.duration);
    // pain is written as given, with no range check, and read back as the same int.
    parcel$$10.writeInt(symptoms$$3.pain);
    parcel$$10.writeInt(symptoms$$3.fever ? 1 : 0);
    parcel$$10.writeInt(symptoms$$3.happened ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.model.Thread.Symptoms getParcel() {
    // Returns the wrapped Symptoms, which may be null.
    return symptoms$$0;
  }
}
