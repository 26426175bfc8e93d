/*
 * Binds the write-review fragment's rating bar, doctor photo and doctor name to views by id. It
 * also forwards every finished edit of the review text field to onReviewChanged. reset clears the
 * three fields.
 */
package co.melmevo.review;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class ReviewWriteFragment$$ViewInjector<T extends ReviewWriteFragment>
        implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_rating, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.review_rating, "field 'ratingView'");
    view = finder.findRequiredView(source, R.id.doctor_photo, "field 'doctorPhotoView'");
    target.doctorPhotoView = finder.castView(view, R.id.doctor_photo, "field 'doctorPhotoView'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    // The text field has no field of its own. It is found only to attach a TextWatcher, and the
    // cast assumes that view is a TextView.
    view = finder.findRequiredView(source, R.id.review_text, "method 'onReviewChanged'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }
        @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }
        // Only afterTextChanged does anything, matching the AFTER_TEXT_CHANGED callback. It passes
        // on the whole Editable, so onReviewChanged sees the complete text after each change.
        @Override public void afterTextChanged(
          Editable p0
        ) {
          target.onReviewChanged(p0);
        }
      });
  }

  /**
   * Nulls the three bound fields. The text watcher stays attached to the text view.
   */
  @Override public void reset(T target) {
    target.ratingView = null;
    target.doctorPhotoView = null;
    target.doctorName = null;
  }
}
