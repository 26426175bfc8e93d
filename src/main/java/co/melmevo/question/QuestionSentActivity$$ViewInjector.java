/*
 * Binds QuestionSentActivity's toolbar, email field and loading view from its layout and wires the
 * question_sent_mail button to onSentMail; reset clears the three fields.
 */
package co.melmevo.question;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class QuestionSentActivity$$ViewInjector<T extends QuestionSentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when its id is missing, so the layout must contain all four views.
    view = finder.findRequiredView(source, R.id.question_sent_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.question_sent_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.question_sent_mail_view, "field 'mailView'");
    target.mailView = finder.castView(view, R.id.question_sent_mail_view, "field 'mailView'");
    view = finder.findRequiredView(source, R.id.common_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.question_sent_mail, "method 'onSentMail'");
    // The debouncing listener drops a click that follows another too quickly, so a quick double
    // tap does not run onSentMail twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSentMail();
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.mailView = null;
    target.loadingView = null;
  }
}
