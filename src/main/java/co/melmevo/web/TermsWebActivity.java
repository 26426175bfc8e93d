/*
 * Supplies DrawerWebActivity with the terms-of-use address, the drawer item id and the title
 * resource. The address depends on the stored user type.
 */
package co.melmevo.web;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

import co.melmevo.R;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;

public class TermsWebActivity extends DrawerWebActivity {

  @Override protected String url() {
    User.Type userType = Preferences.userType();
    // Only CONSUMER reads the consumer tou field. Every other type, null included, gets the doctor
    // one.
    return userType == User.Type.CONSUMER
        ? Preferences.staticPages().consumer.tou
        : Preferences.staticPages().doctor.tou;
  }

  @IdRes @Override protected int identifier() {
    return R.id.drawer_terms_of_use;
  }

  @StringRes @Override protected int title() {
    return R.string.terms_of_use;
  }
}
