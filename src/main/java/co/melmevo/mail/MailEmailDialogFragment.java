/*
 * A dialog that lets the user replace the anonymous email address tied to a message's mailbox.
 * When it is created, it either fetches the current address and inbox id for the message's groupId
 * or restores them from saved state. Confirm sends both typed entries in an update request. Volley
 * callbacks post their results as events on the default EventBus, and the onEventMainThread
 * handlers apply them on the main thread while the fragment is registered, between onStart and
 * onStop. A successful update stores the address in Preferences and closes the dialog after three
 * seconds. Every dismissal is reported to the parent fragment.
 */
package co.melmevo.mail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Message;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.parceler.Parcels;

public class MailEmailDialogFragment extends DialogFragment {

	/**
	 * Argument key for the Parceler-wrapped Message, and the two saved-state keys for the loaded
	 * address and inbox id.
	 */
	public static final String ARG_MESSAGE = "co.melmevo.Message";
	public static final String STATE_USERID = "co.melmevo.UserId";
	public static final String STATE_INBOXID = "co.melmevo.InboxId";

	/**
	 * Unwrapped from the arguments in onCreateDialog; only its groupId is read here.
	 */
	private Message message;

	/**
	 * Process-wide bus on which the Volley callbacks post the result events handled below.
	 */
	private EventBus defaultBus;
	private EventBus localBus;
	private Volley volley;

	@InjectView(R.id.titleView) TextView textView;
	@InjectView(R.id.add_email) MaterialEditText addEmail;
	@InjectView(R.id.add_reemail) MaterialEditText addReEmail;
	@InjectView(R.id.add_confirm) Button confirmView;
	@InjectView(R.id.add_cancel) Button cancelView;
	@InjectView(R.id.common_loading) View loadingView;

	/**
	 * The parent fragment, cast in onAttach and told of every close in onDismiss.
	 */
	private OnMailEmailDialogListener callback;
	/**
	 * Set only after a successful update; onDestroy cancels it so a pending finish does not
	 * dismiss a destroyed fragment.
	 */
	private CountDownTimer closeTimer;
	/**
	 * Stays null until getAnonymous succeeds or state is restored; that null gates the
	 * GetItemEvent handler and the restore branch of onCreateDialog.
	 */
	private String userEmail;
	private long inboxId;

	/**
	 * The message travels in the arguments so it survives fragment recreation; onCreateDialog
	 * unwraps it.
	 */
	public static MailEmailDialogFragment newInstance(Message message) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(ARG_MESSAGE, Parcels.wrap(message));
		MailEmailDialogFragment fragment = new MailEmailDialogFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		volley = Volley.getInstance(activity);
		defaultBus = EventBus.getDefault();
		localBus = new EventBus();

		// Make sure that the parent fragment implemented the callback
		// interface. If not, throw an exception.
		try {
			callback = (OnMailEmailDialogListener) getParentFragment();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnMailEmailDialogListener");
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Views are bound right after inflation because requestAnonym, called further down,
		// already touches confirmView and loadingView.
		View parentView = View.inflate(getActivity(), R.layout.mail_email_dialog, null);
		ButterKnife.inject(this, parentView);

		// Must run before requestAnonym, which reads message.groupId.
		message = Parcels.unwrap(getArguments().getParcelable(ARG_MESSAGE));

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(parentView);
		Dialog dialog = builder.create();

		// Only make a Request when no address is being restored.
		if (savedInstanceState == null || savedInstanceState.getString(STATE_USERID) == null) {
			requestAnonym();
		} else {
			// The restored address is shown at once with no request, so confirm keeps its default
			// clickable state.
			userEmail = savedInstanceState.getString(STATE_USERID);
			inboxId = savedInstanceState.getLong(STATE_INBOXID);
			setEmail();
		}

		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			userEmail = savedInstanceState.getString(STATE_USERID);
			inboxId = savedInstanceState.getLong(STATE_INBOXID);
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// If the fetch had not finished, userEmail is saved as null, and the recreated dialog
		// requests it again.
		outState.putLong(STATE_INBOXID, inboxId);
		outState.putString(STATE_USERID, userEmail);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A plain post on the default bus reaches only registered subscribers, so results that
		// arrive while the fragment is stopped are not delivered to it.
		defaultBus.register(this);
		localBus.register(this);
	}

	@Override
	public void onStop() {
		localBus.unregister(this);
		defaultBus.unregister(this);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (closeTimer != null) closeTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// Disable the inputs before hiding the keyboard.
		addEmail.setFocusable(false);
		// Both inputs lose focus and input before the keyboard is hidden.
		addEmail.setEnabled(false);
		addReEmail.setFocusable(false);
		addReEmail.setEnabled(false);

		hideKeyboard();

		// Notify parent fragment that the dialog was closed.
		callback.handleDialogClose(dialog);
	}

	/**
	 * The parent fragment implements this to learn of any close: cancel, a fetch failure, or the
	 * timer after a successful update.
	 */
	public interface OnMailEmailDialogListener {
		void handleDialogClose(DialogInterface dialog);
	}

	// ---------------
	// Validate input text
	// ---------------
	@OnClick(R.id.add_confirm)
	void onSubmit() {
		// The checks run in order: equality first, then a minimum length of 3 for both, then the
		// pattern. For example, "ab" typed twice is equal but too short and gets invite_empty,
		// while "a@b" against "a@c" gets the mismatch message.
		addEmail.clearFocus();
		addReEmail.clearFocus();

		final String newEmail = addEmail.getText().toString().trim();
		final String reNewEmail = addReEmail.getText().toString().trim();

		if (!newEmail.equals(reNewEmail)) {
			new AlertDialog.Builder(getActivity())
					.setMessage(R.string.question_sent_check_your_email)
					.setPositiveButton(R.string.ok, null)
					.create().show();

		} else if (newEmail.length() >= 3 && reNewEmail.length() >= 3 ) {
			// The entries are equal after trimming here, and the pattern check runs on the raw
			// text of the re-entry field.
			if (!isEmailValid())
			{
				new AlertDialog.Builder(getActivity())
						.setMessage(R.string.enter_email_address)
						.setPositiveButton(R.string.ok, null)
						.create().show();

			}
			else {
				// Confirm stays unclickable until GetItemEvent, UpdateItemFailureEvent or a
				// network error re-enables it.
				requestUpdate();
			}
		} else {
			new AlertDialog.Builder(getActivity())
					.setMessage(R.string.invite_empty)
					.setPositiveButton(R.string.ok, null)
					.create().show();
		}
	}

	@OnClick(R.id.add_cancel)
	void onCancel() {
		hideKeyboard();
		dismiss();
	}

	/**
	 * Sends inboxId, the current address and both entries. A server success or failure becomes an
	 * event on the default bus; a network error is handled inline.
	 */
	private void requestUpdate() {
		final String newEmail = addEmail.getText().toString().trim();
		final String reNewEmail = addReEmail.getText().toString().trim();

		Request request = MailRequest.updateAnonymous(inboxId, userEmail, newEmail, reNewEmail,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonResponse) {
						MailResponse.UpdateAnonymous response = new MailResponse.UpdateAnonymous(jsonResponse);

						if (response.success) {
							defaultBus.post(new UpdateItemEvent());
						} else {
							defaultBus.post(new UpdateItemFailureEvent(response.message));
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The response can arrive after the fragment has detached, when
						// getActivity returns null.
						if (getActivity() != null) Sync.errorDialog(getActivity()).show();
						AnimationUtils.loadingHide(loadingView);
						confirmView.setClickable(true);
					}
				}
		);

		// Confirm is disabled before enqueueing so a second tap cannot queue another update.
		confirmView.setClickable(false);
		volley.addToRequestQueue(request);
		AnimationUtils.loadingShow(loadingView);
	}

	private boolean isEmailValid() {
		String email = addReEmail.getText().toString();
		boolean isValid = false;
		// TextUtils.isEmpty covers null and empty text, and Patterns.EMAIL_ADDRESS must match the
		// whole string.
		if(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()){
			isValid = true;
		}
		return isValid;
	}

	private void requestAnonym() {
		// Fetches the current address and inbox id for the message's group, disabling confirm and
		// showing the spinner while it runs.
		Request request = MailRequest.getAnonymous(message.groupId,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonResponse) {
						MailResponse.GetAnonymous response = new MailResponse.GetAnonymous(jsonResponse);

						if (response.success) {
							// Both values are stored before the event is posted, so the handler's
							// null check passes.
							userEmail = response.email;
							inboxId = response.inboxId;
							defaultBus.post(new GetItemEvent());
						} else {
							defaultBus.post(new BaseActivity.FailureEvent(response));
							// After the failure is reported through BaseActivity.FailureEvent, the
							// dialog closes.
							MailEmailDialogFragment.this.dismiss();
						}
						AnimationUtils.loadingHide(loadingView);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						AnimationUtils.loadingHide(loadingView);
						if (getActivity() != null) Sync.errorDialog(getActivity()).show();
					}
				}
		);

		confirmView.setClickable(false);
		volley.addToRequestQueue(request);
		AnimationUtils.loadingShow(loadingView);
	}

	public void onEventMainThread(GetItemEvent event) {
		// Once the address is known, confirm is enabled again and the address is put into the
		// title.
		if (userEmail == null) return;
		confirmView.setClickable(true);
		setEmail();
	}

	private void setEmail() {
		// The title resource is a format string that takes the address as its argument.
		textView.setText(getString(R.string.mailbox_email_dialog_title, userEmail));
	}

	public void onEventMainThread(UpdateItemEvent event) {
		String reNewEmail = addReEmail.getText().toString().trim();
		// The re-entered address is saved before the close timer starts.
		Preferences.saveUserTempEmail(reNewEmail);

		// The spinner stays visible and confirm stays disabled for 3000 ms; the ticks every 1000
		// ms do nothing, and onFinish hides the spinner and dismisses.
		closeTimer = new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				AnimationUtils.loadingHide(loadingView);
				MailEmailDialogFragment.this.dismiss();
			}
		}.start();
	}

	private void hideKeyboard() {
		InputMethodManager methodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput with HIDE_NOT_ALWAYS hides a keyboard opened implicitly; the call is
		// skipped when the input method is inactive.
		if (methodManager.isActive()) methodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}


	public void onEventMainThread(UpdateItemFailureEvent event) {
		// Undoes what requestUpdate set, then shows the server's message.
		confirmView.setClickable(true);
		AnimationUtils.loadingHide(loadingView);
		new AlertDialog.Builder(getActivity())
				.setMessage(event.errorMsg)
				.setPositiveButton(R.string.ok, null)
				.create().show();
	}

	public void showCheck(boolean isShow) {
		// The check goes on the right as a compound drawable; passing 0 removes it.
		addReEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				isShow ? R.drawable.ic_check_yellow : 0, 0);
	}

	@OnTextChanged(value = R.id.add_reemail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void onEmailChanged(Editable editable) {
		// Show the check icon when the email is not empty and both fields match.
		if (!addEmail.getText().toString().trim().isEmpty() && addEmail.getText().toString().equals(addReEmail.getText().toString().trim())) {
			showCheck(true);
		} else {
			showCheck(false);
		}
	}

	// ---------------

	public static class GetItemEvent {
	}

	/**
	 * Posted when the update succeeds; it carries no data.
	 */
	public static class UpdateItemEvent {
	}

	/**
	 * Carries the server's message, which is shown in an alert.
	 */
	public static class UpdateItemFailureEvent {
		String errorMsg;

		public UpdateItemFailureEvent(String msg) {
			errorMsg = msg;
		}
	}
}
