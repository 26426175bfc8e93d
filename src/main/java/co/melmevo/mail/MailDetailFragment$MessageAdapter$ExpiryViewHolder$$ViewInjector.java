/*
 * Binds the expired title and expired message views of an expiry row into the holder, casting each
 * to its field type, and nulls both in reset.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailDetailFragment$MessageAdapter$ExpiryViewHolder$$ViewInjector<T extends MailDetailFragment.MessageAdapter.ExpiryViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required. A layout missing either one makes inject throw, naming the field in
    // the message.
    view = finder.findRequiredView(source, R.id.messages_item_expired_title_view, "field 'expiredTitleView'");
    target.expiredTitleView = finder.castView(view, R.id.messages_item_expired_title_view, "field 'expiredTitleView'");
    view = finder.findRequiredView(source, R.id.messages_item_expired_message_view, "field 'expiredMessageView'");
    target.expiredMessageView = finder.castView(view, R.id.messages_item_expired_message_view, "field 'expiredMessageView'");
  }

  @Override public void reset(T target) {
    target.expiredTitleView = null;
    target.expiredMessageView = null;
  }
}
