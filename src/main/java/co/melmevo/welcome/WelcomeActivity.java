/*
 * Runs the first-launch welcome flow. onCreate builds the ordered screen list for the stored user
 * type and shows the disclaimer, after which bus events drive each step. Accepting shows the first
 * screen without a back stack entry and each Next adds one, so the back stack entry count matches
 * the index of the screen on display. Finishing or skipping records that the welcome was seen and
 * opens the board for the user type in a cleared task.
 */
package co.melmevo.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.board.BoardActivity;
import co.melmevo.model.User;
import co.melmevo.question.QuestionBoardActivity;
import co.melmevo.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

  @InjectView(R.id.container_toolbar) Toolbar toolbar;

  /**
   * Ordered screens for this user, rebuilt on every onCreate. Its indexes must line up with the
   * back stack that survives recreation.
   */
  private List<WelcomeFragment.Screen> screens;
  private WelcomeFragment.Screen screen;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.common_container_activity);
    ButterKnife.inject(this);

    toolbar.setVisibility(View.GONE);

    screens = new ArrayList<>();
    // Any type other than DOCTOR, null included, gets the three consumer screens, plus the verify
    // screen while the email is unverified. The list therefore holds three or four entries.
    if (Preferences.userType() != User.Type.DOCTOR) {
      screens.add(WelcomeFragment.Screen.WELCOME_CONSUMER_1);
      screens.add(WelcomeFragment.Screen.WELCOME_CONSUMER_2);
      screens.add(WelcomeFragment.Screen.WELCOME_CONSUMER_3);
      if (!Preferences.emailVerified()) {
        screens.add(WelcomeFragment.Screen.WELCOME_VERIFY);
      }
    } else {
      screens.add(WelcomeFragment.Screen.WELCOME_DOCTOR_1);
      screens.add(WelcomeFragment.Screen.WELCOME_DOCTOR_2);
      screens.add(WelcomeFragment.Screen.WELCOME_DOCTOR_3);
    }

    // On recreation the fragment manager restores whatever fragment was showing, so the disclaimer
    // is added only on a fresh start.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
      transaction.add(R.id.container_frame, new DisclaimerFragment());
      transaction.commit();
    }
  }

  /**
   * The first screen replaces the disclaimer without addToBackStack. This leaves the count at 0,
   * so Next and back both index from it.
   */
  public void onEventMainThread(DisclaimerFragment.AcceptEvent event) {
    screen = screens.get(0);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    transaction.replace(R.id.container_frame, WelcomeFragment.newInstance(screen, screens));
    transaction.commit();
  }

  public void onEventMainThread(WelcomeFragment.NextEvent event) {
    // The back stack entry count is the current position, also after recreation; the last index
    // ends the flow.
    int position = getSupportFragmentManager().getBackStackEntryCount();
    // Example with four consumer screens: Next on index 3 (count 3) saves and leaves, while Next
    // on index 1 shows index 2 and the count becomes 2.
    if (position == screens.size() - 1) {
      Preferences.saveSeenWelcome(true);
      onGoingActivity();
    } else {
      screen = screens.get(position + 1);
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // The four-argument form also gives the fades to back stack pops, so going back looks the
      // same as going forward.
      transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
          android.R.anim.fade_in, android.R.anim.fade_out);
      transaction.replace(R.id.container_frame, WelcomeFragment.newInstance(screen, screens));
      transaction.addToBackStack(null);
      transaction.commit();
    }
  }

  public void onEventMainThread(WelcomeFragment.SkipEvent event) {
    Preferences.saveSeenWelcome(true);
    onGoingActivity();
  }

  // Back only steps through earlier welcome screens; it never leaves this activity.
  @Override public void onBackPressed() {
    FragmentManager manager = getSupportFragmentManager();
    if (manager.getBackStackEntryCount() > 0) {
      // Entry count equals the position of the current screen, so the previous one is count - 1.
      int position = manager.getBackStackEntryCount();
      manager.popBackStack();
      screen = screens.get(position - 1);
    }
  }

  private void onGoingActivity() {
    Intent intent = new Intent(this,
        Preferences.userType() == User.Type.DOCTOR ? BoardActivity.class : QuestionBoardActivity.class);
    // Clearing the task removes this activity and anything beneath it, so back from the board does
    // not return to the welcome flow.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }
}
