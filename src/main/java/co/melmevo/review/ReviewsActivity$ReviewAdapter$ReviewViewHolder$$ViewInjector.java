/*
 * Looks up each child view of one review row and stores it in the holder's fields when the
 * ReviewViewHolder constructor calls ButterKnife.inject(this, itemView), and wires the row's click
 * to onItemClick. Every lookup is required, so the review_item layout must contain each id. reset
 * nulls the view fields but leaves the click listener attached.
 */
package co.melmevo.review;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ReviewsActivity$ReviewAdapter$ReviewViewHolder$$ViewInjector<T extends ReviewsActivity.ReviewAdapter.ReviewViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_reviewer_sex_age, "field 'reviewSexAgeView'");
    target.reviewSexAgeView = (TextView) finder.castView(view, R.id.review_reviewer_sex_age, "field 'reviewSexAgeView'");
    view = finder.findRequiredView(source, R.id.review_reviewer_name, "field 'reviewerNameView'");
    target.reviewerNameView = (TextView) finder.castView(view, R.id.review_reviewer_name, "field 'reviewerNameView'");
    view = finder.findRequiredView(source, R.id.review_reviewer_rating, "field 'reviewerRatingView'");
    target.reviewerRatingView = (RatingBar) finder.castView(view, R.id.review_reviewer_rating, "field 'reviewerRatingView'");
    view = finder.findRequiredView(source, R.id.review_reviewer_date, "field 'reviewerDateView'");
    target.reviewerDateView = (TextView) finder.castView(view, R.id.review_reviewer_date, "field 'reviewerDateView'");
    view = finder.findRequiredView(source, R.id.review_reviewer_text, "field 'reviewerTextView'");
    target.reviewerTextView = (TextView) finder.castView(view, R.id.review_reviewer_text, "field 'reviewerTextView'");
    view = finder.findRequiredView(source, R.id.review_comment, "field 'commentLayout'");
    // The comment block and the reply control are only shown or hidden by bindItem, so they stay
    // untyped Views.
    target.commentLayout = view;
    view = finder.findRequiredView(source, R.id.review_commenter_photo, "field 'commenterPhotoView'");
    target.commenterPhotoView = (SimpleDraweeView) finder.castView(view, R.id.review_commenter_photo, "field 'commenterPhotoView'");
    view = finder.findRequiredView(source, R.id.review_commenter_name, "field 'commenterNameView'");
    target.commenterNameView = (TextView) finder.castView(view, R.id.review_commenter_name, "field 'commenterNameView'");
    view = finder.findRequiredView(source, R.id.review_commenter_date, "field 'commenterDateView'");
    target.commenterDateView = (TextView) finder.castView(view, R.id.review_commenter_date, "field 'commenterDateView'");
    view = finder.findRequiredView(source, R.id.review_commenter_text, "field 'commenterTextView'");
    target.commenterTextView = (TextView) finder.castView(view, R.id.review_commenter_text, "field 'commenterTextView'");
    view = finder.findRequiredView(source, R.id.review_comment_reply, "field 'commentReplyView'");
    target.commentReplyView = view;
    // The row root is looked up only to attach the listener and is not stored, which is why reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.review_item, "method 'onItemClick'");
    // DebouncingOnClickListener drops clicks that arrive right after one is handled, so a quick
    // double tap opens the review screen once instead of starting two activities and overwriting
    // requestPosition twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onItemClick();
        }
      });
  }

  /**
   * After this, the holder's view fields are null, so bindItem must not run on this holder until
   * inject is called again.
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
    target.commentReplyView = null;
  }
}
