/*
 * Binds a tag row's header text view into the holder's header field, and reset clears that field
 * again.
 */
package co.melmevo.watson;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class WatsonActivity$WatsonAdapter$TagViewHolder$$ViewInjector<T extends co.melmevo.watson.WatsonActivity.WatsonAdapter.TagViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_header, "field 'header'");
    target.header = finder.castView(view, R.id.common_header, "field 'header'");
  }

  @Override public void reset(T target) {
    target.header = null;
  }
}
