/*
 * Binds the mail box fragment's four view fields to views in its inflated layout, and clears them
 * again. inject looks up each id through the finder, which throws when a required id is not found,
 * then casts the view to the field's type. reset nulls the same four fields so the fragment holds
 * no views once its layout is gone.
 */
package co.melmevo.mail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailBoxConFragment$$ViewInjector<T extends co.melmevo.mail.MailBoxConFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messages_refresh, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.messages_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.messages_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.messages_recycler, "field 'recyclerView'");
    // loadingView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.messages_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.messages_empty, "field 'emptyView'");
    target.emptyView = (TextView) finder.castView(view, R.id.messages_empty, "field 'emptyView'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
