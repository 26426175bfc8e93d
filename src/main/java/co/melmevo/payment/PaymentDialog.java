/*
 * Shows a dialog that pays for either a single message or a thread's stage out of the user's
 * balance, and offers coupon redemption and a route to buy more credit. newInstance packs the
 * arguments and onCreate reads them back; onCreateDialog inflates and binds the views, and onStart
 * registers on the default EventBus and fetches the balance when reloadBalance is set. Network
 * responses only post events, and the onEventMainThread handlers update the views, so results
 * reach the dialog only while it is registered, between onStart and onStop. The balance and price
 * fields are shared by the display, the pay check and coupon redemption.
 */
package co.melmevo.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.mail.MailPayDialogFragment;
import co.melmevo.model.Card;
import co.melmevo.model.Doctor;
import co.melmevo.model.Message;
import co.melmevo.model.Payment;
import co.melmevo.model.Price;
import co.melmevo.sync.BalanceRequest;
import co.melmevo.sync.BalanceResponse;
import co.melmevo.sync.CouponSync;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.sync.ThreadRequest;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.parceler.Parcels;

public class PaymentDialog extends DialogFragment {
	/**
	 * When this argument is present, message is non-null and requestPay takes the mail path
	 * instead of the thread path.
	 */
	public static final String ARG_MESSAGE = "co.kured.Message";

	public static final String ARG_THREAD = "co.kured.Thread";
	public static final String ARG_PRICE  = "co.kured.Price";
	public static final String ARG_STAGE  = "co.kured.Stage";
	public static final String ARG_HALF   = "co.kured.Half";

	/**
	 * Keys for onSaveInstanceState; onCreateDialog reads them back when the dialog is recreated.
	 */
	public static final String STATUS_BALANCE = "co.kured.Balance";
	public static final String STATUS_BALANCE_RELOAD = "co.kured.ReloadBalance";

	/**
	 * Filled by ButterKnife.inject in onCreateDialog and nulled again by the injector's reset.
	 */
	@InjectView(R.id.payment_loading)    View loadingView;
	@InjectView(R.id.payment_discount)   View discountView;
	@InjectView(R.id.payment_discount_price_old) TextView oldPriceView;
	@InjectView(R.id.payment_discount_price_new) TextView newPriceView;
	@InjectView(R.id.payment_price)      TextView priceView;
	@InjectView(R.id.payment_balance)    TextView balanceView;
	@InjectView(R.id.payment_coupon)     EditText couponView;
	@InjectView(R.id.payment_redeem)     View redeemView;
	@InjectView(R.id.payment_pay) Button payView;
	@InjectView(R.id.payment_footprint)  View footerView;

	/**
	 * Only the thread variant of newInstance sets thread and stage; for a message they stay null.
	 */
	private co.melmevo.model.Thread thread;
	private co.melmevo.model.Thread.Stage stage;
	/**
	 * When half is set, price is already the discounted amount, and the old price is shown as
	 * twice this value.
	 */
	private double price;
	private double balance;
	/**
	 * True from the moment a balance request is queued until its response arrives. It is not
	 * saved, so a recreated dialog starts with it false.
	 */
	private boolean loadingBalance;
	private EventBus defaultBus;
	private Volley volley;
	/**
	 * Set on fresh instances and by purchase(), then consumed by the next onStart, which refetches
	 * the balance.
	 */
	private boolean reloadBalance;
	private Message message;
	private boolean half;
	private InputMethodManager inputMethodManager;

	/**
	 * Thread variant. The message argument is left unset, so requestPay uses ThreadRequest.
	 */
	public static PaymentDialog newInstance(co.melmevo.model.Thread thread, co.melmevo.model.Thread.Stage stage, double price, boolean half) {
		final Bundle arguments = new Bundle();
		arguments.putParcelable(ARG_THREAD, Parcels.wrap(thread));
		arguments.putSerializable(ARG_STAGE, stage);
		arguments.putDouble(ARG_PRICE, price);
		arguments.putBoolean(ARG_HALF, half);
		final PaymentDialog fragment = new PaymentDialog();
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Message variant. The half argument is not put, so getBoolean yields false and no discount
	 * block is shown.
	 */
	public static PaymentDialog newInstance(Message message, double price) {
		final Bundle arguments = new Bundle();
		arguments.putParcelable(ARG_MESSAGE, Parcels.wrap(message));
		arguments.putDouble(ARG_PRICE, price);
		final PaymentDialog fragment = new PaymentDialog();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Context context = getActivity();
		volley = Volley.getInstance(context);
		defaultBus = EventBus.getDefault();
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		final Bundle arguments = getArguments();
		// Keys that are missing from the Bundle read as null, 0.0 or false, which is how the two
		// newInstance variants are told apart later.
		this.thread = Parcels.unwrap(arguments.getParcelable(ARG_THREAD));
		this.stage = (co.melmevo.model.Thread.Stage) arguments.getSerializable(ARG_STAGE);
		this.price = arguments.getDouble(ARG_PRICE);
		this.half  = arguments.getBoolean(ARG_HALF);
		this.message = Parcels.unwrap(arguments.getParcelable(ARG_MESSAGE));
	}

	@Override @NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Activity activity = getActivity();
		final View view = activity.getLayoutInflater().inflate(R.layout.payment_dialog, null, false);
		ButterKnife.inject(this, view);
		priceView.setText(Price.toString(price, false, false));
		if (half) {
			discountView.setVisibility(View.VISIBLE);
			// With a price of 2.5 the struck-through old text is " 5.00 " and the new text is
			// "2.50". String.format uses the default locale, so the decimal separator can differ.
			oldPriceView.setText(" " + String.format("%.2f", 2 * price) + " ");
			oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			newPriceView.setText(String.format("%.2f", price));
		} else {
			discountView.setVisibility(View.GONE);
		}

		// Discount code/redeem stuff
		redeemView.setVisibility(View.INVISIBLE);
		// Recomputes the coupon field's right padding on every layout pass, so typed text does not
		// run under the redeem button.
		redeemView.getViewTreeObserver().addOnGlobalLayoutListener(new RedeemLayoutListener());

		// Payment footer
		footerView.setVisibility(View.VISIBLE);
		payView.setText(R.string.pay_and_send);

		// On recreation the saved balance is shown at once through loadBalance. A reload that was
		// still pending when the state was saved is kept and runs in onStart.
		if (savedInstanceState != null) {
			balance = savedInstanceState.getDouble(STATUS_BALANCE);
			loadBalance();
			reloadBalance = savedInstanceState.getBoolean(STATUS_BALANCE_RELOAD);
		} else {
			// Must load balance on new instances.
			reloadBalance = true;
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered before requestBalance queues the request, so the BalanceLoadedEvent from the
		// response can reach this fragment.
		defaultBus.register(this);
		if (reloadBalance) {
			reloadBalance = false;
			requestBalance();
		}
		// requestBalance just above sets loadingBalance, so a fresh fetch shows the loading view.
		if (loadingBalance) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStop() {
		// Once unregistered, events posted while the dialog is stopped are not delivered to it.
		// The balance field is still updated by the response listener itself.
		defaultBus.unregister(this);
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putDouble(STATUS_BALANCE, balance);
		outState.putBoolean(STATUS_BALANCE_RELOAD, reloadBalance);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Consumes every back-key event, so the back key cannot dismiss the dialog. Only cancel or
		// a successful payment closes it.
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
	}

	//=========================================================================
	// Balance
	//=========================================================================
	public class BalanceLoadedEvent {}

	/**
	 * The listener clears loadingBalance on any parsed response, whether or not it succeeded.
	 * Views are only touched later, through the event's handler on the main thread.
	 */
	private void requestBalance() {
		final long userId = Preferences.userId();
		final Request request = BalanceRequest.request(userId, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				loadingBalance = false;
				final BalanceResponse balanceResponse = new BalanceResponse(response);
				if (balanceResponse.success) {
					balance = balanceResponse.balance;
					defaultBus.post(new BalanceLoadedEvent());
				} else {
					defaultBus.post(new BaseActivity.FailureEvent(balanceResponse));
				}
			}
		});
		loadingBalance = true;
		volley.addToRequestQueue(request);
	}

	/**
	 * Runs on the main thread after a successful balance fetch; it hides the spinner and redraws
	 * the balance.
	 */
	public void onEventMainThread(BalanceLoadedEvent event) {
		AnimationUtils.loadingHide(loadingView);
		loadBalance();
	}

	/**
	 * Shows the balance in the normal color when it covers the price, and in the error color
	 * otherwise. For example, a balance of 3.00 against a price of 5.00 is drawn in the error
	 * color.
	 */
	private void loadBalance() {
		final Context context = getContext();
		final boolean hasEnough = balance >= price;
		final int  textColor = ContextCompat.getColor(context, hasEnough? R.color.body_text_1 : R.color.body_text_error);
		balanceView.setTextColor(textColor);
		balanceView.setText(Price.toString(balance, false, false));
	}

	@OnClick(R.id.payment_pay)
	public void onPayClick() {
		// Same threshold as loadBalance. A short balance offers a purchase, and otherwise a message
		// or the thread's mail is paid from the balance.
		if (balance < price) {
			showPurchasePopup();
		} else {
			AnimationUtils.loadingShow(loadingView);
			requestPay();
		}
	}

	/**
	 * Pays the message from the balance through the mail checkout's request: no card, and nothing
	 * left to charge; a thread's mail of this dialog's stage through the thread's own request. On
	 * success the checkout under this dialog, if any, closes and its mailbox reloads.
	 */
	private void requestPay() {
		final Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				final MailResponse.Pay payResponse = new MailResponse.Pay(response);
				if (payResponse.success) {
					defaultBus.post(new MailPayDialogFragment.PaySuccessEvent());
				} else {
					defaultBus.post(new BaseActivity.FailureEvent(payResponse));
				}
			}
		};
		final Request request = message != null
				? MailRequest.pay(new Card(), message.groupId, 0, "", listener)
				: ThreadRequest.pay(thread, stage, listener, new BaseActivity.BaseErrorListener());
		volley.addToRequestQueue(request);
	}

	/**
	 * Any PaySuccessEvent posted on the default bus while this dialog is registered dismisses it,
	 * whichever request produced the event.
	 */
	public void onEventMainThread(MailPayDialogFragment.PaySuccessEvent event) {
		dismiss();
	}

	//=========================================================================
	// Purchase popup
	//=========================================================================
	public void showPurchasePopup() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.you_dont_have_enough_credits);
		builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				purchase();
			}
		});
		builder.setNegativeButton(R.string.no, null);
		builder.create().show();
	}

	//=========================================================================
	// Getters and helpers
	//=========================================================================
	public Payment buildPayment() {
		final Payment payment = new Payment();
		payment.type  = Payment.Type.BALANCE;
		payment.price = price;
		return payment;
	}
	
	/**
	 * Reads from thread, which is null in the message variant.
	 */
	private Doctor doctor() {
		return thread.doctor;
	}

	//=========================================================================
	// Redeem
	//=========================================================================
	public static class RedeemedEvent {
		public boolean success;
		public double value;
		public String message;

		public RedeemedEvent(boolean success, double value, String message) {
			this.success = success;
			this.value = value;
			this.message = message;
		}
	}

	/**
	 * Example: with a redeem button 120 px wide, margins of 16 px on each side and density 2, the
	 * padding is 120 + 32 + 16 = 168 px. The cast requires the button to sit in a FrameLayout.
	 */
	public class RedeemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
			final Resources resources = getResources();
			final float density = resources.getDisplayMetrics().density;

			final ViewGroup.LayoutParams lp = redeemView.getLayoutParams();
			final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
			final int margins = params.leftMargin + params.rightMargin;
			final int width = redeemView.getWidth() + margins + (int) (density * 8);
			couponView.setPadding(0, 0, width, 0);
		}
	}

	@OnTextChanged(value = R.id.payment_coupon, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onCouponChanged(Editable coupon) {
		if (coupon.length() > 0 && redeemView.getVisibility() == View.INVISIBLE) {
			redeemView.setAlpha(0f);
			redeemView.setVisibility(View.VISIBLE);
			// Clearing the listener matters because the animator keeps the last one set; otherwise
			// an earlier fade-out's end callback would hide the button again.
			redeemView.animate().alpha(1f).setDuration(200).setListener(null);
		} else if (coupon.length() == 0 && redeemView.getVisibility() == View.VISIBLE) {
			redeemView.setAlpha(1f);
			redeemView.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animator) {
					redeemView.setVisibility(View.INVISIBLE);
			}});
		}
	}

	@OnClick(R.id.payment_redeem)
	public void onRedeemClick() {
		// The button is only visible while the text is non-empty, so the coupon sent is normally
		// non-empty and exactly as typed.
		final String coupon = couponView.getText().toString();
		AnimationUtils.loadingShow(loadingView);
		requestRedeem(coupon);
	}

	private void requestRedeem(String coupon) {
		final Request request = CouponSync.redeem(coupon, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					final CouponSync.RedeemResponse redeemResponse = new CouponSync.RedeemResponse(response);
					// A multilogin response becomes a generic failure event instead of a
					// RedeemedEvent.
					if (!redeemResponse.multilogin) {
						defaultBus.post(new RedeemedEvent(redeemResponse.success, redeemResponse.awardValue, redeemResponse.message));
					} else {
						defaultBus.post(new BaseActivity.FailureEvent(redeemResponse));
					}
				}
		});
		volley.addToRequestQueue(request);
	}

	/**
	 * Adds the award value before showing the server's message. After that message is dismissed,
	 * success animates the new balance, clears the coupon and hides the keyboard, and failure
	 * selects the coupon text so it can be retyped.
	 */
	public void onEventMainThread(final RedeemedEvent event) {
		AnimationUtils.loadingHide(loadingView);
		balance += event.value;
		new AlertDialog.Builder(getActivity())
				.setMessage(event.message)
				.setPositiveButton(R.string.ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (event.success) {
							AnimationUtils.balanceSlot(balanceView, Price.toString(balance, false, false));
							couponView.setText("");
							inputMethodManager.hideSoftInputFromWindow(couponView.getWindowToken(), 0);
						} else {
							// Selects the whole coupon text.
							couponView.setSelection(0, couponView.length());
						}
					}
				})
				.create().show();
	}

	//=========================================================================
	// Purchase button
	//=========================================================================
	@OnClick(R.id.payment_purchase)
	public void onPurchaseClick() {
		purchase();
	}

	/**
	 * Opens the purchase screen with its drawer hidden. Setting reloadBalance makes the next
	 * onStart, on returning to this dialog, fetch the balance again.
	 */
	public void purchase() {
		final Intent intent = new Intent(getActivity(), PaymentTabsActivity.class);
		intent.putExtra("co.kured.drawer.ShowDrawer", false);
		startActivity(intent);
		reloadBalance = true;
	}

	/**
	 * Closes the dialog without paying.
	 */
	@OnClick(R.id.payment_cancel)
	public void onCancelClick() {
		dismiss();
	}
}
