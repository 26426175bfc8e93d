/*
 * Binds an infographic row's checkbox, title and type views and wires two callbacks: a change of
 * the checkbox forwards the new state to onChecked, and a click on the row goes through a
 * debouncing listener to onClick. reset nulls the three view fields but leaves the listeners
 * attached to the views.
 */
package co.melmevo.watson;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class WatsonActivity$WatsonAdapter$InfographicViewHolder$$ViewInjector<T extends co.melmevo.watson.WatsonActivity.WatsonAdapter.InfographicViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.infographic_check, "field 'checkView' and method 'onChecked'");
    target.checkView = finder.castView(view, R.id.infographic_check, "field 'checkView'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // Only the new checked state is forwarded. CompoundButton also calls this when
          // setChecked changes the state from code, not just on user taps.
          target.onChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.infographic_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.infographic_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.infographic_type, "field 'typeView'");
    target.typeView = finder.castView(view, R.id.infographic_type, "field 'typeView'");
    // The row container is looked up only to attach its click listener and is not stored in any
    // field.
    view = finder.findRequiredView(source, R.id.infographic_item, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.checkView = null;
    target.titleView = null;
    target.typeView = null;
  }
}
