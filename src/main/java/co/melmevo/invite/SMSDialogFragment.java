/*
 * Shows a dialog pre-filled with an invitation number and message, sends the message by SMS when
 * the user confirms, and reports a successful send to the server. newInstance packs four strings
 * into the arguments, onAttach takes the shared Volley queue, and onCreateDialog reads the
 * arguments into fields and fills the views. onSubmit registers receivers for the sent report and
 * the delivery report, then hands the text to SmsManager. A successful sent report starts
 * requestConfirm, and a delivery report dismisses the dialog.
 */
package co.melmevo.invite;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.sync.InviteRequest;
import co.melmevo.sync.InviteResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

public class SMSDialogFragment extends DialogFragment {

  private String inviteMsg;
  private String inviteNum;
  private String inviteCode;
  private String inviteId;
  private Volley volley;

  /**
   * The values go into the argument Bundle because the framework keeps arguments when it recreates
   * the fragment. onCreateDialog reads them back under the same four keys.
   */
  public static SMSDialogFragment newInstance(String inviteMsg, String inviteId, String inviteCode, String inviteNum) {
    SMSDialogFragment dialogFragment = new SMSDialogFragment();

    Bundle args = new Bundle();
    args.putString("inviteMsg", inviteMsg);
    args.putString("inviteId", inviteId);
    args.putString("inviteCode", inviteCode);
    args.putString("inviteNum", inviteNum);

    dialogFragment.setArguments(args);
    return dialogFragment;
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // requestConfirm queues its request here, and onAttach runs before the dialog, and so before
    // any submit.
    volley = Volley.getInstance(activity);
  }

  @Override
  public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.invite_sms_dialog, null);
    ButterKnife.inject(this, view);

    inviteMsg = getArguments().getString("inviteMsg");
    inviteNum = getArguments().getString("inviteNum");
    inviteCode = getArguments().getString("inviteCode");
    inviteId = getArguments().getString("inviteId");

    EditText mInviteNum = (EditText) view.findViewById(R.id.invite_number);
    mInviteNum.setText(inviteNum);

    EditText mInviteMsg = (EditText) view.findViewById(R.id.invite_msg);
    mInviteMsg.setText(inviteMsg);

    // Kept so that onSubmit and the sent receiver can disable the button while a send is pending
    // and turn it back on after a failure.
    confirmBtn = (Button) view.findViewById(R.id.invite_confirm);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(view);
    Dialog dialog = builder.create();

    return dialog;
  }

  Button confirmBtn;

  private BroadcastReceiver deliveredReceiver;

  public static final String SENT = "SMS_SENT";
  @OnClick(R.id.invite_confirm)
  void onSubmit() {
    // A click can arrive after the fragment is detached, and without an activity there is no
    // context for the PendingIntents or the receivers.
    if (getActivity() == null) return;

    // Blocks a second send. The button comes back on only after a sent report other than
    // RESULT_OK, or after an exception below.
    confirmBtn.setEnabled(false);

    try {
      Intent sentIntent = new Intent(SENT);
      // Both PendingIntents use request code 0, but their actions differ, so they stay separate.
      // FLAG_UPDATE_CURRENT reuses the one with the same action on a repeat submit.
      PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
          sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      Intent deliveryIntent = new Intent(DELIVERED);
      PendingIntent deliverPI = PendingIntent.getBroadcast(getActivity(), 0,
          deliveryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      // Drops the delivered receiver left by an earlier submit, so that only one listener waits
      // for DELIVERED.
      unregisterDeliveredReceiver();

      getActivity().registerReceiver(new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // One report per send. The receiver outlives the dialog, so that a text that went out
          // is still confirmed, and lets itself go here.
          context.unregisterReceiver(this);
          String result = "";
          boolean isError = false;

          // The SMS service sets the result code on the sent broadcast. A code not listed here
          // leaves result empty.
          switch (getResultCode()) {
            case Activity.RESULT_OK:
              result = "Transmission successful";
              requestConfirm();
              isError = true;
              break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
              result = "Transmission failed";
              break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
              result = "Radio off";
              break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
              result = "No PDU defined";
              break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
              result = "No service";
              break;
          }

          // After a successful send, the server confirmation takes over and the button stays
          // disabled. For every other code, the text is shown and the user can retry.
          if (getActivity() == null || isError) return;

          Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();
          confirmBtn.setEnabled(true);
        }
      }, new IntentFilter(SENT));

      // The receiver is stored in the field so that unregisterDeliveredReceiver can remove it
      // later.
      getActivity().registerReceiver(deliveredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (getActivity() == null) return;
          dismiss();
        }
      }, new IntentFilter(DELIVERED));

      SmsManager manager = SmsManager.getDefault();

      // divideMessage splits text that is too long for one SMS into parts, and they go to
      // inviteNum as one multipart send.
      ArrayList<String> smsTexts = manager.divideMessage(inviteMsg);
      ArrayList<PendingIntent> sentIntents = new ArrayList<>(1);
      ArrayList<PendingIntent> deliveryIntents = new ArrayList<>(1);
      sentIntents.add(sentPI);
      deliveryIntents.add(deliverPI);
      manager.sendMultipartTextMessage(inviteNum, null, smsTexts, sentIntents, deliveryIntents);
    } catch (Exception e) {
      // Turns the button back on only while the fragment is attached, so the user can retry. The
      // exception is only printed.
      if (getActivity() != null) {
        confirmBtn.setEnabled(true);
      }
      e.printStackTrace();
    }
  }

  @OnClick(R.id.invite_cancel)
  void onCancel() {
    dismiss();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
  }

  @Override
  public void onDestroy() {
    // Removes the delivered receiver so that a late delivery report cannot call dismiss on a
    // destroyed fragment.
    unregisterDeliveredReceiver();
    super.onDestroy();
  }

  private void unregisterDeliveredReceiver() {
    Activity activity = getActivity();
    // With no activity the field stays set. The null check on the field makes a repeat call do
    // nothing.
    if (activity == null) return;
    if (deliveredReceiver != null) {
      activity.unregisterReceiver(deliveredReceiver);
      deliveredReceiver = null;
    }
  }

  public static final String DELIVERED = "SMS_DELIVERED";

  /**
   * The popup cannot be cancelled, so only its OK button closes it, and that button also dismisses
   * the fragment through onCancel.
   */
  private void showInvitePopup() {
    if (getActivity() == null) return;
    new AlertDialog.Builder(getActivity())
        .setMessage(getString(R.string.invite_valid))
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

            onCancel();
          }
        })
        .setCancelable(false)
        .create()
        .show();
  }

  private void requestConfirm() {
    // On success the invite popup is shown. On failure, a server message is shown if there is one,
    // and its OK dismisses the fragment. A failure without a message does nothing. A network error
    // opens the shared sync error dialog.
    Request request = InviteRequest.confirm(inviteCode, inviteId,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            InviteResponse.Invites resp = new InviteResponse.Invites(response);
            if (resp.success) {
              showInvitePopup();
            } else {
              String errorMessage = resp.message;
              if (errorMessage != null && getActivity() != null) {
                new AlertDialog.Builder(getActivity())
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {

                        onCancel();
                      }
                    })
                    .create()
                    .show();
              }
            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            if (getActivity() != null) Sync.errorDialog(getActivity()).show();
          }
        });

    volley.addToRequestQueue(request);
  }
}
