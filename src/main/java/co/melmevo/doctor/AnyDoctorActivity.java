/*
 * Shows another doctor's profile, read from the intent or from saved state. It reuses the
 * DoctorActivity page with the drawer toggle off and an up button. Each of the three tappable
 * views goes through onSendMail, which opens QuestionActivity for this doctor and logs an
 * ask-question event unless the signed-in user is a doctor.
 */
package co.melmevo.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.localytics.AskQuestionEvent;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.question.QuestionActivity;
import co.melmevo.util.Preferences;

import org.parceler.Parcels;

public class AnyDoctorActivity extends DoctorActivity {
  public static final String EXTRA_DOCTOR = "co.melmevo.Doctor";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      if (intent != null) {
        doctor = Parcels.unwrap(intent.getParcelableExtra(EXTRA_DOCTOR));
      }
    } else {
      // On recreation the doctor comes from the saved bundle under the same key as the intent
      // extra.
      doctor = Parcels.unwrap(savedInstanceState.getParcelable(EXTRA_DOCTOR));
    }

    identifier = 0;
    showDrawerToggle = false;
    // Show doctor name in the actionbar
    setTitle(doctor.name);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    actionView.setImageResource(R.drawable.ic_quick_mail);
    isOwnProfile = false;

    if (doctor != null) {
      onInflatePage();
    }
  }

  @OnClick(R.id.doctor_action) public void onActionClick() {
    onSendMail();
    setClickable(false);
  }

  @OnClick(R.id.doctor_price_mail) public void onSendMail() {
    // For a doctor viewing the profile, all three click paths open nothing.
    if (Preferences.userType() != User.Type.DOCTOR) {
      onAskQuestion(doctor);
    }
  }

  @OnClick(R.id.consumer_action_panel) public void onActionMail() {
    onSendMail();
  }

  void setClickable(boolean clickable) {
    actionView.setClickable(clickable);
  }

  public void onAskQuestion(Doctor doctor) {
    Intent intent = new Intent(this, QuestionActivity.class);
    // Wrapped with Parceler so QuestionActivity can unwrap the doctor from the extra.
    intent.putExtra("co.melmevo.Doctor", Parcels.wrap(doctor));
    startActivity(intent);

    // Localytics event
    boolean accepting = false;
    // accepting is always false, so every event from this entry point reports false.
    AskQuestionEvent.Tag("Entry Point", "Doctor Profile", accepting);
  }
}
