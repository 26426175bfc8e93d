/*
 * Binds the four layout views that DoctorsTabActivity marks with @InjectView onto its fields, and
 * clears them again. inject looks each view up by id in the source and casts it to the field's
 * type, and reset nulls the same four fields.
 */
package co.melmevo.doctor;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class DoctorsTabActivity$$ViewInjector<T extends co.melmevo.doctor.DoctorsTabActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is absent, so a layout
    // that lacks any of these ids fails at injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tabs_appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.tabs_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tabs_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tabs_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tabs_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.tabs_pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
