/*
 * Binds the category_header_image view of a HeaderViewHolder to its headerView field, failing at
 * once if the id is missing, and reset clears that field again.
 */
package co.melmevo.question;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class QuestionSubCategoryActivity$CategoryAdapter$HeaderViewHolder$$ViewInjector<T extends co.melmevo.question.QuestionSubCategoryActivity.CategoryAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_header_image, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.category_header_image, "field 'headerView'");
  }

  @Override public void reset(T target) {
    target.headerView = null;
  }
}
