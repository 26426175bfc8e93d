/*
 * Adds to the DoctorActivity bindings by wiring click listeners on three views of an
 * AnyDoctorActivity. The views are the action view, the price mail view and the consumer action
 * panel, and each listener calls its matching method.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class AnyDoctorActivity$$ViewInjector<T extends co.melmevo.doctor.AnyDoctorActivity>
    extends DoctorActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so fields from DoctorActivity are bound before these listeners
    // are set.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.doctor_action, "method 'onActionClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onActionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_price_mail, "method 'onSendMail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSendMail();
        }
      });
    view = finder.findRequiredView(source, R.id.consumer_action_panel, "method 'onActionMail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onActionMail();
        }
      });
  }

  @Override public void reset(T target) {
    // No fields are bound here, so only the parent's reset applies.
    super.reset(target);
  }
}
