/*
 * Shows a two-page checkout dialog for paying a message: page 0 is a summary and page 1 a card
 * form, both child fragments in a ViewPager, and the labels and actions of the two buttons follow
 * the current page. The child fragments, network callbacks and this dialog talk through the
 * default EventBus, and the onEventMainThread handlers here toggle the loading view, show error
 * alerts, store the coupon and recompute the amount to pay. That amount is payAmount minus coupon
 * minus balance, floored at zero, and a signed-in consumer fetches the balance on start. Payment
 * is a Volley request, the dialog dismisses on success, and the parent fragment is told of each
 * close.
 */
package co.melmevo.mail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.CheckOutEvent;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.localytics.MailRevenue;
import co.melmevo.model.Card;
import co.melmevo.model.Message;
import co.melmevo.model.Price;
import co.melmevo.model.User;
import co.melmevo.sync.BalanceRequest;
import co.melmevo.sync.BalanceResponse;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.parceler.Parcels;

public class MailPayDialogFragment extends DialogFragment {
    /**
     * Screen name tagged with analytics when the fragment attaches.
     */
    private static final String SCREEN_NAME = "Check Out";
    /**
     * Bundle key for the Parceler-wrapped Message; newInstance writes it and onCreateDialog reads
     * it back.
     */
    public static final String ARG_MESSAGE = "co.melmevo.Message";

    @InjectView(R.id.button_positive) Button positiveView;
    @InjectView(R.id.button_negative) Button negativeView;
    @InjectView(R.id.price_pager) ViewPager viewPager;
    @InjectView(R.id.common_loading) View loadingView;
    @InjectView(R.id.mail_pay_to_pay_price_view) TextView toPayView;

    private EventBus defaultBus;
    private Volley volley;

    private InputMethodManager inputMethodManager;

    private Message message;
    /**
     * Index of the page now shown, 0 for summary and 1 for card; set by onPageSelected and read by
     * both button handlers.
     */
    private int pagePostion;

    /**
     * Amount still to pay; starts as the message's full payAmount and is clamped at zero by
     * onCalcToPay.
     */
    private double toPayPrice;
    private double couponPrice;
    private double balance;
    /**
     * Coupon token sent with the pay request; empty when no coupon applies.
     */
    private String couponCode;

    private OnMailPayDialogListener callback;

    /**
     * True from when the balance request is queued until its response arrives; onStart reads it to
     * decide whether to show the loading view.
     */
    private boolean loadingBalance;

    /**
     * Set on attach and cleared once a pay request is sent, so onDismiss tags a final cancel only
     * when no payment was attempted.
     */
    private boolean isCancel;

    /**
     * The message is wrapped into the arguments so it survives re-creation of the fragment;
     * onCreateDialog unwraps it.
     */
    public static MailPayDialogFragment newInstance(Message message) {
        Bundle args = new Bundle();

        args.putParcelable(ARG_MESSAGE, Parcels.wrap(message));

        MailPayDialogFragment fragment = new MailPayDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        volley = Volley.getInstance(activity);

        defaultBus = EventBus.getDefault();

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        try {
            // The listener is the parent fragment, not the activity; a parent of another type
            // makes this cast throw.
            callback = (OnMailPayDialogListener) getParentFragment();
        }
        catch (ClassCastException ce) {
            throw new ClassCastException(activity.toString() + " must implement OnMailEmailDialogListener");
        }

        LocalyticsService.tagScreen(SCREEN_NAME);

        // Tags a Cancel status at once; onDismiss tags it again with true unless requestPay has
        // cleared isCancel.
        CheckOutEvent.Tag("Status", "Cancel", false);
        isCancel = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Unwrapped here because onCreateDialog runs before onCreateView, which reads
        // message.payAmount.
        message = Parcels.unwrap(getArguments().getParcelable(ARG_MESSAGE));

        Dialog dialog = new Dialog(getContext(), R.style.Theme_Melmevo_DialogTheme);
        // Neither outside touches nor the back key close the dialog; it closes only through
        // dismiss calls from the buttons and event handlers.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        // Full width, content height and centred, with a transparent window background so the
        // layout draws its own frame.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.mail_pay_dialog, null);
        ButterKnife.inject(this, view);

        // The child fragment manager makes the two pages children of this dialog.
        PayListAdapter payListAdapter = new PayListAdapter(getChildFragmentManager());
        viewPager.setAdapter(payListAdapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        // Each new view starts on the summary page with no balance, no coupon code and the full
        // price.
        pagePostion = 0;

        balance = 0;
        couponCode = "";
        toPayPrice = message.payAmount;

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so events posted while stopped do not reach
        // this dialog.
        defaultBus.register(this);

        // Only consumer users fetch a balance; other users see the full price at once with no
        // request.
        if (Preferences.userType() == User.Type.CONSUMER) {
            requestBalance();
            // requestBalance sets loadingBalance just before queuing, so this shows the loading
            // view while the request is pending.
            if (loadingBalance) {
                loadingView.setVisibility(View.VISIBLE);
            }
            CheckOutEvent.Tag("User Type", "SignIn", false);
        }
        else {
            toPayView.setText(Price.toString(toPayPrice, false));
            CheckOutEvent.Tag("User Type", "Anonymous", false);
        }
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Notifies the parent on every close, whether by the negative button, payment success or
        // UpdateItemEvent.
        callback.handlePayDialogClose(dialog);
        // requestPay clears isCancel, so this final Cancel tag is skipped once a payment was
        // requested, even if it failed.
        if (isCancel) {
            CheckOutEvent.Tag("Status", "Cancel", true);
        }
        CheckOutEvent.Remove();
    }

    private class PayListAdapter extends FragmentPagerAdapter {
        public PayListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            // Two fixed pages; index 0 is the summary and 1 the card form, the same indices the
            // button handlers and onPageSelected switch on.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? MailPaySummaryFrament.newInstance(message) : MailPayCreditFrament.newInstance(message);
        }
    }

    /**
     * Posted after the balance loads and handled by this dialog to hide the loading view and
     * recompute the price.
     */
    public class BalanceLoadedEvent {

    }

    public static class GetItemEvent {

    }

    /**
     * Makes the positive button clickable again when a GetItemEvent arrives.
     */
    public void onEventMainThread(GetItemEvent event) {
        positiveView.setClickable(true);
        setEmail();
    }

    public static class UpdateItemEvent {
    }

    private void setEmail() {
    }

    public void onEventMainThread(UpdateItemEvent event) {
        dismiss();
    }

    private void onCardView() {
        positiveView.setText(R.string.card_checkout);
        negativeView.setText(R.string.back);
    }

    private void onSummaryView() {
        positiveView.setText(R.string.to_continue);
        negativeView.setText(R.string.cancel);
    }

    /**
     * On the summary page a nonzero amount moves to the card page, while zero pays at once with an
     * empty Card; for example payAmount 5, coupon 2 and balance 3 give 0 and skip the card page.
     * On the card page the card fragment is asked through OnCheckOutEvent to submit.
     */
    @OnClick(R.id.button_positive)
    void onPositiveButton() {
        switch (pagePostion) {
            case 0:
                if (toPayPrice != 0) {
                    viewPager.setCurrentItem(1, true);
                    break;
                }
                requestPay(new Card());
                break;
            case 1:
                defaultBus.post(new MailPayCreditFrament.OnCheckOutEvent());
                break;
        }
    }

    /**
     * Closes the dialog from the summary page and returns to the summary from the card page.
     */
    @OnClick(R.id.button_negative)
    void onNegativeButton() {
        switch (pagePostion) {
            case 0:
                dismiss();
                break;
            case 1:
                viewPager.setCurrentItem(0, true);
                break;
        }
    }

    public static class LoadingEvent {

    }

    public void onEventMainThread(LoadingEvent event) {
        AnimationUtils.loadingShow(loadingView);
    }

    public static class LoadingSuccessEvent {

    }

    public void onEventMainThread(LoadingSuccessEvent event) {
        AnimationUtils.loadingHide(loadingView);
    }

    public static class PaySuccessEvent {

    }

    /**
     * Payment done: hides the loading view and dismisses, which leads onDismiss to notify the
     * parent.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        AnimationUtils.loadingHide(loadingView);
        dismiss();
    }

    public static class LoadingFailureEvent {
        String errorMsg;

        public LoadingFailureEvent(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Shows the server's error message in an OK alert and leaves the dialog open so the user can
     * try again.
     */
    public void onEventMainThread(LoadingFailureEvent event) {
        AnimationUtils.loadingHide(loadingView);

        new AlertDialog.Builder(getContext())
                .setMessage(event.errorMsg)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    public static class CardAddedEvent {

    }

    public void onEventMainThread(CardAddedEvent event) {
        AnimationUtils.loadingHide(loadingView);
    }

    public static class CardAddFailureEvent {
        String errorMsg;

        public CardAddFailureEvent(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    public void onEventMainThread(CardAddFailureEvent event) {
        new AlertDialog.Builder(getActivity())
                .setMessage(event.errorMsg)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();

        AnimationUtils.loadingHide(loadingView);
    }

    public static class CouponSuccessEvent {
        double amount;
        String couponToken;

        public CouponSuccessEvent(double amount, String couponToken) {
            this.amount = amount;
            this.couponToken = couponToken;
        }
    }

    /**
     * Stores the coupon token and amount, then recomputes the amount to pay.
     */
    public void onEventMainThread(CouponSuccessEvent event) {
        AnimationUtils.loadingHide(loadingView);
        couponCode = event.couponToken;
        couponPrice = event.amount;
        onCalcToPay();
    }

    public static class CouponFailureEvent {
        String errorMsg;

        public CouponFailureEvent(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * A failed coupon is cleared, so the price falls back to payAmount minus balance.
     */
    public void onEventMainThread(CouponFailureEvent event) {
        AnimationUtils.loadingHide(loadingView);

        new AlertDialog.Builder(getContext())
                .setMessage(event.errorMsg)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();

        couponCode = "";
        couponPrice = 0;
        onCalcToPay();
    }

    /**
     * Sends the card, group id, current toPayPrice and coupon code; the listener posts
     * PaySuccessEvent or LoadingFailureEvent and tags Success or Error.
     */
    private void requestPay(Card card) {
        Request request = MailRequest.pay(card, message.groupId, toPayPrice, couponCode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                MailResponse.Pay response = new MailResponse.Pay(jsonObject);
                if (response.success) {
                    defaultBus.post(new PaySuccessEvent());
                    MailRevenue.Send();
                    CheckOutEvent.Tag("Status", "Success", true);
                }
                else {
                    defaultBus.post(new LoadingFailureEvent(response.message));
                    CheckOutEvent.Tag("Status", "Error", true);
                }
            }
        });
        volley.addToRequestQueue(request);
        // The loading view is shown through this dialog's own LoadingEvent handler.
        defaultBus.post(new LoadingEvent());
        isCancel = false;
    }

    public static class PayCardEvent {
        Card card;

        public PayCardEvent(Card card) {
            this.card = card;
        }
    }

    /**
     * Starts payment with the card carried by the event.
     */
    public void onEventMainThread(PayCardEvent event) {
        requestPay(event.card);
    }

    private void requestBalance() {
        // On success the listener stores the balance and posts two events, one for the summary
        // fragment to show it and one for this dialog to recompute; on failure it posts a failure
        // event plus LoadingSuccessEvent just to hide the loading view.
        JsonObjectRequest request = BalanceRequest.request(Preferences.userId(), new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject jsonObject) {
                loadingBalance = false;
                BalanceResponse response = new BalanceResponse(jsonObject);
                if (response.success) {
                    balance = response.balance;
                    defaultBus.post(new MailPaySummaryFrament.BalanceLoadedEvent(balance));
                    defaultBus.post(new BalanceLoadedEvent());
                }
                else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                    defaultBus.post(new LoadingSuccessEvent());
                }
            }
        });

        loadingBalance = true;
        volley.addToRequestQueue(request);
    }

    public void onEventMainThread(BalanceLoadedEvent event) {
        AnimationUtils.loadingHide(loadingView);
        onCalcToPay();
    }

    /**
     * Example: payAmount 10, coupon 3 and balance 4 give 3; with balance 8 the result is -1 and is
     * clamped to 0. At zero the positive label becomes card checkout and the pager enters a fake
     * drag, so user swipes no longer move it.
     */
    private void onCalcToPay() {
        toPayPrice = message.payAmount - couponPrice - balance;

        if (toPayPrice <= 0) {
            toPayPrice = 0;
            positiveView.setText(R.string.card_checkout);
            viewPager.beginFakeDrag();
        }

        toPayView.setText(Price.toString(toPayPrice, false));

        // Amounts are tagged as strings built by concatenation.
        MailRevenue.Tag("Amount", "" + toPayPrice, false);
        MailRevenue.Tag("Mail Price", "" + message.payAmount, false);
        MailRevenue.Tag("Coupon", "" + couponPrice, false);
        MailRevenue.Tag("Balance", "" + balance, false);

        // Coupon Used is Yes only for a positive coupon amount.
        CheckOutEvent.Tag("Coupon Used", couponPrice > 0 ? "Yes" : "No", false);
    }

    /**
     * Implemented by the parent fragment; onAttach casts getParentFragment to it.
     */
    public interface OnMailPayDialogListener {
        void handlePayDialogClose(DialogInterface dialog);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Hides the keyboard on every page change, so the keyboard opened for card input does
            // not stay open on the summary.
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

            // The page is stored before relabelling, so the button handlers act on the page now
            // shown.
            pagePostion = position;
            switch (position) {
                case 0:
                    onSummaryView();
                    break;
                case 1:
                    onCardView();
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
