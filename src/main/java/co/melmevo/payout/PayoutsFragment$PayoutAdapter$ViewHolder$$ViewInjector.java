/*
 * Binds a payout row's five views into its ViewHolder and attaches two click handlers: tapping the
 * image calls onDelete, tapping the row root calls onDefault. The root is looked up only for its
 * listener and is stored in no field, so reset nulls just the five bound views.
 */
package co.melmevo.payout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PayoutsFragment$PayoutAdapter$ViewHolder$$ViewInjector<T extends PayoutsFragment.PayoutAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The image view doubles as the delete button, so the same lookup receives both the field
        // and the listener.
        view = finder.findRequiredView(source, R.id.payout_item_image, "field 'imageView' and method 'onDelete'");
        target.imageView = finder.castView(view, R.id.payout_item_image, "field 'imageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onDelete();
            }
        });
        view = finder.findRequiredView(source, R.id.payout_item_type, "field 'typeView'");
        target.typeView = finder.castView(view, R.id.payout_item_type, "field 'typeView'");
        view = finder.findRequiredView(source, R.id.payout_item_details, "field 'detailsView'");
        target.detailsView = finder.castView(view, R.id.payout_item_details, "field 'detailsView'");
        view = finder.findRequiredView(source, R.id.payout_item_default, "field 'defaultView'");
        target.defaultView = finder.castView(view, R.id.payout_item_default, "field 'defaultView'");
        // No cast is needed because the target field is declared as View.
        view = finder.findRequiredView(source, R.id.payout_item_progress, "field 'progressView'");
        target.progressView = view;
        // The row root has no field; it is found only to receive the onDefault listener, yet a
        // layout without it still fails inject.
        view = finder.findRequiredView(source, R.id.payout_item_root, "method 'onDefault'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onDefault();
            }
        });
    }

    @Override public void reset(T target) {
        target.imageView = null;
        target.typeView = null;
        target.detailsView = null;
        target.defaultView = null;
        target.progressView = null;
    }
}
