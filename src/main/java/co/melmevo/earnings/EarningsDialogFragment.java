/*
 * Presents one doctor transaction as a dialog of label/value rows. newInstance stores the
 * transaction in the arguments bundle as a Serializable. onCreateDialog reads it back, inflates
 * and binds the layout, then fills in the title, the id and detail rows built by addDetail, with a
 * spacer from addSpace separating the descriptive rows from the money rows. Tapping the root view
 * dismisses the dialog, and the screen is tagged for analytics when the fragment attaches.
 */
package co.melmevo.earnings;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.DoctorTransaction;
import co.melmevo.model.Price;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EarningsDialogFragment extends DialogFragment {
  private static final String ARG_TRANSACTION = "Transaction";
  private static final String SCREEN_NAME = "Earning Detail";

  @InjectView(R.id.transaction_dialog_title) TextView titleView;
  @InjectView(R.id.transaction_dialog_id) TextView idView;
  @InjectView(R.id.transaction_dialog_layout) LinearLayout layout;

  private DoctorTransaction transaction;

  public static EarningsDialogFragment newInstance(DoctorTransaction transaction) {
    Bundle args = new Bundle();
    // Keeping the transaction in the arguments lets the framework recreate the fragment with the
    // same transaction after a configuration change or process restart.
    args.putSerializable(ARG_TRANSACTION, transaction);

    EarningsDialogFragment fragment = new EarningsDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    LocalyticsService.tagScreen(SCREEN_NAME);
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    // Without arguments, transaction stays null, and the first field access below throws
    // NullPointerException.
    if (args != null) transaction = (DoctorTransaction)args.getSerializable(ARG_TRANSACTION);

    View view = View.inflate(getActivity(), R.layout.transaction_dialog, null);
    // Binding must happen before the text is set and before addDetail or addSpace run, because
    // they write into titleView, idView and layout.
    ButterKnife.inject(this, view);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(view);
    AlertDialog dialog = builder.create();

    titleView.setText(transaction.typeDisplay);
    idView.setText("#" + transaction.id);

    // Joda style "MS" means a medium-length date with a short time, formatted for the default
    // locale.
    DateTimeFormatter dateFormat = DateTimeFormat.forStyle("MS");
    addDetail(R.string.transaction_date, dateFormat.print(transaction.creationTime));
    addDetail(R.string.transaction_status, transaction.statusDisplay);
    addDetail(R.string.transaction_details, transaction.details);
    addDetail(R.string.transaction_sessionno, transaction.sessionId);

    // Separates the date, status, details and session rows from the amount rows that follow.
    addSpace();

    addDetail(R.string.transaction_amount, Price.toString(transaction.gross, true, false));

    // Each rate is printed with two decimals in the default locale, so a profitRate of 12.5
    // appears as "(12.50%)" after the formatted price.
    addDetail(R.string.transaction_base_earnings, Price.toString(transaction.profit, true, false) +
        " (" + String.format("%.2f", transaction.profitRate) + "%)");
    addDetail(R.string.transaction_reward_rate, Price.toString(transaction.reward, true, false) +
        " (" + String.format("%.2f", transaction.rewardRate) + "%)");

    addDetail(R.string.transaction_net, Price.toString(transaction.net, true, false));

    return dialog;
  }

  /**
   * Inflates one key/value row, passing layout as the parent only for layout parameters
   * (attachToRoot is false), then appends the row explicitly. The fragment must be attached,
   * because getActivity is used, and the views must already be bound.
   */
  void addDetail(@StringRes int keyId, String value) {
    Activity activity = getActivity();
    LayoutInflater inflater = activity.getLayoutInflater();

    View item = inflater.inflate(R.layout.transaction_dialog_item, layout, false);
    TextView keyView = ButterKnife.findById(item, R.id.transaction_dialog_key);
    TextView valueView = ButterKnife.findById(item, R.id.transaction_dialog_value);

    String key = activity.getString(keyId);
    keyView.setText(key);
    valueView.setText(value);

    layout.addView(item);
  }

  void addSpace() {
    Resources res = getResources();
    float density = res.getDisplayMetrics().density;

    // The spacer is 16 dp converted to pixels with truncation. For example, at density 2.0 it is
    // 32 px, and at 1.5 it is 24 px.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        (int)(16 * density));

    Activity activity = getActivity();
    View view = new View(activity);
    view.setLayoutParams(params);

    layout.addView(view);
  }

  @OnClick(R.id.transaction_root)
  void onClick() {
    dismiss();
  }
}
