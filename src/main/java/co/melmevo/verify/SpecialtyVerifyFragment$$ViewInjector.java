/*
 * Binds the five specialty form views into a SpecialtyVerifyFragment and sends their events to its
 * handler methods, after the parent injector has bound the inherited document views. inject looks
 * up each required view by id in source, casts it and stores it in the target field. It then
 * attaches a listener to that same view: debounced clicks for country and expiration, after-text
 * watchers for state and number, and a checked-change listener for the not-applicable box. reset
 * clears the same five fields after the parent reset, so the two methods must stay paired field
 * for field.
 */
package co.melmevo.verify;

import android.view.View;

public class SpecialtyVerifyFragment$$ViewInjector<T extends co.melmevo.verify.SpecialtyVerifyFragment>
        extends co.melmevo.verify.DocumentVerifyFragment$$ViewInjector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The parent bindings run first so the inherited fields are set before the specialty ones
        // are added.
        super.inject(finder, target, source);
        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = finder.findRequiredView(source, co.melmevo.R.id.verify_specialty_country, "field 'countryView' and method 'onCountryClick'");
        target.countryView = finder.castView(view, co.melmevo.R.id.verify_specialty_country, "field 'countryView'");
        // DebouncingOnClickListener ignores a rapid repeat click, so one tap opens the country
        // dialog only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onCountryClick();
                    }
                });
        // The view is cast to TextView for the watcher, which holds because the target field is an
        // EditText.
        view = finder.findRequiredView(source, co.melmevo.R.id.verify_specialty_state, "field 'stateView' and method 'onStateChanged'");
        target.stateView = finder.castView(view, co.melmevo.R.id.verify_specialty_state, "field 'stateView'");
        ((android.widget.TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    // Left empty: only afterTextChanged forwards anything, passing the whole
                    // edited text.
                    @Override
                    public void onTextChanged(
                            CharSequence p0, int p1, int p2, int p3
                    ) {
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence p0, int p1, int p2, int p3
                    ) {
                    }

                    @Override
                    public void afterTextChanged(
                            android.text.Editable p0
                    ) {
                        // This also fires for the setText in the fragment's onCreateView, so state
                        // always mirrors what the field shows.
                        target.onStateChanged(p0);
                    }
                });
        view = finder.findRequiredView(source, co.melmevo.R.id.verify_specialty_number, "field 'numberView' and method 'onNumberChanged'");
        target.numberView = finder.castView(view, co.melmevo.R.id.verify_specialty_number, "field 'numberView'");
        ((android.widget.TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override
                    public void onTextChanged(
                            CharSequence p0, int p1, int p2, int p3
                    ) {
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence p0, int p1, int p2, int p3
                    ) {
                    }

                    @Override
                    public void afterTextChanged(
                            android.text.Editable p0
                    ) {
                        // Same as for state: every edit, including the initial setText, copies the
                        // text into number.
                        target.onNumberChanged(p0);
                    }
                });
        view = finder.findRequiredView(source, co.melmevo.R.id.verify_specialty_expiration, "field 'expirationView' and method 'onExpirationClick'");
        target.expirationView = finder.castView(view, co.melmevo.R.id.verify_specialty_expiration, "field 'expirationView'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onExpirationClick();
                    }
                });
        // The expirationNA view is cast to CompoundButton so that its checked state can be
        // observed.
        view = finder.findRequiredView(source, co.melmevo.R.id.verify_specialty_expirationNA, "field 'expirationNAView' and method 'onExpirationNAChanged'");
        target.expirationNAView = finder.castView(view, co.melmevo.R.id.verify_specialty_expirationNA, "field 'expirationNAView'");
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
                new android.widget.CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            android.widget.CompoundButton p0, boolean p1
                    ) {
                        // p1 is the new checked state; it fires only when that state actually
                        // changes.
                        target.onExpirationNAChanged(p1);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Drops the view references that inject set; the parent's own fields are cleared by the
        // super call.
        super.reset(target);
        target.countryView = null;
        target.stateView = null;
        target.numberView = null;
        target.expirationView = null;
        target.expirationNAView = null;
    }
}
