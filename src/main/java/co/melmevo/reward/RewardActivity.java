/*
 * Shows the reward rate screen: a rate figure above an expandable list of three fixed reward
 * categories. onCreate binds the views, hands the toolbar to the drawer setup, and then either
 * requests the rate from the server or restores a saved one. A successful Volley response stores
 * the rate in a field and posts LoadRewardEvent on localBus; onEventMainThread then hides the
 * loading view and prints the rate. onSaveInstanceState writes the rate only after the loading
 * view is hidden, which is the key that onCreate checks on restore. Server and network failures go
 * to defaultBus instead.
 */
package co.melmevo.reward;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.melmevo.BaseActivity;
import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.sync.PerformanceRequest;
import co.melmevo.sync.PerformanceResponse;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import static butterknife.ButterKnife.findById;

public class RewardActivity extends DrawerActivity {
  /**
   * Saved-state key for the rate; it is present only when the rate had finished loading.
   */
  public static final String STATE_RATE = "co.kured.Rate";
  private static final String SCREEN_NAME = "Reward Rate";
  /**
   * Percentage from the server, written by the response listener and read when the text is
   * rendered; it is 0.0 until then.
   */
  private double rate;
  @InjectView(R.id.reward_toolbar) Toolbar toolbar;
  @InjectView(R.id.reward_rate) TextView rateView;
  @InjectView(R.id.reward_list) ExpandableListView listView;
  @InjectView(R.id.reward_loading) View loadingView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.reward_activity);
    // Must come after setContentView so that the ids resolve in the inflated layout.
    ButterKnife.inject(this);

    setSupportActionBar(toolbar);
    // Passes this toolbar and this screen's drawer item id to the inherited DrawerActivity fields.
    baseToolbar = toolbar;
    identifier = R.id.drawer_reward_rate;
    setTitle(R.string.reward_rate);

    listView.setAdapter(new RewardAdapter());

    // A fresh start, or a restore before the rate arrived, fetches the rate from the server; a
    // restored instance with a saved rate reuses it and skips the request, so no loading view is shown.
    if (savedInstanceState == null || !savedInstanceState.containsKey(STATE_RATE)) {
      request();
      loadingView.setVisibility(View.VISIBLE);
    } else {
      rate = savedInstanceState.getDouble(STATE_RATE);
      // Same format as onEventMainThread: a rate of 3.456 prints as "+3.46%". String.format uses
      // the default locale, so the decimal separator may be a comma.
      rateView.setText(String.format("+%.2f", rate) + "%");
    }
    LocalyticsService.tagScreen(SCREEN_NAME);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // The loading view doubles as the loaded flag: while it is visible the rate is unknown, so no
    // key is saved and the recreated screen requests again. Both failure paths leave it visible.
    if (loadingView.getVisibility() != View.VISIBLE) {
      outState.putDouble(STATE_RATE, rate);
    }
    super.onSaveInstanceState(outState);
  }

  /**
   * Queues the rank list request. It does not touch any views: success is reported through
   * LoadRewardEvent, and the server's failure flag or a network error is reported through
   * defaultBus.
   */
  private void request() {
    Request<?> request = PerformanceRequest.rankList(
        new Response.Listener<JSONObject>() {
          public void onResponse(JSONObject json) {
            PerformanceResponse.RankList response = new PerformanceResponse.RankList(json);
            if (response.success) {
              rate = response.rewardRate;
              // The rate is stored before posting because LoadRewardEvent carries no value; the
              // handler reads the field.
              localBus.post(new LoadRewardEvent());
            } else {
              defaultBus.post(new BaseActivity.FailureEvent(response));
            }
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            defaultBus.post(new BaseActivity.ErrorEvent(error));
          }
        });
    volley.addToRequestQueue(request);
  }

  @SuppressWarnings("UnusedDeclaration")
  public void onEventMainThread(LoadRewardEvent event) {
    loadingView.setVisibility(View.GONE);
    rateView.setText(String.format("+%.2f", rate) + "%");
  }

  /**
   * The list has a fixed shape of three groups with one child each. getGroup and getChild return
   * null because every view is built from its position alone, and the ids are plain positions, so
   * they are not stable.
   */
  public class RewardAdapter extends BaseExpandableListAdapter {
    @Override public int getGroupCount() {
      return 3;
    }

    @Override public int getChildrenCount(int groupPosition) {
      return 1;
    }

    @Override public Object getGroup(int groupPosition) {
      return null;
    }

    @Override public Object getChild(int groupPosition, int childPosition) {
      return null;
    }

    @Override public long getGroupId(int groupPosition) {
      return groupPosition;
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
      return childPosition;
    }

    @Override public boolean hasStableIds() {
      return false;
    }

    /**
     * A recycled convertView is reused; the switch sets the icon and text again for positions 0 to
     * 2, so a reused row never keeps another group's content. The arrow shows up when the group is
     * expanded and down when it is collapsed.
     */
    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
        ViewGroup parent) {
      Context context = parent.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.reward_group, parent, false);
      }
      ImageView imageView = findById(convertView, R.id.reward_group_image);
      TextView textView = findById(convertView, R.id.reward_group_text);
      ImageView dropdownView = findById(convertView, R.id.reward_group_dropdown);
      switch (groupPosition) {
        case 0:
          imageView.setImageResource(R.drawable.ic_reward_points);
          textView.setText(R.string.reward_associated_with_invites);
          break;
        case 1:
          imageView.setImageResource(R.drawable.ic_reward_medal);
          textView.setText(R.string.reward_associated_with_rp_monthly);
          break;
        case 2:
          imageView.setImageResource(R.drawable.ic_reward_medal);
          textView.setText(R.string.reward_associated_with_rp_cumulative);
          break;
      }
      dropdownView.setImageResource(
          isExpanded ? R.drawable.ic_arrow_drop_up_black_18dp
              : R.drawable.ic_arrow_drop_down_black_18dp);
      return convertView;
    }

    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
        View convertView, ViewGroup parent) {
      // convertView is ignored and a new child view is inflated on every call. Groups 0 and 1
      // share the tiers layout and differ only in the closing sentence; group 2 uses its own
      // layout.
      switch (groupPosition) {
        case 0: {
          int ending = R.string.reward_of_professionals_with_most_invites;
          convertView = topsChildView(parent, ending);
          break;
        }
        case 1: {
          int ending = R.string.reward_of_ranked_professionals;
          convertView = topsChildView(parent, ending);
          break;
        }
        case 2: {
          convertView = getLayoutInflater().inflate(R.layout.reward_cumulative, parent, false);
          String ending = getString(R.string.reward_cumulative_rewards);
          TextView textView = findById(convertView, R.id.reward_cumulative_ending);
          // The string resource holds markup, which Html.fromHtml renders as styled text.
          textView.setText(Html.fromHtml(ending));
          break;
        }
      }
      return convertView;
    }

    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
      return false;
    }

    /**
     * Inflates the tiers layout and fills the four tier lines from HTML string resources, then
     * sets the closing line that the caller chose.
     */
    private View topsChildView(ViewGroup parent, @StringRes int ending) {
      View view = getLayoutInflater().inflate(R.layout.reward_tops, parent, false);
      TextView top5View = findById(view, R.id.reward_top_5);
      TextView top10View = findById(view, R.id.reward_top_10);
      TextView top20View = findById(view, R.id.reward_top_20);
      TextView top25View = findById(view, R.id.reward_top_25);

      String top5Text = getString(R.string.reward_top_5);
      top5View.setText(Html.fromHtml(top5Text));

      String top10Text = getString(R.string.reward_top_10);
      top10View.setText(Html.fromHtml(top10Text));

      String top20Text = getString(R.string.reward_top_20);
      top20View.setText(Html.fromHtml(top20Text));

      String top25Text = getString(R.string.reward_top_25);
      top25View.setText(Html.fromHtml(top25Text));

      TextView endingView = findById(view, R.id.reward_ending);
      // setText with a resource id shows the string as written, without the HTML parsing used for
      // the tier lines.
      endingView.setText(ending);
      return view;
    }
  }

  /**
   * A signal only; the rate is read from the activity's field.
   */
  public static class LoadRewardEvent {
  }
}
