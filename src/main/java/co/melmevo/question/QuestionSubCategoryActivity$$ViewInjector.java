/*
 * Binds the three views in QuestionSubCategoryActivity's layout to its toolbar, listView and
 * refreshLayout fields, and reset clears them. inject looks each view up by id in source, so it
 * must run after the layout has been set. findRequiredView makes a missing id fail at once rather
 * than leave a field null.
 */
package co.melmevo.question;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class QuestionSubCategoryActivity$$ViewInjector<T extends co.melmevo.question.QuestionSubCategoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_category_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.question_category_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_recycler, "field 'listView'");
    view = finder.findRequiredView(source, R.id.list_swipe, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.list_swipe, "field 'refreshLayout'");
  }

  /**
   * Only the field references are cleared; the views themselves are not touched.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
