/*
 * Doctor search. onCreate reads the doctor type, plus a category for the category action, and
 * builds the title and the starting filter from them. On first launch it adds a DoctorsFragment
 * tagged TAG_LIST. Later searches reuse that same fragment through DoctorsFragment.search instead
 * of replacing it.
 */
package co.melmevo.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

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
public class SearchActivity extends BaseSearchActivity {

    /**
     * Intent keys. Both branches of onCreate read the doctor type extra.
     */
    private static final String ACTION_CATEGORY = "co.melmevo.CategoryAction";
    private static final String EXTRA_DOCTORTYPE = "co.melmevo.DoctorType";
    private static final String EXTRA_CATEGORY = "co.melmevo.Category";

    /**
     * Kept in a field so that search() can reach the list; after recreation it is found again by
     * its tag.
     */
    private DoctorsFragment doctorsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Doctor.Type doctorType = (Doctor.Type) intent.getSerializableExtra(EXTRA_DOCTORTYPE);
        Filter startFilter;
        // The title and the starting filter are worked out on every creation, but the filter is
        // used only on first launch; after recreation, the filter the base class restored is kept.
        if (ACTION_CATEGORY.equals(intent.getAction())) {
            Category category = Parcels.unwrap(intent.getParcelableExtra(EXTRA_CATEGORY));
            setTitle(category.title);
            startFilter = new Filter(doctorType, category);
        } else {
            setTitle(doctorType.longRes);
            startFilter = new Filter(doctorType);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            filter = startFilter;
            // The Empty passed here gives this list its own not-found text. The first search uses
            // the starting filter and no query.
            doctorsFragment = DoctorsFragment.newInstance(null, filter, null,
                new Empty(0, getString(R.string.consumer_search_empty)));
            fragmentManager.beginTransaction().add(R.id.container_frame, doctorsFragment, TAG_LIST).commit();
        } else {
            // The fragment manager has already added the list back, so only the reference is
            // refreshed.
            doctorsFragment = (DoctorsFragment) fragmentManager.findFragmentByTag(TAG_LIST);
        }
    }

    @Override
    protected Fragment newFilterFragment() {
        return FilterFragment.newInstance(filter);
    }

    @Override
    protected boolean isFilterSet() {
        return filter.isSet();
    }

    public void onEventMainThread(FilterFragment.ApplyFilterEvent event) {
        // Same rule as the Q&A screen: the filter fragment tagged TAG_FILTER must be open when
        // this event arrives.
        onFilterApplied(((FilterFragment) getSupportFragmentManager().findFragmentByTag(TAG_FILTER)).filter);
    }

    /**
     * An open filter is closed first; its list shows again with the new result.
     */
    @Override
    protected void search() {
        closeFilter();
        doctorsFragment.search(query, filter);
    }
}
