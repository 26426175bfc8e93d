/*
 * Binds the checkout dialog's views and button clicks onto a MailPayDialogFragment. Each required
 * view is looked up by id in the source, cast to its field type and stored in the target. The two
 * buttons get debounced click listeners that call the target's positive and negative handlers, and
 * reset nulls the same five fields.
 */
package co.melmevo.mail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class MailPayDialogFragment$$ViewInjector<T extends co.melmevo.mail.MailPayDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the finder's error when the id is absent, so a layout
    // without this id fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.button_positive, "field 'positiveView' and method 'onPositiveButton'");
    target.positiveView = finder.castView(view, R.id.button_positive, "field 'positiveView'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not run
    // onPositiveButton twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPositiveButton();
        }
      });
    view = finder.findRequiredView(source, R.id.button_negative, "field 'negativeView' and method 'onNegativeButton'");
    target.negativeView = finder.castView(view, R.id.button_negative, "field 'negativeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNegativeButton();
        }
      });
    view = finder.findRequiredView(source, R.id.price_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.price_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.common_loading, "field 'loadingView'");
    // Stored with no cast because the field is a plain View.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.mail_pay_to_pay_price_view, "field 'toPayView'");
    target.toPayView = finder.castView(view, R.id.mail_pay_to_pay_price_view, "field 'toPayView'");
  }

  /**
   * Clears only the fields; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.positiveView = null;
    target.negativeView = null;
    target.viewPager = null;
    target.loadingView = null;
    target.toPayView = null;
  }
}
