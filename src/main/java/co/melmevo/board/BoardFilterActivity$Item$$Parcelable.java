package co.melmevo.board;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Reads and writes must keep the order filter (cnt, code, name), isChecked.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class BoardFilterActivity$Item$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.board.BoardFilterActivity.Item>
{

  private co.melmevo.board.BoardFilterActivity.Item item$$0;

  public BoardFilterActivity$Item$$Parcelable(Parcel parcel$$15) {
    co.melmevo.board.BoardFilterActivity.Item item$$1;
    // A -1 marker means the wrapped item was null.
    if (parcel$$15.readInt() == -1) {
      item$$1 = null;
    } else {
      item$$1 = readco_melmevo_board_BoardFilterActivity$Item(parcel$$15);
    }
    item$$0 = item$$1;
  }

  public BoardFilterActivity$Item$$Parcelable(co.melmevo.board.BoardFilterActivity.Item item$$2) {
    item$$0 = item$$2;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel$$13, int flags) {
    if (item$$0 == null) {
      parcel$$13.writeInt(-1);
    } else {
      parcel$$13.writeInt(1);
      writeco_melmevo_board_BoardFilterActivity$Item(item$$0, parcel$$13, flags);
    }
  }

  private co.melmevo.board.BoardFilterActivity.Item readco_melmevo_board_BoardFilterActivity$Item(Parcel parcel$$14) {
    co.melmevo.board.BoardFilterActivity.Item item$$3 = new co.melmevo.board.BoardFilterActivity.Item();
    co.melmevo.model.BoardFilter boardFilter$$0;
    if (parcel$$14.readInt() == -1) {
      boardFilter$$0 = null;
    } else {
      boardFilter$$0 = readco_melmevo_model_BoardFilter(parcel$$14);
    }
    item$$3.filter = boardFilter$$0;
    item$$3.isChecked = parcel$$14.readInt() == 1;
    return item$$3;
  }

  private co.melmevo.model.BoardFilter readco_melmevo_model_BoardFilter(Parcel parcel$$14) {
    co.melmevo.model.BoardFilter boardFilter$$3 = new co.melmevo.model.BoardFilter();
    boardFilter$$3.cnt = parcel$$14.readInt();
    boardFilter$$3.code = parcel$$14.readString();
    boardFilter$$3.name = parcel$$14.readString();
    return boardFilter$$3;
  }

  private void writeco_melmevo_board_BoardFilterActivity$Item(co.melmevo.board.BoardFilterActivity.Item item$$5, Parcel parcel$$16, int flags) {
    if (item$$5.filter == null) {
      parcel$$16.writeInt(-1);
    } else {
      parcel$$16.writeInt(1);
      writeco_melmevo_model_BoardFilter(item$$5.filter, parcel$$16, flags);
    }
    parcel$$16.writeInt(item$$5.isChecked ? 1 : 0);
  }

  private void writeco_melmevo_model_BoardFilter(co.melmevo.model.BoardFilter boardFilter$$5, Parcel parcel$$16, int flags) {
    parcel$$16.writeInt(boardFilter$$5.cnt);
    parcel$$16.writeString(boardFilter$$5.code);
    parcel$$16.writeString(boardFilter$$5.name);
  }

  @Override public co.melmevo.board.BoardFilterActivity.Item getParcel() {
    return item$$0;
  }

  public static final Creator$$2 CREATOR = new Creator$$2();

  private static final class Creator$$2 implements Parcelable.Creator<BoardFilterActivity$Item$$Parcelable> {
    @Override public BoardFilterActivity$Item$$Parcelable createFromParcel(Parcel parcel) {
      return new BoardFilterActivity$Item$$Parcelable(parcel);
    }

    @Override public BoardFilterActivity$Item$$Parcelable[] newArray(int size) {
      return new BoardFilterActivity$Item$$Parcelable[size];
    }
  }
}
