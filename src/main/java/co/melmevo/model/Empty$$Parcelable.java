/*
 * Wraps an Empty so it can be sent in an Android Parcel. A -1 or 1 marker records null, then
 * readEmpty and writeEmpty move the drawable id and the text in that same order.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Empty$$Parcelable
    implements Parcelable, ParcelWrapper<Empty>
{

  private Empty empty;

  public static final Parcelable.Creator<Empty$$Parcelable> CREATOR = new Creator();

  public Empty$$Parcelable(Parcel parcel$$2) {
    // A -1 marker restores a null Empty; any other value means the two fields follow.
    this.empty = parcel$$2.readInt() == -1 ? null : readEmpty(parcel$$2);
  }

  public Empty$$Parcelable(Empty empty$$1) {
    this.empty = empty$$1;
  }

  public void writeToParcel(Parcel parcel$$3, int flags) {
    if (empty == null) {
      parcel$$3.writeInt(-1);
    } else  {
      parcel$$3.writeInt(1);
      writeEmpty(empty, parcel$$3, flags);
    }
  }

  private Empty readEmpty(Parcel parcel$$4) {
    Empty empty$$2 = new Empty();
    empty$$2.drawable = parcel$$4.readInt();
    empty$$2.text = parcel$$4.readString();
    return empty$$2;
  }

  /**
   * The order here, int first and then string, must match readEmpty, or the values come back
   * misaligned.
   */
  private void writeEmpty(Empty empty$$3, Parcel parcel$$5, int flags) {
    parcel$$5.writeInt(empty$$3.drawable);
    parcel$$5.writeString(empty$$3.text);
  }

  public int describeContents() {
    return 0;
  }

  public Empty getParcel() {
    return empty;
  }

  private static final class Creator
      implements Parcelable.Creator<Empty$$Parcelable>
  {

    public Empty$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Empty$$Parcelable(parcel$$1);
    }

    public Empty$$Parcelable[] newArray(int size) {
      return new Empty$$Parcelable[size];
    }

  }

}
