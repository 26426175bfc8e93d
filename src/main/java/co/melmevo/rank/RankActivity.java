/*
 * Shows the signed-in doctor's ranking screen: a header with the profile read from Preferences and
 * the doctor's monthly and recent rank, and below it a list of ranked doctors. onCreate either
 * restores monthRank, recentRank, recentRankDate and doctorRank from the saved Bundle or fetches
 * them with requestRank through the Volley queue. On success the response fills those fields and
 * posts a LoadRankEvent, whose handler calls load. load renders the header from the two ranks and
 * asks RankAdapter, which reads doctorRank directly, to rebind. The loading flag shared with
 * RefreshListener stops a pull-to-refresh from starting a second request while one is pending.
 */
package co.melmevo.rank;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Doctor;
import co.melmevo.model.Rank;
import co.melmevo.sync.PerformanceRequest;
import co.melmevo.sync.PerformanceResponse;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Ranking principal de Doctoress que se puede consultar desde el menú lateral
 *
 */
public class RankActivity extends DrawerActivity {
    /**
     * Passed to LocalyticsService.tagScreen each time onCreate runs, including after a restore.
     */
    private static final String SCREEN_NAME = "Ranking";
    /**
     * Bundle keys for the saved ranks. onCreate checks for STATE_DOCTORS alone to decide whether
     * anything was saved.
     */
    public static final String STATE_MONTH = "co.kured.MonthRank";
    public static final String STATE_RECENT = "co.kured.RecentRank";
    public static final String STATE_RECENT_DATE = "co.kured.RecentRankDate";
    public static final String STATE_DOCTORS = "co.kured.Doctors";
    private RankAdapter adapter;
    /**
     * Ranks are 1-based positions, where 0 means no rank; load shows 1 to 3 as a medal and higher
     * values as a plain number.
     */
    private int monthRank;
    private int recentRank;
    /**
     * Read only when recentRank is nonzero, so it may be null otherwise.
     */
    private DateTime recentRankDate;
    /**
     * Starts empty, so the list shows no rows until ranks are restored or fetched. requestRank
     * replaces this list rather than adding to it.
     */
    private List<Rank> doctorRank = new ArrayList<>();
    /**
     * True from the moment a request is queued until either Volley callback runs; only requestRank
     * and its listeners change it.
     */
    private boolean loading;
    @InjectView(R.id.rank_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.rank_cover)
    ImageView coverView;
    @InjectView(R.id.rank_photo)
    ImageView photoView;
    @InjectView(R.id.rank_doctor_name)
    TextView nameView;
    @InjectView(R.id.rank_doctor_reputation)
    TextView reputationView;
    @InjectView(R.id.rank_month_medal)
    View monthMedalView;
    @InjectView(R.id.rank_month_medal_position)
    TextView monthMedalPositionView;
    @InjectView(R.id.rank_month_position)
    TextView monthPositionView;
    @InjectView(R.id.rank_month_date)
    TextView monthDateView;
    @InjectView(R.id.rank_recent_medal)
    View recentMedalView;
    @InjectView(R.id.rank_recent_medal_position)
    TextView recentMedalPositionView;
    @InjectView(R.id.rank_recent_position)
    TextView recentPositionView;
    @InjectView(R.id.rank_recent_date)
    TextView recentDateView;
    @InjectView(R.id.rank_refresh)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.rank_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.rank_loading)
    View loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity);
        // Injection must follow setContentView, because the views are looked up in the inflated
        // layout, and it must come before toolbar or any other view field is used.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        baseToolbar = toolbar;
        identifier = R.id.drawer_my_rank;
        setTitle(R.string.my_rank);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new RankAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
        // set the profile data
        Doctor doctor = Preferences.profile();
        // Without a cover URL the cover view keeps whatever the layout gives it.
        if (!doctor.coverPhoto.isEmpty()) {
            volley.loadImage(coverView, doctor.coverPhoto, R.drawable.cover_default);
        }
        volley.loadImage(photoView, doctor.photo, R.drawable.ic_photo);
        nameView.setText(doctor.name);
        Resources resources = getResources();
        // The reputation value both picks the plural form and fills the format argument, so 1
        // point and 12 points can use different wording.
        String reputation = resources.getQuantityString(R.plurals.reputation_points,
                doctor.reputation, doctor.reputation);
        reputationView.setText(reputation);
        // A fresh start, or a restore before the ranks arrived, shows the spinner and fetches from
        // the server; a restore with saved ranks reuses them with no network call.
        if (savedInstanceState == null || !savedInstanceState.containsKey(STATE_DOCTORS)) {
            loadingView.setVisibility(View.VISIBLE);
            requestRank();
        } else {
            // data initialization
            monthRank = savedInstanceState.getInt(STATE_MONTH);
            recentRank = savedInstanceState.getInt(STATE_RECENT);
            recentRankDate = (DateTime) savedInstanceState.getSerializable(STATE_RECENT_DATE);
            doctorRank = Parcels.unwrap(savedInstanceState.getParcelable(STATE_DOCTORS));
        }
        // Runs in both branches. On a fresh start both ranks are 0 and the list is empty, so the
        // header hides the rank views until the response arrives and load runs again.
        load();
        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Ranks are saved only once the spinner is hidden: after the first request finished or
        // failed, or after a restore. While the first request is pending nothing is saved, so a
        // restore fetches again. After a failed first request, the zero ranks and empty list are
        // saved and then restored without a new fetch.
        if (loadingView.getVisibility() != View.VISIBLE) {
            outState.putInt(STATE_MONTH, monthRank);
            outState.putInt(STATE_RECENT, recentRank);
            outState.putSerializable(STATE_RECENT_DATE, recentRankDate);
            outState.putParcelable(STATE_DOCTORS, Parcels.wrap(doctorRank));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Consulta la información del ranking de Doctoress al servidor
     */
    private void requestRank() {
        // PerformanceResponse.RankList parses the response, and the fields change only when its
        // success flag is set.
        Request request = PerformanceRequest.rankList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                PerformanceResponse.RankList response = new PerformanceResponse.RankList(jsonResponse);
                if (response.success) {
                    monthRank = response.monthRank;
                    recentRank = response.recentRank;
                    recentRankDate = response.recentRankDate;
                    doctorRank = response.doctorRank;
                    // The fields are written here, and the view work happens in onEventMainThread
                    // through the posted event; the first-load spinner stays up until then.
                    localBus.post(new LoadRankEvent());
                } else {
                    // A failed result keeps the previous ranks and list, so a failed refresh
                    // leaves the screen as it was and only stops both indicators.
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                    loadingView.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                }
                loading = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                defaultBus.post(new BaseActivity.ErrorEvent(error));
                loadingView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                loading = false;
            }
        });
        // Set before enqueuing, so a refresh gesture made right afterwards already sees the
        // request as pending.
        loading = true;
        volley.addToRequestQueue(request);
    }

    /**
     * Handles the event posted by a successful response: it hides the first-load spinner, then
     * redraws from the new field values.
     */
    public void onEventMainThread(LoadRankEvent event) {
        loadingView.setVisibility(View.GONE);
        load();
    }

    /**
     * Redraws the header from monthRank and recentRank and refreshes the list. It only reads
     * fields, so it can run any number of times.
     */
    private void load() {
        // set the rank data
        if (monthRank == 0) {
            // no rank
            monthMedalView.setVisibility(View.INVISIBLE);
            monthMedalPositionView.setVisibility(View.INVISIBLE);
            monthPositionView.setVisibility(View.INVISIBLE);
            monthDateView.setVisibility(View.INVISIBLE);
        } else if (monthRank <= 3) {
            // medal rank
            monthMedalView.setVisibility(View.VISIBLE);
            monthMedalPositionView.setVisibility(View.VISIBLE);
            // Example: monthRank 2 shows the medal with "2" and removes the number view from the
            // layout, while monthRank 7 reaches the else branch and shows "7" as plain text.
            monthMedalPositionView.setText("" + monthRank);
            monthPositionView.setVisibility(View.GONE);
            monthDateView.setVisibility(View.VISIBLE);
        } else {
            // number rank
            monthMedalView.setVisibility(View.INVISIBLE);
            monthMedalPositionView.setVisibility(View.INVISIBLE);
            monthPositionView.setVisibility(View.VISIBLE);
            monthPositionView.setText("" + monthRank);
            monthDateView.setVisibility(View.VISIBLE);
        }
        // The recent rank uses the same three cases, but in the number case its medal views are
        // GONE rather than INVISIBLE.
        if (recentRank == 0) {
            // no recent rank
            recentMedalView.setVisibility(View.INVISIBLE);
            recentMedalPositionView.setVisibility(View.INVISIBLE);
            recentPositionView.setVisibility(View.INVISIBLE);
        } else if (recentRank <= 3) {
            // medal rank
            recentMedalView.setVisibility(View.VISIBLE);
            recentMedalPositionView.setVisibility(View.VISIBLE);
            recentMedalPositionView.setText("" + recentRank);
            recentPositionView.setVisibility(View.GONE);
        } else {
            // number rank
            recentMedalView.setVisibility(View.GONE);
            recentMedalPositionView.setVisibility(View.GONE);
            recentPositionView.setVisibility(View.VISIBLE);
            recentPositionView.setText("" + recentRank);
        }
        // The date line depends only on recentRank being nonzero, so recentRankDate must be set
        // whenever recentRank is.
        if (recentRank == 0) {
            recentDateView.setVisibility(View.INVISIBLE);
        } else {
            // set the recent rank date
            DateTimeFormatter formatter = DateTimeFormat.longDate();
            // longDate formats in the device's locale, and the result fills the argument of the
            // rank_since string.
            String recentDate = getString(R.string.rank_since, recentRankDate.toString(formatter));
            recentDateView.setVisibility(View.VISIBLE);
            recentDateView.setText(recentDate);
        }
        // Stops a pull-to-refresh indicator after a successful refresh. notifyDataSetChanged makes
        // the adapter rebind every row from the current doctorRank.
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // While a request is pending, a pull only stops the indicator, so at most one ranking
            // request is in flight. This also covers a pull made during the first load.
            if (!loading) {
                requestRank();
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * An adapter that displays the list of ranked doctors in the app
     */
    public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes the parent for layout params but does not attach, because RecyclerView adds
            // the returned view itself.
            View view = getLayoutInflater().inflate(R.layout.rank_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // get the rank data
            Rank rank = doctorRank.get(position);
            // set the rank position and medal if necessary
            if (position < 3) {
                // The displayed rank is the list index plus one, so indexes 0 to 2 get the flag:
                // index 0 shows "1" on the flag, and index 5 shows "6" as a plain number. Both
                // branches set every view because holders are reused.
                holder.flagView.setVisibility(View.VISIBLE);
                holder.flagPositionView.setVisibility(View.VISIBLE);
                holder.flagPositionView.setText("" + (position + 1));
                holder.positionView.setVisibility(View.GONE);
            } else {
                holder.flagView.setVisibility(View.INVISIBLE);
                holder.flagPositionView.setVisibility(View.GONE);
                holder.positionView.setVisibility(View.VISIBLE);
                holder.positionView.setText("" + (position + 1));
            }
            // hide the name view if the doctor is the user currently signed in
            if (position + 1 == monthRank) {
                // The row whose 1-based position equals monthRank is shown in the own-name style;
                // monthRank 4 highlights index 3, and monthRank 0 matches no row.
                holder.nameView.setVisibility(View.GONE);
                holder.ownNameView.setVisibility(View.VISIBLE);
                holder.ownNameView.setText(rank.doctorName);
            } else {
                holder.nameView.setText(rank.doctorName);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.ownNameView.setVisibility(View.GONE);
            }
            // rank.points fills the argument of the rank_rp string.
            String points = getString(R.string.rank_rp, rank.points);
            holder.reputationView.setText(points);
        }

        @Override
        public int getItemCount() {
            // Counts the activity's current doctorRank, so a list replaced in requestRank shows
            // only after the notifyDataSetChanged call in load.
            return doctorRank.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.rank_item_flag)
            View flagView;
            @InjectView(R.id.rank_item_flag_position)
            TextView flagPositionView;
            @InjectView(R.id.rank_item_position)
            TextView positionView;
            @InjectView(R.id.rank_item_name_own)
            TextView ownNameView;
            @InjectView(R.id.rank_item_name)
            TextView nameView;
            @InjectView(R.id.rank_item_reputation)
            TextView reputationView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the row's fields and attaches the click listener on rank_contents, both
                // from this item view.
                ButterKnife.inject(this, itemView);
            }

            @OnClick(R.id.rank_contents)
            public void onClick() {
            }
        }
    }

    /**
     * Carries no data; the fields it announces are already set before it is posted.
     */
    public class LoadRankEvent {
    }
}
