/*
 * Binds the activity's toolbar, list, pull-to-refresh container and loading view from its layout
 * when ButterKnife.inject(this) runs in onCreate, and clears those fields again in reset. Each
 * lookup is required, so a layout lacking one of these ids fails at injection rather than leaving
 * a null field.
 */
package co.melmevo.review;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class ReviewsActivity$$ViewInjector<T extends ReviewsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.list_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.list_swipe, "field 'refreshView'");
    target.refreshView = (SwipeRefreshLayout) finder.castView(view, R.id.list_swipe, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.list_loading, "field 'loadingView'");
    // The loading view is only shown and hidden, so it is stored as a plain View with no cast.
    target.loadingView = view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.loadingView = null;
  }
}
