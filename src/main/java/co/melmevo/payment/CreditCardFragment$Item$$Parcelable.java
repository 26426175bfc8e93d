/*
 * Carries a CreditCardFragment.Item across an Android Parcel. Writing puts a presence flag first,
 * then the item's type and its card. The Parcel constructor reads the same values back in the same
 * order, and getParcel hands back the rebuilt item.
 */
package co.melmevo.payment;

import android.os.Parcel;
import android.os.Parcelable;

import co.melmevo.model.Card;

import org.parceler.ParcelWrapper;

public class CreditCardFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.payment.CreditCardFragment.Item> {

  private co.melmevo.payment.CreditCardFragment.Item item;

  public CreditCardFragment$Item$$Parcelable(co.melmevo.payment.CreditCardFragment.Item wrapped) {
    item = wrapped;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no special contents to report.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // -1 marks a null item and 1 a present one. The Parcel constructor checks for -1, so these
    // markers and their order must stay in step with it.
    if (item == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeItem(item, parcel, flags);
    }
  }

  private void writeItem(co.melmevo.payment.CreditCardFragment.Item source, Parcel parcel, int flags) {
    co.melmevo.payment.CreditCardFragment.ItemType type = source.type;
    // The enum is stored by name rather than ordinal. A null type is written as a null string,
    // which readItem maps back to null.
    parcel.writeString(type == null ? null : type.name());
    // The card goes through Java serialization, so Card must be Serializable, and readItem must
    // read it right after the type string.
    parcel.writeSerializable(source.card);
  }

  private co.melmevo.payment.CreditCardFragment.Item readItem(Parcel parcel) {
    co.melmevo.payment.CreditCardFragment.Item result = new co.melmevo.payment.CreditCardFragment.Item();
    String type = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name no longer matches an
    // ItemType constant.
    result.type = (type == null ? null : ((co.melmevo.payment.CreditCardFragment.ItemType) Enum.valueOf(co.melmevo.payment.CreditCardFragment.ItemType.class, type)));
    result.card = ((Card) parcel.readSerializable());
    return result;
  }

  /**
   * Android uses CREATOR to rebuild the wrapper from a parcel; it delegates to the Parcel
   * constructor below.
   */
  public static final Creator<CreditCardFragment$Item$$Parcelable> CREATOR = new Creator<CreditCardFragment$Item$$Parcelable>() {

    @Override
    public CreditCardFragment$Item$$Parcelable createFromParcel(Parcel parcel) {
      return new CreditCardFragment$Item$$Parcelable(parcel);
    }

    @Override
    public CreditCardFragment$Item$$Parcelable[] newArray(int size) {
      return new CreditCardFragment$Item$$Parcelable[size];
    }
  };

  public CreditCardFragment$Item$$Parcelable(Parcel parcel) {
    co.melmevo.payment.CreditCardFragment.Item read;
    if (parcel.readInt() == -1) {
      read = null;
    } else {
      read = readItem(parcel);
    }
    item = read;
  }

  @Override
  public co.melmevo.payment.CreditCardFragment.Item getParcel() {
    return item;
  }
}
