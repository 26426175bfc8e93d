/*
 * Binds the transaction dialog's title, id and detail-container views to the fragment, and routes
 * clicks on the root view through a debouncing listener to onClick. The root view gets only a
 * listener and no field, so reset clears just the three bound fields.
 */
package co.melmevo.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PaymentsDialogFragment$$ViewInjector<T extends PaymentsDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transaction_dialog_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.transaction_dialog_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.transaction_dialog_id, "field 'idView'");
    target.idView = finder.castView(view, R.id.transaction_dialog_id, "field 'idView'");
    view = finder.findRequiredView(source, R.id.transaction_dialog_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.transaction_dialog_layout, "field 'layout'");
    // The root view is looked up only to attach the click listener; it is not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.transaction_root, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.idView = null;
    target.layout = null;
  }
}
