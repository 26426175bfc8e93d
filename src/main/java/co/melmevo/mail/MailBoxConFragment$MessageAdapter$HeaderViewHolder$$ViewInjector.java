/*
 * Binds the header holder's one text field to the common header view in its row layout, and nulls
 * it on reset. The finder throws if that view is missing.
 */
package co.melmevo.mail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailBoxConFragment$MessageAdapter$HeaderViewHolder$$ViewInjector<T extends co.melmevo.mail.MailBoxConFragment.MessageAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_header, "field 'header'");
    target.header = (TextView) finder.castView(view, R.id.common_header, "field 'header'");
  }

  @Override public void reset(T target) {
    target.header = null;
  }
}
