/*
 * An invite screen lets the user send invitations by email dialog or by an SMS screen, and picks
 * its title and subtitle from the stored user type. Starting either flow makes both buttons
 * unclickable. They become clickable again through handleDialogClose when the email dialog closes,
 * or through onResume on return from the SMS screen. The options menu opens the invite list.
 */
package co.melmevo.invite;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;

public class InviteActivity extends DrawerActivity implements EmailDialogFragment
		.OnEmailDialogListener  {
	public static final String EXTRA_TYPE = "co.kured.Type";

	@InjectView(R.id.invite_subtitle)
	TextView inviteSubtitle;

	@InjectView(R.id.invite_toolbar)
	Toolbar toolbar;

	@InjectView(R.id.invite_mail)
	Button mailButton;

	@InjectView(R.id.invite_message)
	Button msgButton;

	private static final String SCREEN_NAME_DOCTOR = "Invite Colleague";
	private static final String SCREEN_NAME_CONSUMER = "Invite Friend";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_activity);
		ButterKnife.inject(this);
		// identifier and baseToolbar are assigned for the drawer base class and are not read in
		// this class.
		identifier = R.id.drawer_invite;

		baseToolbar = toolbar;
		this.setSupportActionBar(toolbar);

		// A user type not listed here leaves the default title and the layout's subtitle text.
		switch (Preferences.userType()) {
			case CONSUMER:
			case ANONYMITY:
				setTitle(R.string.invite_friends);
				inviteSubtitle.setText(R.string.invite_subtitle_consumer);
				break;
			case DOCTOR:
				setTitle(R.string.invite_colleagues);
				inviteSubtitle.setText(R.string.invite_subtitle);
				break;
		}

		Intent intent = getIntent();
		// Checking getStringExtra for null first keeps the equals call below from failing on a
		// missing extra.
		if (intent.getExtras() != null && intent.getStringExtra(EXTRA_TYPE) != null) {
			if (intent.getExtras().getString(EXTRA_TYPE).equals("Type_Invite")) {
				// Remove the deep link
				Preferences.preferences().edit().remove("Deeplink").apply();
			}
		}

		// If we don't have SMS, disable that button
		msgButton.setEnabled(Preferences.smsEnabled());

		// Anonymous users are tagged under the consumer screen name along with consumers.
		LocalyticsService.tagScreen(Preferences.userType() == User.Type.DOCTOR
				? SCREEN_NAME_DOCTOR : SCREEN_NAME_CONSUMER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on return from InviteSMSActivity, which has no callback of its own to re-enable the
		// buttons.
		setClickable(true);
	}

	@OnClick(R.id.invite_mail)
	void onMailInvite() {
		setClickable(false);
		EmailDialogFragment dialog = new EmailDialogFragment();

		// The dialog is shown with an empty tag, and its onAttach cast relies on this activity
		// implementing OnEmailDialogListener.
		dialog.show(getSupportFragmentManager(), "");
	}

	@Override
	public void handleDialogClose(DialogInterface dialog) {
		setClickable(true);
	}

	@OnClick(R.id.invite_message)
	void onTextInvite() {
		setClickable(false);
		Intent sms = new Intent(InviteActivity.this, InviteSMSActivity.class);
		startActivity(sms);
	}

	/**
	 * Only clickability changes, so the buttons keep their enabled look while they ignore taps.
	 */
	void setClickable(boolean choice) {
		mailButton.setClickable(choice);
		msgButton.setClickable(choice);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.invite, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		// ret starts true so the invite_list item is reported as handled, and other items take the
		// base class result.
		switch (item.getItemId()) {
			case R.id.invite_list:
				Intent i = new Intent(this, InviteListActivity.class);
				startActivity(i);
				break;

			default:
				ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}
}
