/*
 * Wraps a BoardQAFragment.Item so Parceler's Parcels.wrap and Parcels.unwrap can carry it in an
 * Android Parcel. writeToParcel writes -1 for a null item, or 1 followed by the item's fields. The
 * Parcel constructor reads that marker and rebuilds the item field by field. CREATOR is how
 * Android reaches that constructor.
 */
package co.melmevo.board;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Reads and writes keep the order type, message. The message goes through BoardMessage's own
 * wrapper, which writes its -1/1 marker first.
 */
public class BoardQAFragment$Item$$Parcelable
    implements Parcelable, ParcelWrapper<BoardQAFragment.Item>
{

  private BoardQAFragment.Item item$$0;

  public BoardQAFragment$Item$$Parcelable(android.os.Parcel parcel$$3) {
    // The marker read here must match the one writeToParcel wrote. The item's fields must then be
    // read in exactly the order the write method wrote them.
    item$$0 = parcel$$3.readInt() == -1 ? null : readco_melmevo_board_BoardQAFragment$Item(parcel$$3);
  }

  public BoardQAFragment$Item$$Parcelable(co.melmevo.board.BoardQAFragment.Item item$$2) {
    item$$0 = item$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$4, int flags$$0) {
    if (item$$0 == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writeco_melmevo_board_BoardQAFragment$Item(item$$0, parcel$$4, flags$$0);
    }
  }

  private co.melmevo.board.BoardQAFragment.Item readco_melmevo_board_BoardQAFragment$Item(android.os.Parcel parcel$$1) {
    co.melmevo.board.BoardQAFragment.Item item$$1 = new co.melmevo.board.BoardQAFragment.Item();
    String tmpType = parcel$$1.readString();
    // The type travels by constant name, so a null name comes back as a null type. A name that
    // matches no Type constant makes Enum.valueOf throw IllegalArgumentException.
    item$$1.type = tmpType == null ? null : (co.melmevo.board.BoardQAFragment.Type)Enum.valueOf(co.melmevo.board.BoardQAFragment.Type.class, tmpType);
    // This reads as many values as BoardMessage's wrapper wrote. It must therefore stay directly
    // after the type string, mirroring the write side.
    item$$1.message = new co.melmevo.model.BoardMessage$$Parcelable(parcel$$1).getParcel();
    return item$$1;
  }

  private void writeco_melmevo_board_BoardQAFragment$Item(co.melmevo.board.BoardQAFragment.Item item$$3, android.os.Parcel parcel$$2, int flags$$1) {
    parcel$$2.writeString(item$$3.type == null ? null : item$$3.type.name());
    new co.melmevo.model.BoardMessage$$Parcelable(item$$3.message).writeToParcel(parcel$$2, flags$$1);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.board.BoardQAFragment.Item getParcel() {
    return item$$0;
  }

  /**
   * Android looks up a static field named CREATOR to rebuild Parcelable objects, so the field name
   * is fixed.
   */
  public static final BoardQAFragment$Item$$Parcelable.Creator$$0 CREATOR = new BoardQAFragment$Item$$Parcelable.Creator$$0();

  public static final class Creator$$0 implements Creator<BoardQAFragment$Item$$Parcelable> {

    @Override
    public BoardQAFragment$Item$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
      return new BoardQAFragment$Item$$Parcelable(parcel$$5);
    }

    @Override
    public BoardQAFragment$Item$$Parcelable[] newArray(int size) {
      return new BoardQAFragment$Item$$Parcelable[size];
    }
  }
}
