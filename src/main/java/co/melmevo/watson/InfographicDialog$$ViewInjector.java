/*
 * Binds InfographicDialog's annotated view fields and handlers to views found under a root. Each
 * view is looked up as required, so a missing id fails with a message naming the field or method,
 * and views are cast to the field's type. The checkbox forwards its new state to onChecked, and
 * the close and play buttons reach onCloseClick and onVideoClick through debouncing listeners.
 * reset nulls the eight view fields but leaves the listeners on the views.
 */
package co.melmevo.watson;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class InfographicDialog$$ViewInjector<T extends InfographicDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.infographic_web, "field 'webView'");
    target.webView = finder.castView(view, R.id.infographic_web, "field 'webView'");
    view = finder.findRequiredView(source, R.id.infographic_loading, "field 'loadingView'");
    target.loadingView = view;
    // One lookup serves both the field and the listener, so its description names both.
    view = finder.findRequiredView(source, R.id.infographic_check, "field 'checkView' and method 'onChecked'");
    target.checkView = finder.castView(view, R.id.infographic_check, "field 'checkView'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // p1 is the new checked state; the button argument is not needed.
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.infographic_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.infographic_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.viewmedica_view, "field 'viewmedicaView'");
    target.viewmedicaView = view;
    view = finder.findRequiredView(source, R.id.viewmedica_description_text, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.viewmedica_description_text, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.viewmedica_copyright, "field 'copyrightView'");
    target.copyrightView = finder.castView(view, R.id.viewmedica_copyright, "field 'copyrightView'");
    view = finder.findRequiredView(source, R.id.infographic_type, "field 'typeView'");
    target.typeView = finder.castView(view, R.id.infographic_type, "field 'typeView'");
    // The close button has no field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.infographic_close, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onCloseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.viewmedica_play, "method 'onVideoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onVideoClick();
        }
      });
  }

  /**
   * Only fields are cleared; the listeners still hold the target until the views are discarded.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.loadingView = null;
    target.checkView = null;
    target.titleView = null;
    target.viewmedicaView = null;
    target.descriptionView = null;
    target.copyrightView = null;
    target.typeView = null;
  }
}
