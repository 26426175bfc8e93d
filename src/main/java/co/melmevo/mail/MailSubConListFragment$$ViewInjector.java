/*
 * Binds the four views of the sub-list fragment's layout onto its fields and clears them again.
 * inject looks up each view by resource id inside the given source and assigns it. It fails with
 * the quoted field description if a view is missing or is not of the field's class. reset nulls
 * the same fields, so the fragment holds no views once its view hierarchy is torn down.
 */
package co.melmevo.mail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailSubConListFragment$$ViewInjector<T extends co.melmevo.mail.MailSubConListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messages_refresh, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.messages_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.messages_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.messages_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.messages_loading, "field 'loadingView'");
    // loadingView is declared as a plain View, so it is assigned straight from the lookup with no
    // cast.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.messages_empty, "field 'emptyView'");
    target.emptyView = (TextView) finder.castView(view, R.id.messages_empty, "field 'emptyView'");
  }

  /**
   * Called from ButterKnife.reset in onDestroyView; after this, any access to these fields before
   * the next inject finds null.
   */
  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
