/*
 * Shows a dialog with a title, a subtitle and a combined bar-and-line chart comparing the user's
 * own value with an average over three periods. newInstance packs string resource ids, the chart
 * values and a formatter into the arguments. onCreate resolves these, loads colors and a font, and
 * builds the three x-axis labels. onCreateDialog then inflates the layout, binds the views, styles
 * the chart and fills it. onCreate must run first because onCreateDialog reads every field it
 * sets, and tapping the dialog root dismisses the dialog.
 */
package co.melmevo.performance;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.model.ChartValue;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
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

import org.parceler.Parcels;

public class PerformanceDialogFragment extends DialogFragment {
    private static final String ARG_TITLE = "Title";
    private static final String ARG_SUBTITLE = "Subtitle";
    private static final String ARG_CHARTVALUES = "ChartValues";
    private static final String ARG_FORMATTER = "Formatter";

    /**
     * Title and subtitle travel as resource ids and are turned into text with getString in
     * onCreate. The list and the formatter are wrapped with Parceler so that the arguments bundle
     * can hold them as Parcelables.
     */
    public static PerformanceDialogFragment newInstance(@StringRes int title, @StringRes int subtitle, List<ChartValue> chartValues, ValueFormatter formatter) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_SUBTITLE, subtitle);
        args.putParcelable(ARG_CHARTVALUES, Parcels.wrap(chartValues));
        args.putParcelable(ARG_FORMATTER, Parcels.wrap(formatter));
        PerformanceDialogFragment fragment = new PerformanceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by ButterKnife.inject in onCreateDialog and null before that call.
     */
    @InjectView(R.id.performance_title) TextView titleView;
    @InjectView(R.id.performance_subtitle) TextView subtitleView;
    @InjectView(R.id.performance_chart) CombinedChart chartView;

    private String title;
    private String subtitle;
    /**
     * Read by index 0, 1 and 2 in onCreateDialog, so it must hold at least three values in the
     * same order as xVals. Any further entries are ignored.
     */
    private List<ChartValue> chartValues;
    private ValueFormatter valueFormatter;

    /**
     * Three x-axis labels shared by the bar, line and combined data, so that x index i means the
     * same period in every data set.
     */
    private String[] xVals;
    private int xAxisColor;
    private int barColor;
    private int barValueColor;
    private int lineColor;
    private int lineValueColor;

    private Typeface robotoLight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, title, subtitle, chartValues and valueFormatter stay null, and
        // onCreateDialog relies on chartValues being set.
        if (args != null) {
            int titleResId = args.getInt(ARG_TITLE);
            title = getString(titleResId);

            int subtitleResId = args.getInt(ARG_SUBTITLE);
            subtitle = getString(subtitleResId);

            Parcelable parcelable = args.getParcelable(ARG_CHARTVALUES);
            chartValues = Parcels.unwrap(parcelable);

            parcelable = args.getParcelable(ARG_FORMATTER);
            valueFormatter = Parcels.unwrap(parcelable);
        }

        Resources resources = getResources();
        xAxisColor = resources.getColor(R.color.performance_xaxis_text);
        barColor = resources.getColor(R.color.performance_bar);
        barValueColor = resources.getColor(R.color.performance_bar_value);
        lineColor = resources.getColor(R.color.performance_line);
        lineValueColor = resources.getColor(R.color.performance_line_value);

        // The font is loaded once per fragment creation and reused for the axis labels and for
        // both sets of value labels.
        AssetManager assetManager = getActivity().getAssets();
        robotoLight = Typeface.createFromAsset(assetManager, "fonts/Roboto-Light.ttf");

        String last24Hours = getString(R.string.performance_last_24_hours);
        String lastWeek = getString(R.string.performance_last_week);
        String lastMonth = getString(R.string.performance_last_month);
        // The order fixes the x positions: 0 is the last 24 hours, 1 is the last week and 2 is the
        // last month.
        xVals = new String[] { last24Hours, lastWeek, lastMonth };
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog returned by super is discarded; an AlertDialog wrapping the inflated layout
        // is returned instead.
        super.onCreateDialog(savedInstanceState);

        View dialogView = View.inflate(getActivity(), R.layout.performance_dialog, null);
        // Must come before the setText calls below, since the view fields are null until
        // injection.
        ButterKnife.inject(this, dialogView);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        Dialog dialog = builder.create();

        titleView.setText(title);
        subtitleView.setText(subtitle);

        // Set performance chart layout
        chartView.setDrawGridBackground(false);
        chartView.setDrawBorders(false);
        chartView.setDrawValueAboveBar(true);
        chartView.setTouchEnabled(false);
        chartView.setDescription("");

        Legend legend = chartView.getLegend();
        legend.setEnabled(false);

        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setEnabled(true);
        // Uses the same formatter as the bar and line value labels, so the axis numbers and the
        // point labels share one format.
        leftAxis.setValueFormatter(valueFormatter);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = chartView.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = chartView.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Skipping zero labels draws all three period labels under their bars.
        xAxis.setLabelsToSkip(0);
        // The axis line takes the bar color rather than the axis text color.
        xAxis.setAxisLineColor(barColor);
        xAxis.setAxisLineWidth(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(xAxisColor);
        xAxis.setTypeface(robotoLight);

        List<BarEntry> barEntries = new ArrayList<>();
        List<Entry> lineEntries = new ArrayList<>();

        // Each period gives one bar and one line point at the same x. For example, a ChartValue at
        // i = 1 with mine 12.5 and average 8.0 gives a 12.5 bar and an 8.0 point above the
        // last-week label. Both values are cast to float.
        for (int i = 0; i < 3; i++) {
            ChartValue chartValue = chartValues.get(i);
            barEntries.add(new BarEntry((float) chartValue.mine, i));
            lineEntries.add(new Entry((float) chartValue.average, i));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColor(barColor);
        barDataSet.setBarSpacePercent(50f);
        barDataSet.setValueFormatter(valueFormatter);
        barDataSet.setValueTextSize(12f);
        barDataSet.setValueTextColor(barValueColor);
        barDataSet.setValueTypeface(robotoLight);

        BarData barData = new BarData(xVals, barDataSet);

        LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
        lineDataSet.setLineWidth(1f);
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setCircleSize(4f);
        lineDataSet.setDrawCircleHole(false);
        // With only three points, the cubic setting draws a smooth curve through them instead of
        // straight segments.
        lineDataSet.setDrawCubic(true);
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueFormatter(valueFormatter);
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setValueTextColor(lineValueColor);
        lineDataSet.setValueTypeface(robotoLight);

        LineData lineData = new LineData(xVals, lineDataSet);

        // Bar and line data are added separately to one CombinedData built on the same labels, so
        // the chart draws both on the shared axes.
        CombinedData combinedData = new CombinedData(xVals);
        combinedData.setData(barData);
        combinedData.setData(lineData);
        chartView.setData(combinedData);
        // Forces a redraw so the chart shows the data that was just set.
        chartView.invalidate();

        return dialog;
    }

    /**
     * Reached through the injector's debouncing listener on the dialog root, so a tap anywhere on
     * that view closes the dialog.
     */
    @OnClick(R.id.performance_dialog)
    void onClick() {
        dismiss();
    }
}
