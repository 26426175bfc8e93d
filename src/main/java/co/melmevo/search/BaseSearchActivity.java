/*
 * Base for the search screens. It owns the query and the filter, keeps both across recreation
 * through the saved-state bundle, and calls the subclass's search() whenever either one changes.
 * onCreateOptionsMenu wires up the SearchView, where a submit sets the query and a close clears
 * it, and also wires the filter action. showFilter hides the fragment tagged TAG_LIST and puts the
 * subclass's filter fragment on the back stack. Subclasses set up the list, build the filter
 * fragment, report whether the filter narrows the results, and call onFilterApplied when their
 * filter fragment applies.
 */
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

import org.parceler.Parcels;

/**
 * The part the two search screens share: the query comes from the toolbar's SearchView and the
 * filter from a filter fragment opened over the hidden list; each change runs search().
 */
public abstract class BaseSearchActivity extends BaseActivity {

    /**
     * Bundle keys. The filter goes into the bundle through Parcels.wrap, so Parceler handles it.
     */
    private static final String STATE_QUERY = "co.melmevo.Query";
    private static final String STATE_FILTER = "co.melmevo.Filter";
    /**
     * Fragment tags shared with subclasses. TAG_LIST finds the list to hide, and TAG_FILTER finds
     * an open filter and also names its back-stack entry.
     */
    protected static final String TAG_LIST = "co.melmevo.TagList";
    protected static final String TAG_FILTER = "co.melmevo.TagFilter";

    /**
     * A null query means there is no text query. Both fields are restored only when there is saved
     * state, so a subclass must set filter on first launch.
     */
    protected String query;
    protected Filter filter;
    /**
     * Null until the menu is created; updateFilterItem does nothing until then.
     */
    private MenuItem filterItem;

    /** The list's new search with the current query and filter. */
    protected abstract void search();

    protected abstract Fragment newFilterFragment();

    /**
     * Sets how strongly the filter icon is drawn. It is called only once the menu exists, so
     * filter must be non-null by then.
     */
    protected abstract boolean isFilterSet();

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
        if (savedInstanceState != null) {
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
        // A query restored from saved state opens the field and fills it in again; passing false
        // keeps this from submitting a new search.
        if (query != null) {
            searchView.setIconified(false);
            searchView.setQuery(query, false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                query = text;
                // Focus leaves the field after a submit, so it stops taking input.
                searchView.clearFocus();
                search();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // false leaves typing to SearchView's default handling; only a submit searches.
                return false;
            }
        });
        // Closing the search field drops the query and lists by the filter alone again.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // The search runs only when a query was set, so closing a field that is already
                // empty does not search again.
                if (query != null) {
                    query = null;
                    search();
                }
                // false lets SearchView go on collapsing itself.
                return false;
            }
        });

        filterItem = menu.findItem(R.id.search_filter);
        // The icon is set here, once the menu exists, because updateFilterItem does nothing before
        // that.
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
        // This check keeps a second tap from stacking another filter fragment on top of the first.
        if (fragmentManager.findFragmentByTag(TAG_FILTER) == null) {
            // The list is hidden rather than removed, so its fragment and results stay. Popping
            // the TAG_FILTER entry undoes both the add and the hide.
            fragmentManager.beginTransaction()
                .hide(fragmentManager.findFragmentByTag(TAG_LIST))
                .add(R.id.container_frame, newFilterFragment(), TAG_FILTER)
                .addToBackStack(TAG_FILTER)
                .commit();
        }
    }

    /** The filter fragment's Apply: its filter is taken and searched with. */
    protected void onFilterApplied(Filter applied) {
        // The applied filter replaces the old one, and the icon is updated before search() runs.
        filter = applied;
        updateFilterItem();
        search();
    }

    /** Closes an open filter; its list shows again. */
    protected void closeFilter() {
        // Pops every entry up to and including TAG_FILTER; when no filter is open, this does
        // nothing.
        getSupportFragmentManager().popBackStack(TAG_FILTER, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * The filter action is drawn at full strength while the filter narrows the list.
     */
    private void updateFilterItem() {
        if (filterItem != null) {
            // mutate() gives this icon its own state, so the alpha change does not reach other
            // drawables loaded from the same resource.
            Drawable icon = filterItem.getIcon().mutate();
            // 255 is fully opaque and 128 is about half.
            icon.setAlpha(isFilterSet() ? 255 : 128);
            filterItem.setIcon(icon);
        }
    }
}
