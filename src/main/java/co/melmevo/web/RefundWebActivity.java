/*
 * Supplies DrawerWebActivity with the three values it asks for: the refund address from the
 * consumer static pages, the drawer item id and the title string resource.
 */
package co.melmevo.web;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

import co.melmevo.R;
import co.melmevo.util.Preferences;

public class RefundWebActivity extends DrawerWebActivity {

  @Override protected String url() {
    return Preferences.staticPages().consumer.refund;
  }

  @IdRes @Override protected int identifier() {
    return R.id.drawer_refund_policy;
  }

  @StringRes @Override protected int title() {
    return R.string.refund_policy;
  }
}
