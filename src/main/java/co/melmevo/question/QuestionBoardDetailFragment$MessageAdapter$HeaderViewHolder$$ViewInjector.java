/*
 * Binds the header text of a list header row from the common_header id onto its view holder,
 * casting it to the field's type, and reset clears it. A missing id fails injection with an
 * exception naming 'header'.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class QuestionBoardDetailFragment$MessageAdapter$HeaderViewHolder$$ViewInjector<T extends QuestionBoardDetailFragment.MessageAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_header, "field 'header'");
        target.header = finder.castView(view, R.id.common_header, "field 'header'");
    }

    @Override public void reset(T target) {
        target.header = null;
    }
}
