/*
 * Connects the bank form's three text fields and its submit button to PayoutBankFragment. inject
 * looks up each required view, casts it to EditText, stores it in the target's field, and makes
 * submit call onSubmit. reset nulls those fields again so the fragment drops its references to a
 * destroyed view.
 */
package co.melmevo.payout;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PayoutBankFragment$$ViewInjector<T extends PayoutBankFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.payout_bank_routing, "field 'routingView'");
    target.routingView = (EditText) finder.castView(view, R.id.payout_bank_routing, "field 'routingView'");
    view = (View) finder.findRequiredView(source, R.id.payout_bank_number, "field 'numberView'");
    target.numberView = (EditText) finder.castView(view, R.id.payout_bank_number, "field 'numberView'");
    view = (View) finder.findRequiredView(source, R.id.payout_bank_name, "field 'nameView'");
    target.nameView = (EditText) finder.castView(view, R.id.payout_bank_name, "field 'nameView'");
    // Clicks go through DebouncingOnClickListener, which drops taps that arrive in quick
    // succession before it calls onSubmit.
    view = (View) finder.findRequiredView(source, R.id.payout_bank_submit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override public void reset(T target) {
    target.routingView = null;
    target.numberView = null;
    target.nameView = null;
  }
}
