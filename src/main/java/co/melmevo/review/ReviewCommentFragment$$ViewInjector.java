/*
 * Binds ReviewCommentFragment's header views, comment editor and comment section from its inflated
 * layout, and wires the editor's text changes to onCommentChanged. Each lookup is by id and fails
 * with the quoted field name if that id is missing; reset clears every field that inject set.
 */
package co.melmevo.review;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class ReviewCommentFragment$$ViewInjector<T extends ReviewCommentFragment> implements ButterKnife.Injector<T> {
  /**
   * Must run on the fragment's inflated layout before any bound field is read.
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
    // The same view fills commentView and receives the text watcher, so the watcher is attached to
    // exactly that editor.
    view = finder.findRequiredView(source, R.id.review_comment_edit, "field 'commentView' and method 'onCommentChanged'");
    target.commentView = finder.castView(view, R.id.review_comment_edit, "field 'commentView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards: the CharSequence is cast to Editable, as an EditText's text
        // is, and the offsets p1 to p3 are dropped, so the fragment sees the whole current text on
        // each change.
        target.onCommentChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "onCommentChanged", 0));
      }
      // TextWatcher requires these two callbacks; neither does anything.
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.review_comment, "field 'commentLayout'");
    target.commentLayout = view;
  }

  /**
   * Nulls every field set by inject so the fragment keeps no references to a destroyed view.
   */
  @Override public void reset(T target) {
    target.reviewSexAgeView = null;
    target.reviewerNameView = null;
    target.reviewerRatingView = null;
    target.reviewerDateView = null;
    target.reviewerTextView = null;
    target.commentView = null;
    target.commentLayout = null;
  }
}
