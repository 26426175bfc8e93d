/*
 * Shows one consumer transaction as an alert dialog. newInstance stores the transaction in the
 * fragment arguments, and onCreateDialog reads it back, inflates the dialog layout, binds the
 * views, then fills in the title, the id and a list of labelled rows. addDetail inflates one
 * label-value row per call and appends it to the container, and addSpace appends a fixed gap, so
 * the call order in onCreateDialog is the display order. Tapping the root view dismisses the
 * dialog.
 */
package co.melmevo.payment;

import android.app.Activity;
import android.app.Dialog;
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
import co.melmevo.model.ConsumerTransaction;
import co.melmevo.model.Price;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PaymentsDialogFragment extends DialogFragment {

    private static final String ARG_TRANSACTION = "Transaction";

    private ConsumerTransaction transaction;

    @InjectView(R.id.transaction_dialog_title) TextView titleView;
    @InjectView(R.id.transaction_dialog_id) TextView idView;
    @InjectView(R.id.transaction_dialog_layout) LinearLayout layout;

    public static PaymentsDialogFragment newInstance(ConsumerTransaction transaction) {
        Bundle returnedBundle = new Bundle();
        // Stored as a Serializable argument, because the fragment's arguments are restored when
        // the framework recreates it, so the transaction survives recreation.
        returnedBundle.putSerializable(ARG_TRANSACTION, transaction);

        PaymentsDialogFragment fragment = new PaymentsDialogFragment();
        fragment.setArguments(returnedBundle);
        return fragment;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            transaction = (ConsumerTransaction) args.getSerializable(ARG_TRANSACTION);
        }
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View dialogLayout = View.inflate(getActivity(), R.layout.transaction_dialog, null);
        // Binds the fields from this layout; it must run before titleView, idView or layout are
        // used below.
        ButterKnife.inject(this, dialogLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogLayout);

        Dialog dialog = builder.create();

        titleView.setText(transaction.typeDisplay);
        // The id is shown with a leading hash sign, so 1234 appears as #1234.
        idView.setText("#" + transaction.id);

        // Joda style "MS" gives a medium date with a short time, formatted for the default locale.
        DateTimeFormatter formatter = DateTimeFormat.forStyle("MS");

        addDetail(R.string.transaction_date, formatter.print(transaction.creationTime), false);
        addDetail(R.string.transaction_status, transaction.statusDisplay, false);
        addDetail(R.string.transaction_details, transaction.details, false);
        addDetail(R.string.transaction_sessionno, transaction.sessionId, false);
        addSpace();
        addDetail(R.string.transaction_amount, Price.toString(transaction.total, true, false), false);
        addDetail(R.string.transaction_charged, Price.toString(transaction.charged, false, false), false);
        // The last two rows, balance paid and card paid, use the emphasised label style.
        addDetail(R.string.transaction_paid_with_balance, Price.toString(transaction.balanceCharged, false, false), true);
        addDetail(R.string.transaction_paid_with_card, Price.toString(transaction.cardCharged, true, false), true);

        return dialog;
    }

    void addDetail(@StringRes int titleRes, String value, boolean emphasis) {
        Activity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The parent is passed only to resolve layout params; the row is attached by addView at
        // the end.
        View view = inflater.inflate(R.layout.transaction_dialog_item, layout, false);

        TextView titleView;
        // Each row layout contains two label views. The one chosen is made visible and receives
        // the title, and the other is set to GONE.
        if (emphasis) {
            titleView = (TextView) ButterKnife.findById(view, R.id.transaction_dialog_key_emphasys);
            titleView.setVisibility(View.VISIBLE);
            ButterKnife.findById(view, R.id.transaction_dialog_key).setVisibility(View.GONE);
        } else {
            titleView = (TextView) ButterKnife.findById(view, R.id.transaction_dialog_key);
            titleView.setVisibility(View.VISIBLE);
            ButterKnife.findById(view, R.id.transaction_dialog_key_emphasys).setVisibility(View.GONE);
        }

        TextView valueView = (TextView) ButterKnife.findById(view, R.id.transaction_dialog_value);

        String title = activity.getString(titleRes);
        titleView.setText(title);
        valueView.setText(value);
        layout.addView(view);
    }

    void addSpace() {
        // Converts 16 dp to pixels and truncates the result: at density 1.5 the gap is 24 px, at
        // 2.0 it is 32 px.
        float dPI = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (16 * dPI));

        Activity activity = getActivity();
        View view = new View(activity);
        view.setLayoutParams(params);
        layout.addView(view);
    }

    @OnClick(R.id.transaction_root)
    void onClick() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
