/*
 * Shows the message's pay amount from the Parcel-wrapped argument and keeps the balance and coupon
 * rows in step with events on the default EventBus. The fragment listens only between onStart and
 * onStop, so events posted while it is stopped do not reach it. Its own coupon request posts
 * LoadingEvent before queuing and then CouponSuccessEvent or CouponFailureEvent. The fragment
 * receives these on the same bus and shows or hides the discount row in response. Clicking the
 * balance row hands the message and its full pay amount to a PaymentDialog.
 */
package co.melmevo.mail;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.melmevo.R;
import co.melmevo.model.Message;
import co.melmevo.model.Price;
import co.melmevo.model.User;
import co.melmevo.payment.PaymentDialog;
import co.melmevo.sync.CouponSync;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Page 0 of MailPayDialogFragment: the price of the mail, the consumer's balance and a coupon
 * code. The dialog computes what is left to pay from the events this page and it share.
 */
public class MailPaySummaryFrament extends Fragment {

    public static final String ARG_MESSAGE = "co.melmevo.Message";

    private TextView balanceView;
    private View couponGroupView;
    private TextView couponAmountView;
    private EditText couponView;

    private EventBus defaultBus;
    private Volley volley;

    private Message message;

    /**
     * Posted by the dialog once the balance has loaded.
     */
    public static class BalanceLoadedEvent {
        /**
         * Package-private and read only by the BalanceLoadedEvent handler, which formats it with
         * Price.toString.
         */
        double balance;

        public BalanceLoadedEvent(double balance) {
            this.balance = balance;
        }
    }

    public static MailPaySummaryFrament newInstance(Message message) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MESSAGE, Parcels.wrap(message));
        MailPaySummaryFrament fragment = new MailPaySummaryFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Volley instance and the bus are fetched in onAttach, so they exist before
        // onCreateView wires the click listeners that use them.
        volley = Volley.getInstance(activity);
        defaultBus = EventBus.getDefault();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_pay_summary, container, false);
        // Unwrapped in onCreateView and read by every click handler, so the arguments must hold a
        // message put there by newInstance.
        message = Parcels.unwrap(getArguments().getParcelable(ARG_MESSAGE));

        TextView amountView = (TextView) view.findViewById(R.id.mail_pay_summary_amount_view);
        balanceView = (TextView) view.findViewById(R.id.mail_pay_summary_balance_view);
        couponGroupView = view.findViewById(R.id.mail_pay_summary_coupon_group);
        couponAmountView = (TextView) view.findViewById(R.id.mail_pay_summary_coupon_amount_view);
        couponView = (EditText) view.findViewById(R.id.mail_pay_summary_coupon_view);

        amountView.setText(Price.toString(message.payAmount, false));
        // Only a consumer has a balance; the dialog asks for it in that case alone.
        View balanceGroupView = view.findViewById(R.id.mail_pay_summary_balance_group);
        balanceGroupView.setVisibility(Preferences.userType() == User.Type.CONSUMER ? View.VISIBLE : View.GONE);
        // Shows zero until a BalanceLoadedEvent arrives with the real balance.
        balanceView.setText(Price.toString(0, false));
        // The balance row opens the credits dialog: redeem a coupon into the balance, or buy credits.
        balanceGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full payAmount, not the amount left after any coupon.
                PaymentDialog.newInstance(message, message.payAmount).show(getChildFragmentManager(), "");
            }
        });

        view.findViewById(R.id.mail_pay_summary_coupon_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCoupon();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering after onCreateView has run means the view fields are set whenever a handler
        // fires. Unregistering in onStop mirrors this, so a stopped fragment never touches its
        // views.
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    public void onEventMainThread(BalanceLoadedEvent event) {
        balanceView.setText(Price.toString(event.balance, false));
    }

    public void onEventMainThread(MailPayDialogFragment.CouponSuccessEvent event) {
        // Shown with a leading minus as a deduction; for example, an amount of 5 displays as "-"
        // followed by Price.toString(5, false).
        couponAmountView.setText("-" + Price.toString(event.amount, false));
        couponGroupView.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(MailPayDialogFragment.CouponFailureEvent event) {
        // Only the discount row is hidden; the code stays in the field for editing.
        couponGroupView.setVisibility(View.GONE);
    }

    /**
     * Validates the code for this mail's group; the dialog takes the discount from
     * CouponSuccessEvent and drops it on CouponFailureEvent.
     */
    private void requestCoupon() {
        String code = couponView.getText().toString().trim();
        // A blank or whitespace-only code sends no request and posts no LoadingEvent.
        if (code.isEmpty()) return;

        Request request = CouponSync.coupon(code, message.groupId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                CouponSync.CouponResponse response = new CouponSync.CouponResponse(jsonObject);
                if (response.success) {
                    // Carries both the amount and the couponToken from the reply. This fragment's
                    // own handler displays the amount.
                    defaultBus.post(new MailPayDialogFragment.CouponSuccessEvent(response.amount, response.couponToken));
                } else {
                    defaultBus.post(new MailPayDialogFragment.CouponFailureEvent(response.message));
                }
            }
        });

        // Posted before queuing, so the dialog's loading state starts before any reply can post
        // success or failure.
        defaultBus.post(new MailPayDialogFragment.LoadingEvent());
        volley.addToRequestQueue(request);
    }
}
