/*
 * Shows the disclaimer screen. onCreateView inflates the layout, binds the views, takes the
 * default event bus and adds one row per disclaimer bullet for the stored user type. Pressing
 * accept only posts an AcceptEvent for whoever is subscribed, such as WelcomeActivity; the
 * fragment itself never navigates.
 */
package co.melmevo.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.util.Preferences;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DisclaimerFragment extends Fragment {

  @InjectView(R.id.disclaimer_bullets) LinearLayout bulletsView;

  private EventBus defaultBus;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.welcome_disclaimer_fragment, container, false);
    ButterKnife.inject(this, rootView);
    defaultBus = EventBus.getDefault();

    List<String> bullets = Preferences.disclaimerBullets(Preferences.userType());
    for (String bullet : bullets) {
      // Inflating with the container as parent but without attaching gives the row LinearLayout
      // params, and addView attaches it afterwards. An empty bullet list leaves the container
      // empty.
      View bulletView = inflater.inflate(R.layout.welcome_disclaimer_item, bulletsView, false);
      TextView bulletText = ButterKnife.findById(bulletView, R.id.disclaimer_bullet);
      bulletText.setText(bullet);
      bulletsView.addView(bulletView);
    }

    return rootView;
  }

  /**
   * Relies on defaultBus set in onCreateView, which always runs before the button exists to be
   * clicked.
   */
  @OnClick(R.id.disclaimer_accept) public void onAcceptClick() {
    defaultBus.post(new AcceptEvent());
  }

  public static class AcceptEvent {
  }
}
