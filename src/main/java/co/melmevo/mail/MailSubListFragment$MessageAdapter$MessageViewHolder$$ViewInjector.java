/*
 * Connects the eight views of a message row to the holder's fields by id. It also attaches a click
 * listener to the row's messages_item view that calls the holder's onClick. Each view is looked up
 * with findRequiredView, which fails when the id is absent, and cast to the field's type; reset
 * clears the eight fields.
 */
package co.melmevo.mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class MailSubListFragment$MessageAdapter$MessageViewHolder$$ViewInjector<T extends MailSubListFragment.MessageAdapter.MessageViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.messages_time, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.messages_time, "field 'timeView'");
        view = finder.findRequiredView(source, R.id.messages_sex_age, "field 'userSexAgeView'");
        target.userSexAgeView = finder.castView(view, R.id.messages_sex_age, "field 'userSexAgeView'");
        view = finder.findRequiredView(source, R.id.messages_status, "field 'statusView'");
        target.statusView = finder.castView(view, R.id.messages_status, "field 'statusView'");
        view = finder.findRequiredView(source, R.id.messages_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.messages_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.messages_content, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.messages_content, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.messages_more, "field 'moreView'");
        target.moreView = finder.castView(view, R.id.messages_more, "field 'moreView'");
        view = finder.findRequiredView(source, R.id.messages_bad, "field 'badView'");
        target.badView = finder.castView(view, R.id.messages_bad, "field 'badView'");
        view = finder.findRequiredView(source, R.id.messages_bullet, "field 'bulletView'");
        target.bulletView = finder.castView(view, R.id.messages_bullet, "field 'bulletView'");
        // The messages_item view is looked up only for its click binding and is not stored in a
        // field.
        view = finder.findRequiredView(source, R.id.messages_item, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view
                    ) {
                        target.onClick();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.timeView = null;
        target.userSexAgeView = null;
        target.statusView = null;
        target.titleView = null;
        target.contentView = null;
        target.moreView = null;
        target.badView = null;
        target.bulletView = null;
    }
}
