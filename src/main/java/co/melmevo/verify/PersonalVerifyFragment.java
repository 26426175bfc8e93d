/*
 * Collects a person's first, middle and last name and birth date as one step of a verification
 * flow, next to a government ID photo handled by the parent fragment. Starting values come from
 * the arguments built by newInstance and are replaced by saved state when the fragment is
 * recreated. The text and click callbacks keep the string and date fields in step with the views,
 * and those fields, not the views, are what gets saved and what validate checks. validate passes
 * only if the photo URL, first name, last name and an age from 17 to 120 full years are all
 * present.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.R;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class PersonalVerifyFragment extends DocumentVerifyFragment {

  @InjectView(R.id.verify_firstName) EditText firstNameView;
  @InjectView(R.id.verify_middleName) EditText middleNameView;
  @InjectView(R.id.verify_lastName) EditText lastNameView;
  @InjectView(R.id.verify_birth) TextView birthView;

  /**
   * Current input, written by the change callbacks and the date picker; middleName is never
   * required by validate.
   */
  public String firstName;
  public String middleName;
  public String lastName;
  public DateTime birthDate;

  /**
   * Keys for the saved instance state, kept apart from the argument keys so restored input never
   * gets mixed up with the values passed in.
   */
  public static final String STATE_NAME_FIRST = "co.melmevo.verify.state.FirstName";
  public static final String STATE_NAME_MIDDLE = "co.melmevo.verify.state.MiddleName";
  public static final String STATE_NAME_LAST = "co.melmevo.verify.state.LastName";
  public static final String STATE_BIRTHDATE = "co.melmevo.verify.state.BirthDate";

  public static final String ARG_NAME_FIRST = "co.melmevo.verify.argument.FirstName";
  public static final String ARG_NAME_MIDDLE = "co.melmevo.verify.argument.MiddleName";
  public static final String ARG_NAME_LAST = "co.melmevo.verify.argument.LastName";
  public static final String ARG_BIRTHDATE = "co.melmevo.verify.argument.BirthDate";

  public PersonalVerifyFragment() { }

  public static PersonalVerifyFragment newInstance(Uri photoUri, String photoUrl,
      String firstName, String middleName, String lastName, DateTime birthDate) {
    Bundle args = new Bundle();
    // The photo values go under literal keys next to the personal fields; any of the arguments may
    // be null and is stored as null.
    args.putParcelable("co.melmevo.verify.argument.PhotoUri", photoUri);
    args.putString("co.melmevo.verify.argument.PhotoUrl", photoUrl);
    args.putString(ARG_NAME_FIRST, firstName);
    args.putString(ARG_NAME_MIDDLE, middleName);
    args.putString(ARG_NAME_LAST, lastName);
    // Joda DateTime is Serializable, which is why it is stored with putSerializable rather than as
    // a string.
    args.putSerializable(ARG_BIRTHDATE, birthDate);
    PersonalVerifyFragment fragment = new PersonalVerifyFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    firstName = args.getString(ARG_NAME_FIRST);
    middleName = args.getString(ARG_NAME_MIDDLE);
    lastName = args.getString(ARG_NAME_LAST);
    birthDate = (DateTime) args.getSerializable(ARG_BIRTHDATE);
    // Saved state is read after the arguments so that, on recreation, the user's edits win over
    // the values the fragment was created with.
    if (savedInstanceState != null) {
      firstName = savedInstanceState.getString(STATE_NAME_FIRST);
      middleName = savedInstanceState.getString(STATE_NAME_MIDDLE);
      lastName = savedInstanceState.getString(STATE_NAME_LAST);
      birthDate = (DateTime) savedInstanceState.getSerializable(STATE_BIRTHDATE);
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // A null value shows as empty text; the date is shown with the inherited formatter.
    firstNameView.setText(firstName != null ? firstName : "");
    middleNameView.setText(middleName != null ? middleName : "");
    lastNameView.setText(lastName != null ? lastName : "");
    birthView.setText(birthDate != null ? birthDate.toString(formatter) : "");

    return view;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putString(STATE_NAME_FIRST, firstName);
    outState.putString(STATE_NAME_MIDDLE, middleName);
    outState.putString(STATE_NAME_LAST, lastName);
    outState.putSerializable(STATE_BIRTHDATE, birthDate);
    // The personal fields are written before the parent saves its own state into the same bundle.
    super.onSaveInstanceState(outState);
  }

  @Override public int getTitle() {
    return R.string.step_1_personal_information;
  }

  @Override public int getInputView() {
    return R.layout.verify_personal;
  }

  @Override public int getPhotoCaption() {
    return R.string.picture_of_government_id;
  }

  @OnTextChanged(value = R.id.verify_firstName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onFirstNameChanged(Editable editable) {
    firstName = editable.toString();
  }

  @OnTextChanged(value = R.id.verify_middleName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onMiddleNameChanged(Editable editable) {
    middleName = editable.toString();
  }

  @OnTextChanged(value = R.id.verify_lastName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onLastNameChanged(Editable editable) {
    lastName = editable.toString();
  }

  @OnClick(R.id.verify_birth)
  public void onBirthClick() {
    // With no birth date yet, the picker opens on today's date.
    DateTime dateTime = birthDate != null ? birthDate : new DateTime();
    DatePickerDialog dialog =
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
          @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            birthDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0);
            birthView.setText(birthDate.toString(formatter));
          }
        }, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
    dialog.show();
  }

  @Override public boolean validate() {
    View rootView = getView();

    // Checks run in a fixed order and stop at the first failure, so only one Snackbar shows; the
    // name checks also move focus to the field to fix.
    if (photoUrl == null || photoUrl.isEmpty()) {
      Snackbar.make(rootView, R.string.upload_government_id, Snackbar.LENGTH_SHORT).show();
      return false;
    }

    if (firstName == null || firstName.isEmpty()) {
      firstNameView.requestFocus();
      Snackbar.make(rootView, R.string.must_write_first_name, Snackbar.LENGTH_SHORT).show();
      return false;
    }

    if (lastName == null || lastName.isEmpty()) {
      lastNameView.requestFocus();
      Snackbar.make(rootView, R.string.must_write_last_name, Snackbar.LENGTH_SHORT).show();
      return false;
    }

    if (birthDate == null) {
      Snackbar.make(rootView, R.string.must_select_birth_date, Snackbar.LENGTH_SHORT).show();
      return false;
    }

    // A date later than the present moment is rejected before the age is worked out.
    if (birthDate.isAfterNow()) {
      Snackbar.make(rootView, R.string.not_born_tomorrow, Snackbar.LENGTH_SHORT).show();
      return false;
    }

    // yearsBetween counts only completed years, so someone one day short of their 17th birthday
    // gets 16 and fails, while someone aged 121 full years fails the upper bound.
    int years = Years.yearsBetween(birthDate, new DateTime()).getYears();
    if (years < 17 || years > 120) {
      Snackbar.make(rootView, getString(R.string.cant_be_xx_years_old), Snackbar.LENGTH_SHORT).show();
      return false;
    }

    return true;
  }
}
