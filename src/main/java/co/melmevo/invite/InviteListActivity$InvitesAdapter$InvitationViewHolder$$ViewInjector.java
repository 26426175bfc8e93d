/*
 * Binds the three text views of an invitation row (invitee name, contact data and result) into the
 * holder's fields. inject looks up each required id in the source and casts it to the field's
 * type. reset nulls all three, so the holder keeps no view references after it is unbound.
 */
package co.melmevo.invite;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class InviteListActivity$InvitesAdapter$InvitationViewHolder$$ViewInjector<T extends InviteListActivity.InvitesAdapter.InvitationViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these three ids makes injection
        // throw instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.invitee_name, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.invitee_name, "field 'nameView'");

        view = finder.findRequiredView(source, R.id.invitee_data, "field 'dataView'");
        target.dataView = finder.castView(view, R.id.invitee_data, "field 'dataView'");

        view = finder.findRequiredView(source, R.id.invitee_result, "field 'resultView'");
        target.resultView = finder.castView(view, R.id.invitee_result, "field 'resultView'");
    }

    @Override
    public void reset(T target) {
        target.nameView = null;
        target.dataView = null;
        target.resultView = null;
    }
}
