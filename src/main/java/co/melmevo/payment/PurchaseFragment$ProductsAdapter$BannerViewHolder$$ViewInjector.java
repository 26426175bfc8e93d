/*
 * Binds the image view of a banner row and sends its clicks to onButtonClick through a debounced
 * listener, so rapid repeated taps collapse into one call. Reset clears only the field and leaves
 * the listener on the view.
 */
package co.melmevo.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PurchaseFragment$ProductsAdapter$BannerViewHolder$$ViewInjector<T extends PurchaseFragment.ProductsAdapter.BannerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purchase_banner, "field 'bannerView' and method 'onButtonClick'");
    target.bannerView = finder.castView(view, R.id.purchase_banner, "field 'bannerView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.bannerView = null;
  }
}
