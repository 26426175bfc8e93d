/*
 * Wraps one AnnexFile so it can pass through an Android Parcel, keeping it in a field that
 * getParcel returns. writeToParcel writes a presence flag, then fileName, then the enum constant
 * name of fileType. The Parcel constructor reads the flag and, unless it is -1, reads the same two
 * strings in the same order. CREATOR is the entry point the platform uses to rebuild the wrapper.
 */
package co.melmevo.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AnnexFile$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.AnnexFile>
{

  private co.melmevo.model.AnnexFile annexFile$$0;

  public static final Creator$$14 CREATOR = new Creator$$14();

  public AnnexFile$$Parcelable(android.os.Parcel parcel$$4) {
    co.melmevo.model.AnnexFile annexFile$$2;
    // -1 marks a null AnnexFile; any other int means the two strings follow.
    if ((parcel$$4.readInt()) == (-1)) {
      annexFile$$2 = null;
    } else {
      annexFile$$2 = readco_melmevo_model_AnnexFile(parcel$$4);
    }
    annexFile$$0 = annexFile$$2;
  }

  public AnnexFile$$Parcelable(co.melmevo.model.AnnexFile annexFile$$3) {
    annexFile$$0 = annexFile$$3;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$5, int flags) {
    if (annexFile$$0 == null) {
      parcel$$5 .writeInt(-1);
    } else {
      parcel$$5 .writeInt(1);
      writeco_melmevo_model_AnnexFile(annexFile$$0, parcel$$5, flags);
    }
  }

  private co.melmevo.model.AnnexFile readco_melmevo_model_AnnexFile(android.os.Parcel parcel$$6) {
    co.melmevo.model.AnnexFile annexFile$$1 = new co.melmevo.model.AnnexFile();
    annexFile$$1.fileName = parcel$$6.readString();
    co.melmevo.model.AnnexFile.Type fileType$$0;
    String enumname$$0 = parcel$$6.readString();
    // The enum is rebuilt from its constant name, not its value field: IMAGE is written as
    // "IMAGE", and valueOf("IMAGE") gives IMAGE back. A name that matches no constant makes
    // valueOf throw IllegalArgumentException.
    fileType$$0 = ((enumname$$0) == null ? (null) : (co.melmevo.model.AnnexFile.Type.valueOf(enumname$$0)));
    annexFile$$1.fileType = fileType$$0;
    return annexFile$$1;
  }

  private void writeco_melmevo_model_AnnexFile(co.melmevo.model.AnnexFile annexFile$$0, android.os.Parcel parcel$$7, int flags$$0) {
    // This write order must match readco_melmevo_model_AnnexFile, because a Parcel stores values
    // by position, not by name.
    parcel$$7 .writeString(annexFile$$0 .fileName);
    parcel$$7 .writeString((annexFile$$0 .fileType == null ? null : annexFile$$0 .fileType.name()));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.model.AnnexFile getParcel() {
    return annexFile$$0;
  }

  private static final class Creator$$14
      implements android.os.Parcelable.Creator<co.melmevo.model.AnnexFile$$Parcelable>
  {

    @Override
    public co.melmevo.model.AnnexFile$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new co.melmevo.model.AnnexFile$$Parcelable(parcel$$3);
    }

    @Override
    public co.melmevo.model.AnnexFile$$Parcelable[] newArray(int size) {
      return new co.melmevo.model.AnnexFile$$Parcelable[size];
    }
  }
}
