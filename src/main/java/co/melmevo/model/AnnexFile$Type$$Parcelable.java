/*
 * Carries a single AnnexFile.Type through an Android Parcel as one string, either the constant
 * name or null. CREATOR calls the Parcel constructor to read that string back. The Type
 * constructor instead wraps a value that writeToParcel writes and getParcel returns.
 */
package co.melmevo.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AnnexFile$Type$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.AnnexFile.Type>
{

  private co.melmevo.model.AnnexFile.Type fileType$$1;

  public static final Creator$$15 CREATOR = new Creator$$15();

  public AnnexFile$Type$$Parcelable(android.os.Parcel parcel$$19) {
    co.melmevo.model.AnnexFile.Type fileType$$2;
    String enumname$$2 = parcel$$19.readString();
    // There is no int flag here: a null string stands for a null Type. A name with no matching
    // constant makes valueOf throw IllegalArgumentException.
    fileType$$2 = ((enumname$$2) == null ? (null) : (co.melmevo.model.AnnexFile.Type.valueOf(enumname$$2)));
    fileType$$1 = fileType$$2;
  }

  public AnnexFile$Type$$Parcelable(co.melmevo.model.AnnexFile.Type fileType$$3) {
    fileType$$1 = fileType$$3;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$20, int flags) {
    parcel$$20 .writeString((fileType$$1 == null ? null : fileType$$1 .name()));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.model.AnnexFile.Type getParcel() {
    return fileType$$1;
  }

  private static final class Creator$$15
      implements android.os.Parcelable.Creator<co.melmevo.model.AnnexFile$Type$$Parcelable>
  {

    @Override
    public co.melmevo.model.AnnexFile$Type$$Parcelable createFromParcel(android.os.Parcel parcel$$18) {
      return new co.melmevo.model.AnnexFile$Type$$Parcelable(parcel$$18);
    }

    @Override
    public co.melmevo.model.AnnexFile$Type$$Parcelable[] newArray(int size) {
      return new co.melmevo.model.AnnexFile$Type$$Parcelable[size];
    }
  }
}
