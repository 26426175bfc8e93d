/*
 * A list screen that fetches doctors page by page and, when asked, a set of category header rows,
 * and shows them in one RecyclerView with pull-to-refresh and a loading footer. Volley callbacks
 * update the doctors, categories and load flags, then post a sticky LoadItemsEvent on a private
 * EventBus, whose handler rebuilds the items list from that state and refreshes the adapter. A
 * scroll listener asks for the next page near the end of the list, and a stored deep link can
 * fetch one doctor and open its detail screen through LoadItemEvent. Most fields and the items
 * list go into the saved-instance Bundle and are read back in onCreateView, which decides what
 * still has to be requested.
 */
package co.melmevo.doctor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Category;
import co.melmevo.model.DeepLink;
import co.melmevo.model.Doctor;
import co.melmevo.model.Empty;
import co.melmevo.model.Filter;
import co.melmevo.model.Price;
import co.melmevo.search.SearchActivity;
import co.melmevo.sync.CategoryRequest;
import co.melmevo.sync.CategoryResponse;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.sync.DoctorsRequest;
import co.melmevo.sync.DoctorsResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.ListUtils;
import co.melmevo.util.Preferences;
import co.melmevo.view.SpacingItemDecoration;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

public class DoctorsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener {
    /**
     * Argument keys written by the newInstance factories and read once in onCreate.
     */
    private static final String ARG_DOCTORTYPE = "co.melmevo.DoctorType";
    private static final String ARG_LISTTYPE = "co.melmevo.ListType";
    private static final String ARG_CATEGORIES = "co.melmevo.Categories";
    private static final String ARG_QUERY = "co.melmevo.Query";
    private static final String ARG_FILTER = "co.melmevo.Filter";
    private static final String ARG_DANIELACODE = "co.melmevo.JaneCode";
    private static final String ARG_EMPTY = "co.melmevo.Empty";

    /**
     * Keys for the saved-instance Bundle; onSaveInstanceState writes them and onCreateView reads
     * them back.
     */
    private static final String STATE_REQUESTEDITEM = "co.melmevo.RequestedItems";
    private static final String STATE_FILTER = "co.melmevo.Filter";
    private static final String STATE_QUERY = "co.melmevo.Query";
    private static final String STATE_PAGE = "co.melmevo.Page";
    private static final String STATE_HASNEXT = "co.melmevo.HasNext";
    private static final String STATE_DOCTORS = "co.melmevo.Doctors";
    private static final String STATE_DOCTORS_LOADED = "co.melmevo.LoadedDoctors";
    private static final String STATE_CATEGORIES = "co.melmevo.Categories";
    private static final String STATE_CATEGORIES_LOADED = "co.melmevo.LoadedCategories";
    private static final String STATE_ITEMS = "co.melmevo.Items";

    /**
     * The doctor row last opened, by a click or a deep link; it is kept across recreation through
     * the saved state.
     */
    private Item requestedItem;
    private Filter filter;
    private String query;
    private String danielaCode;
    public Empty empty;
    /**
     * 1-based page number of the latest doctors request; the scroll listener pre-increments it and
     * a failed append rolls it back.
     */
    private int page = 1;
    /**
     * Whether the server reported more pages; it controls both the footer spinner row and whether
     * scrolling may request more.
     */
    private boolean hasNext;

    public Doctor.Type doctorType;
    public Doctor.ListType listType;
    private List<Doctor> doctors;
    private List<Category> categories;
    /**
     * True from enqueueing a doctors request until either of its callbacks runs; it stops the
     * scroll listener from firing overlapping page requests.
     */
    private boolean loadingDoctors;
    /**
     * Set only by a parsed doctors response, whether it reported success or not; a network error
     * leaves it false, so a recreated view asks again.
     */
    private boolean loadedDoctors;
    private boolean loadedCategories;
    /**
     * Taken from the arguments; when true, category rows are requested and rendering waits for
     * them.
     */
    private boolean showCategories;
    /**
     * The flattened rows the adapter shows, rebuilt by load from categories, doctors and hasNext;
     * its indices are the adapter positions.
     */
    private List<Item> items = new ArrayList<Item>();

    private DoctorListAdapter adapter;
    private LinearLayoutManager manager;
    private int pageMargin;
    /**
     * Page size and scroll look-ahead, both read from integer resources in onCreate.
     */
    private int pageLimit;

    /**
     * localBus belongs to this instance and carries only the load events; defaultBus is the shared
     * bus that receives failure and error events.
     */
    protected EventBus localBus;
    protected EventBus defaultBus;
    protected Volley volley;

    @InjectView(R.id.docs_recycler) RecyclerView recyclerView;
    @InjectView(R.id.docs_swipe) SwipeRefreshLayout refreshView;
    @InjectView(R.id.common_empty) TextView emptyView;
    @InjectView(R.id.docs_loading) View loadingView;

    /**
     * Arguments for a list with no query or filter; those fields stay null after onCreate unless
     * search sets them later.
     */
    public static DoctorsFragment newInstance(Doctor.Type doctorType, Doctor.ListType listType,
                                              boolean showCategories, Empty empty) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DOCTORTYPE, doctorType);
        args.putSerializable(ARG_LISTTYPE, listType);
        args.putBoolean(ARG_CATEGORIES, showCategories);
        args.putParcelable(ARG_EMPTY, Parcels.wrap(empty));

        DoctorsFragment fragment = new DoctorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments for a search result list: the doctor type comes from the filter, which must
     * therefore be non-null, the list type is fixed to ALL and category rows are off.
     */
    public static DoctorsFragment newInstance(String query, Filter filter, String danielaCode, Empty empty) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DOCTORTYPE, filter.doctorType);
        args.putSerializable(ARG_LISTTYPE, Doctor.ListType.ALL);
        args.putBoolean(ARG_CATEGORIES, false);
        args.putString(ARG_QUERY, query);
        args.putParcelable(ARG_FILTER, Parcels.wrap(filter));
        args.putString(ARG_DANIELACODE, danielaCode);
        args.putParcelable(ARG_EMPTY, Parcels.wrap(empty));

        DoctorsFragment fragment = new DoctorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();
        Resources resources = context.getResources();

        localBus = new EventBus();
        defaultBus = EventBus.getDefault();
        volley = Volley.getInstance(context);

        // Resources are read here, so the fragment must be attached to an activity when onCreate
        // runs.
        pageLimit = resources.getInteger(R.integer.page_limit);
        pageMargin = resources.getInteger(R.integer.page_margin);

        Bundle args = getArguments();
        if (args != null) {
            doctorType = (Doctor.Type) args.getSerializable(ARG_DOCTORTYPE);
            listType = (Doctor.ListType) args.getSerializable(ARG_LISTTYPE);
            showCategories = args.getBoolean(ARG_CATEGORIES);
            query = args.getString(ARG_QUERY);
            filter = Parcels.unwrap(args.getParcelable(ARG_FILTER));
            danielaCode = args.getString(ARG_DANIELACODE);
            empty = Parcels.unwrap(args.getParcelable(ARG_EMPTY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctors_fragment, container, false);
        // Views are injected before any of them is configured below; onDestroyView resets them.
        ButterKnife.inject(this, view);

        manager = new LinearLayoutManager(getActivity());
        adapter = new DoctorListAdapter();

        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PagingScrollListener());

        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(R.color.melmevo_primary);
        refreshView.setRefreshing(false);

        // empty is read from the arguments here, so callers of either factory must pass a non-null
        // Empty.
        emptyView.setText(empty.text != null ? empty.text : "");
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, empty.drawable != 0 ? empty.drawable : 0, 0, 0);
        emptyView.setVisibility(View.GONE);

        // Restored state overrides the filter and query from the arguments, since search may have
        // changed them after creation.
        if (savedInstanceState != null) {
            requestedItem = Parcels.unwrap(savedInstanceState.getParcelable(STATE_REQUESTEDITEM));
            filter = Parcels.unwrap(savedInstanceState.getParcelable(STATE_FILTER));
            query = savedInstanceState.getString(STATE_QUERY);
            page = savedInstanceState.getInt(STATE_PAGE);
            hasNext = savedInstanceState.getBoolean(STATE_HASNEXT);
            categories = Parcels.unwrap(savedInstanceState.getParcelable(STATE_CATEGORIES));
            doctors = Parcels.unwrap(savedInstanceState.getParcelable(STATE_DOCTORS));
            loadedDoctors = savedInstanceState.getBoolean(STATE_DOCTORS_LOADED);
            loadedCategories = savedInstanceState.getBoolean(STATE_CATEGORIES_LOADED);
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
        }

        // A doctors request goes out on a fresh start or when the previous instance never got a
        // parsed doctors response; otherwise the restored list is reused.
        if (savedInstanceState == null || !loadedDoctors) {
            loadingView.setVisibility(View.VISIBLE);
            requestDoctors(page, true);
        }

        if (showCategories && (savedInstanceState == null || !loadedCategories)) {
            loadingView.setVisibility(View.VISIBLE);
            requestCategories();
        }

        // When everything needed has already loaded and the restored list is empty, the empty
        // message is shown at once, because no load event will arrive to show it.
        if (loadedDoctors && (showCategories && loadedCategories || !showCategories)) {
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        localBus.register(this);
        defaultBus.register(this);

        // Events posted while the fragment is stopped are kept as sticky; checking here renders a
        // response that arrived while the bus was unregistered.
        LoadItemsEvent event = localBus.getStickyEvent(LoadItemsEvent.class);
        if (event != null) {
            onEventMainThread(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (requestedItem != null) {}

        requestedItem = null;
        findDoctorFromLink();
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        localBus.unregister(this);
        super.onStop();
    }

    /**
     * Nulls the injected views; callbacks that can run afterwards, such as onOffsetChanged, check
     * for null.
     */
    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * Saves everything needed to rebuild the list without a request, including the loaded flags
     * that onCreateView uses to skip refetching.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        outState.putBoolean(STATE_CATEGORIES_LOADED, loadedCategories);
        outState.putBoolean(STATE_DOCTORS_LOADED, loadedDoctors);
        outState.putParcelable(STATE_DOCTORS, Parcels.wrap(doctors));
        outState.putParcelable(STATE_CATEGORIES, Parcels.wrap(categories));
        outState.putBoolean(STATE_HASNEXT, hasNext);
        outState.putInt(STATE_PAGE, page);
        outState.putString(STATE_QUERY, query);
        outState.putParcelable(STATE_FILTER, Parcels.wrap(filter));
        outState.putParcelable(STATE_REQUESTEDITEM, Parcels.wrap(requestedItem));

        super.onSaveInstanceState(outState);
    }

    /**
     * Starts a new search from page 1 in refresh mode, which replaces the doctors list instead of
     * appending to it. The view must exist, since loadingView is touched.
     */
    public void search(String query, Filter filter) {
        this.query = query;
        this.filter = filter;
        page = 1;
        loadingView.setVisibility(View.VISIBLE);
        requestDoctors(page, true);
    }

    /**
     * Removing the sticky event first keeps onStart from replaying the same render after the next
     * restart.
     */
    public void onEventMainThread(LoadItemsEvent event) {
        localBus.removeStickyEvent(event);

        // With categories enabled, rendering waits until the categories request has finished, so
        // doctors do not show before their header rows can.
        if (!showCategories || loadedCategories) {
            loadingView.setVisibility(View.GONE);
            refreshView.setRefreshing(false);
            load(categories, doctors, hasNext);
            emptyView.setVisibility(items.size() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void onEventMainThread(LoadItemEvent event) {
        // indexOf compares by reference, because Item defines no equals, so only a row object
        // already in the list matches; a deep-link placeholder item does not.
        int index = items.indexOf(event.item);
        if (index != -1) {
            // In the ALL list the refreshed row stays and is redrawn; in any other list type it is
            // removed and the first page is reloaded.
            if (listType == Doctor.ListType.ALL) {
                event.item.favoriteClickable = true;
                adapter.notifyItemChanged(index);
            } else {
                items.remove(index);
                adapter.notifyItemRemoved(index);
                page = 1;
                requestDoctors(page, true);
            }
        }
        // Runs for every loaded item, matched or not; it acts only when a deep link is stored.
        openDoctorFromLink(event.item);
    }

    /**
     * Pull-to-refresh reloads page 1 and retries categories only if none have been received.
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestDoctors(page, true);
        if (showCategories && categories == null) {
            requestCategories();
        }
    }

    /**
     * Pull-to-refresh is enabled only while the app bar offset is 0; the null check covers calls
     * after onDestroyView has reset the views.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (refreshView != null) {
            refreshView.setEnabled(verticalOffset == 0);
        }
    }

    /**
     * Order is categories, then doctors, then one SPINNER row if more pages exist. For example, 2
     * categories, 3 doctors and hasNext give 6 rows, with the spinner at position 5.
     */
    public void load(List<Category> categories, List<Doctor> doctors, boolean hasNext) {
        items.clear();

        if (categories != null) {
            for (Category category : categories) {
                items.add(new Item(category));
            }
        }

        if (doctors != null) {
            for (Doctor doctor : doctors) {
                items.add(new Item(doctor));
            }
        }

        if (hasNext) {
            items.add(new Item(ItemType.SPINNER));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search for a doctor row by id; returns null when no row matches.
     */
    private Item doctorItem(long doctorId){
        for (Item item : items) {
            if (item.type == ItemType.DOCTOR && item.doctor.id == doctorId) {
                return item;
            }
        }
        return null;
    }

    /**
     * page is captured per request, so the error callback can tell whether a newer request has
     * since changed the current page.
     */
    private void requestDoctors(final int page, final boolean refresh) {
        Request request = DoctorsRequest.doctors(doctorType, listType, query, filter, danielaCode,
                page, pageLimit, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        DoctorsResponse response = new DoctorsResponse(jsonResponse);
                        loadedDoctors = true;
                        loadingDoctors = false;
                        if (response.success) {
                            hasNext = response.hasMore;
                            // A refresh replaces the list; a page append merges the new page into
                            // the existing one through ListUtils.union.
                            doctors = refresh ? response.doctors : ListUtils.union(doctors, response.doctors);
                            localBus.postSticky(new LoadItemsEvent());
                        } else {
                            defaultBus.post(new BaseActivity.FailureEvent(response));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDoctors = false;
                        // A failed append rolls the page back only if no later request moved it,
                        // so the next scroll retries the same page: if page 3 fails, page goes
                        // back to 2 and the next ++page asks for 3 again.
                        if (!refresh && DoctorsFragment.this.page == page) {
                            DoctorsFragment.this.page = page - 1;
                        }
                        // A load event is still posted so the handler clears the loading view and
                        // the refresh spinner.
                        localBus.postSticky(new LoadItemsEvent());
                        defaultBus.post(new BaseActivity.ErrorEvent(error));
                    }
                });

        // Set before enqueueing, so a scroll event during the request sees it as in flight.
        loadingDoctors = true;
        volley.addToRequestQueue(request);
    }

    /**
     * Fetches one doctor by id and replaces the item's doctor with the returned record before
     * posting LoadItemEvent; the item needs only its doctor id set beforehand.
     */
    protected void requestDoctor(final Item item) {
        Request request = DoctorRequest.fetch(item.doctor.id, Preferences.userType(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        DoctorResponse.Fetch response = new DoctorResponse.Fetch(jsonObject);
                        if (response.success) {
                            item.doctor = response.doctor;
                            localBus.post(new LoadItemEvent(item));
                        } else {
                            defaultBus.post(new BaseActivity.FailureEvent(response));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        defaultBus.post(new BaseActivity.ErrorEvent(error));
                    }
                });

        volley.addToRequestQueue(request);
    }

    /**
     * All three callbacks post a load event, so a doctor list waiting on categories still renders
     * when the categories request fails.
     */
    private void requestCategories() {
        Request request = CategoryRequest.categories(doctorType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                CategoryResponse response = new CategoryResponse(jsonResponse, doctorType);
                // Marked loaded even on failure; categories then stay null, and the list renders
                // without them.
                loadedCategories = true;
                if (response.success) {
                    categories = response.categories;
                    localBus.postSticky(new LoadItemsEvent());
                } else {
                    localBus.postSticky(new LoadItemsEvent());
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadedCategories = true;
                localBus.postSticky(new LoadItemsEvent());
                defaultBus.post(new BaseActivity.ErrorEvent(error));
            }
        });
        volley.addToRequestQueue(request);
    }

    /**
     * Only the ALL list reacts to a deep link, and only to one whose menu and submenu ids are both
     * 0; its value is parsed as a doctor id, and a non-numeric value is ignored.
     */
    private void findDoctorFromLink() {
        if (listType == Doctor.ListType.ALL) {
            DeepLink linkObject = Preferences.getDeepLink();
            if (linkObject != null && linkObject.value != null &&
                    linkObject.menuId == 0 && linkObject.subMenuId == 0) {
                try {
                    Long wantedDoctorId = Long.parseLong(linkObject.value);
                    // A placeholder item holding just the id; requestDoctor fills in the doctor,
                    // and LoadItemEvent then opens it.
                    Item wantedDoctor = new Item();
                    wantedDoctor.doctor = new Doctor();
                    wantedDoctor.doctor.id = wantedDoctorId;
                    requestDoctor(wantedDoctor);
                } catch (NumberFormatException e) {}
            }
        }
    }

    /**
     * Opens the detail screen whenever a deep link is stored and the item is non-null, then
     * removes the preference key shown below.
     */
    private void openDoctorFromLink(Item item) {
        DeepLink linkObject = Preferences.getDeepLink();
        if (linkObject != null && item != null) {
            requestedItem = item;
            Intent intent = new Intent(getActivity(), AnyDoctorActivity.class);
            intent.putExtra("co.melmevo.Doctor", Parcels.wrap(requestedItem.doctor));
            startActivity(intent);
            Preferences.preferences().edit().remove("Deeplink").apply();
        }
    }

    /**
     * Adapter over the fragment's items list; a row's view type is its ItemType ordinal, and each
     * holder binds itself from the Item.
     */
    public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder viewHolder = null;

            // viewType is the ordinal returned by getItemViewType, so values()[viewType] recovers
            // the same ItemType.
            switch (ItemType.values()[viewType]) {
                case DOCTOR:
                    View view1 = inflater.inflate(R.layout.doctors_doctor, parent, false);
                    viewHolder = new DoctorViewHolder(view1);
                    break;
                case CATEGORY:
                    View view2 = inflater.inflate(R.layout.doctors_category, parent, false);
                    viewHolder = new CategoryViewHolder(view2);
                    break;
                case SPINNER:
                    View view3 = inflater.inflate(R.layout.common_spinner, parent, false);
                    viewHolder = new SpinnerViewHolder(view3);
                    break;
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type.ordinal();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindView(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Common base so onBindViewHolder can call bindView without knowing the row type.
         */
        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindView(Item item);
        }

        public class DoctorViewHolder extends ViewHolder {
            @InjectView(R.id.doctor_contents) View contentsView;
            @InjectView(R.id.doctor_photo) SimpleDraweeView photoView;
            @InjectView(R.id.doctor_name) TextView nameView;
            @InjectView(R.id.doctor_specialty) TextView specialtyView;
            @InjectView(R.id.doctor_price_mail) TextView mailPriceView;
            @InjectView(R.id.doctor_intro) TextView introductionView;
            @InjectView(R.id.doctor_rating) RatingBar ratingView;
            @InjectView(R.id.doctor_rating_count) TextView ratingCountView;
            @InjectView(R.id.doctor_country) TextView countryView;
            @InjectView(R.id.doctor_language) TextView languageView;

            public DoctorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                // Each row type stores its own spacing dimension as a tag on the root view.
                itemView.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_doctor));
            }

            @Override
            public void bindView(Item item) {
                // The bound item is stored on the view so the click handler finds the row's
                // current item after recycling.
                itemView.setTag(R.id.tag_item, item);

                Doctor doctor = item.doctor;

                photoView.setImageURI(Uri.parse(doctor.photo));
                nameView.setText(doctor.name);
                specialtyView.setText(doctor.specialty.name);
                String messagePrice = Price.toString(doctor.mailPrice, true);
                mailPriceView.setText(messagePrice);

                String introduction = doctor.introduction;
                if (introduction == null || introduction.isEmpty()) {
                    introductionView.setVisibility(View.GONE);
                } else {
                    introductionView.setVisibility(View.VISIBLE);
                    introductionView.setText(doctor.introduction);
                }

                ratingView.setRating(doctor.rating);

                // The rating count is shown in parentheses; for example, 12 becomes (12).
                ratingCountView.setText("(" + doctor.ratingCount + ")");
                countryView.setText(doctor.getCountry());
                languageView.setText(doctor.getLanguages());
            }

            /**
             * Opens the detail screen for the row's item and remembers it as requestedItem, which
             * is saved with the fragment state.
             */
            @OnClick(R.id.doctor_contents)
            void onContentsClick() {
                requestedItem = (Item) itemView.getTag(R.id.tag_item);
                Intent intent = new Intent(getActivity(), AnyDoctorActivity.class);
                intent.putExtra("co.melmevo.Doctor", Parcels.wrap(requestedItem.doctor));
                startActivity(intent);
            }
        }

        public class CategoryViewHolder extends ViewHolder {
            @InjectView(R.id.category_image) SimpleDraweeView imageView;
            @InjectView(R.id.category_title) TextView titleView;
            @InjectView(R.id.category_subtitle) TextView subtitleView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                itemView.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_category));
            }

            @Override
            public void bindView(Item item) {
                itemView.setTag(R.id.tag_item, item);

                imageView.setImageURI(Uri.parse(item.category.imageUrl));
                titleView.setText(item.category.title);
                subtitleView.setText(item.category.subtitle);
            }

            /**
             * Opens a category search with this list's doctor type and the tapped category.
             */
            @OnClick(R.id.category_image)
            void onCategoryClick() {
                Item item = (Item) itemView.getTag(R.id.tag_item);
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.setAction("co.melmevo.CategoryAction");
                intent.putExtra("co.melmevo.DoctorType", doctorType);
                intent.putExtra("co.melmevo.Category", Parcels.wrap(item.category));
                startActivity(intent);
            }
        }

        /**
         * Footer row shown while more pages exist; it has nothing to bind.
         */
        public class SpinnerViewHolder extends ViewHolder {
            public SpinnerViewHolder(View itemView) {
                super(itemView);
                itemView.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_doctor));
            }

            @Override
            public void bindView(Item item) {}
        }
    }

    private class PagingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleCount = recyclerView.getChildCount();
            int totalCount = manager.getItemCount();
            int firstVisible = manager.findFirstVisibleItemPosition();
            // Loads when the last visible position comes within pageMargin of the end. For
            // example, with 20 rows, 6 visible from position 12 and a margin of 3, 12 + 6 = 18 >=
            // 17, so page is advanced and requested unless a request is already running or no more
            // pages exist.
            boolean shouldLoad = firstVisible + visibleCount >= totalCount - pageMargin;

            if (shouldLoad && hasNext && !loadingDoctors) {
                requestDoctors(++page, false);
            }
        }
    }

    /**
     * The constant order sets the adapter view types; parcels store the constants by name.
     */
    protected enum ItemType { CATEGORY, DOCTOR, SPINNER }

    /**
     * Annotated for Parceler so rows can be wrapped into Bundles with Parcels.wrap.
     */
    @Parcel
    public static class Item {
        public ItemType type;
        public Category category;
        public Doctor doctor;
        public boolean favoriteClickable = true;

        public Item() {}

        public Item(Category category) {
            this.category = category;
            this.type = ItemType.CATEGORY;
        }

        public Item(Doctor doctor) {
            this.doctor = doctor;
            this.type = ItemType.DOCTOR;
        }

        public Item(ItemType type) {
            this.type = type;
        }
    }

    /**
     * Marker event telling the fragment to rebuild its rows from the current state; it carries no
     * data.
     */
    public class LoadItemsEvent {}

    /**
     * Carries an item whose doctor was just fetched by requestDoctor.
     */
    public static class LoadItemEvent {
        public Item item;

        public LoadItemEvent(Item item) {
            this.item = item;
        }
    }
}
