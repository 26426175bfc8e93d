/*
 * Binds the payment tabs screen's views to its fields and wires up their listeners. inject finds
 * each required view by id in the source, casts it to the field type and stores it on the target.
 * The pager's scroll-state changes go to onPageScroll, and button clicks go through a debouncing
 * listener to onAction. reset clears every bound field so the target no longer holds the views
 * after teardown.
 */
package co.melmevo.payment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PaymentTabsActivity$$ViewInjector<T extends PaymentTabsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs_appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.tabs_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tabs_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tabs_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs_header, "field 'header'");
    target.header = finder.castView(view, R.id.tabs_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.tabs_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tabs_pager, "field 'viewPager' and method 'onPageScroll'");
    target.viewPager = finder.castView(view, R.id.tabs_pager, "field 'viewPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int p0) {
        target.onPageScroll(p0);
      }

      @Override public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override public void onPageSelected(int p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tabs_button, "field 'button' and method 'onAction'");
    target.button = finder.castView(view, R.id.tabs_button, "field 'button'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one rapid
    // double tap does not run onAction twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAction();
        }
      });
  }

  @Override public void reset(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.header = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.button = null;
  }
}
