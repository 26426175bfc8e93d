/*
 * Q&A search screen built on BaseSearchActivity. On first launch it starts with a new QA filter
 * and searches at once, and each later search swaps in a new list fragment.
 */
package co.melmevo.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import co.melmevo.R;
import co.melmevo.model.Filter;
import co.melmevo.question.QASectionFragment;

/**
 * Searches the Q&A board: the query comes from the toolbar's SearchView and the languages and
 * health topics from QAFilterFragment; each new search lists its result in a new
 * QASectionFragment.
 */
public class QASearchActivity extends BaseSearchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.qa);

        // On recreation the base class has already restored the query and the filter, and the
        // fragment manager has restored the list, so nothing is rebuilt.
        if (savedInstanceState == null) {
            filter = new Filter("QA FILTER");
            search();
        }
    }

    @Override
    protected Fragment newFilterFragment() {
        return QAFilterFragment.newInstance(filter);
    }

    @Override
    protected boolean isFilterSet() {
        return filter.isSetForQA();
    }

    public void onEventMainThread(QAFilterFragment.ApplyFilterEvent event) {
        // The filter is read from the fragment found by TAG_FILTER. The event must arrive only
        // while that fragment is shown, or the cast and the field read act on null.
        onFilterApplied(((QAFilterFragment) getSupportFragmentManager().findFragmentByTag(TAG_FILTER)).filter);
    }

    /**
     * QASectionFragment takes its query and filter only when created, so every search makes a new
     * one; a null Empty keeps its own not-found text. An open filter is closed first: the pop runs
     * before the new list replaces the old one, as the fragment manager keeps their order.
     */
    @Override
    protected void search() {
        closeFilter();
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.container_frame, QASectionFragment.newInstance(null, query, filter, null), TAG_LIST)
            .commit();
    }
}
