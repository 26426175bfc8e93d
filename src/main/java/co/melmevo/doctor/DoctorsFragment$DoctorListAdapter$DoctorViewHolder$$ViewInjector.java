/*
 * Binds the ten views of a doctor row to its view holder by layout ID and routes clicks on the
 * row's contents area, through a debounced listener, to onContentsClick. These are the views that
 * bindView later fills from a Doctor; reset nulls every field so a discarded holder no longer
 * references them.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorsFragment$DoctorListAdapter$DoctorViewHolder$$ViewInjector<T extends co.melmevo.doctor.DoctorsFragment.DoctorListAdapter.DoctorViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // contentsView is typed as a plain View, so it is assigned without a cast, and the listener is
    // set on that same view before the variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.doctor_contents, "field 'contentsView' and method 'onContentsClick'");
    target.contentsView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onContentsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_photo, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.doctor_photo, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.doctor_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.doctor_specialty, "field 'specialtyView'");
    target.specialtyView = finder.castView(view, R.id.doctor_specialty, "field 'specialtyView'");
    view = finder.findRequiredView(source, R.id.doctor_price_mail, "field 'mailPriceView'");
    target.mailPriceView = finder.castView(view, R.id.doctor_price_mail, "field 'mailPriceView'");
    view = finder.findRequiredView(source, R.id.doctor_intro, "field 'introductionView'");
    target.introductionView = finder.castView(view, R.id.doctor_intro, "field 'introductionView'");
    // ratingView receives a RatingBar through castView, which fails if the element under that ID
    // in the layout has a different type.
    view = finder.findRequiredView(source, R.id.doctor_rating, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.doctor_rating, "field 'ratingView'");
    view = finder.findRequiredView(source, R.id.doctor_rating_count, "field 'ratingCountView'");
    target.ratingCountView = finder.castView(view, R.id.doctor_rating_count, "field 'ratingCountView'");
    view = finder.findRequiredView(source, R.id.doctor_country, "field 'countryView'");
    target.countryView = finder.castView(view, R.id.doctor_country, "field 'countryView'");
    view = finder.findRequiredView(source, R.id.doctor_language, "field 'languageView'");
    target.languageView = finder.castView(view, R.id.doctor_language, "field 'languageView'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the contents view until the
   * view itself is dropped.
   */
  @Override public void reset(T target) {
    target.contentsView = null;
    target.photoView = null;
    target.nameView = null;
    target.specialtyView = null;
    target.mailPriceView = null;
    target.introductionView = null;
    target.ratingView = null;
    target.ratingCountView = null;
    target.countryView = null;
    target.languageView = null;
  }
}
