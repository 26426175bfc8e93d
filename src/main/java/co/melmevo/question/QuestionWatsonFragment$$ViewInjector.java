/*
 * Binds QuestionWatsonFragment's title text and tag flow layout to its fields, and routes clicks
 * on watson_contents to the fragment's onClick. reset clears the two fields.
 */
package co.melmevo.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class QuestionWatsonFragment$$ViewInjector<T extends co.melmevo.question.QuestionWatsonFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.watson_title_text, "field 'textTitleView'");
    target.textTitleView = finder.castView(view, R.id.watson_title_text, "field 'textTitleView'");
    view = finder.findRequiredView(source, R.id.watson_tags, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.watson_tags, "field 'flowLayout'");
    // This view is looked up only for its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.watson_contents, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap starts one activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick();
        }
      });
  }

  /**
   * The click listener on watson_contents is left in place.
   */
  @Override public void reset(T target) {
    target.textTitleView = null;
    target.flowLayout = null;
  }
}
