/*
 * Binds the four views of one payment row to a TransactionViewHolder: the icon, the description
 * text, the amount and the time. Each is found by id under the source and cast to its field's
 * declared type, and reset sets all four back to null.
 */
package co.melmevo.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class PaymentsFragment$PaymentsAdapter$TransactionViewHolder$$ViewInjector<T extends PaymentsFragment.PaymentsAdapter.TransactionViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the row layout lacks any of these ids, findRequiredView fails and names the quoted field,
    // so bindItem never meets a null view.
    view = finder.findRequiredView(source, R.id.transaction_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.transaction_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.transaction_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.transaction_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.transaction_value, "field 'valueView'");
    target.valueView = finder.castView(view, R.id.transaction_value, "field 'valueView'");
    view = finder.findRequiredView(source, R.id.transaction_date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.transaction_date, "field 'dateView'");
  }

  @Override public void reset(T target) {
    target.iconView = null;
    target.textView = null;
    target.valueView = null;
    target.dateView = null;
  }
}
