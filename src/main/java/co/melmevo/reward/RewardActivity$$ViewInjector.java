/*
 * Binds the four view fields of RewardActivity from the inflated layout and clears them again in
 * reset. Each field is looked up by its resource id with findRequiredView, so a missing id stops
 * injection with an error naming that field. The toolbar, rate text and list are then cast to
 * their field types.
 */
package co.melmevo.reward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class RewardActivity$$ViewInjector<T extends RewardActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reward_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.reward_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.reward_rate, "field 'rateView'");
    target.rateView = finder.castView(view, R.id.reward_rate, "field 'rateView'");
    view = finder.findRequiredView(source, R.id.reward_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.reward_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.reward_loading, "field 'loadingView'");
    // The loading field is a plain View, so it is assigned without a cast.
    target.loadingView = view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.rateView = null;
    target.listView = null;
    target.loadingView = null;
  }
}
