/*
 * Puts the price dialog's slider and text field into the fragment's fields and forwards every
 * finished edit of the text field to the fragment's onTextChanged, so typing moves the slider;
 * reset drops both view references.
 */
package co.melmevo.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class PriceFilterDialogFragment$$ViewInjector<T extends PriceFilterDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_price_slider, "field 'sliderView'");
    target.sliderView = finder.castView(view, R.id.filter_price_slider, "field 'sliderView'");
    // One lookup serves both the valueView field and the text listener attached below.
    view = finder.findRequiredView(source, R.id.filter_price_value, "field 'valueView' and method 'onTextChanged'");
    target.valueView = finder.castView(view, R.id.filter_price_value, "field 'valueView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Only afterTextChanged forwards, and it also fires for setText calls, so text written by
      // the fragment itself comes back into onTextChanged.
      @Override public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    });
  }

  /**
   * Only the field references are cleared; the text listener stays attached to the view.
   */
  @Override public void reset(T target) {
    target.sliderView = null;
    target.valueView = null;
  }
}
