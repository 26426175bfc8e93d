package co.melmevo.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Filter;
import co.melmevo.question.QASectionFragment;

import org.parceler.Parcels;

/**
 * Searches the Q&A board: the query comes from the toolbar's SearchView and the languages and
 * health topics from QAFilterFragment; each new search lists its result in a new
 * QASectionFragment.
 */
public class QASearchActivity extends BaseActivity {

    private static final String STATE_QUERY = "co.melmevo.Query";
    private static final String STATE_FILTER = "co.melmevo.Filter";
    private static final String TAG_LIST = "co.melmevo.TagList";
    private static final String TAG_FILTER = "co.melmevo.TagFilter";

    private String query;
    private Filter filter;
    private MenuItem filterItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_container_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.container_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.qa);

        if (savedInstanceState == null) {
            filter = new Filter("QA FILTER");
            search();
        } else {
            query = savedInstanceState.getString(STATE_QUERY);
            filter = Parcels.unwrap(savedInstanceState.getParcelable(STATE_FILTER));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_QUERY, query);
        outState.putParcelable(STATE_FILTER, Parcels.wrap(filter));
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_activity, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.search_query).getActionView();
        searchView.setQueryHint(getString(R.string.consumer_search));
        if (query != null) {
            searchView.setIconified(false);
            searchView.setQuery(query, false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                query = text;
                searchView.clearFocus();
                search();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });
        // Closing the search field drops the query and lists by the filter alone again.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (query != null) {
                    query = null;
                    search();
                }
                return false;
            }
        });

        filterItem = menu.findItem(R.id.search_filter);
        updateFilterItem();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes the filter first when it is open.
                onBackPressed();
                return true;
            case R.id.search_filter:
                showFilter();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The filter opens over the hidden list; its Apply runs the search and back closes it.
     */
    private void showFilter() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment listFragment = fragmentManager.findFragmentByTag(TAG_LIST);
        if (fragmentManager.findFragmentByTag(TAG_FILTER) == null) {
            fragmentManager.beginTransaction()
                .hide(listFragment)
                .add(R.id.container_frame, QAFilterFragment.newInstance(filter), TAG_FILTER)
                .addToBackStack(TAG_FILTER)
                .commit();
        }
    }

    public void onEventMainThread(QAFilterFragment.ApplyFilterEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        QAFilterFragment filterFragment = (QAFilterFragment) fragmentManager.findFragmentByTag(TAG_FILTER);
        filter = filterFragment.filter;
        updateFilterItem();
        search();
    }

    /**
     * QASectionFragment takes its query and filter only when created, so every search makes a new
     * one; a null Empty keeps its own not-found text. An open filter is closed first: the pop runs
     * before the new list replaces the old one, as the fragment manager keeps their order.
     */
    private void search() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(TAG_FILTER, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
            .replace(R.id.container_frame, QASectionFragment.newInstance(null, query, filter, null), TAG_LIST)
            .commit();
    }

    /**
     * The filter action is drawn at full strength while the filter narrows the list.
     */
    private void updateFilterItem() {
        if (filterItem != null) {
            Drawable icon = filterItem.getIcon().mutate();
            icon.setAlpha(filter.isSetForQA() ? 255 : 128);
            filterItem.setIcon(icon);
        }
    }
}
