/*
 * Binds the credits, bonus, price button and badge views of a product row, and sends the button's
 * clicks to onButtonClick through a debounced listener. All four ids are required, so a layout
 * missing any of them fails injection.
 */
package co.melmevo.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PurchaseFragment$ProductsAdapter$ProductViewHolder$$ViewInjector<T extends PurchaseFragment.ProductsAdapter.ProductViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purchase_credits, "field 'creditsView'");
    target.creditsView = finder.castView(view, R.id.purchase_credits, "field 'creditsView'");
    view = finder.findRequiredView(source, R.id.purchase_bonus, "field 'bonusView'");
    target.bonusView = finder.castView(view, R.id.purchase_bonus, "field 'bonusView'");
    // This one view serves as both a field and a click source, which is why its description names
    // both. The listener is attached here, before view is reassigned to the badge lookup.
    view = finder.findRequiredView(source, R.id.purchase_button, "field 'buttonView' and method 'onButtonClick'");
    target.buttonView = finder.castView(view, R.id.purchase_button, "field 'buttonView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.purchase_badge, "field 'badgeView'");
    target.badgeView = finder.castView(view, R.id.purchase_badge, "field 'badgeView'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the button view.
   */
  @Override public void reset(T target) {
    target.creditsView = null;
    target.bonusView = null;
    target.buttonView = null;
    target.badgeView = null;
  }
}
