/*
 * Collects a PayPal email address, checks its format, and saves it to the server through the
 * shared Volley queue. onAttach takes the queue and the host's OnPaypalListener, onCreateView
 * binds the email field and the submit button, and onSubmit either rejects a bad address or calls
 * requestSave. On success the response tells the host through onSaved. Otherwise it shows a
 * multilogin dialog or the server's message, and network errors show a generic dialog.
 */
package co.melmevo.payout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.sync.PayoutRequest;
import co.melmevo.sync.PayoutResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Accepts a PayPal email address.
 */
public class PayoutPaypalFragment extends Fragment {

  public interface OnPaypalListener {
    void onSaved();
  }

  @InjectView(R.id.payout_paypal_email)
  EditText emailView;

  private Volley volley;
  private OnPaypalListener callback;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    volley = Volley.getInstance(activity);
    try {
      // The host must implement OnPaypalListener; otherwise attaching throws before any click can
      // reach callback.
      callback = (OnPaypalListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnPaypalListener");
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.payout_paypal_fragment, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus bus = EventBus.getDefault();
    // As the bank form does, this posts a HideKeyboardEvent on the default bus each time the
    // fragment pauses.
    bus.post(new PayoutActivity.HideKeyboardEvent());
  }

  /* Views */

  @OnClick(R.id.payout_paypal_submit)
  void onSubmit() {

    final Context context = getActivity();

    String email = emailView.getText().toString();

    // Invalid input leaves the form as it is: a toast appears, focus returns to the field, and no
    // request is sent.
    if (!isEmailValid(email)) {
      Toast.makeText(context, R.string.payout_enter_email, Toast.LENGTH_SHORT).show();
      emailView.requestFocus();
    } else {
      requestSave(email, context);
    }
  }

  private boolean isEmailValid(String email) {
    return !TextUtils.isEmpty(email)
        && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  private void requestSave(String email, final Context context) {

    Request request = PayoutRequest.savePaypal(email,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonResponse) {
            PayoutResponse.SavePaypal response = new PayoutResponse.SavePaypal(jsonResponse);
            if (response.success) {
              // Here the analytics tag is sent before the host is notified, the reverse of the
              // bank form's order.
              LocalyticsService.tagScreen("Add Paypal");
              callback.onSaved();
            } else if (response.multilogin) {
              Sync.multiloginDialog(context).show();
              Timber.d("Multiple logins detected");
            } else {
              Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
              Timber.e("Payout Paypal save unsuccessful: " + response.message);
            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            Sync.errorDialog(context).show();
            Timber.e(error, "Payout Paypal save error");
          }
        }
    );
    volley.addToRequestQueue(request);
  }

}
