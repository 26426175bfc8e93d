/*
 * Converts a QuestionMediaFragment.Item to and from an Android Parcel so a list of items can be
 * kept in a Bundle. A leading int marks null: -1 means no item, 1 means the fields follow. The
 * private write and read helpers then handle the fields in one fixed order, and getParcel hands
 * back the wrapped item.
 */
package co.melmevo.question;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class QuestionMediaFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.question.QuestionMediaFragment.Item> {

  /**
   * The platform uses this to rebuild wrappers from a Parcel; createFromParcel just delegates to
   * the Parcel constructor.
   */
  public static final Parcelable.Creator<QuestionMediaFragment$Item$$Parcelable> CREATOR
      = new Parcelable.Creator<QuestionMediaFragment$Item$$Parcelable>() {

    @Override
    public QuestionMediaFragment$Item$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new QuestionMediaFragment$Item$$Parcelable(parcel$$3);
    }

    @Override
    public QuestionMediaFragment$Item$$Parcelable[] newArray(int size) {
      return new QuestionMediaFragment$Item$$Parcelable[size];
    }
  };

  private co.melmevo.question.QuestionMediaFragment.Item item$$0;

  /**
   * Reads the null marker written by writeToParcel; any value other than -1 is taken to mean a
   * full item follows.
   */
  public QuestionMediaFragment$Item$$Parcelable(Parcel parcel$$4) {
    co.melmevo.question.QuestionMediaFragment.Item item$$4;
    if (parcel$$4.readInt() == -1) {
      item$$4 = null;
    } else {
      item$$4 = readco_melmevo_question_QuestionMediaFragment$Item(parcel$$4);
    }
    this.item$$0 = item$$4;
  }

  public QuestionMediaFragment$Item$$Parcelable(co.melmevo.question.QuestionMediaFragment.Item item$$0) {
    this.item$$0 = item$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    if (item$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_question_QuestionMediaFragment$Item(item$$0, parcel$$0, flags);
    }
  }

  @SuppressWarnings({"unchecked"})
  private co.melmevo.question.QuestionMediaFragment.Item readco_melmevo_question_QuestionMediaFragment$Item(Parcel parcel$$2) {
    // Fields must be read in exactly the order writeco_melmevo_question_QuestionMediaFragment$Item
    // writes them: isDeletable, localUri, remoteUrl, uploading, type. The bitmap is @Transient.
    co.melmevo.question.QuestionMediaFragment.Item item$$2 = new co.melmevo.question.QuestionMediaFragment.Item();
    // Booleans travel as ints, so only 1 reads back as true; 0 or any other value gives false.
    item$$2.isDeletable = parcel$$2.readInt() == 1;
    item$$2.localUri = ((Uri) parcel$$2.readParcelable(QuestionMediaFragment$Item$$Parcelable.class.getClassLoader()));
    item$$2.remoteUrl = parcel$$2.readString();
    item$$2.uploading = parcel$$2.readInt() == 1;
    String enumValue$$0 = parcel$$2.readString();
    // The type is stored by constant name; null stays null, and a name not present in Type makes
    // Enum.valueOf throw IllegalArgumentException.
    co.melmevo.question.QuestionMediaFragment.Type type$$1 = enumValue$$0 == null ? null : Enum.valueOf(co.melmevo.question.QuestionMediaFragment.Type.class, enumValue$$0);
    item$$2.type = type$$1;
    return item$$2;
  }

  private void writeco_melmevo_question_QuestionMediaFragment$Item(co.melmevo.question.QuestionMediaFragment.Item item$$1, Parcel parcel$$1, int flags) {
    parcel$$1.writeInt(item$$1.isDeletable ? 1 : 0);
    parcel$$1.writeParcelable(item$$1.localUri, flags);
    parcel$$1.writeString(item$$1.remoteUrl);
    parcel$$1.writeInt(item$$1.uploading ? 1 : 0);
    co.melmevo.question.QuestionMediaFragment.Type type$$0 = item$$1.type;
    // Writing name() rather than the ordinal keeps stored values readable if the Type constants
    // are reordered.
    parcel$$1.writeString(type$$0 == null ? null : type$$0.name());
  }

  @Override
  public int describeContents() {
    // Nothing written here is a file descriptor, so no special content flags are reported.
    return 0;
  }

  @Override
  public co.melmevo.question.QuestionMediaFragment.Item getParcel() {
    return item$$0;
  }
}
