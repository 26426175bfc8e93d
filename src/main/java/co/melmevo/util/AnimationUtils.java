package co.melmevo.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import co.melmevo.R;

import de.greenrobot.event.EventBus;

/**
 * <p>
 * Common animations for use throughout the app.
 * </p>
 */
public class AnimationUtils {
    /**
     * Holder class for events related to changes in the fab and action animations that are
     * animating or not (now).
     */
    public static class ActionAnimationEvent {
        public Stage stage;
        public boolean animating;

        public ActionAnimationEvent(Stage stage, boolean animating) {
            this.stage = stage;
            this.animating = animating;
        }
    }

    /**
     * Enum for the animation possible animation stages in the action animation (show/hide)
     */
    public enum Stage {SHOW, HIDE}

    /**
     * Call in order to show/animate in an action button.
     *
     * @param viewToShow Action button to show
     */
    public static void actionShow(final View viewToShow) {
        // Start collapsed and turned a quarter back so the animation grows and spins into place;
        // the view must be VISIBLE before animate() or nothing is drawn.
        viewToShow.setScaleX(0);
        viewToShow.setScaleY(0);
        viewToShow.setRotation(-90);
        viewToShow.setVisibility(View.VISIBLE);
        // setListener replaces any listener left on this view's animator by actionHide, so a
        // pending hide end will not set the view GONE after this show.
        viewToShow.animate()
                .scaleX(1)
                .scaleY(1)
                .rotation(0)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        EventBus.getDefault().post(new ActionAnimationEvent(Stage.SHOW, false));
                    }
                });
        // Posted right after the animation starts, so subscribers see animating=true before the
        // matching false from onAnimationEnd.
        EventBus.getDefault().post(new ActionAnimationEvent(Stage.SHOW, true));
    }

    /**
     * Call in order to hide/animate out an action button.
     *
     * @param viewToHide Action button to hide
     */
    public static void actionHide(final View viewToHide) {
        // Leaves rotation as it is; actionShow resets scale and rotation itself, so a hidden view
        // can be shown again.
        viewToHide.animate()
                .scaleX(0)
                .scaleY(0)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        EventBus.getDefault().post(new ActionAnimationEvent(Stage.HIDE, false));
                        // GONE is only set once the shrink ends, so the view stays in layout while
                        // it animates out.
                        viewToHide.setVisibility(View.GONE);
                    }
                });
        EventBus.getDefault().post(new ActionAnimationEvent(Stage.HIDE, true));
    }

    /**
     * Show the loading view animating it as well.
     *
     * @param viewToShow Loading view to fade in
     */
    public static void loadingShow(final View viewToShow) {
        // Alpha is set to 0 before VISIBLE so the view never flashes fully opaque for a frame.
        viewToShow.setAlpha(0);
        viewToShow.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewToShow, "alpha", 0, 1);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * Hide the loading view and animate it out.
     *
     * @param viewToHide Loading view to fade out
     */
    public static void loadingHide(final View viewToHide) {
        viewToHide.setAlpha(1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewToHide, "alpha", 1, 0);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha goes back to 1 after hiding so a later plain setVisibility(VISIBLE) shows
                // the view fully, not transparent.
                viewToHide.setVisibility(View.GONE);
                viewToHide.setAlpha(1);
            }
        });
        objectAnimator.start();
    }

    /**
     * Animates the view (textview) sliding the old text out of view and new text in.
     *
     * @param view Textview being changed
     * @param text New text for the textview
     */
    public static void balanceSlot(final TextView view, final String text) {
        final Context ctx = view.getContext();
        final Animation in = android.view.animation.AnimationUtils.loadAnimation(ctx, R.anim.slide_in_top);
        final Animation out = android.view.animation.AnimationUtils.loadAnimation(ctx, R.anim.slide_out_bottom);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text changes only once the old text has slid out, so the swap is never seen;
                // the new text then slides in from the top.
                view.setText(text);
                view.startAnimation(in);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(out);
    }

    /**
     * Animates the view to reflect the light having been turned on.
     *
     * @param view View to indicate has connection.
     */
    public static void indicatorLight(final View view) {
        // No end listener here, so a later call to indicatorDim simply takes over from the current
        // values.
        view.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .alpha(1.0f)
                .setDuration(200);
    }

    /**
     * Animates the view to reflect the light having been turned off.
     *
     * @param view View to indicate doesnt have connection.
     */
    public static void indicatorDim(final View view) {
        view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(0.4f)
                .setDuration(200);
    }
}
