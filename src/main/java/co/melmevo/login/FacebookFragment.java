/*
 * Runs a Facebook-based sign-up. A tap starts the Facebook SDK login with read permissions, and
 * the registered callback checks which permissions were denied. It then fetches the user's email
 * with a Graph "me" request and calls requestSignup with the access token only if an email came
 * back. Sign-up success triggers a login with the same token, and login success saves the
 * credentials and routes to the host activity's OnFBINVListener. The SDK result comes back through
 * the activity result, so onActivityResult must forward to callbackManager, which onCreate creates
 * and registers.
 */
package co.melmevo.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import co.melmevo.localytics.SignInEvent;
import co.melmevo.localytics.SignUpEvent;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.sync.Facebook;
import co.melmevo.sync.LoginRequest;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.net.HttpURLConnection;
import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public class FacebookFragment extends BaseSignUpFragment {
	Volley volley;
	private OnFBINVListener callback;
	@InjectView(R.id.agreement) TextView agreementView;
	@InjectView(R.id.signup_choice_yes_no) CheckBox signupChoice;
	@InjectView(R.id.signup_code) EditText codeView;
	@InjectView(R.id.signup_signup_facebook) Button signupFacebook;
	@InjectView(R.id.signup_login) TextView loginView;
	@InjectView(R.id.role_selection_view) TextView roleTextView;
	/**
	 * Created in onCreate. It receives the SDK login result forwarded from onActivityResult.
	 */
	private CallbackManager callbackManager;
	/**
	 * Stays null until the first successful Facebook login. It is reused for the sign-up, for the
	 * login after a SignupSuccessEvent, and for the saved preferences.
	 */
	private String facebookToken;
	/**
	 * Replaced from Preferences in setRoleImage; this is the value sent with the sign-up.
	 */
	private User.Type userType = User.Type.CONSUMER;

	public interface OnFBINVListener {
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
			callback = (OnFBINVListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnEmailListener");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The facebookCallback field is initialised when the fragment is constructed, so it is
		// non-null when registered here on the LoginManager singleton.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View thisView = inflater.inflate(R.layout.signin_signup_facebook_fragment, container, false);
		ButterKnife.inject(this, thisView);
		agreementView.setMovementMethod(LinkMovementMethod.getInstance());
		agreementView.setText(Html.fromHtml(SigninActivity.getAgreements(getActivity())));
		agreementView.setLinkTextColor(Color.WHITE);

		setRoleImage();
		return thisView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setClickable(true);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@OnClick(R.id.signup_signup_facebook) void signupWithFacebook() {
		// Disables the buttons first so another tap cannot start a second login while the SDK
		// runs.
		setClickable(false);
		// Passing the fragment lets the SDK deliver its result to this fragment's
		// onActivityResult.
		LoginManager.getInstance().logInWithReadPermissions(this, Facebook.permissions());
	}

	private void setRoleImage() {
		Drawable img = null;

		// User has selected doctor or consumer, so set the image as per user type
		userType = Preferences.userTempType();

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

		signupChoice.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forward, facebookCallback never fires and the buttons stay disabled.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResult) {
			Context context = getActivity();
			Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();

			// The buttons are re-enabled up front for every successful login. Only the path that
			// sends a sign-up disables them again.
			setClickable(true);

			// Only permissions denied in this login are checked. Email is tested first, so if both
			// are denied only the email dialog appears.
			if (deniedPermissions.contains("email")) {
				new AlertDialog.Builder(context)
						.setTitle(R.string.facebook_denied_email_title)
						.setMessage(R.string.facebook_denied_email)
						.setPositiveButton(R.string.ok, null).create()
						.show();
				Timber.d("Facebook email denied");
			} else if (deniedPermissions.contains("public_profile")) {
				new AlertDialog.Builder(context)
						.setTitle(R.string.facebook_denied_profile_title)
						.setMessage(R.string.facebook_denied_profile)
						.setPositiveButton(R.string.ok, null).create()
						.show();
				Timber.d("Facebook profile denied");
			} else {
				// The token is stored before the asynchronous profile request so that later
				// handlers can read it.
				facebookToken = loginResult.getAccessToken().getToken();
				Timber.d("Facebook access token received");

				GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						// The response's JSON is used rather than the object argument. When it is
						// null the request failed: the error is logged and nothing else happens,
						// and the buttons stay clickable.
						JSONObject json = response.getJSONObject();
						if (json == null) {
							Timber.e("Facebook profile request failed");
							return;
						}
						// optString returns "" for an absent email, which sends that case to the
						// no-email dialog.
						final String fbEmail = json.optString("email");

						if (! fbEmail.isEmpty()) {
							String invitationCode = codeView.getText().toString();
							// The invitation code is read when the Graph response arrives, not at
							// the tap. Email and password are null, so the token identifies the
							// user.
							requestSignup(LoginRequest.Method.FACEBOOK, userType, invitationCode, null, null, facebookToken);
							// Stays disabled until a sign-up event re-enables the buttons.
							setClickable(false);
						} else {
							new AlertDialog.Builder(getActivity())
									.setMessage(R.string.facebook_account_without_email)
									.setPositiveButton(R.string.ok, null).create()
									.show();
						}
					}
				});

				Bundle parameters = new Bundle();
				// Limits the Graph request to the email field.
				parameters.putString("fields", "email");
				request.setParameters(parameters);
				request.executeAsync();
			}
		}

		@Override
		public void onCancel() {
			Timber.d("Facebook canceled");
			setClickable(true);
		}

		@Override
		public void onError(FacebookException e) {
			Timber.e(e, "Facebook error");
			setClickable(true);
		}
	};

	@SuppressWarnings("unused")
	public void onEventMainThread(SignupSuccessEvent event) {
		Timber.d("Facebook SignupSuccessEvent");
		if (event.response.success) {
			// Logs in with the stored token only, without email or password.
			requestLogin(event.method, null, null, facebookToken);
			SignUpEvent.Tag("Successful", "Yes", true);
		} else {
			new AlertDialog.Builder(getActivity())
					.setMessage(event.response.message)
					.setPositiveButton(R.string.ok, null).create()
					.show();
			SignUpEvent.Tag("Error", "" + event.response.message, false);
			SignUpEvent.Tag("Successful", "No", true);
		}

		// Runs after both branches.
		setClickable(true);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(SignupErrorEvent event) {
		setClickable(true);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(SigninSuccessEvent event) {
		if (event.response.success) {
			// Email and password are saved as empty strings, and the Facebook token is kept.
			savePreferences(event.method, event.response.userId, event.response.passKey, event.response.userType, "" , "", facebookToken);
			Preferences.saveEmailVerified(event.response.isEmailVerified);

			// The account type is tagged only after a successful login.
			SignInEvent.Tag("Account Type", "Facebook", false);

			if (event.response.userType == User.Type.DOCTOR) callback.onActivationRequired(Doctor.Approval.REQUIRED);
			else callback.onConsumerSignupSuccess();
		} else {
			Toast.makeText(getActivity(), R.string.couldnt_sign_up, Toast.LENGTH_SHORT).show();
			Timber.e("Login unsuccessful: " + event.response.message);
		}

		setClickable(true);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(SigninErrorEvent event) {
		// A 401 with a network response shows the wrong-credentials toast. Anything else shows the
		// generic sign-in error.
		if (event.error.networkResponse != null && event.error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
			Toast.makeText(getActivity(), R.string.wrong_email_password, Toast.LENGTH_SHORT).show();
			Timber.e("Login unauthorised");
		} else {
			Toast.makeText(getActivity(), R.string.error_signing_in, Toast.LENGTH_SHORT).show();
			Timber.e(event.error, "Login error");
		}

		setClickable(true);
	}

	void setClickable(boolean toggle) {
		signupFacebook.setClickable(toggle);
		loginView.setClickable(toggle);
	}

	@OnClick(R.id.signup_login) void login() {
		callback.onLoginClicked(true);
	}

	@OnClick(R.id.signup_back_action) void onBackAction() {
		callback.onBackAction();
	}
}
