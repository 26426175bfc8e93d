/*
 * Carries a WatsonActivity.Item, with its nested infographic, across an Android Parcel.
 * writeToParcel flattens the item through two private writers, and the Parcel constructor, which
 * CREATOR calls, rebuilds it through the matching readers; getParcel hands back the wrapped item.
 * Each nullable object is preceded by an int marker, -1 for null and 1 otherwise. The readers must
 * consume fields in exactly the order the writers emit them, or every later field is misread.
 */
package co.melmevo.watson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class WatsonActivity$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.watson.WatsonActivity.Item> {

  /**
   * The wrapped item may be null, which is encoded as a lone -1 with nothing after it.
   */
  private co.melmevo.watson.WatsonActivity.Item item$$38;

  public WatsonActivity$Item$$Parcelable(co.melmevo.watson.WatsonActivity.Item item$$41) {
    item$$38 = item$$41;
  }

  @Override
  public void writeToParcel(Parcel parcel$$40, int flags) {
    if (item$$38 == null) {
      parcel$$40.writeInt(-1);
    } else {
      parcel$$40.writeInt(1);
      writeco_melmevo_watson_WatsonActivity$Item(item$$38, parcel$$40, flags);
    }
  }

  private void writeco_melmevo_watson_WatsonActivity$Item(co.melmevo.watson.WatsonActivity.Item item$$39, Parcel parcel$$41, int flags) {
    if (item$$39.infographic == null) {
      parcel$$41.writeInt(-1);
    } else {
      parcel$$41.writeInt(1);
      writeco_melmevo_model_WatsonTag$Infographic(item$$39.infographic, parcel$$41, flags);
    }
    // Booleans travel as ints: true is written as 1, and the reader treats only an int equal to 1
    // as true.
    parcel$$41.writeInt(item$$39.expanded ? 1 : 0);
    parcel$$41.writeString(item$$39.header);
    // The enum is written by constant name, or as a null string when unset, so reordering the
    // constants does not affect parcels; a name with no matching constant makes Enum.valueOf throw
    // IllegalArgumentException on read.
    parcel$$41.writeString(item$$39.type == null ? null : item$$39.type.name());
  }

  private void writeco_melmevo_model_WatsonTag$Infographic(co.melmevo.model.WatsonTag.Infographic infographic$$3, Parcel parcel$$42, int flags) {
    parcel$$42.writeString(infographic$$3.copyright);
    parcel$$42.writeString(infographic$$3.author);
    parcel$$42.writeInt(infographic$$3.checked ? 1 : 0);
    parcel$$42.writeString(infographic$$3.description);
    parcel$$42.writeLong(infographic$$3.id);
    parcel$$42.writeString(infographic$$3.title);
    parcel$$42.writeString(infographic$$3.type == null ? null : infographic$$3.type.name());
    parcel$$42.writeString(infographic$$3.url);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.watson.WatsonActivity.Item getParcel() {
    return item$$38;
  }

  public static final WatsonActivity$Item$$Parcelable.Creator CREATOR = new Creator();
  private static final class Creator implements Parcelable.Creator<co.melmevo.watson.WatsonActivity$Item$$Parcelable> {
    @Override
    public co.melmevo.watson.WatsonActivity$Item$$Parcelable createFromParcel(Parcel parcel$$43) {
      return new co.melmevo.watson.WatsonActivity$Item$$Parcelable(parcel$$43);
    }

    @Override
    public co.melmevo.watson.WatsonActivity$Item$$Parcelable[] newArray(int size) {
      return new co.melmevo.watson.WatsonActivity$Item$$Parcelable[size];
    }
  }

  /**
   * Reads the leading marker written by writeToParcel: -1 yields a null item, and any other value
   * means a full item follows.
   */
  public WatsonActivity$Item$$Parcelable(Parcel parcel$$37) {
    co.melmevo.watson.WatsonActivity.Item item$$40;
    if (parcel$$37.readInt() == -1) {
      item$$40 = null;
    } else {
      item$$40 = readco_melmevo_watson_WatsonActivity$Item(parcel$$37);
    }
    item$$38 = item$$40;
  }

  private co.melmevo.watson.WatsonActivity.Item readco_melmevo_watson_WatsonActivity$Item(Parcel parcel$$36) {
    // Fields are read in write order: infographic marker and body, expanded, header, type name.
    // For example, a tag header row parcels as 1, -1, 0, its header text, then "TAG".
    co.melmevo.watson.WatsonActivity.Item item$$39 = new co.melmevo.watson.WatsonActivity.Item();
    co.melmevo.model.WatsonTag.Infographic infographic$$4;
    if (parcel$$36.readInt() == -1) {
      infographic$$4 = null;
    } else {
      infographic$$4 = readco_melmevo_model_WatsonTag$Infographic(parcel$$36);
    }
    item$$39.infographic = infographic$$4;
    item$$39.expanded = parcel$$36.readInt() == 1;
    item$$39.header = parcel$$36.readString();
    String str$$10 = parcel$$36.readString();
    item$$39.type = str$$10 == null ? null : (co.melmevo.watson.WatsonActivity.Type)Enum.valueOf(co.melmevo.watson.WatsonActivity.Type.class, str$$10);
    return item$$39;
  }

  private co.melmevo.model.WatsonTag.Infographic readco_melmevo_model_WatsonTag$Infographic(Parcel parcel$$37) {
    co.melmevo.model.WatsonTag.Infographic infographic$$4 = new co.melmevo.model.WatsonTag.Infographic();
    infographic$$4.copyright = parcel$$37.readString();
    infographic$$4.author = parcel$$37.readString();
    infographic$$4.checked = parcel$$37.readInt() == 1;
    infographic$$4.description = parcel$$37.readString();
    infographic$$4.id = parcel$$37.readLong();
    infographic$$4.title = parcel$$37.readString();
    String str$$11 = parcel$$37.readString();
    infographic$$4.type = str$$11 == null ? null : (co.melmevo.model.WatsonTag.Type)Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, str$$11);
    infographic$$4.url = parcel$$37.readString();
    return infographic$$4;
  }

}
