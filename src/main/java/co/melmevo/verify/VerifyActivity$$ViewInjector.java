/*
 * Connects the verification screen's layout views to its fields and routes its back and next taps
 * to its handler methods. inject looks up each view by id through the Finder, casts it when the
 * field has a narrower type, and stores it on the target. The back and next views also get click
 * listeners that call onBackClick and onNextClick. reset sets every bound field back to null.
 */
package co.melmevo.verify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class VerifyActivity$$ViewInjector<T extends co.melmevo.verify.VerifyActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails when the id is absent from source, and the quoted text names the field
   * and method it was meant for. target is final so the anonymous listeners below can call it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_container, "field 'containerLayout'");
    target.containerLayout = (FrameLayout) finder.castView(view, R.id.verify_container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.verify_back, "field 'backView' and method 'onBackClick'");
    target.backView = (ImageView) finder.castView(view, R.id.verify_back, "field 'backView'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.verify_next, "field 'nextView' and method 'onNextClick'");
    target.nextView = (TextView) finder.castView(view, R.id.verify_next, "field 'nextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onNextClick();
      }
    });
    // The indicator and loading fields are declared as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.verify_indicator_1, "field 'indicator1View'");
    target.indicator1View = view;
    view = finder.findRequiredView(source, R.id.verify_indicator_2, "field 'indicator2View'");
    target.indicator2View = view;
    view = finder.findRequiredView(source, R.id.verify_indicator_3, "field 'indicator3View'");
    target.indicator3View = view;
    view = finder.findRequiredView(source, R.id.verify_indicator_4, "field 'indicator4View'");
    target.indicator4View = view;
    view = finder.findRequiredView(source, R.id.verify_loading_main, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Clearing the fields keeps the target from holding views after it is unbound.
   */
  @Override public void reset(T target) {
    target.containerLayout = null;
    target.backView = null;
    target.nextView = null;
    target.indicator1View = null;
    target.indicator2View = null;
    target.indicator3View = null;
    target.indicator4View = null;
    target.loadingView = null;
  }
}
