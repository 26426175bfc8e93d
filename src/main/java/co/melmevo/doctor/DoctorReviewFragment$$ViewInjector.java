/*
 * Binds the views of the reviews fragment's layout to its fields, and clears them again. inject
 * looks up each view by id and fails if any is missing; castView converts it to the field's
 * declared type. The loading and empty views stay plain Views. reset is the reverse step.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorReviewFragment$$ViewInjector<T extends co.melmevo.doctor.DoctorReviewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.list_swipe, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.list_swipe, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.list_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.list_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  /**
   * Only drops the field references. The views themselves are left untouched, so inject must run
   * again before the fields are used.
   */
  @Override public void reset(T target) {
    target.scrollView = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
