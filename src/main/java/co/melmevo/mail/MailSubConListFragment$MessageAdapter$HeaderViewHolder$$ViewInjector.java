/*
 * Binds the header row's common_header TextView onto the holder's header field, failing with the
 * quoted description if that view is missing or is not a TextView, and nulls the field again on
 * reset.
 */
package co.melmevo.mail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailSubConListFragment$MessageAdapter$HeaderViewHolder$$ViewInjector<T extends co.melmevo.mail.MailSubConListFragment.MessageAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_header, "field 'header'");
    target.header = (TextView) finder.castView(view, R.id.common_header, "field 'header'");
  }

  @Override public void reset(T target) {
    target.header = null;
  }
}
