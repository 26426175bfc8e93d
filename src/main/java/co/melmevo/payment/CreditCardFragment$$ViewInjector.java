/*
 * Binds the three views of a CreditCardFragment's list layout into its fields by resource id, and
 * clears those fields again in reset.
 */
package co.melmevo.payment;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class CreditCardFragment$$ViewInjector<T extends CreditCardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.list_swipe, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.list_swipe, "field 'refreshLayout'");
    // The loading view is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.list_loading, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Only the fragment's references are dropped; the views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
