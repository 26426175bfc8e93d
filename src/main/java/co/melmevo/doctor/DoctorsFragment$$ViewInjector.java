/*
 * Looks up the fragment's recycler, swipe-refresh layout, empty-state text and loading view by
 * layout ID and stores them in its fields; reset nulls all four. inject must run on the inflated
 * view before any field is read, and each lookup is required, so a layout missing one of these IDs
 * makes inject fail.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorsFragment$$ViewInjector<T extends co.melmevo.doctor.DoctorsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.docs_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.docs_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.docs_swipe, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.docs_swipe, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.common_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.common_empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.docs_loading, "field 'loadingView'");
    // The loading view field is a plain View, so it is stored without a cast.
    target.loadingView = view;
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshView = null;
    target.emptyView = null;
    target.loadingView = null;
  }
}
