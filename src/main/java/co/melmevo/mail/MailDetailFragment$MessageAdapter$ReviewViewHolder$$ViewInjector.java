/*
 * Attaches a debounced click listener to the review placeholder that calls the holder's onClick.
 * No view field is stored.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class MailDetailFragment$MessageAdapter$ReviewViewHolder$$ViewInjector<T extends MailDetailFragment.MessageAdapter.ReviewViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_placeholder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick();
      }
    });
  }

  /**
   * There is nothing to clear here: inject stores no field, and the listener is held by the view
   * itself.
   */
  @Override public void reset(T target) {
  }
}
