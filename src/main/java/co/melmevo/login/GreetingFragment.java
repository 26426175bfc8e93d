/*
 * Plays a one-time animated greeting and records when the user dismisses it. onCreateView inflates
 * and binds the views, then sizes the circle, bubbles and text box once the first layout pass
 * reports real sizes. It also builds and starts one AnimatorSet that chains the circle,
 * background, bubble pop-in, button fade, six bubble texts in turn, then the earth, punchline and
 * endlessly blinking stars. The set is kept in a field so onDestroyView can cancel it. The button
 * saves a seen flag and posts SeenGreetingEvent on the default EventBus.
 */
package co.melmevo.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.util.Preferences;
import co.melmevo.view.ArcView;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Random;

public class GreetingFragment extends Fragment {

    public static final int PERIOD = 30;

    // Jumps from the start value to the end value halfway through the animation
    private static TypeEvaluator booleanEvaluator = new TypeEvaluator() {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // fraction here is already interpolated, so starBlink's LinearInterpolator is what
            // places the switch at exactly half the duration. Applied to the visibility int, this
            // keeps the value on one of the two constants instead of producing integers in
            // between.
            return fraction < 0.5f ? startValue : endValue;
        }
    };

    /**
     * Holds the whole greeting timeline built in onCreateView. Cancelling it in onDestroyView is
     * the only thing that stops the stars, which repeat forever.
     */
    private AnimatorSet animatorSet;

    /**
     * These fields are filled by ButterKnife.inject in onCreateView and stay package-private so
     * the injector in this package can assign them. They are valid only while that view exists.
     */
    @InjectView(R.id.greeting_background) View backgroundView;
    @InjectView(R.id.greeting_layout) View layoutView;
    @InjectView(R.id.greeting_circle) ArcView arcView;
    @InjectView(R.id.greeting_bubble1) ImageView bubble1View;
    @InjectView(R.id.greeting_bubble2) ImageView bubble2View;
    @InjectView(R.id.greeting_bubble3) ImageView bubble3View;
    @InjectView(R.id.greeting_bubble4) ImageView bubble4View;
    @InjectView(R.id.greeting_bubble5) ImageView bubble5View;
    @InjectView(R.id.greeting_bubble6) ImageView bubble6View;
    @InjectView(R.id.greeting_bubbles_layout) View bubblesLayout;
    @InjectView(R.id.greeting_bubble1_layout) FrameLayout bubble1Layout;
    @InjectView(R.id.greeting_bubble2_layout) FrameLayout bubble2Layout;
    @InjectView(R.id.greeting_bubble3_layout) FrameLayout bubble3Layout;
    @InjectView(R.id.greeting_bubble4_layout) FrameLayout bubble4Layout;
    @InjectView(R.id.greeting_bubble5_layout) FrameLayout bubble5Layout;
    @InjectView(R.id.greeting_bubble6_layout) FrameLayout bubble6Layout;
    @InjectView(R.id.greeting_button) View buttonView;
    @InjectView(R.id.greeting_text) TextView textView;
    @InjectView(R.id.greeting_earth) ImageView earthView;
    @InjectView(R.id.greeting_star_1) View star1View;
    @InjectView(R.id.greeting_star_2) View star2View;
    @InjectView(R.id.greeting_star_3) View star3View;
    @InjectView(R.id.greeting_star_4) View star4View;
    @InjectView(R.id.greeting_star_5) View star5View;
    @InjectView(R.id.greeting_star_6) View star6View;
    @InjectView(R.id.greeting_star_7) View star7View;
    @InjectView(R.id.greeting_star_8) View star8View;
    @InjectView(R.id.greeting_star_9) View star9View;
    @InjectView(R.id.greeting_star_10) View star10View;
    @InjectView(R.id.greeting_punchline) TextView punchlineView;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Here container only supplies layout params for the root.
        View view = inflater.inflate(R.layout.greeting_fragment, container, false);
        ButterKnife.inject(this, view);

        // layoutView's width and height are zero until the first layout pass. That is why the
        // sizing runs in a global layout callback rather than directly here.
        layoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The shorter side scales everything below, so the arc fits in either orientation.
                // For example, a 1080 x 1920 layout gives width 1080.
                int width = Math.min(layoutView.getWidth(), layoutView.getHeight());
                setViewDimensions(arcView, width, width);

                // The cast truncates: width 1080 gives padding 124, from 124.3.
                int padding = (int) (width * 0.1151);
                Log.d("ANIM", "Padding: " + padding);
                arcView.setPadding(padding, padding, padding, padding);

                arcView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The bubbles area is slightly taller than it is wide: width 1080 gives a height
                // of 1191.
                setViewDimensions(bubblesLayout, width, (int)(width * 1.103));

                // Integer division: width 1080 makes each bubble cell 360 x 360.
                int bubbleLayoutWidthHeight = width / 3;
                setViewDimensions(bubble1Layout, bubbleLayoutWidthHeight, bubbleLayoutWidthHeight);
                setViewDimensions(bubble2Layout, bubbleLayoutWidthHeight, bubbleLayoutWidthHeight);
                setViewDimensions(bubble3Layout, bubbleLayoutWidthHeight, bubbleLayoutWidthHeight);
                setViewDimensions(bubble4Layout, bubbleLayoutWidthHeight, bubbleLayoutWidthHeight);
                setViewDimensions(bubble5Layout, bubbleLayoutWidthHeight, bubbleLayoutWidthHeight);
                setViewDimensions(bubble6Layout, bubbleLayoutWidthHeight, bubbleLayoutWidthHeight);

                // Width 1080 gives a margin of 27, from 27.8. setViewMargins casts to
                // LinearLayout.LayoutParams, so these four cells must sit directly in a
                // LinearLayout or the cast throws.
                int bubbleLayoutMargin = (int) (width * 0.02578);
                Log.d("ANIM", "Margin: " + bubbleLayoutMargin);
                setViewMargins(bubble6Layout, 0, bubbleLayoutMargin);
                setViewMargins(bubble2Layout, 0, bubbleLayoutMargin);
                setViewMargins(bubble3Layout, bubbleLayoutMargin, 0);
                setViewMargins(bubble5Layout, bubbleLayoutMargin, 0);

                // bubble1View.getWidth() still returns the size from the pass that fired this
                // callback, because the params set above only apply on a later pass. For example,
                // width 1080 and a 300 px bubble give 720 - 150 = 570 for the square text box.
                int textSize = (width * 2 / 3) - (bubble1View.getWidth() / 2);
                setViewDimensions(textView, textSize, textSize);

                // Removing the listener makes the sizing run once. Otherwise the relayout
                // requested by each setLayoutParams call above would fire it again.
                layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // framesToMillis(25) is 833 ms. ObjectAnimator drives arcAngle through a setter, so
        // ArcView must expose setArcAngle(float).
        Animator circleAnimation = ObjectAnimator.ofFloat(arcView, "arcAngle", 0.0f, -360.0f).setDuration(framesToMillis(25));

        Animator backgroundAnimation = ObjectAnimator.ofFloat(backgroundView, "alpha", 0.0f, 1.0f).setDuration(framesToMillis(10));

        AnimatorSet bubbleIntroSet = new AnimatorSet();
        // All six start together, but each waits its own delay. They pop in every 6 frames (200
        // ms) in the order 5, 1, 3, 4, 6, 2; the last starts at 1000 ms, and the set ends at 1466
        // ms.
        bubbleIntroSet.playTogether(
                bubbleIntro(bubble5View, 0),
                bubbleIntro(bubble1View, 6),
                bubbleIntro(bubble3View, 12),
                bubbleIntro(bubble4View, 18),
                bubbleIntro(bubble6View, 24),
                bubbleIntro(bubble2View, 30)
        );

        Animator buttonAnim = ObjectAnimator.ofFloat(buttonView, "alpha", 0.0f, 1.0f)
                .setDuration(framesToMillis(20));

        // The list needs at least six entries; with fewer, get throws while the view is being
        // created. Entry i is shown in the i-th focus below, whose bubbles run 1, 2, 3, 6, 5, 4.
        List<String> greetingsTextList = Preferences.greetingsTextList();
        AnimatorSet focusAnim = new AnimatorSet();
        focusAnim.playSequentially(
                bubbleFocus(bubble1View, R.drawable.greeting_bubble1, greetingsTextList.get(0)),
                bubbleFocus(bubble2View, R.drawable.greeting_bubble2, greetingsTextList.get(1)),
                bubbleFocus(bubble3View, R.drawable.greeting_bubble3, greetingsTextList.get(2)),
                bubbleFocus(bubble6View, R.drawable.greeting_bubble4, greetingsTextList.get(3)),
                bubbleFocus(bubble5View, R.drawable.greeting_bubble5, greetingsTextList.get(4)),
                bubbleFocus(bubble4View, R.drawable.greeting_bubble6, greetingsTextList.get(5))
        );
        // This waits 500 ms after the button fade. Each focus takes 3498 ms (466 to scale, 666 for
        // the text, a 2000 pause, 366 to hide), so all six take about 21 s.
        focusAnim.setStartDelay(framesToMillis(15));

        Animator earthAnim = earthShow();

        punchlineView.setText(Preferences.greetingsPunchline());
        Animator punchlineAnim = ObjectAnimator.ofFloat(punchlineView, "alpha", 0f, 1f);
        punchlineAnim.setDuration(framesToMillis(14));

        // One Random is shared by all ten stars, so each star gets its own blink period.
        Random random = new Random();

        AnimatorSet starsAnim = new AnimatorSet();
        starsAnim.playTogether(
                starBlink(star1View, random),
                starBlink(star2View, random),
                starBlink(star3View, random),
                starBlink(star4View, random),
                starBlink(star5View, random),
                starBlink(star6View, random),
                starBlink(star7View, random),
                starBlink(star8View, random),
                starBlink(star9View, random),
                starBlink(star10View, random)
        );

        // The order is circle, then background, bubble intro, button, then focus. Earth and
        // punchline both start when focus ends, and stars start once the earth finishes.
        animatorSet = new AnimatorSet();
        animatorSet.play(circleAnimation).before(backgroundAnimation);
        animatorSet.play(bubbleIntroSet).after(backgroundAnimation);
        animatorSet.play(buttonAnim).after(bubbleIntroSet);
        animatorSet.play(focusAnim).after(buttonAnim);
        animatorSet.play(earthAnim).after(focusAnim);

        animatorSet.play(punchlineAnim).after(focusAnim);
        animatorSet.play(starsAnim).after(earthAnim);

        // Once the stars start, the set never reaches its end because they repeat infinitely. It
        // stops only through cancel.
        animatorSet.start();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the running and pending animators before the views they target are torn
        // down.
        animatorSet.cancel();
        super.onDestroyView();
    }

    @OnClick (R.id.greeting_button)
    public void onButtonClick() {
        // Persists the seen flag, then notifies subscribers on the default EventBus. The event
        // carries no data; its type alone is the signal. It is called through the debounced
        // listener the injector installs.
        Preferences.saveSeenGreeting(true);
        EventBus.getDefault().post(new SeenGreetingEvent());
    }

    public static class SeenGreetingEvent {}

    /**
     * Converts frames at 30 per second, rounding down: 14 frames is 466 ms and 25 is 833 ms.
     * Multiplying before dividing keeps precision; 14 / 30 * 1000 would give 0.
     */
    private static int framesToMillis(int frames) {
        return frames * 1000 / 30;
    }

    /**
     * Edits the view's existing params and sets them back, which requests a new layout.
     * getLayoutParams must not be null, so the view must already have params from its parent.
     */
    private static void setViewDimensions(View layout, int width, int height) {
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            layout.setLayoutParams(layoutParams);
    }

    private static void setViewMargins(View layout, int top, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layout.getLayoutParams();
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Scales from 0 to half size with an overshoot, so the bubble briefly passes 0.5 before
     * settling. 0.5 is also where bubbleFocus starts and ends, which keeps the scale continuous.
     */
    private static AnimatorSet bubbleIntro(View view, int frameDelay) {
        Animator bubbleIntroAnimX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 0.5f);
        bubbleIntroAnimX.setInterpolator(new OvershootInterpolator());
        bubbleIntroAnimX.setDuration(framesToMillis(14));
        Animator bubbleIntroAnimY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 0.5f);
        bubbleIntroAnimY.setInterpolator(new OvershootInterpolator());
        bubbleIntroAnimY.setDuration(framesToMillis(14));

        AnimatorSet bubbleIntroAnim = new AnimatorSet();
        bubbleIntroAnim.playTogether(bubbleIntroAnimX, bubbleIntroAnimY);
        bubbleIntroAnim.setStartDelay(framesToMillis(frameDelay));
        return bubbleIntroAnim;
    }

    /**
     * Returns a show phase followed by a hide phase. Show swaps in newBubble and scales it from
     * 0.5 to 0.8, then fades the text in, setting it just as alpha leaves 0. Hide waits 60 frames
     * (2000 ms) while the text stays readable, then shrinks the bubble back to 0.5 and fades the
     * text out. All six calls share textView, so they must run one after another, as focusAnim
     * plays them.
     */
    private AnimatorSet bubbleFocus(final ImageView view, @DrawableRes final int newBubble, final String text) {
        Animator bubbleShowAnimX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 0.8f);
        bubbleShowAnimX.setInterpolator(new OvershootInterpolator());
        bubbleShowAnimX.setDuration(framesToMillis(14));
        Animator bubbleShowAnimY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 0.8f);
        bubbleShowAnimY.setInterpolator(new OvershootInterpolator());
        bubbleShowAnimY.setDuration(framesToMillis(14));
        Animator textShowAnim = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);
        textShowAnim.setDuration(framesToMillis(20));
        textShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                textView.setText(text);
            }
        });
        AnimatorSet bubbleShowAnim = new AnimatorSet();
        bubbleShowAnim.playTogether(bubbleShowAnimX, bubbleShowAnimY);
        // The text fade depends on scaleX within the same set, so it starts at 466 ms, after the
        // scale instead of alongside it.
        bubbleShowAnim.play(textShowAnim).after(bubbleShowAnimX);
        bubbleShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setImageResource(newBubble);
            }
        });

        Animator bubbleHideAnimX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 0.5f);
        bubbleHideAnimX.setInterpolator(new OvershootInterpolator());
        bubbleHideAnimX.setDuration(framesToMillis(11));
        Animator bubbleHideAnimY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 0.5f);
        bubbleHideAnimY.setInterpolator(new OvershootInterpolator());
        bubbleHideAnimY.setDuration(framesToMillis(11));
        Animator textHideAnim = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
        textHideAnim.setDuration(framesToMillis(11));
        AnimatorSet bubbleHideAnim = new AnimatorSet();
        bubbleHideAnim.playTogether(bubbleHideAnimX, bubbleHideAnimY, textHideAnim);
        bubbleHideAnim.setStartDelay(framesToMillis(60));

        AnimatorSet bubbleAnim = new AnimatorSet();
        bubbleAnim.playSequentially(bubbleShowAnim, bubbleHideAnim);
        return bubbleAnim;
    }

    /**
     * Grows the earth from nothing to 0.9 scale while fading it in, over 14 frames (466 ms).
     */
    private Animator earthShow() {
        Animator earthAnimX = ObjectAnimator.ofFloat(earthView, "scaleX", 0.0f, 0.9f);
        earthAnimX.setInterpolator(new OvershootInterpolator());
        earthAnimX.setDuration(framesToMillis(14));
        Animator earthAnimY = ObjectAnimator.ofFloat(earthView, "scaleY", 0.0f, 0.9f);
        earthAnimY.setInterpolator(new OvershootInterpolator());
        earthAnimY.setDuration(framesToMillis(14));
        Animator earthAnimAlpha = ObjectAnimator.ofFloat(earthView, "alpha", 0f, 1f);
        earthAnimAlpha.setDuration(framesToMillis(14));

        AnimatorSet earthAnim = new AnimatorSet();
        earthAnim.playTogether(earthAnimX, earthAnimY, earthAnimAlpha);
        return earthAnim;
    }

    /**
     * Each star switches from INVISIBLE to VISIBLE halfway through a cycle lasting 500 to 1499 ms,
     * then restarts hidden, forever. For example, a 900 ms period gives 450 ms hidden, then 450 ms
     * visible.
     */
    private Animator starBlink(View view, Random random) {
        ObjectAnimator starAnim = ObjectAnimator.ofInt(view, "visibility", View.INVISIBLE, View.VISIBLE);
        starAnim.setInterpolator(new LinearInterpolator());
        starAnim.setRepeatCount(ObjectAnimator.INFINITE);
        starAnim.setRepeatMode(ObjectAnimator.RESTART);
        starAnim.setEvaluator(booleanEvaluator);
        starAnim.setDuration(500 + random.nextInt(1000));
        return starAnim;
    }
}
