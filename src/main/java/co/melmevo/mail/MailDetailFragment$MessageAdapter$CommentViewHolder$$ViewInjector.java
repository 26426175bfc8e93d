/*
 * Binds the rating view into the comment holder's field and makes the placeholder view call the
 * holder's onClick.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class MailDetailFragment$MessageAdapter$CommentViewHolder$$ViewInjector<T extends MailDetailFragment.MessageAdapter.CommentViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_rating, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.review_rating, "field 'ratingView'");
    // The placeholder is looked up only to attach the debounced listener. No field keeps it, so
    // reset clears ratingView alone.
    view = finder.findRequiredView(source, R.id.review_placeholder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.ratingView = null;
  }
}
