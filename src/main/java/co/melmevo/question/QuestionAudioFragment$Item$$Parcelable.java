/*
 * Carries a QuestionAudioFragment.Item through an Android Parcel by wrapping it. writeToParcel
 * emits a presence flag and then the fields. CREATOR rebuilds the wrapper through the Parcel
 * constructor, which reads the same flag and fields back in the same order. getParcel then hands
 * the item, possibly null, to the caller.
 */
package co.melmevo.question;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class QuestionAudioFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.question.QuestionAudioFragment.Item> {

  private co.melmevo.question.QuestionAudioFragment.Item item$$0;

  public QuestionAudioFragment$Item$$Parcelable(Parcel parcel$$5) {
    co.melmevo.question.QuestionAudioFragment.Item item$$4;
    // -1 marks a null item, so an empty fragment restores as null; any other flag means field data
    // follows.
    if (parcel$$5.readInt() == -1) {
      item$$4 = null;
    } else {
      item$$4 = readco_melmevo_question_QuestionAudioFragment$Item(parcel$$5);
    }
    item$$0 = item$$4;
  }

  public QuestionAudioFragment$Item$$Parcelable(co.melmevo.question.QuestionAudioFragment.Item item$$2) {
    item$$0 = item$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    if (item$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeco_melmevo_question_QuestionAudioFragment$Item(item$$0, parcel$$0, flags);
    }
  }

  private void writeco_melmevo_question_QuestionAudioFragment$Item(co.melmevo.question.QuestionAudioFragment.Item item$$1, android.os.Parcel parcel$$1, int flags) {
    // Fields are written in a fixed order that the read method mirrors one for one, so changing
    // either side alone shifts every later field. Booleans travel as 1 or 0.
    parcel$$1.writeInt(item$$1.isDeletable ? 1 : 0);
    parcel$$1.writeParcelable(item$$1.localUri, flags);
    parcel$$1.writeString(item$$1.remoteUrl);
    parcel$$1.writeInt(item$$1.uploading ? 1 : 0);
    parcel$$1.writeString(item$$1.time);
    // The enum travels as its constant name, and a null type as a null string, so a saved AUDIO
    // comes back as "AUDIO" and then Type.AUDIO.
    parcel$$1.writeString(item$$1.type == null ? null : item$$1.type.name());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.question.QuestionAudioFragment.Item getParcel() {
    return item$$0;
  }

  public static final Parcelable.Creator<QuestionAudioFragment$Item$$Parcelable> CREATOR = new Parcelable.Creator<QuestionAudioFragment$Item$$Parcelable>() {
    @Override
    public QuestionAudioFragment$Item$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new co.melmevo.question.QuestionAudioFragment$Item$$Parcelable(parcel$$4);
    }

    @Override
    public QuestionAudioFragment$Item$$Parcelable[] newArray(int size) {
      return new QuestionAudioFragment$Item$$Parcelable[size];
    }
  };

  private co.melmevo.question.QuestionAudioFragment.Item readco_melmevo_question_QuestionAudioFragment$Item(android.os.Parcel parcel$$3) {
    co.melmevo.question.QuestionAudioFragment.Item item$$2 = new co.melmevo.question.QuestionAudioFragment.Item();
    item$$2.isDeletable = parcel$$3.readInt() == 1;
    // readParcelable needs a class loader to recreate the Uri, so the wrapper's own loader is
    // passed.
    item$$2.localUri = (Uri)parcel$$3.readParcelable(co.melmevo.question.QuestionAudioFragment$Item$$Parcelable.class.getClassLoader());
    item$$2.remoteUrl = parcel$$3.readString();
    item$$2.uploading = parcel$$3.readInt() == 1;
    item$$2.time = parcel$$3.readString();
    String enumValue$$0 = parcel$$3.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that matches no Type constant.
    item$$2.type = enumValue$$0 == null ? null : (co.melmevo.question.QuestionAudioFragment.Type)Enum.valueOf(co.melmevo.question.QuestionAudioFragment.Type.class, enumValue$$0);
    return item$$2;
  }

}
