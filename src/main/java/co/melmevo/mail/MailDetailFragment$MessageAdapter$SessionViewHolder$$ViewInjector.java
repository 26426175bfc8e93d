/*
 * Binds the session_view view into the holder's sessionView field, cast to its declared type, and
 * nulls it in reset. A layout without that id makes inject throw.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailDetailFragment$MessageAdapter$SessionViewHolder$$ViewInjector<T extends MailDetailFragment.MessageAdapter.SessionViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.session_view, "field 'sessionView'");
    target.sessionView = finder.castView(view, R.id.session_view, "field 'sessionView'");
  }

  @Override public void reset(T target) {
    target.sessionView = null;
  }
}
