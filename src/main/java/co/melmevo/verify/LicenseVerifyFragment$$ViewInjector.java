/*
 * Binds the license fragment's six input views and connects each one to its handler on the
 * fragment, after the parent injector has bound the inherited views. The country, type and
 * expiration fields forward clicks, the state and number fields forward their text after each
 * edit, and the N/A checkbox forwards its checked state. reset undoes the binding in the same
 * parent-first order, clearing the inherited views and then these six.
 */
package co.melmevo.verify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class LicenseVerifyFragment$$ViewInjector<T extends LicenseVerifyFragment> extends DocumentVerifyFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the shared views first, so this method only handles the
        // license-specific views and leaves the inherited ones alone.
        super.inject(finder, target, source);
        View view;
        // findRequiredView fails if the layout lacks this id, and the description string names the
        // field and method in that error, so it should match the field and handler it binds.
        view = finder.findRequiredView(source, R.id.verify_license_country, "field 'countryView' and method 'onCountryClick'");
        target.countryView = finder.castView(view, R.id.verify_license_country, "field 'countryView'");
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap opens the country list dialog once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountryClick();
            }
        });
        view = finder.findRequiredView(source, R.id.verify_license_state, "field 'stateView' and method 'onStateChanged'");
        target.stateView = finder.castView(view, R.id.verify_license_state, "field 'stateView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // The Editable itself is passed on, and the handler copies it to a String on every
                // change.
                target.onStateChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.verify_license_number, "field 'numberView' and method 'onNumberChanged'");
        target.numberView = finder.castView(view, R.id.verify_license_number, "field 'numberView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onNumberChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.verify_license_status, "field 'statusView' and method 'onStatusClick'");
        target.statusView = finder.castView(view, R.id.verify_license_status, "field 'statusView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStatusClick();
            }
        });
        view = finder.findRequiredView(source, R.id.verify_license_expiration, "field 'expirationView' and method 'onExpirationClick'");
        target.expirationView = finder.castView(view, R.id.verify_license_expiration, "field 'expirationView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpirationClick();
            }
        });
        view = finder.findRequiredView(source, R.id.verify_license_expirationNA, "field 'expirationNAView' and method 'onExpirationNAChanged'");
        target.expirationNAView = finder.castView(view, R.id.verify_license_expirationNA, "field 'expirationNAView'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onExpirationNAChanged(p1);
            }
        });
    }

    @Override
    public void reset(T target) {
        // The inherited references are cleared first, then each of the six fields set in inject is
        // nulled so the fragment keeps no references to these views.
        super.reset(target);
        target.countryView = null;
        target.stateView = null;
        target.numberView = null;
        target.statusView = null;
        target.expirationView = null;
        target.expirationNAView = null;
    }
}
