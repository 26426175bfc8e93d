/*
 * Lets Parceler carry a WelcomeFragment.Screen through a Parcel by writing its constant name as
 * one string and reading it back with valueOf. CREATOR is what Android calls to rebuild the
 * wrapper from a Parcel.
 */
package co.melmevo.welcome;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class WelcomeFragment$Screen$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.welcome.WelcomeFragment.Screen> {

  private co.melmevo.welcome.WelcomeFragment.Screen screen;

  public WelcomeFragment$Screen$$Parcelable(co.melmevo.welcome.WelcomeFragment.Screen screen) {
    this.screen = screen;
  }

  @Override
  public co.melmevo.welcome.WelcomeFragment.Screen getParcel() {
    return screen;
  }

  public static final Parcelable.Creator<WelcomeFragment$Screen$$Parcelable> CREATOR = new Parcelable.Creator<WelcomeFragment$Screen$$Parcelable>() {
    @Override
    public WelcomeFragment$Screen$$Parcelable createFromParcel(Parcel parcel) {
      return new WelcomeFragment$Screen$$Parcelable(parcel);
    }

    @Override
    public WelcomeFragment$Screen$$Parcelable[] newArray(int size) {
      return new WelcomeFragment$Screen$$Parcelable[size];
    }
  };

  public WelcomeFragment$Screen$$Parcelable(Parcel parcel) {
    String name = parcel.readString();
    // A null name restores a null screen. A name that matches no constant, such as one from a
    // renamed constant, makes valueOf throw IllegalArgumentException.
    screen = name == null ? null : co.melmevo.welcome.WelcomeFragment.Screen.valueOf(name);
  }

  @Override
  public int describeContents() {
    // Nothing written holds a file descriptor, so there are no special contents to report.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(screen == null ? null : screen.name());
  }

}
