/*
 * Wires a tap on a blank row of the sub-list to the holder's onClick. inject finds the
 * messages_item view in the row and gives it a debouncing listener that calls target.onClick.
 * reset has nothing to clear because no fields are bound.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class MailSubConListFragment$MessageAdapter$BlankViewHolder$$ViewInjector<T extends co.melmevo.mail.MailSubConListFragment.MessageAdapter.BlankViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messages_item, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
