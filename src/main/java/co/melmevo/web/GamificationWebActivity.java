/*
 * Supplies DrawerWebActivity with the three values it asks for: the gamification address from the
 * doctor static pages, the drawer item id and the title string resource.
 */
package co.melmevo.web;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

import co.melmevo.R;
import co.melmevo.util.Preferences;

public class GamificationWebActivity extends DrawerWebActivity {

  @Override protected String url() {
    return Preferences.staticPages().doctor.gamification;
  }

  @IdRes @Override protected int identifier() {
    return R.id.drawer_gamification;
  }

  @StringRes @Override protected int title() {
    return R.string.gamification;
  }
}
