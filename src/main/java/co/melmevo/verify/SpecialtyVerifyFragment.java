/*
 * Collects a specialty document's country, state, number and expiration date, or a not-applicable
 * flag, next to the photo step inherited from DocumentVerifyFragment. newInstance packs initial
 * values into the arguments, and onCreate reads them, then replaces them with saved state if there
 * is any. onSaveInstanceState writes the same five fields back, and onCreateView copies them into
 * the views. View listeners keep the fields in step with the views, so saving reads the fields
 * rather than the views. The country list comes from Preferences and is sorted on each creation.
 */
package co.melmevo.verify;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.R;
import co.melmevo.model.Code;
import co.melmevo.util.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcels;

public class SpecialtyVerifyFragment extends DocumentVerifyFragment {

    /**
     * ARG keys carry the initial values from newInstance. STATE keys carry edits across
     * recreation, so saved edits can take precedence over the starting arguments.
     */
    public static final String ARG_COUNTRY = "co.melmevo.verify.argument.SpecialtyCountry";
    public static final String ARG_STATE = "co.melmevo.verify.argument.SpecialtyState";
    public static final String ARG_NUMBER = "co.melmevo.verify.argument.SpecialtyNumber";
    public static final String ARG_EXPIRATION = "co.melmevo.verify.argument.SpecialtyExpiration";
    public static final String ARG_EXPIRATION_NA = "co.melmevo.verify.argument.SpecialtyExpirationNA";

    public static final String STATE_COUNTRY = "co.melmevo.verify.SpecialtyCountry";
    public static final String STATE_STATE = "co.melmevo.verify.SpecialtyState";
    public static final String STATE_NUMBER = "co.melmevo.verify.SpecialtyNumber";
    public static final String STATE_EXPIRATION = "co.melmevo.verify.SpecialtyExpiration";
    public static final String STATE_EXPIRATION_NA = "co.melmevo.verify.SpecialtyExpirationNA";

    @InjectView(R.id.verify_specialty_country) TextView countryView;
    @InjectView(R.id.verify_specialty_state) EditText stateView;
    @InjectView(R.id.verify_specialty_number) EditText numberView;
    @InjectView(R.id.verify_specialty_expiration) TextView expirationView;
    @InjectView(R.id.verify_specialty_expirationNA) CheckBox expirationNAView;

    /**
     * Filled and sorted in onCreate; the list dialog's selection index refers to this sorted
     * order.
     */
    private List<Code> countries = new ArrayList<Code>();

    /**
     * These fields hold the current form values and are updated by the view listeners as the user
     * edits.
     */
    public Code country;
    public String state, number;
    public DateTime expiration;
    public boolean expirationNA;

    public static SpecialtyVerifyFragment newInstance(Uri photoUri, String photoUrl,
                                                      Code country, String state, String number, DateTime expiration, boolean expirationNA) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("co.melmevo.verify.argument.PhotoUri", photoUri);
        arguments.putString("co.melmevo.verify.argument.PhotoUrl", photoUrl);
        // Code goes into the Bundle wrapped by Parceler and is unwrapped in onCreate.
        arguments.putParcelable(ARG_COUNTRY, Parcels.wrap(country));
        arguments.putString(ARG_STATE, state);
        arguments.putString(ARG_NUMBER, number);
        // DateTime is stored as a Serializable and cast back on read.
        arguments.putSerializable(ARG_EXPIRATION, expiration);
        arguments.putBoolean(ARG_EXPIRATION_NA, expirationNA);
        SpecialtyVerifyFragment fragment = new SpecialtyVerifyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        country = Parcels.unwrap(arguments.getParcelable(ARG_COUNTRY));
        state = arguments.getString(ARG_STATE);
        number = arguments.getString(ARG_NUMBER);
        expiration = (DateTime) arguments.getSerializable(ARG_EXPIRATION);
        expirationNA = arguments.getBoolean(ARG_EXPIRATION_NA);

        // Saved state replaces all five values together, including nulls, so edits survive
        // recreation.
        if (savedInstanceState != null) {
            country = Parcels.unwrap(savedInstanceState.getParcelable(STATE_COUNTRY));
            state = savedInstanceState.getString(STATE_STATE);
            number = savedInstanceState.getString(STATE_NUMBER);
            expiration = (DateTime) savedInstanceState.getSerializable(STATE_EXPIRATION);
            expirationNA = savedInstanceState.getBoolean(STATE_EXPIRATION_NA);
        }

        // Collections.sort orders by Code's own compareTo.
        countries = Preferences.allCountries();
        Collections.sort(countries);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // countryView and the other views are used straight after this call, so the parent's
        // onCreateView must have bound them.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        countryView.setText((country != null) ? country.name : "");
        // setText fires the text watchers, which write the text back, so a null state or number
        // becomes "" from here on.
        stateView.setText((state != null) ? state : "");
        numberView.setText((number != null) ? number : "");
        expirationNAView.setChecked(expirationNA);
        // setChecked notifies only on a change, so the handler is called directly to set the
        // expiration view for both the checked and unchecked cases.
        onExpirationNAChanged(expirationNA);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same five values onCreate restores, under the STATE keys.
        outState.putParcelable(STATE_COUNTRY, Parcels.wrap(country));
        outState.putString(STATE_STATE, state);
        outState.putString(STATE_NUMBER, number);
        outState.putSerializable(STATE_EXPIRATION, expiration);
        outState.putBoolean(STATE_EXPIRATION_NA, expirationNA);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getTitle() { return R.string.step_3_specialty_information; }

    @Override
    public int getInputView() {
        return R.layout.verify_specialty;
    }

    @Override
    public int getPhotoCaption() {
        return R.string.picture_of_specialty;
    }

    @Override
    public boolean validate() { return true; }

    @OnClick(R.id.verify_specialty_country)
    public void onCountryClick() {
        showListDialog(R.string.country, countries, country, new ListDialogListener() {
            @Override
            public void onPositiveClick() {
                // A selection of -1 leaves the current country unchanged; otherwise it indexes the
                // sorted countries list.
                if (selection != -1) {
                    country = countries.get(selection);
                    countryView.setText(country.name);
                }
            }
        });
    }

    @OnTextChanged(value = R.id.verify_specialty_state, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onStateChanged(Editable editable) {
        state = editable.toString();
    }

    @OnTextChanged(value = R.id.verify_specialty_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNumberChanged(Editable editable) {
        number = editable.toString();
    }

    @OnClick(R.id.verify_specialty_expiration)
    public void onExpirationClick() {
        // The dialog opens at the stored expiration, or today when none is set. The local variable
        // shadows the field, so the listener writes through SpecialtyVerifyFragment.this.
        DateTime expiration = (this.expiration != null) ? this.expiration : new DateTime();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, Joda months start at 1
                SpecialtyVerifyFragment.this.expiration = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0);
                // The time is fixed at midnight, and formatter is the one the text uses elsewhere
                // in this class.
                expirationView.setText(SpecialtyVerifyFragment.this.expiration.toString(formatter));
            }
        }, expiration.getYear(), expiration.getMonthOfYear() - 1, expiration.getDayOfMonth());
        dialog.show();
    }

    @OnCheckedChanged(R.id.verify_specialty_expirationNA)
    public void onExpirationNAChanged(boolean isChecked) {
        // When checked, the view is disabled, dimmed to 0.4 alpha and shows N/A, but the stored
        // expiration is kept, so unchecking restores its formatted text or "".
        expirationNA = isChecked;
        if (expirationNA) {
            expirationView.setEnabled(false);
            expirationView.setText(R.string.na);
            expirationView.setAlpha(0.4f);
        } else {
            expirationView.setEnabled(true);
            expirationView.setText((expiration != null) ? expiration.toString(formatter) : "");
            expirationView.setAlpha(1f);
        }
    }
}
