/*
 * Puts the two selection summary views into the fragment's fields and wires four click targets to
 * its handlers: the languages row, the health-topic row, reset and apply. Each click goes through
 * a DebouncingOnClickListener, so a fast repeated tap runs the handler once. reset clears only the
 * two view fields.
 */
package co.melmevo.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class QAFilterFragment$$ViewInjector<T extends QAFilterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_languages_checked, "field 'languagesView'");
    target.languagesView = finder.castView(view, R.id.filter_languages_checked, "field 'languagesView'");
    view = finder.findRequiredView(source, R.id.filter_healthtopic_checked, "field 'healthTopicView'");
    target.healthTopicView = finder.castView(view, R.id.filter_healthtopic_checked, "field 'healthTopicView'");
    view = finder.findRequiredView(source, R.id.filter_languages, "method 'onLanguagesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLanguagesClick();
      }
    });
    // The health-topic row calls onCountriesClick, not a handler named after topics.
    view = finder.findRequiredView(source, R.id.filter_healthtopic, "method 'onCountriesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCountriesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_reset, "method 'onResetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onResetClick();
      }
    });
    // Apply is bound like the others, so a double tap posts only one apply event.
    view = finder.findRequiredView(source, R.id.filter_apply, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onApplyClick();
      }
    });
  }

  /**
   * The click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.languagesView = null;
    target.healthTopicView = null;
  }
}
