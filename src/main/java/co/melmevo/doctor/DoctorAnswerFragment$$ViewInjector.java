/*
 * Binds DoctorAnswerFragment's four list views from its inflated layout and clears them again.
 * inject looks up each id through the Finder as a required view and casts it to the field's type;
 * loadingView is a plain View and needs no cast. reset nulls the same four fields.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class DoctorAnswerFragment$$ViewInjector<T extends co.melmevo.doctor.DoctorAnswerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_swipe, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.list_swipe, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.list_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.list_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.list_empty, "field 'emptyView'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
