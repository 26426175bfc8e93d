/*
 * Binds the payment dialog's views and listeners from an inflated layout onto a PaymentDialog.
 * inject looks up each view by id, casts it where the field has a narrower type, and wires text
 * and click callbacks to the target's methods, while reset clears the view fields again. Every
 * lookup is required, so the layout must contain all twelve ids.
 */
package co.melmevo.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PaymentDialog$$ViewInjector<T extends PaymentDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method, and it appears in the error raised when
    // the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.payment_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.payment_discount, "field 'discountView'");
    target.discountView = view;
    view = finder.findRequiredView(source, R.id.payment_discount_price_old, "field 'oldPriceView'");
    target.oldPriceView = (TextView) finder.castView(view, R.id.payment_discount_price_old, "field 'oldPriceView'");
    view = finder.findRequiredView(source, R.id.payment_discount_price_new, "field 'newPriceView'");
    target.newPriceView = (TextView) finder.castView(view, R.id.payment_discount_price_new, "field 'newPriceView'");
    view = finder.findRequiredView(source, R.id.payment_price, "field 'priceView'");
    target.priceView = (TextView) finder.castView(view, R.id.payment_price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.payment_balance, "field 'balanceView'");
    target.balanceView = (TextView) finder.castView(view, R.id.payment_balance, "field 'balanceView'");
    // The coupon view is both stored and watched. Only afterTextChanged forwards anything, passing
    // the whole current text to onCouponChanged, and the other two callbacks do nothing.
    view = finder.findRequiredView(source, R.id.payment_coupon, "field 'couponView' and method 'onCouponChanged'");
    target.couponView = (EditText) finder.castView(view, R.id.payment_coupon, "field 'couponView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        target.onCouponChanged(s);
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    view = finder.findRequiredView(source, R.id.payment_redeem, "field 'redeemView' and method 'onRedeemClick'");
    target.redeemView = view;
    // Debouncing listeners drop rapid repeat taps, so a quick double tap does not call
    // onRedeemClick or onPayClick twice and send two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRedeemClick();
        }
      });
    view = finder.findRequiredView(source, R.id.payment_pay, "field 'payView' and method 'onPayClick'");
    target.payView = (Button) finder.castView(view, R.id.payment_pay, "field 'payView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.payment_footprint, "field 'footerView'");
    target.footerView = view;
    // Purchase and cancel get click handlers but no fields, which is why reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.payment_purchase, "method 'onPurchaseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPurchaseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.payment_cancel, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancelClick();
        }
      });
  }

  /**
   * Nulls every injected field so the target stops holding the old view hierarchy. The listeners
   * set in inject stay attached to those views.
   */
  @Override public void reset(T target) {
    target.loadingView = null;
    target.discountView = null;
    target.oldPriceView = null;
    target.newPriceView = null;
    target.priceView = null;
    target.balanceView = null;
    target.couponView = null;
    target.redeemView = null;
    target.payView = null;
    target.footerView = null;
  }
}
