/*
 * Attaches click listeners to the bank and PayPal buttons of the inflated view, so that taps call
 * the target's onBank and onPaypal. findRequiredView throws if either id is missing from the
 * layout.
 */
package co.melmevo.payout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PayoutChoiceFragment$$ViewInjector<T extends PayoutChoiceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.payout_choice_bank, "method 'onBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBank();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.payout_choice_paypal, "method 'onPaypal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPaypal();
      }
    });
  }

  /**
   * Empty because inject assigns no fields on the target.
   */
  @Override public void reset(T target) {
  }
}
