/*
 * Binds the role-selection screen's views into a RoleUpFragment and attaches debounced click
 * handlers to yes, no, back and sign-in. The root, base, choice and action views are stored as
 * plain View without a cast. Header, footer and agreement go through castView because their fields
 * are TextView. reset clears all nine stored fields.
 */
package co.melmevo.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

/**
 * Sets package-private fields and calls package-private handlers of RoleUpFragment, which works
 * because both classes share a package.
 */
public class RoleUpFragment$$ViewInjector<T extends RoleUpFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signup_selection_root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.signup_selection_base, "field 'baseView'");
    target.baseView = view;
    // yesView is kept as a plain View; the fragment casts it to CheckBox itself whenever it
    // changes the label.
    view = finder.findRequiredView(source, R.id.signup_choice_yes, "field 'yesView' and method 'onYesClick'");
    target.yesView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onYesClick();
        }
      });
    view = finder.findRequiredView(source, R.id.signup_choice_no, "field 'noView' and method 'onNoClick'");
    target.noView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNoClick();
        }
      });
    // castView is used only where the field type is narrower than View.
    view = finder.findRequiredView(source, R.id.signup_role_header, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.signup_role_header, "field 'headerTextView'");
    view = finder.findRequiredView(source, R.id.signup_role_footer, "field 'footerTextView'");
    target.footerTextView = finder.castView(view, R.id.signup_role_footer, "field 'footerTextView'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreementView'");
    target.agreementView = finder.castView(view, R.id.agreement, "field 'agreementView'");
    // The back view is both stored and wired, so the fragment can lock it through setClickable as
    // well as receive its clicks.
    view = finder.findRequiredView(source, R.id.signup_back_action, "field 'backAction' and method 'onBackAction'");
    target.backAction = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackAction();
        }
      });
    view = finder.findRequiredView(source, R.id.signup_login, "field 'signinAction' and method 'login'");
    target.signinAction = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.login();
        }
      });
  }

  /**
   * Nulls exactly the nine fields assigned in inject; listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.rootView = null;
    target.baseView = null;
    target.yesView = null;
    target.noView = null;
    target.headerTextView = null;
    target.footerTextView = null;
    target.agreementView = null;
    target.backAction = null;
    target.signinAction = null;
  }
}
