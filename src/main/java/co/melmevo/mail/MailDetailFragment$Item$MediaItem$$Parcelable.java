/*
 * Carries a media item across an Android Parcel by writing its fields in a fixed order and
 * rebuilding a new item from them. writeToParcel writes a presence marker and then the fields. The
 * Parcel constructor reads that marker and, when an item is present, calls the private reader,
 * which must consume values in exactly the order the writer produced them. CREATOR lets the
 * platform rebuild the wrapper from a Parcel, and getParcel returns the wrapped item.
 */
package co.melmevo.mail;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MailDetailFragment$Item$MediaItem$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.mail.MailDetailFragment.Item.MediaItem> {

  private co.melmevo.mail.MailDetailFragment.Item.MediaItem mediaItem$$0;

  public MailDetailFragment$Item$MediaItem$$Parcelable(android.os.Parcel parcel$$0) {
    co.melmevo.mail.MailDetailFragment.Item.MediaItem mediaItem$$1;
    // A value of -1 means a null item. Any other value counts as present; the writer always uses
    // 1.
    if (parcel$$0.readInt() == -1) {
      mediaItem$$1 = null;
    } else {
      mediaItem$$1 = readco_melmevo_mail_MailDetailFragment$Item$MediaItem(parcel$$0);
    }
    mediaItem$$0 = mediaItem$$1;
  }

  public MailDetailFragment$Item$MediaItem$$Parcelable(co.melmevo.mail.MailDetailFragment.Item.MediaItem mediaItem$$2) {
    mediaItem$$0 = mediaItem$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags$$0) {
    if (mediaItem$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writeco_melmevo_mail_MailDetailFragment$Item$MediaItem(mediaItem$$0, parcel$$1, flags$$0);
    }
  }

  private co.melmevo.mail.MailDetailFragment.Item.MediaItem readco_melmevo_mail_MailDetailFragment$Item$MediaItem(android.os.Parcel parcel$$2) {
    co.melmevo.mail.MailDetailFragment.Item.MediaItem mediaItem$$3 = new co.melmevo.mail.MailDetailFragment.Item.MediaItem();
    // Reads mirror writes one for one: bitmap, local uri, remote url, upload flag, audio time,
    // type. Adding or reordering a field on only one side shifts every later read onto the wrong
    // value.
    mediaItem$$3.bitmap = ((android.graphics.Bitmap) parcel$$2.readParcelable(MailDetailFragment$Item$MediaItem$$Parcelable.class.getClassLoader()));
    mediaItem$$3.localUri = ((android.net.Uri) parcel$$2.readParcelable(MailDetailFragment$Item$MediaItem$$Parcelable.class.getClassLoader()));
    mediaItem$$3.remoteUrl = parcel$$2.readString();
    // Only 1 reads as true, which matches the writer's 1/0 encoding.
    mediaItem$$3.uploading = parcel$$2.readInt() == 1;
    mediaItem$$3.audioTimeString = parcel$$2.readString();
    String enumName$$3$$0 = parcel$$2.readString();
    // The type is sent as its constant name. Enum.valueOf throws IllegalArgumentException if the
    // name matches no constant, for example after a constant is renamed between write and read.
    mediaItem$$3.type = enumName$$3$$0 == null ? null : (co.melmevo.mail.MailDetailFragment.Item.MediaType) Enum.valueOf(co.melmevo.mail.MailDetailFragment.Item.MediaType.class, enumName$$3$$0);
    return mediaItem$$3;
  }

  private void writeco_melmevo_mail_MailDetailFragment$Item$MediaItem(co.melmevo.mail.MailDetailFragment.Item.MediaItem mediaItem$$4, android.os.Parcel parcel$$3, int flags$$1) {
    parcel$$3.writeParcelable(mediaItem$$4.bitmap, flags$$1);
    parcel$$3.writeParcelable(mediaItem$$4.localUri, flags$$1);
    parcel$$3.writeString(mediaItem$$4.remoteUrl);
    parcel$$3.writeInt(mediaItem$$4.uploading ? 1 : 0);
    parcel$$3.writeString(mediaItem$$4.audioTimeString);
    parcel$$3.writeString(mediaItem$$4.type == null ? null : mediaItem$$4.type.name());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.melmevo.mail.MailDetailFragment.Item.MediaItem getParcel() {
    return mediaItem$$0;
  }

  public static final Parcelable.Creator<MailDetailFragment$Item$MediaItem$$Parcelable> CREATOR = new Parcelable.Creator<MailDetailFragment$Item$MediaItem$$Parcelable>() {
    @Override
    public MailDetailFragment$Item$MediaItem$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new MailDetailFragment$Item$MediaItem$$Parcelable(parcel$$4);
    }

    @Override
    public MailDetailFragment$Item$MediaItem$$Parcelable[] newArray(int size) {
      return new MailDetailFragment$Item$MediaItem$$Parcelable[size];
    }
  };
}
