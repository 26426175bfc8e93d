/*
 * Fills WatsonActivity's four view fields from its layout: inject looks up each id, casts the view
 * to the field's type and assigns it, and reset nulls the same four fields so the activity drops
 * the view references.
 */
package co.melmevo.watson;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class WatsonActivity$$ViewInjector<T extends co.melmevo.watson.WatsonActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.list_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_recycler, "field 'listView'");
    view = finder.findRequiredView(source, R.id.list_swipe, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.list_swipe, "field 'refreshLayout'");
    // loadingView is declared as a plain View, so the found view is assigned directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.list_loading, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
