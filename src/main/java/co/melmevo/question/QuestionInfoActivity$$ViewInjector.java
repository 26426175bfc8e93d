/*
 * Binds QuestionInfoActivity's view fields and click handlers to the views found in a layout
 * source, and can clear those fields again. inject looks each view up by id, casts it to the
 * field's declared type and assigns it. It then attaches debounced click listeners that call the
 * activity's onSubCateory and finishAdditionalInfo. reset undoes only the field assignments.
 */
package co.melmevo.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class QuestionInfoActivity$$ViewInjector<T extends QuestionInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is absent
   * from source, so every view listed here must exist in the inflated layout; the local view is
   * reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_add_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.question_add_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.question_subcategory_label, "field 'subCategoryView'");
    target.subCategoryView = finder.castView(view, R.id.question_subcategory_label, "field 'subCategoryView'");
    view = finder.findRequiredView(source, R.id.question_age_label, "field 'ageLabel'");
    target.ageLabel = finder.castView(view, R.id.question_age_label, "field 'ageLabel'");
    view = finder.findRequiredView(source, R.id.question_age_view, "field 'ageView'");
    target.ageView = finder.castView(view, R.id.question_age_view, "field 'ageView'");
    view = finder.findRequiredView(source, R.id.question_gender_label, "field 'genderLabel'");
    target.genderLabel = finder.castView(view, R.id.question_gender_label, "field 'genderLabel'");
    view = finder.findRequiredView(source, R.id.question_gender_view, "field 'genderView'");
    target.genderView = finder.castView(view, R.id.question_gender_view, "field 'genderView'");
    view = finder.findRequiredView(source, R.id.question_apply_bubbles_layout, "field 'bubblesLayout'");
    target.bubblesLayout = finder.castView(view, R.id.question_apply_bubbles_layout, "field 'bubblesLayout'");
    view = finder.findRequiredView(source, R.id.question_subcategory_text_hint, "field 'subCategoryHintView'");
    target.subCategoryHintView = finder.castView(view, R.id.question_subcategory_text_hint, "field 'subCategoryHintView'");
    view = finder.findRequiredView(source, R.id.question_medical_type_view, "field 'medicalTypeView'");
    target.medicalTypeView = finder.castView(view, R.id.question_medical_type_view, "field 'medicalTypeView'");
    view = finder.findRequiredView(source, R.id.question_subcategory_group, "method 'onSubCateory'");
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap launches the subcategory screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSubCateory();
      }
    });
    view = finder.findRequiredView(source, R.id.question_finish_additional_info, "method 'finishAdditionalInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.finishAdditionalInfo();
      }
    });
  }

  /**
   * Nulls only the nine injected fields; the two click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.subCategoryView = null;
    target.ageLabel = null;
    target.ageView = null;
    target.genderLabel = null;
    target.genderView = null;
    target.bubblesLayout = null;
    target.subCategoryHintView = null;
    target.medicalTypeView = null;
  }
}
