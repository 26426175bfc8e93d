package co.melmevo.board;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.BoardFilter;
import co.melmevo.sync.BoardRequest;
import co.melmevo.sync.BoardResponse;
import co.melmevo.util.AnimationUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Screen where the doctor ticks the categories of open questions to show, each with its count; the
 * ticked categories go back to the caller under RESULT_FILTERS.
 */
public class BoardFilterActivity extends BaseActivity {
    public static final String EXTRA_FILTERS = "co.melmevo.Filters";
    public static final String RESULT_FILTERS = "co.melmevo.ResultFilters";

    private View loadingView;

    /**
     * Categories ticked when the screen opened.
     */
    private List<BoardFilter> filters;
    private List<Item> items = new ArrayList<>();

    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.list_toolbar);
        RecyclerView listView = (RecyclerView) findViewById(R.id.list_recycler);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.list_swipe);
        loadingView = findViewById(R.id.list_loading);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.board_filter);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_activity_close);
        }

        filters = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_FILTERS));
        if (filters == null) {
            filters = new ArrayList<>();
        }

        adapter = new FilterAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // The list never reloads by pulling.
        refreshLayout.setEnabled(false);

        requestFilters();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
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

    private void requestFilters() {
        Request request = BoardRequest.filter(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                BoardResponse.FilterList response = new BoardResponse.FilterList(jsonObject);
                if (response.success) {
                    items.clear();
                    // Filter equality is by code, so the categories passed in tick their rows.
                    for (BoardFilter filter : response.filterList) {
                        items.add(new Item(filter, filters.contains(filter)));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    defaultBus.post(new FailureEvent(response));
                }
                AnimationUtils.loadingHide(loadingView);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                defaultBus.post(new ErrorEvent(error));
                AnimationUtils.loadingHide(loadingView);
            }
        });

        volley.addToRequestQueue(request);
        AnimationUtils.loadingShow(loadingView);
    }

    private void saveItems() {
        List<BoardFilter> selected = new ArrayList<>();
        for (Item item : items) {
            if (item.isChecked) {
                selected.add(item.filter);
            }
        }

        Intent data = new Intent();
        data.putExtra(RESULT_FILTERS, Parcels.wrap(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
            return new FilterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            holder.bindItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class FilterViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
            CheckBox checkView;

            FilterViewHolder(View itemView) {
                super(itemView);
                checkView = (CheckBox) itemView.findViewById(R.id.category_item);
            }

            void bindItem(Item item) {
                // The listener is set after the state, so binding a recycled row changes no item.
                checkView.setOnCheckedChangeListener(null);
                checkView.setChecked(item.isChecked);
                checkView.setText(getString(R.string.board_filter_item, item.filter.name, item.filter.cnt));
                itemView.setTag(item);
                checkView.setOnCheckedChangeListener(this);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Item item = (Item) itemView.getTag();
                item.isChecked = isChecked;
            }
        }
    }

    /**
     * One category row and whether it is ticked.
     */
    @Parcel
    public static class Item {
        public BoardFilter filter;
        public boolean isChecked;

        public Item() {
        }

        public Item(BoardFilter filter, boolean isChecked) {
            this.filter = filter;
            this.isChecked = isChecked;
        }
    }
}
