/*
 * Binds the toolbar view from an AllDoctorsActivity layout into the activity's toolbar field on
 * inject, and clears that field on reset.
 */
package co.melmevo.doctor;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class AllDoctorsActivity$$ViewInjector<T extends co.melmevo.doctor.AllDoctorsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctors_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.doctors_toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    // Clearing the field stops the activity holding the old view after reset.
    target.toolbar = null;
  }
}
