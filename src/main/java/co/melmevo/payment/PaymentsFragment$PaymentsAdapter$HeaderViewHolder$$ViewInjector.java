/*
 * Fills a header row holder's TextView from the view with the common_header id under the source,
 * and reset sets it back to null.
 */
package co.melmevo.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class PaymentsFragment$PaymentsAdapter$HeaderViewHolder$$ViewInjector<T extends PaymentsFragment.PaymentsAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_header, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.common_header, "field 'headerView'");
  }

  @Override public void reset(T target) {
    target.headerView = null;
  }
}
