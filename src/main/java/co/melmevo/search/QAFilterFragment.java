/*
 * Lets the user edit the language and health-topic choices of a Q&A filter. The filter arrives in
 * the arguments and the available choices come from Preferences; each row opens a multi-choice
 * dialog whose OK writes the checked items straight into the filter's list and refreshes the
 * summary text. Reset swaps in a fresh filter that keeps the languages, and apply posts an
 * ApplyFilterEvent. The modified flag and the filter are saved across recreation, and the fragment
 * is registered on EventBus only between onStart and onStop.
 */
package co.melmevo.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.model.Code;
import co.melmevo.model.Filter;
import co.melmevo.util.Preferences;
import co.melmevo.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class QAFilterFragment extends Fragment {
    /**
     * STATE_FILTER and ARG_FILTER share one key, but they go into different bundles (saved state
     * and arguments), so they do not collide.
     */
    public static final String STATE_FILTER = "co.melmevo.Filter";
    public static final String STATE_MODIFIED = "co.melmevo.Modified";
    public static final String ARG_FILTER = "co.melmevo.Filter";

    @InjectView(R.id.filter_languages_checked) TextView languagesView;
    @InjectView(R.id.filter_healthtopic_checked) TextView healthTopicView;

    private List<Code> allLanguages = new ArrayList<>();
    private List<Code> allTopics = new ArrayList<>();

    private EventBus eventBus;
    public Filter filter;
    /**
     * Set true by a confirmed dialog or a reset and cleared by apply.
     */
    public boolean modified;

    public static QAFilterFragment newInstance(Filter filter) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_FILTER, Parcels.wrap(filter));
        QAFilterFragment fragment = new QAFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = EventBus.getDefault();

        Bundle args = getArguments();
        if (args!=null) {
            // A filter argument is required, because filter.languages is sorted below with no null
            // check.
            filter = Parcels.unwrap(args.getParcelable(ARG_FILTER));
        }

        allLanguages = Preferences.languages();
        allTopics = Preferences.topicsMixedByConsumer();
        // Languages are sorted by Code's natural order, so the dialog and the summary list them in
        // that order; topics keep the order Preferences returns.
        Collections.sort(allLanguages);
        Collections.sort(filter.languages);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qa_filters_fragment, container, false);
        ButterKnife.inject(this, view);

        updateViews();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState!=null) {
            modified = savedInstanceState.getBoolean(STATE_MODIFIED);
            // Replaces the argument filter with the saved one after onCreateView has run, so views
            // shown earlier are refreshed from the saved copy.
            filter = Parcels.unwrap(savedInstanceState.getParcelable(STATE_FILTER));
            updateViews();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_FILTER, Parcels.wrap(filter));
        outState.putBoolean(STATE_MODIFIED, modified);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events reach this fragment only
        // while it is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.filter_languages)
    void onLanguagesClick() {
        showMultichoiceDialog(R.string.languages, allLanguages, filter.languages, languagesView);
    }

    @OnClick(R.id.filter_healthtopic)
    void onCountriesClick() {
        showMultichoiceDialog(R.string.health_topic, allTopics, filter.healthTopics, healthTopicView);
    }

    /**
     * Works for any item type: checks are found with contains, which uses equals, and labels come
     * from toString.
     */
    private <T> void showMultichoiceDialog(@StringRes int title, List<T> fullList, List<T> checkedList, TextView textView) {
        // For fullList [A, B, C] and checkedList [C], checkedItems is [false, false, true].
        boolean[] checkedItems = new boolean[fullList.size()];
        for(int i = 0; i < fullList.size(); i++) {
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
            @Override
            public void onClick(DialogInterface dialogInterface, int which, boolean checked) {
                // Only the local array changes, so cancel leaves the filter untouched.
                checkedItems[which] = checked;
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The checked list is rebuilt in place in fullList order, so the filter's own list
                // is changed; entries not in fullList are dropped.
                checkedList.clear();

                for (int i = 0; i < checkedItems.length; i++) {
                    if (checkedItems[i]) {
                        checkedList.add(fullList.get(i));
                    }
                }
                modified = true;
                textView.setText(displayList(checkedList));
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    private void updateViews() {
        languagesView.setText(displayList(filter.languages));
        healthTopicView.setText(displayList(filter.healthTopics));
    }

    /**
     * An empty list shows the "select" prompt; otherwise items are joined with ", ".
     */
    private String displayList(List list) {
        return list.isEmpty() ? getString(R.string.select) : StringUtils.join(list, ", ");
    }

    @OnClick(R.id.filter_reset)
    void onResetClick() {
        // the selected languages survive a reset
        List<Code> languages = filter.languages;
        // The new Filter gets the same languages list object, so every other selection is cleared.
        filter = new Filter("QA FILTER");
        filter.languages = languages;
        modified = true;
        updateViews();
    }

    @OnClick(R.id.filter_apply)
    void onApplyClick() {
        // Clearing modified after posting marks the current filter as applied.
        eventBus.post(new ApplyFilterEvent());
        modified = false;
    }

    public static class DummyEvent {

    }

    public static class ApplyFilterEvent {

    }

    /**
     * Gives the class a subscriber method, since EventBus refuses to register an object that has
     * none.
     */
    public void onEventMainThread(DummyEvent event) {
    }
}
