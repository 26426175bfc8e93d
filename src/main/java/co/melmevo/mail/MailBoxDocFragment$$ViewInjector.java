/*
 * Binds the fragment's four list-screen views into its fields and clears them again. inject looks
 * up each required view by id in the source and casts it to the field's type, and reset sets the
 * same four fields back to null.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailBoxDocFragment$$ViewInjector<T extends MailBoxDocFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.messages_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.messages_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.messages_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.messages_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.messages_loading, "field 'loadingView'");
    // The found view is stored with no cast, so loadingView takes the view as a plain View.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.messages_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.messages_empty, "field 'emptyView'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
