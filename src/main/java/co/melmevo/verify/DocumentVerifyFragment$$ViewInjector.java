/*
 * Attaches the fragment's view fields to the views with matching ids in a given source, and routes
 * taps on the action button to onActionClicked. inject looks up each required view through the
 * Finder and casts it when the field has a widget type, while header, body, input and loading stay
 * plain views. reset clears the same nine fields, so the fragment stops holding those views once
 * its layout is gone. inject needs a source that already holds every id, because each lookup is
 * required.
 */
package co.melmevo.verify;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

// Generated code from Butter Knife. Do not modify!
public class DocumentVerifyFragment$$ViewInjector<T extends co.melmevo.verify.DocumentVerifyFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each lookup only names the field, and the method as well where there
    // is one, in the failure reported when the id is missing.
    view = finder.findRequiredView(source, R.id.verify_header, "field 'headerLayout'");
    target.headerLayout = view;
    view = finder.findRequiredView(source, R.id.verify_body, "field 'scrollLayout'");
    target.scrollLayout = view;
    view = finder.findRequiredView(source, R.id.verify_input, "field 'inputLayout'");
    target.inputLayout = view;
    view = finder.findRequiredView(source, R.id.verify_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.verify_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.verify_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.verify_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.verify_caption, "field 'captionView'");
    target.captionView = finder.castView(view, R.id.verify_caption, "field 'captionView'");
    view = finder.findRequiredView(source, R.id.verify_action, "field 'actionView' and method 'onActionClicked'");
    target.actionView = finder.castView(view, R.id.verify_action, "field 'actionView'");
    // A debouncing listener turns a quick burst of taps into one call, so a double tap does not
    // launch the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.verify_footnote, "field 'footnoteView'");
    target.footnoteView = finder.castView(view, R.id.verify_footnote, "field 'footnoteView'");
    view = finder.findRequiredView(source, R.id.verify_loading, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Only the fields are nulled here, and the click listener stays on the old button view.
   */
  @Override public void reset(T target) {
    target.headerLayout = null;
    target.scrollLayout = null;
    target.inputLayout = null;
    target.titleView = null;
    target.imageView = null;
    target.captionView = null;
    target.actionView = null;
    target.footnoteView = null;
    target.loadingView = null;
  }
}
