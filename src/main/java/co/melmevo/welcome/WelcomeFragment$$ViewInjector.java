/*
 * Binds WelcomeFragment's seven view fields and its two click handlers. inject finds each id in
 * the source and fails with the quoted description if a view is missing or of the wrong type. It
 * then sets a debouncing listener on the skip and next views that calls onSkipClick or onNextClick
 * on the target. reset nulls every field but does not touch the listeners already set on the
 * views.
 */
package co.melmevo.welcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class WelcomeFragment$$ViewInjector<T extends co.melmevo.welcome.WelcomeFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.welcome_layout, "field 'welcomeLayout'");
        target.welcomeLayout = (ViewGroup) finder.castView(view, R.id.welcome_layout, "field 'welcomeLayout'");
        view = finder.findRequiredView(source, R.id.welcome_image, "field 'imageView'");
        target.imageView = (SimpleDraweeView) finder.castView(view, R.id.welcome_image, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.welcome_skip, "field 'skipView' and method 'onSkipClick'");
        // skipView is declared as a plain View, so it is stored without a castView type check.
        target.skipView = view;
        // Debouncing drops further taps until the main thread runs its next queued task, so one
        // press posts one SkipEvent.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onSkipClick();
              }
            });
        view = finder.findRequiredView(source, R.id.welcome_header, "field 'headerView'");
        target.headerView = (TextView) finder.castView(view, R.id.welcome_header, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.welcome_body, "field 'bodyView'");
        target.bodyView = (TextView) finder.castView(view, R.id.welcome_body, "field 'bodyView'");
        view = finder.findRequiredView(source, R.id.welcome_footer, "field 'footerView'");
        target.footerView = (TextView) finder.castView(view, R.id.welcome_footer, "field 'footerView'");
        // The same view serves as field and click target, so the lookup description names both
        // uses for the failure message.
        view = finder.findRequiredView(source, R.id.welcome_next, "field 'nextView' and method 'onNextClick'");
        target.nextView = (TextView) finder.castView(view, R.id.welcome_next, "field 'nextView'");
        // Same debouncing as skip, so one press on next posts one NextEvent.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onNextClick();
              }
            });
    }

    @Override public void reset(T target) {
        target.welcomeLayout = null;
        target.imageView = null;
        target.skipView = null;
        target.headerView = null;
        target.bodyView = null;
        target.footerView = null;
        target.nextView = null;
    }
}
