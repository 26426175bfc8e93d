/*
 * Binds the six view fields of a ranking row holder by resource id, and wires a debounced click on
 * the row's rank_contents view to the holder's onClick. inject looks up and casts each required
 * view, then attaches the listener; reset clears only the six fields.
 */
package co.melmevo.rank;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class RankActivity$RankAdapter$ViewHolder$$ViewInjector<T extends co.melmevo.rank.RankActivity.RankAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_item_flag, "field 'flagView'");
    target.flagView = (View) view;
    view = finder.findRequiredView(source, R.id.rank_item_flag_position, "field 'flagPositionView'");
    target.flagPositionView = finder.castView(view, R.id.rank_item_flag_position, "field 'flagPositionView'");
    view = finder.findRequiredView(source, R.id.rank_item_position, "field 'positionView'");
    target.positionView = finder.castView(view, R.id.rank_item_position, "field 'positionView'");
    view = finder.findRequiredView(source, R.id.rank_item_name_own, "field 'ownNameView'");
    target.ownNameView = finder.castView(view, R.id.rank_item_name_own, "field 'ownNameView'");
    view = finder.findRequiredView(source, R.id.rank_item_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.rank_item_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.rank_item_reputation, "field 'reputationView'");
    target.reputationView = finder.castView(view, R.id.rank_item_reputation, "field 'reputationView'");
    // This view is looked up only to attach the listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.rank_contents, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * The click listener set in inject stays on the view after this runs.
   */
  @Override public void reset(T target) {
    target.flagView = null;
    target.flagPositionView = null;
    target.positionView = null;
    target.ownNameView = null;
    target.nameView = null;
    target.reputationView = null;
  }
}
