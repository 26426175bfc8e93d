/*
 * Binds the views in one review row layout to the fields of a ReviewViewHolder, and wires a click
 * on the row. inject looks up each view by id, fails if one is missing, and casts it to the
 * field's type; commentLayout and commentReplyView stay plain Views. The click on the review_item
 * view is forwarded to the holder's onItemClick. reset clears the field references.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorReviewFragment$ReviewAdapter$ReviewViewHolder$$ViewInjector<T extends co.melmevo.doctor.DoctorReviewFragment.ReviewAdapter.ReviewViewHolder> implements ButterKnife.Injector<T> {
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
    view = finder.findRequiredView(source, R.id.review_comment_reply, "field 'commentReplyView'");
    target.commentReplyView = view;
    // A click on the review_item view is forwarded to onItemClick. It arrives through Butter
    // Knife's DebouncingOnClickListener, which drops further clicks that land before the current
    // one has finished posting. Whether the click fires at all also depends on the holder enabling
    // the view in bindItem.
    view = finder.findRequiredView(source, R.id.review_item, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onItemClick();
        }
      });
  }

  /**
   * Clears only the fields. The click listener set in inject stays attached to the view.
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
