/*
 * Binds a header row's title view: inject finds the required view with id common_header in the
 * source and stores it in the holder's headerView, and reset sets that field back to null.
 */
package co.melmevo.invite;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class InviteListActivity$InvitesAdapter$HeaderViewHolder$$ViewInjector<T extends InviteListActivity.InvitesAdapter.HeaderViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description travels with the lookup so that ButterKnife can name the field
        // when the view is missing, and castView converts it to the field's type.
        view = finder.findRequiredView(source, R.id.common_header, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.common_header, "field 'headerView'");
    }

    @Override
    public void reset(T target) {
        target.headerView = null;
    }
}
