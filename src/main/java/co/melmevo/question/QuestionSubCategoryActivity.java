/*
 * Shows a checkable list of question categories for one doctor type and returns the ticked ones to
 * the caller. onCreate reads the doctor type and the already-chosen categories from the Intent. It
 * then builds items: one HEADER row at position 0, followed by one CATEGORY row per topic,
 * pre-ticked when that topic was passed in. CategoryAdapter renders items and writes checkbox
 * changes straight back into them. The "select" menu action gathers the ticked rows into a result
 * Intent under RESULT_CATEGORIES.
 */
package co.melmevo.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.util.Preferences;
import co.melmevo.view.ThreeOneImageView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class QuestionSubCategoryActivity extends BaseActivity {
    /**
     * Intent extra key for the categories already chosen, a Parceler-wrapped List of Code.
     */
    public static final String EXTRA_CATEGORIES = "co.melmevo.Categories";
    /**
     * Result extra key for the chosen categories, also a Parceler-wrapped List of Code.
     */
    public static final String RESULT_CATEGORIES = "co.melmevo.ResultCategories";

    @InjectView(R.id.question_category_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_recycler)
    RecyclerView listView;
    @InjectView(R.id.list_swipe)
    SwipeRefreshLayout refreshLayout;

    private static final String SCREEN_NAME = "Ask Question - select category";

    /**
     * The categories passed in by the caller; used only to decide which rows start ticked.
     */
    private List<Code> categories;
    private List<Code> allCategories;
    /**
     * The adapter's backing list; its index is the RecyclerView position, and the rows themselves
     * hold the checked state.
     */
    private List<Item> items;
    private Doctor.Type doctorType;

    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_list_activity);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.question_categories);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_activity_close);
        }

        // Select categories
        Intent intent = getIntent();

        /**
         * 選自己為 MD, CAM, or DENTISTRY
         */
        doctorType = (Doctor.Type)intent.getSerializableExtra("co.melmevo.DOCTOR_TYPE");
        // A missing DOCTOR_TYPE extra falls back to MEDICAL, so the rest of onCreate always has a
        // type to switch on.
        if (doctorType == null) {
            doctorType = Doctor.Type.MEDICAL;
        }

        /**
         * 已選的 Categories
         */
        categories = Parcels.unwrap(intent.getParcelableExtra(EXTRA_CATEGORIES));
        // A missing or null extra becomes an empty list, so the contains checks below leave every
        // row unticked.
        if (categories == null) {
            categories = new ArrayList<>();
        }

        /**
         * 依 doctorType 把 Consumer 的 topics 放到 allCategories
         */
        switch (doctorType) {
            case MEDICAL:
                allCategories = Preferences.topicsMDByConsumer();
                break;
            case ALTERNATIVE:
                allCategories = Preferences.topicsCAMByConsumer();
                break;
            case DENTISTRY:
                allCategories = Preferences.topicsDENByConsumer();
                break;
        }

        // Row 0 is the header; category rows start at position 1.
        items = new ArrayList<>();

        Item headerItem = new Item(doctorType);
        items.add(headerItem);

        for (Code category : allCategories) {
            // contains relies on Code.equals, so a passed-in category ticks a row only if it is
            // equal to that row's topic by that method.
            Item item = new Item(category, categories.contains(category));
            items.add(item);
        }

        adapter = new CategoryAdapter();

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // The swipe layout comes from a shared list layout; here it is disabled so a pull gesture
        // does nothing.
        refreshLayout.setEnabled(false);

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Finishing without setResult returns RESULT_CANCELED to the caller.
            case android.R.id.home:
                finish();
                break;
            case R.id.select:
                saveItems();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Save Items
     */
    private void saveItems() {
        List<Code> selectedCategory = new ArrayList<>();
        // The header row's isChecked is never set, so it stays false and is skipped; only ticked
        // CATEGORY rows reach the result, in list order.
        for (Item mItem : items) {
            if (mItem.isChecked) {
                selectedCategory.add(mItem.category);
            }
        }

        Intent data = new Intent();
        data.putExtra(RESULT_CATEGORIES, Parcels.wrap(selectedCategory));

        setResult(RESULT_OK, data);
        finish();
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        public CategoryAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            ViewHolder viewHolder = null;
            // viewType is the Type ordinal returned by getItemViewType: 0 inflates the header
            // layout and 1 inflates a category row.
            Type type = Type.values()[viewType];

            switch (type) {
                case HEADER:
                    View headerView = inflater.inflate(R.layout.doctor_type_header, parent, false);
                    viewHolder = new HeaderViewHolder(headerView);
                    break;
                case CATEGORY:
                    View categoryView = inflater.inflate(R.layout.category_item, parent, false);
                    viewHolder = new CategoryViewHolder(categoryView);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The list index is the adapter position, so the header at index 0 is bound by a
            // HeaderViewHolder.
            Item item = items.get(position);
            holder.bindItem(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Item item = items.get(position);
            // The ordinal of the row's Type is the view type; onCreateViewHolder turns it back
            // into a Type with Type.values().
            return item.type.ordinal();
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindItem(Item item);
        }

        public class HeaderViewHolder extends ViewHolder {
            @InjectView(R.id.category_header_image)
            ThreeOneImageView headerView;

            public HeaderViewHolder(View itemView) {
                super(itemView);

                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                // Picks the header image that matches the doctor type stored on the header Item.
                switch (item.doctorType) {
                    case MEDICAL:
                        headerView.setImageResource(R.drawable.category_md_img);
                        break;
                    case ALTERNATIVE:
                        headerView.setImageResource(R.drawable.category_alt_img);
                        break;
                    case DENTISTRY:
                        headerView.setImageResource(R.drawable.category_den_img);
                        break;
                }
            }
        }

        public class CategoryViewHolder extends ViewHolder {

            @InjectView(R.id.category_item)
            CheckBox checkView;

            public CategoryViewHolder(View itemView) {
                super(itemView);

                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                // The Item is tagged first because setChecked below fires onChecked, which reads
                // the tag. If the order were reversed, a recycled holder would write the new row's
                // state into the row it showed before.
                itemView.setTag(item);

                checkView.setChecked(item.isChecked);
                checkView.setText(item.category.name);
            }


            @OnCheckedChanged(R.id.category_item)
            public void onChecked(boolean isChecked) {
                // The row's Item comes from the tag set in bindItem, so a tick updates the Item
                // that is currently shown and survives view recycling.
                Item item = (Item)itemView.getTag();
                if (item.isChecked != isChecked) {
                    item.isChecked = isChecked;
                }
            }

        }
    }

    /**
     * Row kinds; their ordinals double as RecyclerView view types, so the order of the constants
     * must stay in step with the switch in onCreateViewHolder.
     */
    public static enum Type {
        HEADER,
        CATEGORY
    }

    /**
     * One list row. Header rows use type and doctorType; category rows use type, category and
     * isChecked. The public fields and no-arg constructor let the generated Parcelable read and
     * write it.
     */
    @Parcel
    public static class Item {
        public Type type;
        public Doctor.Type doctorType;
        public Code category;
        public boolean isChecked;

        public Item() {
        }

        public Item(Doctor.Type doctorType) {
            this.type = Type.HEADER;
            this.doctorType = doctorType;
        }

        public Item(Code category, boolean isChecked) {
            this.type = Type.CATEGORY;
            this.category = category;
            this.isChecked = isChecked;
        }
    }
}
