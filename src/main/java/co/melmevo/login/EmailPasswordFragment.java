/*
 * Collects a password, its confirmation and an invitation code for an email sign-up whose email
 * and role come from Preferences. Once the input passes validation, it asks the user to confirm
 * the email in a dialog before starting the sign-up. Results arrive through the onEventMainThread
 * handlers. A successful sign-up immediately triggers a login with the same email and password,
 * and a successful login saves the credentials and hands control to the host activity through
 * OnEmailPasswordListener. The confirm dialog is shared between the click path and those handlers,
 * which dismiss it and re-enable the buttons with setClickable.
 */
package co.melmevo.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.localytics.SignUpEvent;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.sync.LoginRequest;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import java.net.HttpURLConnection;

import timber.log.Timber;

public class EmailPasswordFragment extends BaseSignUpFragment {
	Volley volley;
	/**
	 * Set in onAttach, so the click and event handlers that call it rely on the fragment being
	 * attached.
	 */
	private OnEmailPasswordListener callback;
	@InjectView(R.id.agreement) TextView agreementView;
	@InjectView(R.id.signup_choice_yes_no) CheckBox signupChoice;
	@InjectView(R.id.signup_signup) Button signupButton;
	@InjectView(R.id.signup_password) EditText passwordView;
	@InjectView(R.id.signup_password_confirm) EditText confirmPasswordView;
	@InjectView(R.id.signup_code) EditText codeView;
	@InjectView(R.id.signup_login) TextView loginView;
	@InjectView(R.id.role_selection_view) TextView roleTextView;
	/**
	 * Created by showConfirmPopup and stays null until the first confirmation. It is kept so that
	 * a second tap does not stack dialogs and so the event handlers can dismiss it.
	 */
	private AlertDialog emailConfirmDialog;
	/**
	 * The default is replaced from Preferences in setRoleImage during onCreateView. That replaced
	 * value is the one showConfirmPopup sends with the sign-up.
	 */
	private User.Type userType = User.Type.CONSUMER;

	public interface OnEmailPasswordListener {
		void onBackAction();
		void onLoginClicked(boolean toggle);
		void onActivationRequired(Doctor.Approval status);
		void onConsumerSignupSuccess();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		volley = Volley.getInstance(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception.
		try {
			callback = (OnEmailPasswordListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnEmailListener");
		}
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View thisView = inflater.inflate(R.layout.signin_signup_password_fragment, container, false);
		// Must run before anything touches the bound fields, because agreementView and
		// setRoleImage below read them.
		ButterKnife.inject(this, thisView);
		// The link movement method makes the links in the HTML agreement text respond to taps.
		agreementView.setMovementMethod(LinkMovementMethod.getInstance());
		agreementView.setText(Html.fromHtml(SigninActivity.getAgreements(getActivity())));
		agreementView.setLinkTextColor(Color.WHITE);

		setRoleImage();
		return thisView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Re-enables the signup and login taps on every new view and keeps the soft keyboard
		// hidden.
		setClickable(true);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void setRoleImage() {
		Drawable img = null;

		// User has selected doctor or consumer, so set the image as per user type
		userType = Preferences.userTempType();

		// Switching on a null type throws NullPointerException. A type other than DOCTOR or
		// CONSUMER leaves img null and the role text unchanged.
		switch (userType) {
			case DOCTOR :
				img = getContext().getResources().getDrawable(R.drawable.signin_doctor);
				roleTextView.setText(getString(R.string.role_doctor));
				break;
			case CONSUMER :
				img = getContext().getResources().getDrawable(R.drawable.signin_consumer);
				roleTextView.setText(getString(R.string.role_consumer));
				break;
		}

		// The role drawable goes in the top slot, above the checkbox text.
		signupChoice.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
	}

	@OnClick(R.id.signup_login) void login() {
		callback.onLoginClicked(true);
	}

	/**
	 * The checks run in order: empty password, then shorter than the length_password_min resource,
	 * then mismatch with the confirmation. The first failing check shows its toast and focuses the
	 * password field. For example, with a minimum of 6, "abc" fails the second check. Only input
	 * that passes all three opens the confirm popup. The mismatch test compares the strings
	 * exactly, including spaces.
	 */
	@OnClick(R.id.signup_signup) void onSignup() {
		Context context = getActivity();
		Resources resources = context.getResources();
		String password = passwordView.getText().toString();
		String confirmPassword = confirmPasswordView.getText().toString();
		int lengthMin = resources.getInteger(R.integer.length_password_min);
		int passwordLength = passwordView.getText().length();

		if (passwordLength == 0) {
			Toast.makeText(context, R.string.enter_password, Toast.LENGTH_SHORT).show();
			passwordView.requestFocus();
		} else if (passwordLength < lengthMin) {
			Toast.makeText(context, R.string.enter_minimum_password, Toast.LENGTH_SHORT).show();
			passwordView.requestFocus();
		} else if (! password.equals(confirmPassword)) {
			Toast.makeText(context, R.string.passwords_not_same, Toast.LENGTH_SHORT).show();
			passwordView.requestFocus();
		} else {
			showConfirmPopup(context);
		}
	}

	@OnClick(R.id.signup_back_action) void onBackAction() {
		callback.onBackAction();
	}

	private void showConfirmPopup(Context context) {
		// A new dialog is built only when none is showing, so a double tap does not open two.
		if (emailConfirmDialog == null || ! emailConfirmDialog.isShowing()) {
			// The email, code and password are captured when the dialog opens. Edits made while it
			// is up are not sent.
			final String email = Preferences.userTempEmail();
			final String invitationCode = codeView.getText().toString();
			final String password = passwordView.getText().toString();

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// A non-cancelable dialog forces an explicit yes or no.
			builder.setCancelable(false);
			builder.setMessage(getString(R.string.confirm_email, email));
			builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface OnEmailPasswordListener, int i) {
					emailConfirmDialog.dismiss();
				}
			});

			builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface OnEmailPasswordListener, int i) {
					// The result of this email sign-up arrives later as a SignupSuccessEvent or
					// SignupErrorEvent.
					requestSignup(LoginRequest.Method.EMAIL, userType, invitationCode, email, password, null);
					emailConfirmDialog.dismiss();
				}
			});

			emailConfirmDialog = builder.create();
			emailConfirmDialog.show();
		}
	}

	void setClickable(boolean toggle) {
		signupButton.setClickable(toggle);
		loginView.setClickable(toggle);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(DummyEvent event) { }

	@SuppressWarnings("unused")
	public void onEventMainThread(SignupSuccessEvent event) {
		// On success, this logs in with the stored email and the password read again from
		// passwordView, then tags the analytics event.
		if (event.response.success) {
			final String email = Preferences.userTempEmail();
			final String password = passwordView.getText().toString();

			requestLogin(event.method, email, password, null);
			SignUpEvent.Tag("Successful", "Yes", true);
		} else {
			// The confirm dialog may not exist if this fragment was recreated while the sign-up ran.
			if (emailConfirmDialog != null) emailConfirmDialog.dismiss();
			new AlertDialog.Builder(getActivity())
					.setMessage(event.response.message)
					.setPositiveButton(R.string.ok, null).create()
					.show();
			// Concatenating with "" turns a null message into the text "null" instead of throwing.
			SignUpEvent.Tag("Error", "" + event.response.message, false);
			SignUpEvent.Tag("Successful", "No", true);
		}

		// Runs after both branches, so the buttons are usable again whatever the response.
		setClickable(true);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(SignupErrorEvent event) {
		setClickable(true);
		if (emailConfirmDialog != null) emailConfirmDialog.dismiss();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(SigninErrorEvent event) {
		// Only an HTTP 401 with a network response counts as wrong credentials. No response at
		// all, or a status such as 500, gets the generic sign-in error.
		if (event.error.networkResponse != null && event.error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
			Toast.makeText(getActivity(), R.string.wrong_email_password, Toast.LENGTH_SHORT).show();
			Timber.e("Login unauthorised");
		} else {
			Toast.makeText(getActivity(), R.string.error_signing_in, Toast.LENGTH_SHORT).show();
			Timber.e(event.error, "Login error");
		}

		setClickable(true);
		// The dialog is dismissed even when the login came from a sign-up that has already
		// finished, provided emailConfirmDialog was created.
		if (emailConfirmDialog != null) emailConfirmDialog.dismiss();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(SigninSuccessEvent event) {
		if (event.response.success) {
			final String email = Preferences.userTempEmail();
			final String password = passwordView.getText().toString();

			// The stored email and the field's password are saved, with an empty last argument.
			savePreferences(event.method, event.response.userId, event.response.passKey, event.response.userType, email, password, "");
			Preferences.saveEmailVerified(event.response.isEmailVerified);

			// A DOCTOR account goes to activation with approval REQUIRED. Any other type goes to
			// the consumer success path.
			if (event.response.userType == User.Type.DOCTOR) callback.onActivationRequired(Doctor.Approval.REQUIRED);
			else callback.onConsumerSignupSuccess();
		} else {
			Toast.makeText(getActivity(), R.string.couldnt_sign_up, Toast.LENGTH_SHORT).show();
			Timber.e("Login unsuccessful: " + event.response.message);
		}

		setClickable(true);
		if (emailConfirmDialog != null) emailConfirmDialog.dismiss();
	}
}
