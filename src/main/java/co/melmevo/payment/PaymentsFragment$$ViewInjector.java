/*
 * Binds the views of a PaymentsFragment layout to the fragment's four view fields, and clears them
 * again. inject finds each view by resource id under the given source and casts it when the field
 * is narrower than View. reset sets the same four fields back to null.
 */
package co.melmevo.payment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class PaymentsFragment$$ViewInjector<T extends PaymentsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails and names the quoted field, so the field is
    // never left null.
    view = finder.findRequiredView(source, R.id.list_swipe, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.list_swipe, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'emptyView'");
    // emptyView and loadingView are declared as plain View, so they need no cast.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.list_loading, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override public void reset(T target) {
    target.refreshView = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.loadingView = null;
  }
}
