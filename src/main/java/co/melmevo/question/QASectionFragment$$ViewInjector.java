/*
 * Binds the five views of the question list screen onto a QASectionFragment and clears them again.
 * inject looks up each id in source and casts the view to its field's type. reset sets the same
 * five fields back to null.
 */
package co.melmevo.question;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class QASectionFragment$$ViewInjector<T extends co.melmevo.question.QASectionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing, so the
    // inflated layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.qas_swipe, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.qas_swipe, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.qas_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.qas_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.qas_loading, "field 'loadingView'");
    // loadingView is declared as a plain View, so the found view is stored without a cast.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.common_empty, "field 'emptyView'");
    target.emptyView = (TextView) finder.castView(view, R.id.common_empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.scrollView = null;
  }
}
