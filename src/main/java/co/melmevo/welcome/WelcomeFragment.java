/*
 * Shows one welcome screen chosen by its arguments. newInstance stores the screen and the full
 * ordered list, and onCreateView reads them back. It then fills the image, background colour and
 * texts for that screen and uses its position to decide whether it is the last. Next and skip
 * clicks only post events on the default bus, and the hosting activity decides what follows.
 * Create the fragment through newInstance, because onCreateView reads its arguments with no null
 * check.
 */
package co.melmevo.welcome;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.util.Preferences;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class WelcomeFragment extends Fragment {

  public static final String ARG_SCREEN = "co.kured.Screen";
  public static final String ARG_SCREENS = "co.kured.Screens";

  @InjectView(R.id.welcome_layout) ViewGroup welcomeLayout;
  @InjectView(R.id.welcome_image) SimpleDraweeView imageView;
  @InjectView(R.id.welcome_skip) View skipView;
  @InjectView(R.id.welcome_header) TextView headerView;
  @InjectView(R.id.welcome_body) TextView bodyView;
  @InjectView(R.id.welcome_footer) TextView footerView;
  @InjectView(R.id.welcome_next) TextView nextView;

  private EventBus defaultBus;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.welcome_fragment, container, false);
    ButterKnife.inject(this, rootView);
    defaultBus = EventBus.getDefault();

    Bundle arguments = getArguments();
    // The enum travels as a Serializable, while the list is unwrapped from the Parceler wrapper
    // that newInstance stored.
    Screen screen = (Screen) arguments.getSerializable(ARG_SCREEN);
    List<Screen> screens = Parcels.unwrap(arguments.getParcelable(ARG_SCREENS));

    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
    // These are the defaults WELCOME_INTRO keeps, since its case is empty: a transparent image on
    // the primary theme colour, with the text views left as inflated.
    int image = R.drawable.ic_transparent;
    int background = R.color.theme_primary;

    // Every screen except WELCOME_INTRO reads text.bold or text.regular. The lookup must therefore
    // return text for each of those screens, or a NullPointerException follows.
    WelcomeText text = Preferences.welcomeScreens().get(screen);

    // There are two layouts. The doctor screens, the first consumer screen and verify put bold in
    // the header and regular in the body and hide the footer. Consumer screens 2 and 3 hide the
    // header, put regular in the body and bold in the footer.
    switch (screen) {
      case WELCOME_DOCTOR_1:
      case WELCOME_CONSUMER_1:
        image = R.drawable.welcome_1;
        background = R.color.welcome_1;

        headerView.setText(text.bold);
        bodyView.setText(text.regular);
        footerView.setVisibility(View.GONE);

        break;
      case WELCOME_DOCTOR_2:
        image = R.drawable.welcome_doctor_2;
        background = R.color.welcome_2;

        headerView.setText(text.bold);
        bodyView.setText(text.regular);
        footerView.setVisibility(View.GONE);

        break;
      case WELCOME_DOCTOR_3:
        image = R.drawable.welcome_doctor_3;
        background = R.color.welcome_3;

        headerView.setText(text.bold);
        bodyView.setText(text.regular);
        footerView.setVisibility(View.GONE);

        break;
      case WELCOME_CONSUMER_2:
        image = R.drawable.welcome_consumer_2;
        background = R.color.welcome_2;

        headerView.setVisibility(View.GONE);
        bodyView.setText(text.regular);
        footerView.setText(text.bold);

        break;
      case WELCOME_CONSUMER_3:
        image = R.drawable.welcome_consumer_3;
        background = R.color.welcome_3;

        headerView.setVisibility(View.GONE);
        bodyView.setText(text.regular);
        footerView.setText(text.bold);

        break;
      case WELCOME_VERIFY:
        image = R.drawable.welcome_verify;
        background = R.color.welcome_verify;

        headerView.setText(text.bold);
        bodyView.setText(text.regular);
        footerView.setVisibility(View.GONE);

        break;
      case WELCOME_INTRO:
        break;
    }

    Context context = getContext();
    // The drawable is set as the placeholder, so it shows at once with centre cropping and no
    // image URI is ever set.
    builder.setPlaceholderImage(ContextCompat.getDrawable(context, image),
        ScalingUtils.ScaleType.CENTER_CROP);
    imageView.setHierarchy(builder.build());

    welcomeLayout.setBackgroundColor(ContextCompat.getColor(context, background));

    // Example: for the three doctor screens, WELCOME_DOCTOR_3 sits at index 2, which is size - 1,
    // so skip is hidden and next reads get_started. A screen missing from the list gets -1 and
    // counts as last only for an empty list.
    int position = screens.indexOf(screen);
    boolean last = position == screens.size() - 1;
    skipView.setVisibility(last ? View.GONE : View.VISIBLE);
    nextView.setText(last ? R.string.get_started : R.string.next);

    return rootView;
  }

  @OnClick(R.id.welcome_next) public void onNextClick() {
    defaultBus.post(new NextEvent());
  }

  @OnClick(R.id.welcome_skip) public void onSkipClick() {
    defaultBus.post(new SkipEvent());
  }

  /**
   * Marked for Parceler so the screen list can be wrapped into the arguments. The constant order
   * does not set the display order, which comes from the list passed to newInstance.
   */
  @Parcel
  public static enum Screen {
    WELCOME_CONSUMER_1,
    WELCOME_CONSUMER_2,
    WELCOME_CONSUMER_3,
    WELCOME_DOCTOR_1,
    WELCOME_DOCTOR_2,
    WELCOME_DOCTOR_3,
    WELCOME_VERIFY,
    WELCOME_INTRO,
  }

  /**
   * Which view shows bold and which shows regular depends on the screen, as chosen in the switch
   * in onCreateView.
   */
  public static class WelcomeText {
    public String bold;
    public String regular;

    public WelcomeText(String bold, String regular) {
      this.bold = bold;
      this.regular = regular;
    }
  }

  public static class SkipEvent {
  }

  public static class NextEvent {
  }

  public static WelcomeFragment newInstance(Screen screen, List<Screen> screens) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_SCREEN, screen);
    args.putParcelable(ARG_SCREENS, Parcels.wrap(screens));

    WelcomeFragment fragment = new WelcomeFragment();
    fragment.setArguments(args);

    return fragment;
  }
}
