/*
 * Binds the views of the greeting layout to GreetingFragment's fields for ButterKnife, and later
 * clears them. inject looks up each id in source through the Finder, casts the view where the
 * field is narrower than View, and wires the button's click to onButtonClick. reset sets the same
 * thirty fields back to null. The two methods must list the same fields, so a field added to one
 * needs a matching line in the other.
 */
package co.melmevo.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

/**
 * T is bounded by GreetingFragment, so the fragment's package-private fields can be assigned
 * directly. For that reason this class must stay in the same package as the fragment.
 */
public class GreetingFragment$$ViewInjector<T extends GreetingFragment> implements ButterKnife.Injector<T> {
  /**
   * Each step pairs two calls. findRequiredView fails with the quoted description naming the
   * field, instead of returning null, when the id is absent. castView, where present, checks the
   * found view against the field's declared type. source is the root view given to
   * ButterKnife.inject, so every id must exist in that inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields typed plain View, like this one, need no cast, so the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.greeting_background, "field 'backgroundView'");
    target.backgroundView = view;
    view = finder.findRequiredView(source, R.id.greeting_layout, "field 'layoutView'");
    target.layoutView = view;
    view = finder.findRequiredView(source, R.id.greeting_circle, "field 'arcView'");
    // castView is used for the ArcView, ImageView, FrameLayout and TextView fields. A layout whose
    // id points at another widget type fails here, during injection, rather than at first use.
    target.arcView = finder.castView(view, R.id.greeting_circle, "field 'arcView'");
    view = finder.findRequiredView(source, R.id.greeting_bubble1, "field 'bubble1View'");
    target.bubble1View = finder.castView(view, R.id.greeting_bubble1, "field 'bubble1View'");
    view = finder.findRequiredView(source, R.id.greeting_bubble2, "field 'bubble2View'");
    target.bubble2View = finder.castView(view, R.id.greeting_bubble2, "field 'bubble2View'");
    view = finder.findRequiredView(source, R.id.greeting_bubble3, "field 'bubble3View'");
    target.bubble3View = finder.castView(view, R.id.greeting_bubble3, "field 'bubble3View'");
    view = finder.findRequiredView(source, R.id.greeting_bubble4, "field 'bubble4View'");
    target.bubble4View = finder.castView(view, R.id.greeting_bubble4, "field 'bubble4View'");
    view = finder.findRequiredView(source, R.id.greeting_bubble5, "field 'bubble5View'");
    target.bubble5View = finder.castView(view, R.id.greeting_bubble5, "field 'bubble5View'");
    view = finder.findRequiredView(source, R.id.greeting_bubble6, "field 'bubble6View'");
    target.bubble6View = finder.castView(view, R.id.greeting_bubble6, "field 'bubble6View'");
    view = finder.findRequiredView(source, R.id.greeting_bubbles_layout, "field 'bubblesLayout'");
    target.bubblesLayout = view;
    view = finder.findRequiredView(source, R.id.greeting_bubble1_layout, "field 'bubble1Layout'");
    target.bubble1Layout = finder.castView(view, R.id.greeting_bubble1_layout, "field 'bubble1Layout'");
    view = finder.findRequiredView(source, R.id.greeting_bubble2_layout, "field 'bubble2Layout'");
    target.bubble2Layout = finder.castView(view, R.id.greeting_bubble2_layout, "field 'bubble2Layout'");
    view = finder.findRequiredView(source, R.id.greeting_bubble3_layout, "field 'bubble3Layout'");
    target.bubble3Layout = finder.castView(view, R.id.greeting_bubble3_layout, "field 'bubble3Layout'");
    view = finder.findRequiredView(source, R.id.greeting_bubble4_layout, "field 'bubble4Layout'");
    target.bubble4Layout = finder.castView(view, R.id.greeting_bubble4_layout, "field 'bubble4Layout'");
    view = finder.findRequiredView(source, R.id.greeting_bubble5_layout, "field 'bubble5Layout'");
    target.bubble5Layout = finder.castView(view, R.id.greeting_bubble5_layout, "field 'bubble5Layout'");
    view = finder.findRequiredView(source, R.id.greeting_bubble6_layout, "field 'bubble6Layout'");
    target.bubble6Layout = finder.castView(view, R.id.greeting_bubble6_layout, "field 'bubble6Layout'");
    // The description names both the field and the method because this one lookup serves both the
    // @InjectView field and the @OnClick handler for the same id.
    view = finder.findRequiredView(source, R.id.greeting_button, "field 'buttonView' and method 'onButtonClick'");
    target.buttonView = view;
    // DebouncingOnClickListener passes only debounced clicks on to doClick, so rapid repeated taps
    // do not each call onButtonClick. The clicked view p0 is ignored because the handler takes no
    // arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.greeting_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.greeting_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.greeting_earth, "field 'earthView'");
    target.earthView = finder.castView(view, R.id.greeting_earth, "field 'earthView'");
    view = finder.findRequiredView(source, R.id.greeting_star_1, "field 'star1View'");
    target.star1View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_2, "field 'star2View'");
    target.star2View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_3, "field 'star3View'");
    target.star3View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_4, "field 'star4View'");
    target.star4View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_5, "field 'star5View'");
    target.star5View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_6, "field 'star6View'");
    target.star6View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_7, "field 'star7View'");
    target.star7View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_8, "field 'star8View'");
    target.star8View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_9, "field 'star9View'");
    target.star9View = view;
    view = finder.findRequiredView(source, R.id.greeting_star_10, "field 'star10View'");
    target.star10View = view;
    view = finder.findRequiredView(source, R.id.greeting_punchline, "field 'punchlineView'");
    target.punchlineView = finder.castView(view, R.id.greeting_punchline, "field 'punchlineView'");
  }

  /**
   * Nulls every field that inject set, so the target stops referring to the views of a layout that
   * is gone.
   */
  @Override public void reset(T target) {
    target.backgroundView = null;
    target.layoutView = null;
    target.arcView = null;
    target.bubble1View = null;
    target.bubble2View = null;
    target.bubble3View = null;
    target.bubble4View = null;
    target.bubble5View = null;
    target.bubble6View = null;
    target.bubblesLayout = null;
    target.bubble1Layout = null;
    target.bubble2Layout = null;
    target.bubble3Layout = null;
    target.bubble4Layout = null;
    target.bubble5Layout = null;
    target.bubble6Layout = null;
    target.buttonView = null;
    target.textView = null;
    target.earthView = null;
    target.star1View = null;
    target.star2View = null;
    target.star3View = null;
    target.star4View = null;
    target.star5View = null;
    target.star6View = null;
    target.star7View = null;
    target.star8View = null;
    target.star9View = null;
    target.star10View = null;
    target.punchlineView = null;
  }
}
