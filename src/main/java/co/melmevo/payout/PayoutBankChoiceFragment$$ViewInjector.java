/*
 * Binds the checking and savings buttons of an inflated layout to the target fragment, so that a
 * tap calls onChecking or onSavings. Call inject only after the view exists; findRequiredView
 * fails if either id is missing from the layout.
 */
package co.melmevo.payout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PayoutBankChoiceFragment$$ViewInjector<T extends PayoutBankChoiceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.payout_bank_checking, "method 'onChecking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChecking();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.payout_bank_savings, "method 'onSavings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSavings();
      }
    });
  }

  /**
   * Nothing to clear, since inject sets only listeners and assigns no fields on the target.
   */
  @Override public void reset(T target) {
  }
}
