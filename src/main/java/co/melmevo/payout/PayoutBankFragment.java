/*
 * Collects a routing number, an account number and an account name, rejects empty fields, and
 * saves them with the account type that newInstance passes in. onAttach takes the shared Volley
 * queue and the host's OnBankListener, onCreate reads the type, and onCreateView binds the fields.
 * The response to requestSave either tells the host through onSaved, shows a multilogin dialog, or
 * shows the server's message. Network failures show a generic dialog.
 */
package co.melmevo.payout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import co.melmevo.model.Payout;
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
 * Accepts direct deposit checking or savings information.
 */
public class PayoutBankFragment extends Fragment {

  /**
   * Argument key under which newInstance stores the account type and from which onCreate reads it
   * back.
   */
  public static final String ARG_ACCOUNT_TYPE = "AccountType";

  public interface OnBankListener {
    void onSaved();
  }

  @InjectView(R.id.payout_bank_routing)
  EditText routingView;

  @InjectView(R.id.payout_bank_number)
  EditText numberView;

  @InjectView(R.id.payout_bank_name)
  EditText nameView;

  private OnBankListener callback;

  private Volley volley;
  private Payout.AccountType accountType;

  /**
   * Create the fragment with this factory. The type travels in the arguments bundle, which the
   * framework keeps when it recreates the fragment, while a field set after construction would be
   * lost.
   */
  public static PayoutBankFragment newInstance(Payout.AccountType accountType) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(ARG_ACCOUNT_TYPE, accountType);
    PayoutBankFragment fragment = new PayoutBankFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    volley = Volley.getInstance(activity);
    try {
      callback = (OnBankListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnBankListener");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Without arguments, accountType stays null; newInstance is the path that sets it.
    if (args != null) accountType = (Payout.AccountType) args.getSerializable(ARG_ACCOUNT_TYPE);
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.payout_bank_fragment, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus bus = EventBus.getDefault();
    // Posts a HideKeyboardEvent on the default EventBus each time the fragment pauses, for
    // whichever subscriber handles it.
    bus.post(new PayoutActivity.HideKeyboardEvent());
  }

  /* Views */

  @OnClick(R.id.payout_bank_submit)
  void onSubmit() {

    final Context context = getActivity();

    final String routing = routingView.getText().toString();
    String number = numberView.getText().toString();
    String name = nameView.getText().toString();

    // Checks run in this order: routing, then number, then name. The first empty field gets a
    // toast and the focus, and nothing is sent. Only emptiness is checked, so input made only of
    // spaces passes.
    if (routing.length() == 0) {
      Toast.makeText(context, R.string.payout_enter_routing, Toast.LENGTH_SHORT).show();
      routingView.requestFocus();
    } else if (number.length() == 0) {
      Toast.makeText(context, R.string.payout_enter_number, Toast.LENGTH_SHORT).show();
      numberView.requestFocus();
    } else if (name.length() == 0) {
      Toast.makeText(context, R.string.payout_enter_name, Toast.LENGTH_SHORT).show();
      nameView.requestFocus();
    } else {
      requestSave(routing, number, name, context);
    }
  }

  private void requestSave(String routing, String number, String name, final Context context) {

    // The request carries the stored accountType and the three strings. Volley calls these
    // callbacks on the main thread when the response or error arrives.
    Request request = PayoutRequest.saveBank(accountType, routing, number, name,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonResponse) {
            PayoutResponse.SaveBank response = new PayoutResponse.SaveBank(jsonResponse);
            if (response.success) {
              callback.onSaved();
              // Builds an analytics screen name such as "Add ACH CHECKING" from the enum
              // constant's name.
              LocalyticsService.tagScreen("Add ACH " + accountType.name());
            } else if (response.multilogin) {
              Sync.multiloginDialog(context).show();
              Timber.d("Multiple logins detected");
            } else {
              Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
              Timber.e("Payout Bank save unsuccessful: " + response.message);
            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // Timeouts, lost connections and HTTP errors get a generic dialog rather than a server
            // message.
            Sync.errorDialog(context).show();
            Timber.e(error, "Payout Bank save error");
          }
        }
    );
    volley.addToRequestQueue(request);
  }

}
