/*
 * Binds the email EditText to PayoutPaypalFragment.emailView and routes submit clicks through a
 * debouncing listener to onSubmit. reset clears emailView so the fragment holds no reference to a
 * discarded view hierarchy.
 */
package co.melmevo.payout;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PayoutPaypalFragment$$ViewInjector<T extends PayoutPaypalFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.payout_paypal_email, "field 'emailView'");
    // castView checks that the view it found is an EditText and fails with the field description
    // if it is not.
    target.emailView = (EditText) finder.castView(view, R.id.payout_paypal_email, "field 'emailView'");
    view = (View) finder.findRequiredView(source, R.id.payout_paypal_submit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override public void reset(T target) {
    target.emailView = null;
  }
}
