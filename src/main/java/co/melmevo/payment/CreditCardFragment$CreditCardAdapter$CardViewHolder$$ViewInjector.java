/*
 * Wires one card row of the credit card list. It binds the issuer, default-badge and number text
 * views into a CardViewHolder and routes clicks on the whole row to its onCardClick.
 */
package co.melmevo.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class CreditCardFragment$CreditCardAdapter$CardViewHolder$$ViewInjector<T extends CreditCardFragment.CreditCardAdapter.CardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.creditcard_issuer, "field 'issuerView'");
    target.issuerView = finder.castView(view, R.id.creditcard_issuer, "field 'issuerView'");
    view = finder.findRequiredView(source, R.id.creditcard_default, "field 'defaultView'");
    target.defaultView = finder.castView(view, R.id.creditcard_default, "field 'defaultView'");
    view = finder.findRequiredView(source, R.id.creditcard_number, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.creditcard_number, "field 'numberView'");
    // The row root is looked up only to attach the listener, and no field holds it, which is why
    // reset clears just three fields.
    view = finder.findRequiredView(source, R.id.creditcard_item, "method 'onCardClick'");
    // The debounced listener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a quick double tap reaches onCardClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCardClick(
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.issuerView = null;
    target.defaultView = null;
    target.numberView = null;
  }
}
