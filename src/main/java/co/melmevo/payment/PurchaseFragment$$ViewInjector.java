/*
 * Binds the fragment's swipe-refresh layout, recycler list and loading view from the inflated
 * layout into its fields, and reset sets all three back to null. Every lookup is required, so a
 * missing id makes injection fail, and loadingView is kept as a plain View with no cast.
 */
package co.melmevo.payment;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class PurchaseFragment$$ViewInjector<T extends PurchaseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_swipe, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.list_swipe, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.list_loading, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override public void reset(T target) {
    target.refreshView = null;
    target.recyclerView = null;
    target.loadingView = null;
  }
}
