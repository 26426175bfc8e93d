/*
 * Collects professional license details: country, state, number, license type, and an expiration
 * date or an N/A flag, next to the photo step handled by DocumentVerifyFragment. The public fields
 * hold the current values, and the views only display them. newInstance puts the starting values
 * in the arguments. onCreate reads them and lets any saved state override them, onCreateView
 * copies them into the views, and the handlers update them as the user edits. onSaveInstanceState
 * stores the same fields, and validate checks them in a fixed order, reporting only the first
 * problem it finds.
 */
package co.melmevo.verify;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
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
import org.joda.time.Months;
import org.joda.time.Years;
import org.parceler.Parcels;

public class LicenseVerifyFragment
    extends DocumentVerifyFragment {
  /**
   * The ARG_ keys are written by newInstance and read by onCreate; the STATE_ keys below are the
   * saved-state counterparts and must stay distinct from them.
   */
  public static final String ARG_COUNTRY = "co.melmevo.verify.argument.LicenseCountry";

  public static final String ARG_STATE = "co.melmevo.verify.argument.LicenseState";

  public static final String ARG_NUMBER = "co.melmevo.verify.argument.LicenseNumber";

  public static final String ARG_STATUS = "co.melmevo.verify.argument.LicenseStatus";

  public static final String ARG_EXPIRATION = "co.melmevo.verify.argument.LicenseExpiration";

  public static final String ARG_EXPIRATION_NA = "co.melmevo.verify.argument.LicenseExpirationNA";

  public static final String STATE_COUNTRY = "co.melmevo.verify.LicenseCountry";

  public static final String STATE_STATE = "co.melmevo.verify.LicenseState";

  public static final String STATE_NUMBER = "co.melmevo.verify.LicenseNumber";

  public static final String STATE_STATUS = "co.melmevo.verify.LicenseStatus";

  public static final String STATE_EXPIRATION = "co.melmevo.verify.LicenseExpiration";

  public static final String STATE_EXPIRATION_NA = "co.melmevo.verify.LicenseExpirationNA";

  @InjectView(R.id.verify_license_country)
  TextView countryView;

  @InjectView(R.id.verify_license_state)
  EditText stateView;

  @InjectView(R.id.verify_license_number)
  EditText numberView;

  @InjectView(R.id.verify_license_status)
  TextView statusView;

  @InjectView(R.id.verify_license_expiration)
  TextView expirationView;

  @InjectView(R.id.verify_license_expirationNA)
  CheckBox expirationNAView;

  /**
   * These fields are the source of truth for saving and validation; view text is copied into them
   * as it changes, not read back later.
   */
  public Code country;

  public String state;

  public String number;

  public Code status;

  public DateTime expiration;

  public boolean expirationNA;

  /**
   * The option lists behind the two list dialogs; a dialog's selection index is used directly as
   * an index into the matching list.
   */
  private List<Code> countries = new ArrayList<>();

  private List<Code> statuses = new ArrayList<>();

  public static LicenseVerifyFragment newInstance(Uri photoUri, String photoUrl, Code country, String state, String number,
                                                  Code status, DateTime expiration, boolean expirationNA) {
    Bundle args = new Bundle();
    args.putParcelable("co.melmevo.verify.argument.PhotoUri", photoUri);
    args.putString("co.melmevo.verify.argument.PhotoUrl", photoUrl);
    // Code objects pass through the Bundle wrapped by Parceler, while the Joda DateTime is stored
    // as a Serializable.
    args.putParcelable(ARG_COUNTRY, Parcels.wrap(country));
    args.putString(ARG_STATE, state);
    args.putString(ARG_NUMBER, number);
    args.putParcelable(ARG_STATUS, Parcels.wrap(status));
    args.putSerializable(ARG_EXPIRATION, expiration);
    args.putBoolean(ARG_EXPIRATION_NA, expirationNA);
    LicenseVerifyFragment fragment = new LicenseVerifyFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // This needs arguments set by newInstance, because getArguments is dereferenced without a null
    // check.
    country = Parcels.unwrap(args.getParcelable(ARG_COUNTRY));
    state = args.getString(ARG_STATE);
    number = args.getString(ARG_NUMBER);
    status = Parcels.unwrap(args.getParcelable(ARG_STATUS));
    expiration = (DateTime) args.getSerializable(ARG_EXPIRATION);
    expirationNA = args.getBoolean(ARG_EXPIRATION_NA);
    // Saved values replace all six argument values, so edits made before a configuration change
    // win over the initial data.
    if (savedInstanceState != null) {
      country = Parcels.unwrap(savedInstanceState.getParcelable(STATE_COUNTRY));
      state = savedInstanceState.getString(STATE_STATE);
      number = savedInstanceState.getString(STATE_NUMBER);
      status = Parcels.unwrap(savedInstanceState.getParcelable(STATE_STATUS));
      expiration = (DateTime) savedInstanceState.getSerializable(STATE_EXPIRATION);
      expirationNA = savedInstanceState.getBoolean(STATE_EXPIRATION_NA);
    }
    // The country list is sorted before any dialog uses it, so the indexes a dialog returns refer
    // to the sorted order.
    countries = Preferences.allCountries();
    statuses = Preferences.licenseTypes();
    Collections.sort(countries);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Missing values show as empty text rather than the string "null".
    countryView.setText(country != null ? country.name : "");
    stateView.setText(state != null ? state : "");
    numberView.setText(number != null ? number : "");
    statusView.setText(status != null ? status.name : "");
    // The checked listener runs only when the box actually changes state, so the N/A styling is
    // applied by the explicit call after it.
    expirationNAView.setChecked(expirationNA);
    onExpirationNAChanged(expirationNA);
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The fields are saved instead of view text, since the watchers have already copied every edit
    // into them.
    outState.putParcelable(STATE_COUNTRY, Parcels.wrap(country));
    outState.putString(STATE_STATE, state);
    outState.putString(STATE_NUMBER, number);
    outState.putParcelable(STATE_STATUS, Parcels.wrap(status));
    outState.putSerializable(STATE_EXPIRATION, expiration);
    outState.putBoolean(STATE_EXPIRATION_NA, expirationNA);
    super.onSaveInstanceState(outState);
  }

  @Override
  public int getTitle() {
    return R.string.step_2_professional_information;
  }

  @Override
  public int getInputView() {
    return R.layout.verify_license;
  }

  @Override
  public int getPhotoCaption() {
    return R.string.picture_of_professional;
  }

  @OnClick(R.id.verify_license_country)
  public void onCountryClick() {
    // The current country is passed so the dialog can preselect it, and a selection of -1 means
    // nothing was picked, which leaves the field unchanged.
    showListDialog(R.string.country, countries, country, new ListDialogListener() {
      @Override
      public void onPositiveClick() {
        if (selection != -1) {
          country = countries.get(selection);
          countryView.setText(country.name);
        }
      }
    });
  }

  @OnTextChanged(value = R.id.verify_license_state, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onStateChanged(Editable s) {
    // Copying on every edit keeps the field current; clearing the box stores an empty string,
    // which validate rejects.
    state = s.toString();
  }

  @OnTextChanged(value = R.id.verify_license_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onNumberChanged(Editable s) {
    number = s.toString();
  }

  @OnClick(R.id.verify_license_status)
  public void onStatusClick() {
    showListDialog(R.string.license_type, statuses, status, new ListDialogListener() {
      @Override
      public void onPositiveClick() {
        if (selection != -1) {
          status = statuses.get(selection);
          statusView.setText(status.name);
        }
      }
    });
  }

  @OnClick(R.id.verify_license_expiration)
  public void onExpirationClick() {
    // The picker opens on the stored date, or today if none is set. DatePickerDialog months are
    // zero-based while Joda months start at 1, hence the -1 here and +1 in onDateSet; March is 3
    // in Joda, 2 in the picker, and 3 again on return.
    DateTime dateTime = expiration != null ? expiration : new DateTime();
    DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The chosen date is stored at local midnight, and the displayed text uses the inherited
        // formatter.
        expiration = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0);
        expirationView.setText(expiration.toString(formatter));
      }
    }, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
    dialog.show();
  }

  @OnCheckedChanged(R.id.verify_license_expirationNA)
  public void onExpirationNAChanged(boolean checked) {
    // Checking N/A disables and fades the field and shows fixed text, but keeps the stored
    // expiration, so unchecking shows that date again, or blank if none.
    expirationNA = checked;
    if (expirationNA) {
      expirationView.setEnabled(false);
      expirationView.setText(R.string.na);
      expirationView.setAlpha(0.4f);
    } else {
      expirationView.setEnabled(true);
      expirationView.setText(expiration != null ? expiration.toString(formatter) : "");
      expirationView.setAlpha(1.0f);
    }
  }

  @Override
  public boolean validate() {
    // Each check is tried in order, and the first failure shows one snackbar and leaves result
    // false; only passing every check returns true.
    boolean result = false;
    View view = getView();
    // Only the photo URL is checked, so a local photo Uri alone does not pass.
    if (photoUrl == null || photoUrl.isEmpty()) { // check if photo exists
      Snackbar.make(view, R.string.upload_professional_license, Snackbar.LENGTH_SHORT).show();
    } else if (country == null) {
      Snackbar.make(view, R.string.must_choose_license_country, Snackbar.LENGTH_SHORT).show();
    } else if (state == null || state.isEmpty()) {
      // Focus is moved only for the typed fields, because country and type are chosen through
      // dialogs.
      stateView.requestFocus();
      Snackbar.make(view, R.string.must_input_license_state, Snackbar.LENGTH_SHORT).show();
    } else if (number == null || number.isEmpty()) {
      numberView.requestFocus();
      Snackbar.make(view, R.string.must_input_license_number, Snackbar.LENGTH_SHORT).show();
    } else if (status == null) {
      Snackbar.make(view, R.string.must_choose_license_status, Snackbar.LENGTH_SHORT).show();
    } else if (!expirationNA) { // if NA, then just ignore the license expiration.
      if (expiration == null) {
        Snackbar.make(view, R.string.choose_license_expiration, Snackbar.LENGTH_SHORT).show();
      } else {
        // Any date earlier than the current moment counts as expired, including earlier today,
        // because dates are stored at midnight.
        if (expiration.isBefore(new DateTime())) {
          Snackbar.make(view, R.string.license_expired, Snackbar.LENGTH_SHORT).show();
        } else {
          DateTime now = new DateTime();
          // Whole months and years are counted from now. From January 10, an expiration of July 9
          // gives 5 months and is rejected, while July 10 gives 6 and passes. A date 51 whole
          // years out fails the year limit.
          int months = Months.monthsBetween(now, expiration).getMonths();
          int years = Years.yearsBetween(now, expiration).getYears();
          if (months < 6 || years > 50) {
            Snackbar.make(view, R.string.license_invalid, Snackbar.LENGTH_SHORT).show();
          } else {
            result = true;
          }
        }
      }
    } else {
      result = true;
    }
    return result;
  }
}
