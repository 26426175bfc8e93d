/*
 * Binds ReviewActivity's toolbar and loading view from the content view by id into its
 * package-visible fields; reset clears both references again.
 */
package co.melmevo.review;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class ReviewActivity$$ViewInjector<T extends ReviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.container_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.container_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.container_loading, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.loadingView = null;
  }
}
