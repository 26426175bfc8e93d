/*
 * Edits a search Filter that arrives in the fragment arguments. onCreate loads the option lists
 * for languages, countries and specialties from Preferences and sorts them together with the
 * filter's own lists. Languages and countries are picked in multi-choice dialogs, specialties in a
 * dialog of checkbox bubbles, and the mail price in a separate dialog fragment that answers with a
 * PriceChangedEvent on the default EventBus. Sorting is chosen from three exclusive rows. Every
 * edit changes the filter and sets modified. Apply posts ApplyFilterEvent and clears modified, and
 * both values survive recreation through the saved state.
 */
package co.melmevo.search;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.model.Code;
import co.melmevo.model.Filter;
import co.melmevo.model.Filter.Sorting;
import co.melmevo.model.Price;
import co.melmevo.util.Preferences;
import co.melmevo.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import static butterknife.ButterKnife.findById;

public class FilterFragment extends Fragment {
  /**
   * This has the same text as STATE_FILTER, but the two keys go into different bundles (arguments
   * versus saved state), so they do not collide.
   */
  public static final String ARG_FILTER = "co.melmevo.Filter";
  public static final String STATE_MODIFIED = "co.melmevo.Modified";
  public static final String STATE_FILTER = "co.melmevo.Filter";
  private EventBus eventBus;
  /**
   * These placeholders are replaced in onCreate by the lists from Preferences.
   */
  private List<Code> allLanguages = new ArrayList<>();
  private List<Code> allCountries = new ArrayList<>();
  private List<Code> allSpecialties = new ArrayList<>();
  @InjectView(R.id.filter_languages_checked) TextView languagesView;
  @InjectView(R.id.filter_countries_checked) TextView countriesView;
  @InjectView(R.id.filter_specialties_checked) TextView specialtiesView;
  @InjectView(R.id.filter_mail_price) TextView mailPriceView;
  @InjectView(R.id.filter_match_check) View matchCheckView;
  @InjectView(R.id.filter_reviewed_check) View reviewedCheckView;
  @InjectView(R.id.filter_rating_check) View ratingCheckView;
  @InjectView(R.id.filter_specialties) View specialtiesLayout;
  /**
   * The dialogs edit this filter's lists in place; onResetClick replaces the whole object.
   */
  public Filter filter;
  /**
   * Set true by every edit and false by apply; kept across recreation.
   */
  public boolean modified;

  /**
   * Wraps the filter with Parceler so that it can travel in the arguments bundle.
   */
  public static FilterFragment newInstance(Filter filter) {
    Bundle arguments = new Bundle();
    arguments.putParcelable(ARG_FILTER, Parcels.wrap(filter));
    FilterFragment fragment = new FilterFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    eventBus = EventBus.getDefault();

    Bundle arguments = getArguments();
    if (arguments != null) {
      // Requires arguments from newInstance; without them filter stays null and the following
      // lines fail.
      filter = Parcels.unwrap(arguments.getParcelable(ARG_FILTER));
    }

    allLanguages = Preferences.languages();
    allCountries = Preferences.doctorCountries();
    // Specialties are looked up by the filter's doctor type.
    allSpecialties = Preferences.specialties().get(filter.doctorType);

    // Sorting puts the dialog options and the summary text in order. It relies on Code being
    // Comparable.
    Collections.sort(allLanguages);
    Collections.sort(allCountries);
    Collections.sort(filter.languages);
    Collections.sort(filter.countries);
    Collections.sort(filter.specialties);
    Collections.sort(allSpecialties);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.filters_fragment, container, false);
    ButterKnife.inject(this, view);
    specialtiesLayout.setVisibility(View.VISIBLE);
    // Must come after inject, because updateViews writes into the injected views.
    updateViews();
    return view;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The restored filter replaces the one from the arguments and is shown again, because
    // onCreateView has already shown the argument values; the option lists were sorted against
    // that earlier filter.
    if (savedInstanceState != null) {
      modified = savedInstanceState.getBoolean(STATE_MODIFIED);
      filter = Parcels.unwrap(savedInstanceState.getParcelable(STATE_FILTER));
      updateViews();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(STATE_FILTER, Parcels.wrap(filter));
    outState.putBoolean(STATE_MODIFIED, modified);
    super.onSaveInstanceState(outState);
  }

  @Override public void onStart() {
    super.onStart();
    eventBus.register(this);
  }

  @Override public void onStop() {
    eventBus.unregister(this);
    super.onStop();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @OnClick(R.id.filter_languages) void onLanguagesClick() {
    // The filter's own list is passed, so pressing OK writes the selection straight into the
    // filter.
    showMultichoiceDialog(R.string.languages, allLanguages, filter.languages, languagesView);
  }

  @OnClick(R.id.filter_countries) void onCountriesClick() {
    showMultichoiceDialog(R.string.countries, allCountries, filter.countries, countriesView);
  }

  private <T> void showMultichoiceDialog(@StringRes int title, final List<T> fullList,
      final List<T> checkedList, final TextView textView) {
    // Checked flags indexed like fullList; the dialog's toggles change only this array until OK is
    // pressed, so Cancel leaves the filter as it was.
    final boolean[] checkedItems = new boolean[fullList.size()];
    for (int i = 0; i < fullList.size(); i++) {
      T item = fullList.get(i);
      checkedItems[i] = checkedList.contains(item);
    }
    List<String> itemList = new ArrayList<>();
    for (T item : fullList) {
      itemList.add(item.toString());
    }
    String[] items = itemList.toArray(new String[itemList.size()]);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(title);
    builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
      @Override public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checkedItems[which] = isChecked;
      }
    });
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The list is rebuilt in fullList order, so it stays sorted. For example, with options [A,
        // B, C] and flags at 0 and 2, the result is [A, C]. Entries that are not in fullList are
        // dropped.
        checkedList.clear();
        for (int i = 0; i < checkedItems.length; i++) {
          if (checkedItems[i]) {
            checkedList.add(fullList.get(i));
          }
        }
        // Marked modified even if the selection did not change.
        modified = true;
        textView.setText(displayList(checkedList));
      }
    });
    builder.setNegativeButton(R.string.cancel, null);

    builder.create().show();
  }

  @OnClick(R.id.filter_specialties) public void onSpecialtiesClick() {
    showBubblesDialog(R.string.specialties, allSpecialties, filter.specialties, specialtiesView);
  }

  /**
   * Each Code becomes a CheckBox that carries the Code in its tag and is checked if the Code is
   * already selected. Pressing OK clears checkedList and refills it from the checked boxes in
   * layout order. The boxes are added after create() but before show(); the view is already set on
   * the builder.
   */
  @SuppressWarnings("ConstantConditions")
  public void showBubblesDialog(@StringRes int title, List<Code> fullList, final List<Code> checkedList,
      final TextView textView) {
    Context context = getActivity();
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated without a parent because the dialog takes the view through setView.
    View view = inflater.inflate(R.layout.common_bubbles_dialog, null, false);
    final ViewGroup bubblesLayout = (ViewGroup) findById(view, R.id.bubbles_layout);

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title);
    builder.setView(view);
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int which) {
        checkedList.clear();
        int count = bubblesLayout.getChildCount();
        for (int i = 0; i < count; i++) {
          // Each child added in the loop below is a CheckBox whose tag holds its Code.
          CheckBox bubbleView = (CheckBox) bubblesLayout.getChildAt(i);
          if (bubbleView.isChecked()) {
            Code bubbleCode = (Code) bubbleView.getTag();
            checkedList.add(bubbleCode);
          }
        }
        modified = true;
        textView.setText(displayList(checkedList));
      }
    });
    builder.setNegativeButton(R.string.cancel, null);
    AlertDialog dialog = builder.create();

    for (Code bubbleCode : fullList) {
      CheckBox bubbleView =
          (CheckBox) inflater.inflate(R.layout.common_bubbles_item, bubblesLayout, false);
      // The label uses Code.name, while the multi-choice dialog uses toString.
      bubbleView.setText(bubbleCode.name);
      bubbleView.setTag(bubbleCode);
      if (checkedList.contains(bubbleCode)) {
        bubbleView.setChecked(true);
      }
      bubblesLayout.addView(bubbleView);
    }

    dialog.show();
  }

  @OnClick(R.id.filter_mail) void onMailClick() {
    // The price dialog answers through PriceChangedEvent rather than a callback. The event arrives
    // only while this fragment is registered, between onStart and onStop.
    DialogFragment dialogFragment = PriceFilterDialogFragment.newInstance(filter.mailPrice);
    dialogFragment.show(getFragmentManager(), "MailPrice");
  }

  @SuppressWarnings("UnusedDeclaration") public void onEventMainThread(
      PriceFilterDialogFragment.PriceChangedEvent event) {
    filter.mailPrice = event.price;
    // Updates only the price text instead of calling updateViews.
    mailPriceView.setText(Price.toString(event.price, true));
    modified = true;
  }

  @OnClick(R.id.filter_match) void onMatchClick() {
    // The sorting choices exclude one another; updateViews shows the check mark only on the row
    // that matches.
    filter.sorting = Sorting.BEST_MATCH;
    updateViews();
    modified = true;
  }

  @OnClick(R.id.filter_reviewed) void onReviewedClick() {
    filter.sorting = Sorting.MOST_REVIEWED;
    updateViews();
    modified = true;
  }

  @OnClick(R.id.filter_rating) void onRatingClick() {
    filter.sorting = Sorting.RATING;
    updateViews();
    modified = true;
  }

  /**
   * Redraws every control from the current filter; called after the views are created, after a
   * restore, after a sort change and after a reset.
   */
  private void updateViews() {
    languagesView.setText(displayList(filter.languages));
    countriesView.setText(displayList(filter.countries));
    specialtiesView.setText(displayList(filter.specialties));
    mailPriceView.setText(Price.toString(filter.mailPrice, true));
    matchCheckView.setVisibility(filter.sorting == Sorting.BEST_MATCH ? View.VISIBLE : View.GONE);
    reviewedCheckView.setVisibility(
        filter.sorting == Sorting.MOST_REVIEWED ? View.VISIBLE : View.GONE);
    ratingCheckView.setVisibility(filter.sorting == Sorting.RATING ? View.VISIBLE : View.GONE);
  }

  private String displayList(List list) {
    // An empty list shows the "select" prompt; otherwise each element's toString is joined with ",
    // ", so items a and b show as "a, b".
    return list.isEmpty() ? getString(R.string.select) : StringUtils.join(list, ", ");
  }

  /**
   * Builds a fresh Filter for the same doctor type but carries over the language and country lists
   * themselves. Specialties, price and sorting take whatever values a new Filter starts with.
   */
  @OnClick(R.id.filter_reset) void onResetClick() {
    List<Code> languages = filter.languages;
    List<Code> countries = filter.countries;
    filter = new Filter(filter.doctorType);
    filter.languages = languages;
    filter.countries = countries;
    modified = true;
    updateViews();
  }

  @OnClick(R.id.filter_apply) void onApplyClick() {
    // The event carries no data. modified is cleared only after the post.
    eventBus.post(new ApplyFilterEvent());
    modified = false;
  }

  /**
   * A signal only, with no fields.
   */
  public static class ApplyFilterEvent {
  }
}
