package co.melmevo.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.doctor.DoctorsFragment;
import co.melmevo.model.Category;
import co.melmevo.model.Doctor;
import co.melmevo.model.Empty;
import co.melmevo.model.Filter;

import org.parceler.Parcels;

/**
 * Searches the doctors of one type: the query comes from the toolbar's SearchView and the filter
 * from FilterFragment, and DoctorsFragment lists the result. Opened with the action
 * "co.melmevo.CategoryAction" and a category, it starts filtered by that category's specialties.
 */
public class SearchActivity extends BaseActivity {

    private static final String ACTION_CATEGORY = "co.melmevo.CategoryAction";
    private static final String EXTRA_DOCTORTYPE = "co.melmevo.DoctorType";
    private static final String EXTRA_CATEGORY = "co.melmevo.Category";
    private static final String STATE_QUERY = "co.melmevo.Query";
    private static final String STATE_FILTER = "co.melmevo.Filter";
    private static final String TAG_DOCTORS = "co.melmevo.TagDoctors";
    private static final String TAG_FILTER = "co.melmevo.TagFilter";

    private String query;
    private Filter filter;
    private DoctorsFragment doctorsFragment;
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

        Intent intent = getIntent();
        Doctor.Type doctorType = (Doctor.Type) intent.getSerializableExtra(EXTRA_DOCTORTYPE);
        if (ACTION_CATEGORY.equals(intent.getAction())) {
            Category category = Parcels.unwrap(intent.getParcelableExtra(EXTRA_CATEGORY));
            setTitle(category.title);
            filter = new Filter(doctorType, category);
        } else {
            setTitle(doctorType.longRes);
            filter = new Filter(doctorType);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            doctorsFragment = DoctorsFragment.newInstance(null, filter, null,
                new Empty(0, getString(R.string.consumer_search_empty)));
            fragmentManager.beginTransaction().add(R.id.container_frame, doctorsFragment, TAG_DOCTORS).commit();
        } else {
            query = savedInstanceState.getString(STATE_QUERY);
            filter = Parcels.unwrap(savedInstanceState.getParcelable(STATE_FILTER));
            doctorsFragment = (DoctorsFragment) fragmentManager.findFragmentByTag(TAG_DOCTORS);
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
        if (fragmentManager.findFragmentByTag(TAG_FILTER) == null) {
            fragmentManager.beginTransaction()
                .hide(doctorsFragment)
                .add(R.id.container_frame, FilterFragment.newInstance(filter), TAG_FILTER)
                .addToBackStack(TAG_FILTER)
                .commit();
        }
    }

    public void onEventMainThread(FilterFragment.ApplyFilterEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FilterFragment filterFragment = (FilterFragment) fragmentManager.findFragmentByTag(TAG_FILTER);
        filter = filterFragment.filter;
        updateFilterItem();
        search();
    }

    /**
     * An open filter is closed first; its list shows again with the new result.
     */
    private void search() {
        getSupportFragmentManager().popBackStack(TAG_FILTER, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        doctorsFragment.search(query, filter);
    }

    /**
     * The filter action is drawn at full strength while the filter narrows the list.
     */
    private void updateFilterItem() {
        if (filterItem != null) {
            Drawable icon = filterItem.getIcon().mutate();
            icon.setAlpha(filter.isSet() ? 255 : 128);
            filterItem.setIcon(icon);
        }
    }
}
