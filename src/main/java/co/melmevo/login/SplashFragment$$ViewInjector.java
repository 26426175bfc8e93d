/*
 * Binds the splash layout's error group, text view and retry button onto a SplashFragment, and
 * sends retry clicks to the fragment's onClick; reset later clears those references.
 */
package co.melmevo.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class SplashFragment$$ViewInjector<T extends SplashFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.splash_error, "field 'errorGroup'");
        target.errorGroup = view;
        view = (View) finder.findRequiredView(source, R.id.splash_text, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.splash_text, "field 'textView'");
        // The retry button is looked up once and used twice: as the field value and as the source
        // of the click handler.
        view = (View) finder.findRequiredView(source, R.id.splash_retry, "field 'retryButton' and method 'onClick'");
        target.retryButton = (Button) finder.castView(view, R.id.splash_retry, "field 'retryButton'");
        // The debouncing listener lets only one click through at a time, so a quick double tap on
        // retry does not call connect twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the three bound views so the target no longer holds references to them.
     */
    public void reset(T target) {
        target.errorGroup = null;
        target.textView = null;
        target.retryButton = null;
    }
}
