/*
 * Shows a two-button screen and reports the account type picked to the host activity. onAttach
 * keeps the activity as the listener, onCreateView inflates the layout and wires the buttons
 * through ButterKnife, and each click passes CHECKING or SAVINGS to that listener.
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
 * Accepts checking or savings account type choice.
 */
public class PayoutBankChoiceFragment extends Fragment {

  public interface OnAccountTypeListener {
    void onAccountTypeChoice(Payout.AccountType type);
  }

  private OnAccountTypeListener callback;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails at attach time if the host does not implement the listener, so the click handlers can
    // use callback without a null or type check.
    try {
      callback = (OnAccountTypeListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnAccountTypeListener");
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.payout_bank_choice_fragment, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  /* Views */

  @OnClick(R.id.payout_bank_checking)
  void onChecking() {
    callback.onAccountTypeChoice(Payout.AccountType.CHECKING);
  }

  @OnClick(R.id.payout_bank_savings)
  void onSavings() {
    callback.onAccountTypeChoice(Payout.AccountType.SAVINGS);
  }


}
