/*
 * Binds the category_item view of a CategoryViewHolder to its checkView field and forwards every
 * checked-state change of that view to the holder's onChecked. Because a CompoundButton listener
 * fires on programmatic setChecked as well as on taps, binding a row also reaches onChecked.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import co.melmevo.R;

public class QuestionSubCategoryActivity$CategoryAdapter$CategoryViewHolder$$ViewInjector<T extends co.melmevo.question.QuestionSubCategoryActivity.CategoryAdapter.CategoryViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_item, "field 'checkView' and method 'onChecked'");
    target.checkView = finder.castView(view, R.id.category_item, "field 'checkView'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(isChecked);
      }
    });
  }

  /**
   * Only the field is cleared; the checked-change listener stays attached to the view.
   */
  @Override public void reset(T target) {
    target.checkView = null;
  }
}
