/*
 * Binds the review-display fragment's view fields to views found by id in its inflated layout and
 * wires the reply button to onReplyClick. reset clears those fields. inject needs the layout to
 * exist already, because every lookup here is required. The quoted strings name the field or
 * method that each lookup serves.
 */
package co.melmevo.review;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class ReviewViewFragment$$ViewInjector<T extends ReviewViewFragment>
        implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id in source, cast to the field's declared type and assigned. A missing
   * id or a wrong type makes the lookup fail, and the quoted text names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_reviewer_sex_age, "field 'reviewSexAgeView'");
    target.reviewSexAgeView = finder.castView(view, R.id.review_reviewer_sex_age, "field 'reviewSexAgeView'");
    view = finder.findRequiredView(source, R.id.review_reviewer_name, "field 'reviewerNameView'");
    target.reviewerNameView = finder.castView(view, R.id.review_reviewer_name, "field 'reviewerNameView'");
    view = finder.findRequiredView(source, R.id.review_reviewer_rating, "field 'reviewerRatingView'");
    target.reviewerRatingView = finder.castView(view, R.id.review_reviewer_rating, "field 'reviewerRatingView'");
    view = finder.findRequiredView(source, R.id.review_reviewer_date, "field 'reviewerDateView'");
    target.reviewerDateView = finder.castView(view, R.id.review_reviewer_date, "field 'reviewerDateView'");
    view = finder.findRequiredView(source, R.id.review_reviewer_text, "field 'reviewerTextView'");
    target.reviewerTextView = finder.castView(view, R.id.review_reviewer_text, "field 'reviewerTextView'");
    // commentLayout and replyLayout are declared as plain View, so they are assigned without a
    // cast, unlike the typed views around them.
    view = finder.findRequiredView(source, R.id.review_comment, "field 'commentLayout'");
    target.commentLayout = view;
    view = finder.findRequiredView(source, R.id.review_commenter_photo, "field 'commenterPhotoView'");
    target.commenterPhotoView = finder.castView(view, R.id.review_commenter_photo, "field 'commenterPhotoView'");
    view = finder.findRequiredView(source, R.id.review_commenter_name, "field 'commenterNameView'");
    target.commenterNameView = finder.castView(view, R.id.review_commenter_name, "field 'commenterNameView'");
    view = finder.findRequiredView(source, R.id.review_commenter_date, "field 'commenterDateView'");
    target.commenterDateView = finder.castView(view, R.id.review_commenter_date, "field 'commenterDateView'");
    view = finder.findRequiredView(source, R.id.review_commenter_text, "field 'commenterTextView'");
    target.commenterTextView = finder.castView(view, R.id.review_commenter_text, "field 'commenterTextView'");
    view = finder.findRequiredView(source, R.id.review_reply_layout, "field 'replyLayout'");
    target.replyLayout = view;
    // The reply button has no field of its own. It is looked up only so that a click listener
    // calling onReplyClick can be attached to it.
    view = finder.findRequiredView(source, R.id.review_reply, "method 'onReplyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReplyClick();
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the fragment keeps no references into a discarded
   * layout. The reply button's listener is left on that view.
   */
  @Override public void reset(T target) {
    target.reviewSexAgeView = null;
    target.reviewerNameView = null;
    target.reviewerRatingView = null;
    target.reviewerDateView = null;
    target.reviewerTextView = null;
    target.commentLayout = null;
    target.commenterPhotoView = null;
    target.commenterNameView = null;
    target.commenterDateView = null;
    target.commenterTextView = null;
    target.replyLayout = null;
  }
}
