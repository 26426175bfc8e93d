/*
 * A dialog collects a name and an email address, checks both locally and sends an email invite
 * request through the Volley queue. onAttach needs the host activity to implement
 * OnEmailDialogListener. onCreateDialog inflates the layout and binds the views, the confirm
 * button runs onSubmit and then requestSubmit, and the response listener maps the server's ret
 * code to a message. onDismiss reports every close back to the activity.
 */
package co.melmevo.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.sync.InviteRequest;
import co.melmevo.sync.InviteResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class EmailDialogFragment extends DialogFragment {
	/**
	 * Set in onAttach and used without a null check in onDismiss, so the host activity must
	 * implement the interface.
	 */
	private OnEmailDialogListener callback;

	@InjectView(R.id.invite_target_name)
	EditText inviteName;

	@InjectView(R.id.invite_target_email)
	EditText inviteEmail;

	@InjectView(R.id.invite_confirm)
	Button buttonView;

	private Volley volley;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Holds the request queue that requestSubmit adds the invite request to.
		volley = Volley.getInstance(activity);

		try {
			callback = (OnEmailDialogListener)activity;
		} catch (ClassCastException e) {
			// Rethrows with a message that names the host activity, so a misconfigured host fails
			// at attach time and not at dismiss time.
			throw new ClassCastException(activity.toString()
					+ " must implement OnEmailDialogListener");
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The parent is null because the AlertDialog adopts the view through setView; inject then
		// fills the fields and attaches the click handlers before the dialog is shown.
		final View content = View.inflate(getActivity(), R.layout.invite_email_dialog, null);
		ButterKnife.inject(this, content);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(content);

		// No buttons are added on the builder; confirm and cancel come from the inflated layout.
		final Dialog dialog = builder.create();
		return dialog;
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {}


	@OnClick(R.id.invite_confirm)
	void onSubmit() {
		String name = inviteName.getText().toString().trim();
		String email = inviteEmail.getText().toString().trim();

		// Both values are trimmed before this check, so a name typed as "  Al  " counts as 2
		// characters and shows invite_empty even when the email is well formed.
		if(name.length() < 3 || email.length() < 3){
			new AlertDialog.Builder(getActivity()).setMessage(R.string.invite_empty).
				setPositiveButton(R.string.ok, null).create().show();
			return;
		}

		boolean valid = isEmailValid();

		// Reached only once both lengths are at least 3; for example "abc" passes the length check
		// but fails the format check here.
		if (!valid){
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(R.string.enter_email_address)
					.setPositiveButton(R.string.ok, null);
			builder.create().show();
			return;
		}

		requestSubmit();
	}

	@OnClick(R.id.invite_cancel)
	void onCancel() {
		dismiss();
	}

	private void requestSubmit() {
		// The fields are read again and trimmed, giving the same values that onSubmit validated.
		String name = inviteName.getText().toString().trim();
		String email = inviteEmail.getText().toString().trim();

		Request req = InviteRequest.submit(InviteRequest.AcceptType.EMAIL, name, email,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonResponse) {
						InviteResponse.Invites response = new InviteResponse.Invites(jsonResponse);
						// A dialog closed or a screen turned meanwhile has nothing to show it on.
						if (!isAdded()) return;

						String msg;

						// For example, ret 0 shows invite_valid and ret -3 shows
						// invite_invalid_email, while any code not listed, such as 7, falls to the
						// generic server error.
						switch (response.ret) {
							case 0:
								msg = getString(R.string.invite_valid);
								break;
							case 1:
								msg = getString(R.string.invite_invalid);
								break;
							case -2:
								msg = getString(R.string.invite_invalid_name);
								break;
							case -3:
								msg = getString(R.string.invite_invalid_email);
								break;
							case -12:
								msg = getString(R.string.invite_invalid_member);
								break;
							case -13:
								msg = getString(R.string.invite_invalid_other_member);
								break;
							case -14:
								msg = getString(R.string.invite_invalid_error_sending);
								break;
							case -5:
								msg = getString(R.string.email_verification_required);
								break;
							case -4:
								msg = getString(R.string.invite_invalid_phone);
								break;
							default:
								msg = getString(R.string.server_error_dialog);
						}

						if (msg != null) {
							new AlertDialog.Builder(getActivity()).setMessage(msg)
									.setPositiveButton(R.string.ok, null).create().show();
							// Dismissing triggers onDismiss, which tells the activity to re-enable
							// its invite buttons; the message stays up on the activity.
							dismiss();
						}

						if (buttonView != null) {
							buttonView.setClickable(true);
						}
					}
				},

				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the dialog stays open and confirm can be tapped again.
						if (getActivity() != null) Sync.errorDialog(getActivity()).show();
						// On success, the button is re-enabled as well, so either outcome makes
						// confirm clickable again.
						buttonView.setClickable(true);
					}
				});

		// The button is disabled before the request is queued, which blocks a second submit while
		// this one is in flight.
		buttonView.setClickable(false);
		volley.addToRequestQueue(req);
	}

	private boolean isEmailValid(){
		String email = inviteEmail.getText().toString().trim();
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** Communicate with the parent Activity. */
	public interface OnEmailDialogListener {

		/**
		 * Called when the dialog has been dismissed.
		 */
		public void handleDialogClose(DialogInterface dialog);
	}

	@Override public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// Inform the creating activity that this dialog has been dismissed. We can then know
		// if we closed via back button etc.
		callback.handleDialogClose(dialog);
	}

}
