/*
 * Binds the views of a review row in the question board message list onto its view holder and
 * clears them in reset. The row has two parts: the reviewer's sex and age, name, rating, date and
 * text, then a comment block with the commenter's photo, name, date and text. Every id is
 * required, so the layout must contain the comment views even when a review has none to show. A
 * missing id or a wrong view type fails with an exception naming the field.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class QuestionBoardDetailFragment$MessageAdapter$ReviewViewHolder$$ViewInjector<T extends QuestionBoardDetailFragment.MessageAdapter.ReviewViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.review_reviewer_sex_age, "field 'reviewSexAgeView'");
        target.reviewSexAgeView = finder.castView(view, R.id.review_reviewer_sex_age, "field 'reviewSexAgeView'");
        view = finder.findRequiredView(source, R.id.review_reviewer_name, "field 'reviewerNameView'");
        target.reviewerNameView = finder.castView(view, R.id.review_reviewer_name, "field 'reviewerNameView'");
        // The reviewer rating is cast to its field's type, so the view at this id must match it. A
        // mismatch fails here with a message naming reviewerRatingView.
        view = finder.findRequiredView(source, R.id.review_reviewer_rating, "field 'reviewerRatingView'");
        target.reviewerRatingView = finder.castView(view, R.id.review_reviewer_rating, "field 'reviewerRatingView'");
        view = finder.findRequiredView(source, R.id.review_reviewer_date, "field 'reviewerDateView'");
        target.reviewerDateView = finder.castView(view, R.id.review_reviewer_date, "field 'reviewerDateView'");
        view = finder.findRequiredView(source, R.id.review_reviewer_text, "field 'reviewerTextView'");
        target.reviewerTextView = finder.castView(view, R.id.review_reviewer_text, "field 'reviewerTextView'");
        // The comment container is assigned as a plain View without a cast, unlike its child
        // widgets below, which are cast to their fields' types.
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
    }

    /**
     * Nulls all ten bound fields; the holder must be injected again before its views are used.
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
    }
}
