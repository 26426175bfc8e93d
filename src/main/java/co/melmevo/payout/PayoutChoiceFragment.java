/*
 * Offers bank or PayPal as the payout method and passes the choice to the host activity as a
 * Payout.Method. onAttach casts the activity to OnMethodChoiceListener, onCreateView has
 * ButterKnife wire the layout's two buttons, and each click calls onMethodChoice.
 */
package co.melmevo.payout;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.model.Payout;

/**
 * Accepts bank or paypal choice
 */
public class PayoutChoiceFragment extends Fragment {

  public interface OnMethodChoiceListener {
    void onMethodChoice(Payout.Method method);
  }

  private OnMethodChoiceListener callback;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      callback = (OnMethodChoiceListener) activity;
    } catch (ClassCastException e) {
      // The exception is rethrown with the activity's description, so the crash shows which host
      // lacks the listener.
      throw new ClassCastException(activity.toString()
          + " must implement OnChoiceListener");
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.payout_choice_fragment, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  /* Views */

  @OnClick(R.id.payout_choice_bank)
  void onBank() {
    // The bank button maps to ACH and the PayPal button maps to PAYPAL.
    callback.onMethodChoice(Payout.Method.ACH);
  }

  @OnClick(R.id.payout_choice_paypal)
  void onPaypal() {
    callback.onMethodChoice(Payout.Method.PAYPAL);
  }



}
