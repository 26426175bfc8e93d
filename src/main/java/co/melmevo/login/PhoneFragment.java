/*
 * Runs the phone step of sign-up. The user sets a country code and a number, asks for an SMS code,
 * then types that code within a three-minute window and submits it. Text watchers enable the send
 * and verify buttons from input length and country validity. Each request goes through Volley;
 * while it is in flight the buttons stop responding and back navigation is blocked, and the
 * callbacks restore them. A Handler-driven Runnable counts down to expiry. On a confirmed code,
 * the phone number and code are saved to Preferences and a VerificationEvent is posted on the bus;
 * this fragment's handler for that event tells the host activity.
 */
package co.melmevo.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.country.CountryCodeAdapter;
import co.melmevo.country.CountryCodePicker;
import co.melmevo.sync.VerificationRequest;
import co.melmevo.sync.VerificationResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class PhoneFragment extends BaseSignUpFragment {
    @InjectView(R.id.agreement)
    TextView agreementView;
    @InjectView(R.id.phone_number_view)
    TextView phoneNumberView;
    @InjectView(R.id.signup_verification_view)
    View verifyView;
    @InjectView(R.id.signup_sms_view)
    View smsView;
    @InjectView(R.id.country_picker)
    CountryCodePicker countryPicker;
    @InjectView(R.id.country_code_input)
    EditText countryCodeInput;
    @InjectView(R.id.user_number_input)
    EditText userNumberInput;
    @InjectView(R.id.user_enter_code)
    EditText userEnterCode;
    @InjectView(R.id.send_me_code)
    Button buttonSendCode;
    @InjectView(R.id.button_verify_phone)
    Button verifyCode;
    @InjectView(R.id.button_verify_phone_again)
    Button reVerifyCode;
    @InjectView(R.id.time_remainder)
    TextView timeRemainder;
    @InjectView(R.id.phone_status_view)
    TextView statusView;
    @InjectView(R.id.signup_back_action)
    ImageView backButton;
    @InjectView(R.id.signup_login)
    TextView signinButton;

    private Volley volley;

    /**
     * Host activity, cast in onAttach. setBackEnable uses it, so onCreateView depends on onAttach
     * having already set it.
     */
    private OnPhoneistener callback;

    /**
     * Carries the limitedTime ticks; onDestroy removes everything posted to it.
     */
    private Handler mHandler = new Handler();
    /**
     * Deadline in epoch milliseconds, set by startTimer and read by each tick.
     */
    private long mEndTime = 0;
    private long mCurrentTime = 0;

    /**
     * The number exactly as requested. For example, inputs "+33" and "0612345678" become "+33
     * 612345678". It is later sent with the code and shown on screen.
     */
    private String userAskNum;

    // minimum lengths of the verification code and the phone number
    private static final int USER_CODE_LENGTH = 6;
    /**
     * Both checks use length > SIZE - 1, meaning at least 6 code characters and at least 8 number
     * characters.
     */
    private static final int PHONE_NUMBER_SIZE = 8;

    /**
     * Marker event posted once the server accepts the code.
     */
    public static class VerificationEvent {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        volley = co.melmevo.sync.Volley.getInstance(activity);

        try {
            // A host that lacks the interface fails here at attach time instead of on its first
            // callback.
            callback = (OnPhoneistener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnRoleListener");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signin_signup_phone_fragment, container, false);
        // Injection must come before any field use below.
        ButterKnife.inject(this, view);

        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // The agreement text is HTML. LinkMovementMethod makes its links tappable, and the white
        // link colour keeps them visible on this background.
        agreementView.setText(Html.fromHtml(SigninActivity.getAgreements(getActivity())));
        agreementView.setLinkTextColor(Color.WHITE);

        // Send starts disabled, and the country lookup below may enable it. That lookup writes the
        // code input, which fires onCountryCodeTextChanged.
        setSendButton(false);
        setBackEnable(true);
        getCountryWithTelephony();

        return view;
    }

    /**
     * A country chosen from the list writes "+code" into the input. That fires
     * onCountryCodeTextChanged, which re-syncs the picker and the send button. Any exception is
     * printed and ignored.
     */
    public void onEventMainThread(CountryCodeAdapter.CountrySelectEvent event) {
        if (event != null) {
            try {
                countryCodeInput.setText("+" + event.selectedCountry.getPhoneCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnTextChanged(R.id.country_code_input)
    void onCountryCodeTextChanged(CharSequence text) {
        String userCode = countryCodeInput.getText().toString();
        // For example, "+44" becomes "44" and is parsed to 44, and the picker is set from it.
        String userNumCode = stripNonDigits(userCode);
        if (userNumCode.length() > 0) {
            try {
                // A digit run too long for int throws NumberFormatException, which is ignored, so
                // the send button keeps its previous state.
                int code = Integer.parseInt(userNumCode);
                countryPicker.setCountryForCode(code);
                if (userNumberInput.getText().length() > PHONE_NUMBER_SIZE - 1
                        && countryPicker.isValidCode()) {
                    setSendButton(true);
                } else {
                    setSendButton(false);
                }
            } catch (NumberFormatException e) {
            }
        } else {
           setSendButton(false);
        }
    }

    /**
     * Keeps only the ASCII characters '0' to '9' (character codes 48 to 57), so "+ 1-" becomes "1"
     * and an input of non-digits gives "".
     */
    public String stripNonDigits(CharSequence input) {
        StringBuilder sb = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if(c > 47 && c < 58)
                sb.append(c);
        }
        return sb.toString();
    }

    @OnTextChanged(R.id.user_number_input)
    void onUserNumChanged(CharSequence text) {
        if (text.length() > PHONE_NUMBER_SIZE - 1 && countryPicker.isValidCode()) {
            setSendButton(true);
        } else {
            setSendButton(false);
        }
    }

    /**
     * Sets background, alpha and the enabled flag together, so the look always matches whether the
     * button works.
     */
    private void setSendButton(boolean enable) {
        Drawable drawable;
        if (enable) {
            drawable = getResources().getDrawable(R.drawable.button_solid_blue);
            buttonSendCode.setBackground(drawable);
            buttonSendCode.setAlpha(1.0f);
        } else {
            drawable = getResources().getDrawable(R.drawable.button_stroke_neutral);
            buttonSendCode.setBackground(drawable);
            buttonSendCode.setAlpha(0.8f);
        }
        buttonSendCode.setEnabled(enable);
    }

    @OnClick(R.id.send_me_code)
    void askCode() {
        // Drops one leading zero, so "0612" becomes "612"; a second zero would remain.
        String userNumber = userNumberInput.getText().toString();
        if (userNumber.length() > 0
                && userNumber.charAt(0) == '0') {
            userNumber = userNumber.substring(1);
        }
        userAskNum = countryCodeInput.getText().toString() + " " + userNumber;
        requestVerification(userAskNum);
    }

    private void startWaiting() {
        // The response can arrive after the fragment is detached, and touching views or resources
        // then would fail.
        if (!isAdded()) {
            return;
        }
        verifyCode.setVisibility(View.VISIBLE);
        // Stays disabled until onCodeTextChanged sees 6 characters; clearing the field two lines
        // below fires that watcher too.
        verifyCode.setEnabled(false);

        reVerifyCode.setVisibility(View.GONE);

        userEnterCode.setEnabled(true);
        userEnterCode.setText("");
        userEnterCode.setHint(getString(R.string.enter_code));

        phoneNumberView.setText(userAskNum);
        phoneNumberView.setVisibility(View.VISIBLE);
        statusView.setText(getString(R.string.enter_code_to));
        statusView.setVisibility(View.VISIBLE);

        smsView.setVisibility(View.GONE);
        verifyView.setVisibility(View.VISIBLE);

        timeRemainder.setTextColor(getResources().getColor(R.color.body_text_inverse));
        // Back stays disabled from the request until endTimer or a verified code re-enables it.
        startTimer();
    }

    private void startTimer() {
        long mStartTime = System.currentTimeMillis();
        // 1000 × 60 × 3 = 180000 ms. Posting right away updates the display at once instead of
        // after a second.
        mEndTime = mStartTime + (1000*60*3); //3 minutes
        mHandler.post(limitedTime);
    }

    private void endTimer() {
        // Removes pending ticks, then locks the code input and replaces the verify button with the
        // re-ask button.
        mHandler.removeCallbacks(limitedTime);
        userEnterCode.setEnabled(false);
        userEnterCode.setText("");
        userEnterCode.setHint(getString(R.string.expired_code));
        verifyCode.setVisibility(View.GONE);
        reVerifyCode.setVisibility(View.VISIBLE);
        statusView.setText(getString(R.string.expired_code_to));
        timeRemainder.setTextColor(getResources().getColor(R.color.inbox_status_declined));
        setBackEnable(true);
    }

    private Runnable limitedTime = new Runnable() {
        @Override
        public void run() {
            mCurrentTime = System.currentTimeMillis();
            // Holds milliseconds despite its name. For 125400 ms: 125 % 60 = 5 and 125400 / 60000
            // = 2, so the display reads "2:05". Under 1000 ms it shows "00:00" and ends.
            int secondsLeft = (int) (mEndTime - mCurrentTime);
            if (secondsLeft < 1000) {
                timeRemainder.setText("00:00");
                endTimer();
                return;
            } else {
                int seconds = ((secondsLeft/1000) % 60);
                int minutes = (secondsLeft/60000) % 60;
                timeRemainder.setText(minutes + ":" + String.format("%02d", seconds));
            }
            // Each tick recomputes from the clock, so delays in delivery never build up into
            // display drift.
            mHandler.postDelayed(this, 1000);
        }
    };

    @OnClick(R.id.button_verify_phone_again)
    void reAskCode() {
        askCode();
    }

    @OnTextChanged(R.id.user_enter_code)
    void onCodeTextChanged(CharSequence text) {
        if (isAdded()) {
            Drawable drawable;
            // At least 6 characters enables verify. The isAdded check above guards getResources
            // when the view is cleared after detach.
            if (userEnterCode.getText().length() > USER_CODE_LENGTH-1) {
                drawable = getResources().getDrawable(R.drawable.button_solid_blue);
                verifyCode.setBackground(drawable);
                verifyCode.setAlpha(1.0f);
                verifyCode.setEnabled(true);
            } else {
                drawable = getResources().getDrawable(R.drawable.button_stroke_neutral);
                verifyCode.setBackground(drawable);
                verifyCode.setAlpha(0.8f);
                verifyCode.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.button_verify_phone)
    void verifyingCode() {
        String code = userEnterCode.getText().toString();
        // Uses the number stored when the code was requested, not whatever the inputs hold now.
        requestVerification(userAskNum, code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending tick so limitedTime no longer runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onEventMainThread(VerificationEvent event) {
        callback.onPhoneVerificationSuccess();
    }

    /**
     * Skips the dialog when the fragment has left its activity. The OK button only dismisses it.
     */
    private void showVerificationPopup(String msg) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Requests an SMS code. On success the waiting UI starts. On failure the server message is
     * shown and back is re-enabled. Transport errors go to the bus as ErrorEvent.
     */
    private void requestVerification(final String phoneNum) {
        Request request = VerificationRequest.request(phoneNum, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {
                VerificationResponse response = new VerificationResponse(json);
                if (response.success) {
                    //show verification
                    startWaiting();
                } else {
                    //show error to user
                    showVerificationPopup(response.message);
                    setBackEnable(true);
                }
                setClickable(true);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                setClickable(true);
                setBackEnable(true);
                defaultBus.post(new BaseActivity.ErrorEvent(error));
            }

        });
        volley.addToRequestQueue(request);
        // These run after queueing. Volley delivers callbacks by posting to the main thread, so
        // when called there they cannot run before these lines.
        setClickable(false);
        setBackEnable(false);
    }

    /**
     * Submits the code for the number. On success it stores both and posts VerificationEvent.
     * Unlike the code request, it does not touch back navigation when sent or when it fails.
     */
    private void requestVerification(final String phoneNum, final String code) {
        Request request = VerificationRequest.request(phoneNum, code, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {
                VerificationResponse response = new VerificationResponse(json);
                if (response.success) {
                    //verification success
                    Preferences.saveUserTempPhone(phoneNum);
                    Preferences.saveUserTempCode(code);

                    defaultBus.post(new PhoneFragment.VerificationEvent());
                    setBackEnable(true);
                } else {
                    //show error to user
                    showVerificationPopup(response.message);
                }
                setClickable(true);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                setClickable(true);
                defaultBus.post(new BaseActivity.ErrorEvent(error));
            }

        });
        volley.addToRequestQueue(request);
        setClickable(false);
    }

    @OnClick(R.id.signup_back_action)
    void onBackAction() {
        callback.onBackAction();
    }

    @OnClick(R.id.signup_login)
    void login() {
        callback.onLoginClicked(true);
    }

    /**
     * onBackPress lets the host allow or block system back in step with this fragment's back
     * arrow.
     */
    public interface OnPhoneistener {
        void onPhoneVerificationSuccess();
        void onBackAction();
        void onLoginClicked(boolean isSignUp);
        void onBackPress(boolean enable);
    }

    /**
     * Changes clickability only, not enabled or appearance. The enabled flags set by the watchers
     * survive a request.
     */
    private void setClickable(boolean clickable) {
        buttonSendCode.setClickable(clickable);
        verifyCode.setClickable(clickable);
        reVerifyCode.setClickable(clickable);
    }

    private void getCountryWithTelephony() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        // The lowercase ISO country code of the current network, which can be empty when there is
        // no network. The picker maps it to a phone code that is written as "+code".
        String countryCodeValue = tm.getNetworkCountryIso();
        int phoneCode = countryPicker.setCountryForIsocode(countryCodeValue);
        countryCodeInput.setText("+" + phoneCode);
    }

    /**
     * Keeps system back, the back arrow and the sign-in link in one state.
     */
    private void setBackEnable(boolean enable) {
        callback.onBackPress(enable);
        backButton.setEnabled(enable);
        signinButton.setEnabled(enable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores system back so the host is not left blocked when the view goes away
        // mid-request.
        callback.onBackPress(true);
    }
}
