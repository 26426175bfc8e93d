/*
 * Binds the fragment's seven view fields from an inflated layout and clears them again. inject
 * looks each view up by its resource ID and fails if one is missing. Four views are stored as
 * plain Views and three are cast to the field's own type. The action button also gets a click
 * listener. reset undoes every assignment that inject made.
 */
package co.melmevo.verify;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileVerifyFragment$$ViewInjector<T extends ProfileVerifyFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_header, "field 'headerLayout'");
    target.headerLayout = view;
    view = finder.findRequiredView(source, R.id.verify_body, "field 'scrollLayout'");
    target.scrollLayout = view;
    view = finder.findRequiredView(source, R.id.verify_input, "field 'inputLayout'");
    target.inputLayout = view;
    // The lookup description names both the field and the handler because this one view serves
    // both: it is cast into actionView and also given the click listener.
    view = finder.findRequiredView(source, R.id.verify_action, "field 'actionView' and method 'onActionClicked'");
    target.actionView = finder.castView(view, R.id.verify_action, "field 'actionView'");
    // A debouncing listener is used rather than a plain one, and each accepted click is forwarded
    // to the target's onActionClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.verify_cover, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.verify_cover, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.verify_profile, "field 'profileView'");
    target.profileView = finder.castView(view, R.id.verify_profile, "field 'profileView'");
    view = finder.findRequiredView(source, R.id.verify_loading, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Sets every field that inject assigned back to null, so the target keeps no references to a
   * view hierarchy that has been torn down.
   */
  @Override public void reset(T target) {
    target.headerLayout = null;
    target.scrollLayout = null;
    target.inputLayout = null;
    target.actionView = null;
    target.coverView = null;
    target.profileView = null;
    target.loadingView = null;
  }
}
