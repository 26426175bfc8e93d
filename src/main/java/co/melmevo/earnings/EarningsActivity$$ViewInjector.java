/*
 * Binds EarningsActivity's toolbar and pager fields to views found by id in the given source, and
 * clears them on reset. A missing view fails inside findRequiredView with a message naming the
 * field; castView assigns the found view to the field's declared type.
 */
package co.melmevo.earnings;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class EarningsActivity$$ViewInjector<T extends co.melmevo.earnings.EarningsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.earnings_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.earnings_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.earnings_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.earnings_pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.viewPager = null;
  }
}
