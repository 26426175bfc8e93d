/*
 * Fragment listener callbacks drive the sign-in flow: most swap the fragment in signin_container
 * through show, and many push it onto the back stack. A successful sign-in ends in onSignedIn or
 * onActivationRequired, which start a cleared new task and finish this activity. A link in the
 * launch intent is stored in Preferences during onCreate. Once the user is signed in and the
 * welcome screens have been seen, the link's target opens over the home screen. An instance
 * launched with EXTRA_SHARE shows no fragments; it runs FBShare and passes activity results to the
 * Facebook CallbackManager.
 */
package co.melmevo.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import co.melmevo.BaseActivity;
import co.melmevo.MelmevoApplication;
import co.melmevo.R;
import co.melmevo.board.BoardActivity;
import co.melmevo.doctor.AllDoctorsTabActivity;
import co.melmevo.invite.InviteActivity;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.model.DeepLink;
import co.melmevo.model.Doctor;
import co.melmevo.model.StaticPages;
import co.melmevo.model.User;
import co.melmevo.payment.PaymentTabsActivity;
import co.melmevo.promo.FBShare;
import co.melmevo.question.QuestionBoardActivity;
import co.melmevo.sync.CouponSync;
import co.melmevo.util.Preferences;
import co.melmevo.verify.VerifyActivity;
import co.melmevo.verify.VerifyingActivity;
import co.melmevo.welcome.WelcomeActivity;

import com.android.volley.Response;
import com.facebook.CallbackManager;

import org.json.JSONObject;

/**
 * The launcher: hosts the splash, greeting, sign-in, sign-up and password reset fragments, and
 * leaves for the welcome, home or verification screens once the user is signed in. It also takes
 * the app's links (see link) and hosts the Facebook-share promo that one names.
 */
public class SigninActivity extends BaseActivity implements
        SplashFragment.OnSplashListener,
        LoginFragment.OnLoginListener,
        RoleUpFragment.OnRoleListener,
        EmailFragment.OnEmailListener,
        EmailPasswordFragment.OnEmailPasswordListener,
        FacebookFragment.OnFBINVListener,
        PhoneFragment.OnPhoneistener,
        ForgotFragment.OnForgotListener,
        ResetFragment.OnResetListener,
        SignupFragment.OnSignupListener {

    /**
     * Set on the instance that runs the Facebook-share promo of a link, over the home screen.
     */
    public static final String EXTRA_SHARE = "co.melmevo.login.Share";

    /**
     * False while PhoneFragment waits for an answer or a code, when back must not leave it.
     */
    private boolean backEnabled = true;

    /**
     * The link that opened the app, melmevo://open?type=..&menuId=..&subMenuId=..&value=.. with
     * one of DeepLink's types, or null; once signed in, what it names opens over the home screen.
     */
    private Uri link;

    /**
     * This is only set on the share instance, and onActivityResult forwards results to it only
     * then.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_activity);

        link = getIntent().getData();
        if (link != null) {
            // The link is stored before any fragment is shown, so the screens that read it find it
            // in Preferences.
            keepLink();
        }

        if (getIntent().getBooleanExtra(EXTRA_SHARE, false)) {
            callbackManager = CallbackManager.Factory.create();
            FBShare.isFbShare(this, callbackManager);
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.signin_container, new SplashFragment())
                    .commit();
        }
    }

    /**
     * The agreement line under every sign-in screen, as HTML with links to the terms and privacy
     * pages of the role being signed up for (a consumer's until a role is chosen).
     */
    public static String getAgreements(Context context) {
        StaticPages pages = Preferences.staticPages();
        // The doctor pages are used only for a pending doctor role. Any other value, including no
        // role yet, gives the consumer pages.
        boolean doctor = Preferences.userTempType() == User.Type.DOCTOR;
        return context.getString(R.string.signin_agreements,
                doctor ? pages.doctor.tou : pages.consumer.tou,
                doctor ? pages.doctor.privacy : pages.consumer.privacy);
    }

    /**
     * Keeps the link's fields for the screens that read them, and a mail link's value as the
     * token that unlocks the mail.
     */
    private void keepLink() {
        DeepLink deepLink = new DeepLink();
        // A missing parameter is stored as -1. Example: ?menuId=3 without subMenuId stores 3 and
        // -1.
        deepLink.menuId = linkNumber("menuId");
        deepLink.subMenuId = linkNumber("subMenuId");
        deepLink.value = link.getQueryParameter("value");
        Preferences.setDeeplink(deepLink);
        if (DeepLink.DEEPLINK_TYPE_MAIL.equals(link.getQueryParameter("type"))) {
            Preferences.setUnlockToken(deepLink.value);
        }
    }

    private int linkNumber(String name) {
        String number = link.getQueryParameter(name);
        return number == null ? -1 : Integer.parseInt(number);
    }

    /**
     * The screen that the kept link opens over the home screen, or null. A coupon link redeems
     * its code, then opens the payments screen with the raised balance.
     */
    private Intent linkTarget() {
        // Comparing each constant against type with equals lets a null type fall through to the
        // final null.
        String type = link.getQueryParameter("type");
        if (DeepLink.DEEPLINK_TYPE_OPEN_DOCTOR.equals(type)) {
            return new Intent(this, AllDoctorsTabActivity.class);
        } else if (DeepLink.DEEPLINK_TYPE_PAYMENT.equals(type)) {
            return new Intent(this, PaymentTabsActivity.class);
        } else if (DeepLink.DEEPLINK_TYPE_INVITE.equals(type)) {
            return new Intent(this, InviteActivity.class).putExtra(InviteActivity.EXTRA_TYPE, type);
        } else if (DeepLink.DEEPLINK_TYPE_MAIL.equals(type)) {
            return new Intent(this, MailBoxActivity.class);
        } else if (DeepLink.DEEPLINK_TYPE_FB_SHARE.equals(type)) {
            // The share promo starts this same activity again with EXTRA_SHARE, which skips the
            // splash and runs FBShare.
            return new Intent(this, SigninActivity.class).putExtra(EXTRA_SHARE, true);
        } else if (DeepLink.DEEPLINK_TYPE_REDEEM_COUPON.equals(type)) {
            // The coupon is redeemed asynchronously and this method still returns null, so only
            // the home screen starts now. On success, the payments screen is started later from
            // the application context, which requires FLAG_ACTIVITY_NEW_TASK.
            volley.addToRequestQueue(CouponSync.redeem(link.getQueryParameter("value"), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    CouponSync.RedeemResponse response = new CouponSync.RedeemResponse(jsonObject);
                    if (response.success) {
                        Intent intent = new Intent(MelmevoApplication.context, PaymentTabsActivity.class);
                        MelmevoApplication.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        defaultBus.post(new FailureEvent(response));
                    }
                }
            }));
        }
        // A missing or unrecognised type gives null, and onSignedIn then starts the home screen
        // alone.
        return null;
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations cover entering, leaving, and both directions of a back-stack pop,
        // and all of them fade.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.signin_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allowing state loss keeps a callback that arrives after the state was saved from
        // throwing. The change can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void showLogin() {
        // Emptying the back stack means back from the login screen leaves the activity, rather
        // than returning to sign-up or reset screens.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        show(new LoginFragment(), false);
    }

    /**
     * Leaves for the welcome screens until they are seen, else for the role's home screen.
     */
    private void onSignedIn(Class<?> home) {
        // Example: with the welcome screens not yet seen, WelcomeActivity starts and the link's
        // target is skipped, although the link stays in Preferences.
        Intent intent = new Intent(this, Preferences.seenWelcome() ? home : WelcomeActivity.class);
        // Clearing the task keeps back from the home screen from returning to sign-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent target = link != null && Preferences.seenWelcome() ? linkTarget() : null;
        if (target != null) {
            // startActivities puts the home screen under the link's target, so back from the
            // target lands on home.
            startActivities(new Intent[] {intent, target});
        } else {
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Splash

    @Override
    public void onLoginRequired() {
        // The greeting comes first, then a pending password reset, and otherwise the login screen.
        if (!Preferences.seenGreeting()) {
            show(new GreetingFragment(), false);
        } else if (Preferences.isVerifying(this)) {
            show(new ResetFragment(), false);
        } else {
            show(new LoginFragment(), false);
        }
    }

    public void onEventMainThread(GreetingFragment.SeenGreetingEvent event) {
        show(new LoginFragment(), false);
    }

    @Override
    public void onCloseApp() {
        finish();
    }

    // Signed in

    /**
     * A doctor whose waiting or denied page this device showed sees the approved page once first.
     */
    @Override
    public void onDoctorLoginSuccess() {
        // A doctor whose waiting or denied page was shown on this device is sent to
        // VerifyingActivity with APPROVED first, instead of the board.
        if (Preferences.approvalAwaited()) {
            onActivationRequired(Doctor.Approval.APPROVED);
        } else {
            onSignedIn(BoardActivity.class);
        }
    }

    @Override
    public void onConsumerLoginSuccess() {
        onSignedIn(QuestionBoardActivity.class);
    }

    @Override
    public void onConsumerSignupSuccess() {
        onSignedIn(QuestionBoardActivity.class);
    }

    @Override
    public void onActivationRequired(Doctor.Approval approval) {
        Intent intent;
        // REQUIRED opens VerifyActivity, and every other approval opens VerifyingActivity with
        // that status as an extra.
        if (approval == Doctor.Approval.REQUIRED) {
            intent = new Intent(this, VerifyActivity.class);
        } else {
            intent = new Intent(this, VerifyingActivity.class);
            intent.putExtra(VerifyingActivity.EXTRA_STATUS, approval);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Sign in, forgot and reset

    @Override
    public void onSignupClicked(boolean permanent) {
        // The role choice is pushed onto the back stack, so back returns to the login screen.
        show(new RoleUpFragment(), true);
    }

    @Override
    public void onForgotClicked() {
        show(new ForgotFragment(), true);
    }

    @Override
    public void onResetEmailSent() {
        // ForgotFragment is popped before ResetFragment is pushed, so back from reset returns to
        // the screen that was under forgot. Example: login, then forgot, then reset; back goes to
        // login.
        getSupportFragmentManager().popBackStackImmediate();
        show(new ResetFragment(), true);
    }

    @Override
    public void onReSendClicked() {
        // This is the reverse of onResetEmailSent: reset is swapped back to forgot without
        // stacking the two.
        getSupportFragmentManager().popBackStackImmediate();
        show(new ForgotFragment(), true);
    }

    @Override
    public void onResetSuccess() {
        // Clearing the verifying flag makes the next launch show login instead of ResetFragment in
        // onLoginRequired.
        Preferences.setVerifying(this, false);
        showLogin();
    }

    @Override
    public void onLoginClicked(boolean fromSignup) {
        showLogin();
    }

    // Sign up

    @Override
    public void onDoctorSignSelection() {
        // Doctors go phone, email, then email with password; consumers start at the email step.
        show(new PhoneFragment(), true);
    }

    @Override
    public void onConsumerSignSelection() {
        show(new EmailFragment(), true);
    }

    @Override
    public void onPhoneVerificationSuccess() {
        show(new EmailFragment(), true);
    }

    @Override
    public void onEmailCheckSuccess() {
        show(new EmailPasswordFragment(), true);
    }

    @Override
    public void onFBCheckWithInvitation() {
        show(new FacebookFragment(), true);
    }

    // Back

    @Override
    public void onBackPress(boolean enable) {
        backEnabled = enable;
    }

    @Override
    public void onBackAction() {
        // Routing through onBackPressed makes the backEnabled check apply here too.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While back is disabled, the key does nothing: it neither pops a fragment nor leaves the
        // activity.
        if (backEnabled) {
            super.onBackPressed();
        }
    }
}
