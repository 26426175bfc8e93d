/*
 * Binds the session row's single view from the session_view id onto its view holder, cast to the
 * field's type, and reset nulls it. Injection fails with an exception naming 'sessionView' if the
 * id is missing.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class QuestionBoardDetailFragment$MessageAdapter$SessionViewHolder$$ViewInjector<T extends QuestionBoardDetailFragment.MessageAdapter.SessionViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.session_view, "field 'sessionView'");
        target.sessionView = finder.castView(view, R.id.session_view, "field 'sessionView'");
    }

    @Override public void reset(T target) {
        target.sessionView = null;
    }
}
