/*
 * Binds the sixteen view fields of RankActivity to the views with matching resource ids, and
 * clears them again. ButterKnife calls inject with a Finder and a source, and each field is filled
 * in two steps: a required lookup by id, then a cast to the field's declared type. The quoted
 * field name goes into the message when either step fails. reset sets every field that inject
 * fills back to null, so the two pair over the same target.
 */
package co.melmevo.rank;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class RankActivity$$ViewInjector<T extends co.melmevo.rank.RankActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups follow the order of the field declarations. A missing id stops injection at that field
   * with ButterKnife's exception, so the fields after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message, naming the field whose id was absent or
    // whose view had another type.
    view = finder.findRequiredView(source, R.id.rank_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.rank_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rank_cover, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.rank_cover, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.rank_photo, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.rank_photo, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.rank_doctor_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.rank_doctor_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.rank_doctor_reputation, "field 'reputationView'");
    target.reputationView = finder.castView(view, R.id.rank_doctor_reputation, "field 'reputationView'");
    view = finder.findRequiredView(source, R.id.rank_month_medal, "field 'monthMedalView'");
    // A field typed as plain View takes the found view directly, since no narrower cast is needed;
    // recentMedalView and loadingView are handled the same way.
    target.monthMedalView = (View) view;
    view = finder.findRequiredView(source, R.id.rank_month_medal_position, "field 'monthMedalPositionView'");
    target.monthMedalPositionView = finder.castView(view, R.id.rank_month_medal_position, "field 'monthMedalPositionView'");
    view = finder.findRequiredView(source, R.id.rank_month_position, "field 'monthPositionView'");
    target.monthPositionView = finder.castView(view, R.id.rank_month_position, "field 'monthPositionView'");
    view = finder.findRequiredView(source, R.id.rank_month_date, "field 'monthDateView'");
    target.monthDateView = finder.castView(view, R.id.rank_month_date, "field 'monthDateView'");
    view = finder.findRequiredView(source, R.id.rank_recent_medal, "field 'recentMedalView'");
    target.recentMedalView = (View) view;
    view = finder.findRequiredView(source, R.id.rank_recent_medal_position, "field 'recentMedalPositionView'");
    target.recentMedalPositionView = finder.castView(view, R.id.rank_recent_medal_position, "field 'recentMedalPositionView'");
    view = finder.findRequiredView(source, R.id.rank_recent_position, "field 'recentPositionView'");
    target.recentPositionView = finder.castView(view, R.id.rank_recent_position, "field 'recentPositionView'");
    view = finder.findRequiredView(source, R.id.rank_recent_date, "field 'recentDateView'");
    target.recentDateView = finder.castView(view, R.id.rank_recent_date, "field 'recentDateView'");
    view = finder.findRequiredView(source, R.id.rank_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.rank_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rank_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rank_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rank_loading, "field 'loadingView'");
    target.loadingView = (View) view;
  }

  /**
   * Drops the target's references to the views. It does not touch listeners or the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.coverView = null;
    target.photoView = null;
    target.nameView = null;
    target.reputationView = null;
    target.monthMedalView = null;
    target.monthMedalPositionView = null;
    target.monthPositionView = null;
    target.monthDateView = null;
    target.recentMedalView = null;
    target.recentMedalPositionView = null;
    target.recentPositionView = null;
    target.recentDateView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
  }
}
