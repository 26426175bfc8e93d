/*
 * Wraps a BoardFilter for Android Parcel transport. writeToParcel writes a -1 or 1 presence marker
 * and then cnt, code and name in that order, and the Parcel constructor reads the marker and the
 * same three values back into a new BoardFilter. getParcel returns whatever was wrapped or
 * rebuilt, including null.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class BoardFilter$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.BoardFilter>
{

  private co.melmevo.model.BoardFilter boardFilter$$0;

  // Only a marker of -1 yields a null BoardFilter; any other value, normally 1, leads to reading
  // cnt, code and name.
  public BoardFilter$$Parcelable(Parcel parcel$$15) {
    co.melmevo.model.BoardFilter boardFilter$$1;
    if (parcel$$15.readInt() == -1) {
      boardFilter$$1 = null;
    } else {
      boardFilter$$1 = readco_melmevo_model_BoardFilter(parcel$$15);
    }
    boardFilter$$0 = boardFilter$$1;
  }

  public BoardFilter$$Parcelable(co.melmevo.model.BoardFilter boardFilter$$2) {
    boardFilter$$0 = boardFilter$$2;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel$$13, int flags) {
    if (boardFilter$$0 == null) {
      parcel$$13.writeInt(-1);
    } else {
      parcel$$13.writeInt(1);
      writeco_melmevo_model_BoardFilter(boardFilter$$0, parcel$$13, flags);
    }
  }

  // Builds a BoardFilter with its no-arg constructor and then overwrites cnt, so the field's
  // initial value of 0 only matters for filters that are never parcelled.
  private co.melmevo.model.BoardFilter readco_melmevo_model_BoardFilter(Parcel parcel$$14) {
    co.melmevo.model.BoardFilter boardFilter$$3 = new co.melmevo.model.BoardFilter();
    int int$$24;
    int$$24 = parcel$$14.readInt();
    boardFilter$$3.cnt = int$$24;
    String string$$18;
    string$$18 = parcel$$14.readString();
    boardFilter$$3.code = string$$18;
    string$$18 = parcel$$14.readString();
    boardFilter$$3.name = string$$18;
    co.melmevo.model.BoardFilter boardFilter$$2 = boardFilter$$3;
    return boardFilter$$2;
  }

  // Field order here must stay in step with readco_melmevo_model_BoardFilter, or every value read
  // back lands in the wrong field.
  private void writeco_melmevo_model_BoardFilter(co.melmevo.model.BoardFilter boardFilter$$5, Parcel parcel$$16, int flags) {
    String string$$20;
    parcel$$16.writeInt(boardFilter$$5.cnt);
    string$$20 = boardFilter$$5.code;
    parcel$$16.writeString(string$$20);
    string$$20 = boardFilter$$5.name;
    parcel$$16.writeString(string$$20);
  }

  @Override public co.melmevo.model.BoardFilter getParcel() {
    return boardFilter$$0;
  }

  // Android looks up this field by the name CREATOR, so its name and its public static final
  // modifiers must not change.
  public static final Creator$$2 CREATOR = new Creator$$2();

  private static final class Creator$$2 implements Parcelable.Creator<BoardFilter$$Parcelable> {
    @Override public BoardFilter$$Parcelable createFromParcel(Parcel parcel) {
      return new BoardFilter$$Parcelable(parcel);
    }

    @Override public BoardFilter$$Parcelable[] newArray(int size) {
      return new BoardFilter$$Parcelable[size];
    }
  }
}
