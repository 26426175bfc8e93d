/*
 * Binds the transaction dialog's title, id and detail-container views by id, and routes clicks on
 * the root view to the fragment's onClick. Each lookup requires the view to exist, and its error
 * message names the field or method. reset clears the three field references but leaves the click
 * listener on the root view.
 */
package co.melmevo.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class EarningsDialogFragment$$ViewInjector<T extends co.melmevo.earnings.EarningsDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transaction_dialog_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.transaction_dialog_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.transaction_dialog_id, "field 'idView'");
    target.idView = finder.castView(view, R.id.transaction_dialog_id, "field 'idView'");
    view = finder.findRequiredView(source, R.id.transaction_dialog_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.transaction_dialog_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.transaction_root, "method 'onClick'");
    // The debouncing listener drops a rapid second tap, so onClick, which dismisses the dialog,
    // runs once per tap burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.idView = null;
    target.layout = null;
  }
}
