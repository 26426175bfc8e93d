/*
 * Adds two handlers to the parent activity's view binding for the own-profile screen. A debounced
 * click on the mail price view calls onMailPriceClick. Touches on the tutorial overlay go to
 * onTutorialTouch, whose return value tells Android whether the touch was consumed.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class OwnDoctorActivity$$ViewInjector<T extends co.melmevo.doctor.OwnDoctorActivity> extends co.melmevo.doctor.DoctorActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.doctor_price_mail, "method 'onMailPriceClick'");
    // Debounced so that a quick double tap does not open the price dialog twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMailPriceClick();
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_tutorial, "method 'onTutorialTouch'");
    view.setOnTouchListener(
      new android.view.View.OnTouchListener() {
        @Override public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.onTutorialTouch();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

  }
}
