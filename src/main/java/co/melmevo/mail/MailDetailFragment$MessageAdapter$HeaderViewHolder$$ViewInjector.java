/*
 * Binds the common_header view into the header holder's header field, cast to its declared type,
 * and nulls it in reset. inject throws if the layout lacks that id.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailDetailFragment$MessageAdapter$HeaderViewHolder$$ViewInjector<T extends MailDetailFragment.MessageAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_header, "field 'header'");
    target.header = finder.castView(view, R.id.common_header, "field 'header'");
  }

  @Override public void reset(T target) {
    target.header = null;
  }
}
