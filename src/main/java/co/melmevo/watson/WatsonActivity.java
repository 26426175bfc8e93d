/*
 * Shows recommended infographics grouped under tag headers, lets the user tick or untick them, and
 * returns the edited tag list as the activity result. The tags come either from a network request
 * for an inbox id or from a parcel in the launching intent. The request path hands over through a
 * LoadWatsonEvent, and both paths end in loadWatsonItem, which flattens the tags into header and
 * infographic rows for the adapter. The rows hold the same infographic objects as watsonTags, so
 * checkbox and dialog changes reach the returned list.
 */
package co.melmevo.watson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.WatsonTag;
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

public class WatsonActivity extends BaseActivity implements InfographicDialog.OnInfographicDialogListener {

  // Extras
  public static final String EXTRA_INBOXID = "co.melmevo.InboxId";
  public static final String EXTRA_REMOVE = "Remove";
  public static final String EXTRA_RESULT = "co.melmevo.Result";
  public static final String EXTRA_TAGS = "co.melmevo.Tags";

  // Result and saved state keys
  public static final String RESULT_TAGS = "co.melmevo.ResultTags";
  public static final String STATE_TAGS = "co.melmevo.Tags";

  @InjectView(R.id.list_toolbar) Toolbar toolbar;
  @InjectView(R.id.list_recycler) RecyclerView listView;
  @InjectView(R.id.list_swipe) SwipeRefreshLayout refreshLayout;
  @InjectView(R.id.list_loading) View loadingView;

  protected boolean hasRemove;
  /**
   * Flattened rows in display order, each tag header followed by its infographics; rebuilt by
   * loadWatsonItem.
   */
  private List<Item> items;
  private List<WatsonTag> watsonTags;

  private RecyclerView.Adapter adapter;
  /**
   * Id of the infographic whose dialog was opened last. onClick sets it and handleDialogClose
   * reads it, because the dialog callback does not say which infographic it was for.
   */
  private long tempId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.common_list_activity);
    ButterKnife.inject(this);
    setSupportActionBar(toolbar);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.watson_recommendations);
    }

    final Intent intent = getIntent();
    final long inboxId = intent.getLongExtra(EXTRA_INBOXID, 0);
    // A missing EXTRA_REMOVE counts as true. False makes every row's checkbox unclickable, and the
    // value is passed inverted to the infographic dialog.
    hasRemove = intent.getBooleanExtra(EXTRA_REMOVE, true);

    // An inbox id of 0 means none was given, so the tags are read from the intent instead; an
    // empty list closes the activity at once.
    if (inboxId != 0) {
      requestWatson(inboxId);
    } else {
      watsonTags = Parcels.unwrap(intent.getParcelableExtra(EXTRA_TAGS));
      if (watsonTags.isEmpty()) {
        finish();
      } else {
        loadWatsonItem();
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case android.R.id.home: {
        onBackPressed();
        handled = true;
        break;
      }
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }

  @Override
  public void onBackPressed() {
    Intent data = new Intent();
    // The tag list, including any check changes, is returned under RESULT_TAGS on every back
    // press, including the toolbar home button.
    data.putExtra(RESULT_TAGS, Parcels.wrap(watsonTags));
    setResult(RESULT_OK, data);
    super.onBackPressed();
  }

  @Override
  public void handleDialogClose(DialogInterface dialog, boolean isSelected) {
    // Every infographic row with the remembered id takes the dialog's selection, then the whole
    // list is redrawn. The type test short-circuits on header rows before their null infographic
    // is touched.
    for (Item item : items) {
      if (item.type == Type.INFOGRAPHIC && item.infographic.id == tempId) {
        item.infographic.checked = isSelected;
      }
    }
    adapter.notifyDataSetChanged();
  }

  private void requestWatson(final long inboxId) {
    final Request request = BoardRequest.Watson(inboxId, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject jsonObject) {
        // On success the tags are stored and a LoadWatsonEvent is posted, which onEventMainThread
        // handles by calling loadWatsonItem. The loading view is hidden on success, on failure and
        // on a network error alike.
        final BoardResponse.Watson response = new BoardResponse.Watson(jsonObject);
        if (response.success) {
          watsonTags = response.watsonTags;
          localBus.post(new LoadWatsonEvent());
        } else {
          defaultBus.post(new FailureEvent(response));
        }
        AnimationUtils.loadingHide(loadingView);
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        defaultBus.post(new ErrorEvent(volleyError));
        AnimationUtils.loadingHide(loadingView);
      }
    });

    volley.addToRequestQueue(request);
    AnimationUtils.loadingShow(loadingView);
  }

  public void onEventMainThread(LoadWatsonEvent event) {
    loadWatsonItem();
  }

  private void loadWatsonItem() {
    // A fresh list replaces any earlier rows. For tag A with infographics i1 and i2 and tag B with
    // i3, the rows are A, i1, i2, B, i3 at positions 0 to 4.
    items = new ArrayList<>();
    for (WatsonTag watsonTag : watsonTags) {
      // Add Tag header
      items.add(new Item(watsonTag.tag));

      // Add infographics
      for (WatsonTag.Infographic infographic : watsonTag.infographics) {
        final Item item = new Item(infographic);
        item.infographic.checked = infographic.checked;
        items.add(item);
      }
    }
    adapter = new WatsonAdapter();
    listView.setLayoutManager(new LinearLayoutManager(this));
    listView.setAdapter(adapter);
    refreshLayout.setEnabled(false);
  }

  public static class LoadWatsonEvent { }

  public class WatsonAdapter extends RecyclerView.Adapter<WatsonAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      final Context context = viewGroup.getContext();
      final LayoutInflater inflater = LayoutInflater.from(context);
      ViewHolder viewHolder = null;
      // viewType is the ordinal returned by getItemViewType, so Type.values() maps it back: 0
      // gives TAG with the subheader layout, and 1 gives INFOGRAPHIC with the watson_item layout.
      final Type type = Type.values()[viewType];
      switch (type) {
        case TAG: {
          final View tagView = inflater.inflate(R.layout.common_subheader, viewGroup, false);
          viewHolder = new TagViewHolder(tagView);
          break;
        }
        case INFOGRAPHIC: {
          final View item = inflater.inflate(R.layout.watson_item, viewGroup, false);
          viewHolder = new InfographicViewHolder(item);
          break;
        }
      }
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
      final Item item = items.get(position);
      viewHolder.bindItem(item);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int position) {
      final Item item = items.get(position);
      return item.type.ordinal();
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

      public ViewHolder(View itemView) {
        super(itemView);
      }

      public abstract void bindItem(Item item);
    }

    public class TagViewHolder extends ViewHolder {

      @InjectView(R.id.common_header) TextView header;

      public TagViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
      }

      @Override
      public void bindItem(Item item) {
        header.setText(item.header);
      }
    }

    public class InfographicViewHolder extends ViewHolder {

      @InjectView(R.id.infographic_check) CheckBox checkView;
      @InjectView(R.id.infographic_title) TextView titleView;
      @InjectView(R.id.infographic_type) TextView typeView;

      public InfographicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
      }

      @Override
      public void bindItem(Item item) {
        // The row keeps its Item as the view tag so the click and check callbacks can find it. The
        // tag is set before setChecked because setChecked can fire the check listener, which reads
        // this tag.
        itemView.setTag(item);
        checkView.setChecked(item.infographic.checked);
        titleView.setText(item.infographic.title);
        typeView.setText(item.infographic.type.value);

        // hasRemove does not change after onCreate, so clickability only ever needs turning off,
        // never back on.
        if (!hasRemove) {
          checkView.setClickable(false);
        }
      }

      @OnClick(R.id.infographic_item)
      public void onClick() {
        final Item item = (Item) itemView.getTag();
        // tempId is set before the dialog is shown so handleDialogClose knows which infographic to
        // update; the dialog receives the inverse of hasRemove.
        tempId = item.infographic.id;
        final DialogFragment dialogFragment = InfographicDialog.newInstance(item.infographic, !hasRemove);
        dialogFragment.show(getSupportFragmentManager(), "");
      }

      @OnCheckedChanged(R.id.infographic_check)
      public void onChecked(boolean isChecked) {
        final Item item = (Item) itemView.getTag();
        if (item.infographic.checked != isChecked) {
          item.infographic.checked = isChecked;
        }

        // Also set the current watsonTags
        final int tagSize = watsonTags.size();
        // Rows are built from the infographic objects inside watsonTags, so the == test finds the
        // row's own object. Each match gets the new state, which is what onBackPressed returns.
        for (int i = 0; i < tagSize; i++) {
          final int infographicsSize = watsonTags.get(i).infographics.size();
          for (int x = 0; x < infographicsSize; x++) {
            if (watsonTags.get(i).infographics.get(x) == item.infographic) {
              watsonTags.get(i).infographics.get(x).checked = isChecked;
            }
          }
        }
      }
    }
  }

  /**
   * The ordinal serves as the RecyclerView view type and is turned back into a constant with
   * values().
   */
  public enum Type {
    TAG,
    INFOGRAPHIC
  }
  /**
   * Parcelable through its wrapper class, whose reader uses the no-argument constructor before
   * filling the fields. A TAG row sets only header, and an INFOGRAPHIC row sets only infographic;
   * both constructors leave expanded false.
   */
  @Parcel
  public static class Item {
    public Type type;
    public String header;
    public boolean expanded;
    public WatsonTag.Infographic infographic;

    public Item() { }

    public Item(String header) {
      this.type = Type.TAG;
      this.header = header;
    }

    public Item(WatsonTag.Infographic infographic) {
      this.type = Type.INFOGRAPHIC;
      this.infographic = infographic;
    }
  }
}
