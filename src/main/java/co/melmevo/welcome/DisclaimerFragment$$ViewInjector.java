/*
 * Binds DisclaimerFragment's view. inject finds the bullet container and the accept button in the
 * source and fails with the quoted description if either is missing or the container is not a
 * LinearLayout. It then wires the button to onAcceptClick, while reset clears only the stored
 * container field.
 */
package co.melmevo.welcome;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class DisclaimerFragment$$ViewInjector<T extends co.melmevo.welcome.DisclaimerFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.disclaimer_bullets, "field 'bulletsView'");
        target.bulletsView = (LinearLayout) finder.castView(view, R.id.disclaimer_bullets, "field 'bulletsView'");
        view = finder.findRequiredView(source, R.id.disclaimer_accept, "method 'onAcceptClick'");
        // The debouncing listener drops further taps until the main thread runs its next queued
        // task, so one press posts one AcceptEvent.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onAcceptClick();
              }
            });
    }

    @Override public void reset(T target) {
        target.bulletsView = null;
    }
}
