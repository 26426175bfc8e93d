/*
 * Connects the header row's TextView, found by the common_header id and cast to the field's type,
 * to its header field; reset sets that field back to null.
 */
package co.melmevo.mail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailSubListFragment$MessageAdapter$HeaderViewHolder$$ViewInjector<T extends MailSubListFragment.MessageAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_header, "field 'header'");
        target.header = finder.castView(view, R.id.common_header, "field 'header'");
    }

    @Override
    public void reset(T target) {
        target.header = null;
    }
}
