/*
 * Binds WelcomeActivity's toolbar field from the container_toolbar view, failing with the quoted
 * description if it is missing or not a Toolbar. reset sets the field back to null.
 */
package co.melmevo.welcome;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class WelcomeActivity$$ViewInjector<T extends co.melmevo.welcome.WelcomeActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container_toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.container_toolbar, "field 'toolbar'");
    }

    @Override public void reset(T target) {
        target.toolbar = null;
    }
}
