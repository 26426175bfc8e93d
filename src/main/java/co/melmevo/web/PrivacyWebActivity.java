/*
 * Supplies DrawerWebActivity with the privacy page address, the drawer item id and the title
 * resource. The address depends on the stored user type.
 */
package co.melmevo.web;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

import co.melmevo.R;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;

public class PrivacyWebActivity extends DrawerWebActivity {

  @Override protected String url() {
    User.Type userType = Preferences.userType();
    // Only CONSUMER gets the consumer page. Any other type, a null one included, falls through to
    // the doctor page.
    return userType == User.Type.CONSUMER
        ? Preferences.staticPages().consumer.privacy
        : Preferences.staticPages().doctor.privacy;
  }

  @IdRes @Override protected int identifier() {
    return R.id.drawer_privacy_policy;
  }

  @StringRes @Override protected int title() {
    return R.string.privacy_policy;
  }
}
