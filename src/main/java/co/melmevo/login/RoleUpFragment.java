/*
 * Asks the user to choose the doctor role (yes) or the consumer role (no) during sign-up. A tap
 * locks every action, fades the header, slides the chosen option to the horizontal centre while
 * the other fades, shows the role in the footer and saves the choice through Preferences. After a
 * fixed delay, the host is told through OnRoleListener, which the host activity must implement and
 * which onAttach captures. onResume restores the option labels that the slide cleared.
 */
package co.melmevo.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;

public class RoleUpFragment extends BaseSignUpFragment {

    /**
     * These package-private fields are filled by ButterKnife.inject in onCreateView.
     */
    @InjectView(R.id.signup_selection_root)
    View          rootView;
    @InjectView(R.id.signup_selection_base)
    View          baseView;
    @InjectView(R.id.signup_choice_yes)
    View          yesView;
    @InjectView(R.id.signup_choice_no)
    View          noView;
    @InjectView(R.id.signup_role_header)
    TextView      headerTextView;
    @InjectView(R.id.signup_role_footer)
    TextView      footerTextView;
    @InjectView(R.id.agreement)
    TextView      agreementView;
    @InjectView(R.id.signup_back_action)
    View          backAction;
    @InjectView(R.id.signup_login)
    View          signinAction;

    /**
     * Stays CONSUMER until a choice is tapped; each click handler overwrites it before saving it.
     */
    private User.Type userType = User.Type.CONSUMER;

    private OnRoleListener callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host without OnRoleListener fails at attach time, with a message naming the interface.
        try {
            callback = (OnRoleListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnRoleListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signin_role_fragment, container, false);
        ButterKnife.inject(this, view);
        // Links in the HTML agreement become tappable only through LinkMovementMethod; the white
        // link colour is set separately.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(Html.fromHtml(SigninActivity.getAgreements(getActivity())));
        agreementView.setLinkTextColor(Color.WHITE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every new view starts with all four actions tappable; the click handlers lock them once
        // a choice is made.
        setClickable(true);

        // Asks the window to keep the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Doctor choice. Clicks are locked first so the other option cannot also fire during the
     * animation. The host is told after a fixed 1000 ms delay, which is longer than the 400 ms
     * animations, so the movement finishes before navigation, unless the screen is gone by then.
     */
    @OnClick(R.id.signup_choice_yes)
    void onYesClick(){
        userType = User.Type.DOCTOR;

        setClickable(false);

        // xDest is the translation that puts the option's centre at the screen's centre. With a
        // 1080 px wide screen and a 300 px view at x = 100, it is 540 - 150 - 100 = 290, so the
        // left edge moves to 390 and the centre to 540.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        final int[] originalPos = new int[2];
        yesView.getLocationOnScreen(originalPos);

        int xDest = dm.widthPixels / 2;
        xDest -= (yesView.getMeasuredWidth() / 2);
        xDest -= originalPos[0];

        // Fading over 400 ms and then setting INVISIBLE rather than GONE keeps the header's space,
        // so the other views do not shift while the option slides.
        headerTextView.animate().alpha(0f).setDuration(400).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                headerTextView.setVisibility(View.INVISIBLE);
            }
        });

        // The checkbox label is cleared as the slide starts, so only the box moves; revertView
        // puts the label back on resume.
        yesView.animate()
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        ((CheckBox) yesView).setText("");
                    }
                })
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationX(xDest)
                .setDuration(400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back or a turn within the delay has taken this screen away.
                if (!isAdded()) return;
                setFooterText(getString(R.string.role_doctor), 1.0f);
                doctorProcess();
            }
        }, 1000);

        // Fades out the option not chosen over the same 400 ms as the slide.
        setViewAlpha(noView, 0);

        // The footer shows the role at once; the delayed runnable sets it again just before
        // calling the host.
        setFooterText(getString(R.string.role_doctor), 1.0f);

        // The chosen role is stored before the host is told, so the next screen can read it.
        Preferences.saveUserTempType(userType);
    }

    @OnClick(R.id.signup_choice_no)
    void onNoClick() {
        userType = User.Type.CONSUMER;

        setClickable(false);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int[] originalPos = new int[2];

        noView.getLocationOnScreen(originalPos);
        int xDest = dm.widthPixels / 2;
        xDest -= (noView.getMeasuredWidth() / 2);
        xDest -= originalPos[0];

        headerTextView.animate().alpha(0f).setDuration(400).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                headerTextView.setVisibility(View.INVISIBLE);
            }
        });

        noView.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                ((CheckBox) noView).setText("");
            }
        }).setInterpolator(new AccelerateDecelerateInterpolator())
          .translationX(xDest)
          .setDuration(400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the footer update and the host call if the screen was removed during the
                // one-second delay.
                if (!isAdded()) return;
                setFooterText(getString(R.string.role_consumer), 1.0f);
                consumerProcess();
            }
        }, 1000);

        setViewAlpha(yesView, 0);

        setFooterText(getString(R.string.role_consumer), 1.0f);

        Preferences.saveUserTempType(userType);
    }

    private void moveViewTop(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int statusBarOffset = dm.heightPixels - rootView.getMeasuredHeight();

        final int[] originalPos = new int[2];
        view.getLocationOnScreen(originalPos);

        int yDest = originalPos[1] - statusBarOffset * 3;

        baseView.animate().translationY(-yDest).scaleX(0.7f).scaleY(0.7f).alpha(1f).setDuration(700)
                .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                baseView.setVisibility(View.GONE);

                if (userType == User.Type.DOCTOR) {
                    setFooterText(getString(R.string.role_doctor), 1.0f);
                    doctorProcess();
                } else {
                    setFooterText(getString(R.string.role_consumer), 1.0f);
                    consumerProcess();
                }
            }
        });
    }

    /**
     * An AlphaAnimation from 1 to the given alpha over 400 ms, with fillAfter so the view stays at
     * the final alpha after it ends. It changes only how the view is drawn, not its alpha
     * property.
     */
    private void setViewAlpha(View view, float alpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, alpha);

        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);

        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(alphaAnimation);
    }

    private void setFooterText(final String roleString, final float alpha) {
        // The text is swapped when the animation starts, then the footer animates to the given
        // alpha over 400 ms.
        footerTextView.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                footerTextView.setText(roleString);
            }
        }).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(alpha).setDuration(400)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Locks or unlocks both options and both navigation actions together.
     */
    private void setClickable(boolean clickable) {
        yesView.setClickable(clickable);
        noView.setClickable(clickable);
        backAction.setClickable(clickable);
        signinAction.setClickable(clickable);
        yesView.setClickable(clickable);
        noView.setClickable(clickable);
    }

    @OnClick(R.id.signup_login)
    void login() {
        // Passes true for the host's fromLogin flag.
        callback.onLoginClicked(true);
    }

    private void consumerProcess() {
        // Reached from the delayed runnable in onNoClick, once the screen is confirmed to be still
        // added.
        callback.onConsumerSignSelection();
    }

    private void doctorProcess() {
        // Reached from the delayed runnable in onYesClick, under the same isAdded check.
        callback.onDoctorSignSelection();
    }

    @OnClick(R.id.signup_back_action)
    void onBackAction() {
        callback.onBackAction();
    }

    public void onEventMainThread(BaseSignUpFragment.DummyEvent event) {}

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen after a choice restores the yes and no labels that the slide
        // animation cleared.
        revertView();
    }

    /**
     * The views at the yes and no ids must be CheckBoxes, because both labels are set through a
     * CheckBox cast.
     */
    private void revertView() {
        ((CheckBox) noView).setText(getString(R.string.no));
        ((CheckBox) yesView).setText(getString(R.string.yes));
    }

    /**
     * The host activity implements this; role selection, login and back all leave this screen only
     * through it.
     */
    public interface OnRoleListener {

        /**
         * User chose the doctor role; redirect to Doctor process
         */
        void onDoctorSignSelection();
        /**
         * User chose the consumer role; redirect to Consumer process
         */
        void onConsumerSignSelection();
        /**
         * Redirect to login fragment
         */
        void onLoginClicked(boolean fromLogin);

        /**
         * User pressed the back action
         */
        void onBackAction();
    }
}
