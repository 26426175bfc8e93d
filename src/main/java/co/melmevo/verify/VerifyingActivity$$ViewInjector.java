/*
 * Binds each view that VerifyingActivity declares to its view in the given source and wires the
 * verifying button's click to the activity's onClick. The inject method fills the fields, and
 * reset clears them again. Every view is looked up as required, so a layout that lacks any of
 * these ids fails during inject.
 */
package co.melmevo.verify;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class VerifyingActivity$$ViewInjector<T extends co.melmevo.verify.VerifyingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verifying_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.verifying_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.verifying_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.verifying_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.verifying_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.verifying_text, "field 'textView'");
    // The description passed here names both the field and the click method, so a missing view is
    // reported against both uses of this id.
    view = finder.findRequiredView(source, R.id.verifying_button, "field 'buttonView' and method 'onClick'");
    target.buttonView = finder.castView(view, R.id.verifying_button, "field 'buttonView'");
    // The debouncing listener ignores clicks that arrive right after one already being handled, so
    // a quick double tap starts onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.verifying_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.verifying_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.verifying_loading, "field 'loadingView'");
    // The field is typed as a plain View, so the found view is stored without a cast.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.verifying_success_particle, "field 'particleView'");
    target.particleView = finder.castView(view, R.id.verifying_success_particle, "field 'particleView'");
  }

  /**
   * Sets every bound field back to null so the target holds no views after its layout is gone.
   */
  @Override public void reset(T target) {
    target.imageView = null;
    target.titleView = null;
    target.textView = null;
    target.buttonView = null;
    target.toolbar = null;
    target.loadingView = null;
    target.particleView = null;
  }
}
