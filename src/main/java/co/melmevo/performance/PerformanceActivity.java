/*
 * Shows two combined bar-and-line charts, for mail sessions and mail prices, that compare the
 * user's own value ("mine") with an average over three periods. onCreate reads labels, colors and
 * a font, then configures both charts. It then either restores the saved lists or sends a network
 * request. A successful response stores both lists and posts LoadChartsEvent on localBus; its
 * main-thread handler hides the spinner and fills both charts. A failure or network error is
 * posted to defaultBus instead. Tapping a chart group opens a dialog built from that chart's list
 * and formatter.
 */
package co.melmevo.performance;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.ChartValue;
import co.melmevo.model.Price;
import co.melmevo.sync.PerformanceRequest;
import co.melmevo.sync.PerformanceResponse;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

public class PerformanceActivity extends DrawerActivity {
    /** Tracking screen name in Localytics */
    private static final String SCREEN_NAME = "Performance";
    
    /**
     * Bundle keys for the two lists. Each list is stored wrapped by Parcels and read back with
     * Parcels.unwrap.
     */
    public static final String STATE_MAIL_SESSIONS = "co.kured.MailSessions";
    public static final String STATE_MAIL_PRICES = "co.kured.MailPrices";

    @InjectView(R.id.performance_toolbar) Toolbar toolbar;
    @InjectView(R.id.performance_mail_sessions) CombinedChart mailSessionsView;
    @InjectView(R.id.performance_mail_prices) CombinedChart mailPricesView;
    @InjectView(R.id.performance_loading) View loadingView;

    /**
     * The three period labels, shared by every chart's x axis. Index i labels the entries built at
     * x index i in loadChart.
     */
    private String[] xVals;
    private Typeface robotoLight;
    /**
     * Colors are read once in onCreate. configureChart uses barColor and xAxisColor, so they must
     * be set before the charts are configured.
     */
    private int xAxisColor;
    private int barColor;
    private int barValueColor;
    private int lineColor;
    private int lineValueColor;

    /**
     * Each formatter is used both for the chart's value labels and for the dialog that opens for
     * that chart.
     */
    private ValueFormatter sessionFormatter;
    private ValueFormatter priceFormatter;

    /**
     * Both lists stay null until a response arrives or a saved state is restored.
     */
    private List<ChartValue> mailSessions;
    private List<ChartValue> mailPrices;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.performance_activity);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        baseToolbar = toolbar;
        identifier = R.id.drawer_my_performance;

        setTitle(R.string.my_performance);

        String hour = getString(R.string.performance_last_24_hours);
        String week = getString(R.string.performance_last_week);
        String month = getString(R.string.performance_last_month);

        // The order here (24 hours, week, month) is the order in which loadChart plots the first
        // three list entries.
        xVals = new String[] {hour, week, month};

        Resources resources = getResources();
        xAxisColor = resources.getColor(R.color.performance_xaxis_text);
        barColor = resources.getColor(R.color.performance_bar);
        barValueColor = resources.getColor(R.color.performance_bar_value);
        lineColor = resources.getColor(R.color.performance_line);
        lineValueColor = resources.getColor(R.color.performance_line_value);

        AssetManager assets = getAssets();
        // The font must be loaded before configureChart runs, because configureChart sets it on
        // the x axis.
        robotoLight = Typeface.createFromAsset(assets, "fonts/Roboto-Light.ttf");

        sessionFormatter = new SessionFormatter();
        priceFormatter = new PriceFormatter();

        // Must come after the color and font assignments above, since configureChart reads
        // barColor, xAxisColor and robotoLight.
        configureChart(mailSessionsView);
        configureChart(mailPricesView);
        
        // A fresh start fetches the data and shows the spinner. A restart reuses the saved lists
        // and skips the request when both were saved, and the spinner is left as the layout sets it.
        if (bundle == null) {
            loadingView.setVisibility(View.VISIBLE);
            request();
        } else {
            mailSessions = Parcels.unwrap(bundle.getParcelable(STATE_MAIL_SESSIONS));
            mailPrices = Parcels.unwrap(bundle.getParcelable(STATE_MAIL_PRICES));
            
            if (mailSessions == null || mailPrices == null) {
                loadingView.setVisibility(View.VISIBLE);
                request();
            } else {
                loadChart(mailSessionsView, mailSessions, sessionFormatter);
                loadChart(mailPricesView, mailPrices, priceFormatter);
            }
        }

        LocalyticsService.tagScreen(SCREEN_NAME);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The lists are null until the response arrives, so a rotation during loading saves nulls.
        // The restore path then requests the data again.
        bundle.putParcelable(STATE_MAIL_SESSIONS, Parcels.wrap(mailSessions));
        bundle.putParcelable(STATE_MAIL_PRICES, Parcels.wrap(mailPrices));
        
        super.onSaveInstanceState(bundle);
    }

    private void request() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                // The parsed response's success flag decides between storing the data and
                // reporting a failure.
                PerformanceResponse.PerformanceList response = new PerformanceResponse.PerformanceList(jsonResponse);
                if (response.success) {
                    mailSessions = response.mailSessions;
                    mailPrices = response.mailPrices;

                    // The views are not touched here. The event is handled by onEventMainThread,
                    // which updates both charts.
                    localBus.post(new LoadChartsEvent());
                } else {
                    // Server-side failures travel as a FailureEvent that carries the parsed
                    // response.
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport-level errors from Volley are reported separately as an ErrorEvent.
                defaultBus.post(new BaseActivity.ErrorEvent(error));
            }
        };

        Request request = PerformanceRequest.performanceList(listener, error);
        volley.addToRequestQueue(request);
    }

    public void onEventMainThread(LoadChartsEvent event) {
        // Hides the spinner even if a chart then stays empty because its list has fewer than three
        // values.
        loadingView.setVisibility(View.GONE);

        loadChart(mailSessionsView, mailSessions, sessionFormatter);
        loadChart(mailPricesView, mailPrices, priceFormatter);
    }

    private void configureChart(CombinedChart chart) {
        // The chart is static: no touch, grid, border, legend, description or y axes. Only the x
        // axis with its three labels is drawn.
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setDrawValueAboveBar(true);
        chart.setTouchEnabled(false);
        chart.setDescription("");
        chart.getLegend().setEnabled(false);
        
        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setEnabled(false);
        
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);
        
        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Zero skipped labels keeps all three period labels visible on narrow screens.
        xAxis.setLabelsToSkip(0);
        xAxis.setAxisLineColor(barColor);
        xAxis.setAxisLineWidth(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10);
        xAxis.setTextColor(xAxisColor);
        xAxis.setTypeface(robotoLight);
    }

    void loadChart(CombinedChart chart, List<ChartValue> graphData, ValueFormatter valueFormatter) {
        // Exactly three points are plotted. A list of 2 leaves the chart unchanged, and a list of
        // 5 plots only its first three values.
        if (graphData.size() < 3) {
            return;
        }

        List<BarEntry> barEntries = new ArrayList<>();
        List<Entry> lineEntries = new ArrayList<>();
        
        for (int i = 0; i < 3; i++) {
            ChartValue data = graphData.get(i);
            // The bar height is the user's own value, and the line point at the same index is the
            // average, so each period shows both side by side.
            barEntries.add(new BarEntry((float) data.mine, i));
            lineEntries.add(new Entry((float) data.average, i));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColor(barColor);
        // Half of each slot is left as space between bars.
        barDataSet.setBarSpacePercent(50);
        barDataSet.setValueFormatter(valueFormatter);
        barDataSet.setValueTextSize(10);
        barDataSet.setValueTextColor(barValueColor);
        barDataSet.setValueTypeface(robotoLight);

        BarData barData = new BarData(xVals, barDataSet);

        LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
        lineDataSet.setLineWidth(1);
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setCircleSize(4);
        lineDataSet.setDrawCircleHole(false);
        // Cubic drawing smooths the average line between the three points.
        lineDataSet.setDrawCubic(true);
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueFormatter(valueFormatter);
        lineDataSet.setValueTextSize(10);
        lineDataSet.setValueTextColor(lineValueColor);
        lineDataSet.setValueTypeface(robotoLight);

        LineData lineData = new LineData(xVals, lineDataSet);

        // Both data sets share the same x labels, so bars and line points line up on the same
        // periods.
        CombinedData combinedData = new CombinedData(xVals);
        combinedData.setData(barData);
        combinedData.setData(lineData);

        chart.setData(combinedData);
        // invalidate forces a redraw with the new data.
        chart.invalidate();
    }

    @OnClick(R.id.performance_mail_sessions_group)
    void onMailSessionsClick() {
        int titleId = R.string.performance_number_completed_sessions;
        // Passes the same list and formatter that the chart uses, so the dialog shows the values
        // formatted the same way.
        DialogFragment dialogFragment = PerformanceDialogFragment.newInstance(R.string.mail, titleId, mailSessions, sessionFormatter);
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.performance_mail_prices_group)
    void onMailPricesClick() {
        int titleId = R.string.performance_average_session_price;
        DialogFragment dialogFragment = PerformanceDialogFragment.newInstance(R.string.mail, titleId, mailPrices, priceFormatter);
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Carries no data; the handler reads mailSessions and mailPrices from the activity's fields.
     */
    public static class LoadChartsEvent {}
    
    @Parcel
    public static class SessionFormatter implements ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // The cast truncates toward zero: 12.9f becomes "12" and -3.7f becomes "-3".
            return "" + (int) value;
        }
    }

    @Parcel
    public static class PriceFormatter implements ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            return Price.toString(value);
        }
    }
}
