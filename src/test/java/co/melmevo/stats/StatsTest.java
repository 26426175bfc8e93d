/*
 * Signs in a doctor whose paid, rated answers are created by doctorWithAnswers, opens a figures
 * screen from the navigation drawer through open(), and checks what it shows against fixed amounts
 * or the doctor's own API figures. Every screen fills asynchronously, so each test first waits
 * with Phone.idleUntil on a view that exists or changes only once data is bound. Earnings are read
 * through page(), which picks the pager's current month by position; chart series come out through
 * values(), and dialog texts through the recursive texts(). Each test uses its own name in mail(),
 * giving every test a separate doctor and consumer.
 */
package co.melmevo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.earnings.EarningsActivity;
import co.melmevo.model.User;
import co.melmevo.performance.PerformanceActivity;
import co.melmevo.rank.RankActivity;
import co.melmevo.reward.RewardActivity;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A doctor's figures from the drawer, computed by the stand-in from answered and paid mails. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    /**
     * One password serves both the sign-ins and the direct Phone.api calls made as the doctor.
     */
    private static final String PASSWORD = "secret12";

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void earningsPageByMonthAndListTheMonthsPaidAnswers() {
        // One answer at $20.00 pays the doctor $14.00: 70.00% of 20 is 14, which the dialog below
        // spells out.
        Activity home = doctorWithAnswers("earnings", 1);
        EarningsActivity earnings = open(home, R.id.drawer_earnings);
        ViewPager pager = earnings.findViewById(R.id.earnings_pager);
        // text() returns null until the current month's page has a transaction row, so the wait
        // ends once the first one is bound.
        Phone.idleUntil(() -> text(page(pager), R.id.transaction_value) != null);
        assertEquals("$14.00", text(page(pager), R.id.transaction_value));
        assertEquals("$14.00", text(page(pager), R.id.earnings_total));
        assertEquals("Mail", text(page(pager), R.id.transaction_text));

        // Opens the breakdown dialog, which lists the type, the $20.00 price, the doctor's $14.00
        // at 70.00%, a $0.00 line at 0.00% and the $14.00 total.
        page(pager).findViewById(R.id.transaction_contents).performClick();
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        List<String> details = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(details.toString(), details.containsAll(List.of("Mail", "$20.00", "$14.00 (70.00%)", "$0.00 (0.00%)", "$14.00")));
        ShadowDialog.getLatestDialog().dismiss();
        // Gives the dismissal time to run before the pager is read again.
        Phone.idle(100);

        // doctorWithAnswers backdates approval into last month, so there are two months: item 1 is
        // this month and its right arrow is disabled because no later month exists.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(page(pager).findViewById(R.id.earnings_right).isEnabled());
        page(pager).findViewById(R.id.earnings_left).performClick();
        // Last month has no answers, so its empty view shows, its total is $0.00 and its left
        // arrow is disabled as the first month.
        Phone.idleUntil(() -> pager.getCurrentItem() == 0 && page(pager).findViewById(R.id.earnings_empty).isShown());
        assertFalse(page(pager).findViewById(R.id.earnings_left).isEnabled());
        assertEquals("$0.00", text(page(pager), R.id.earnings_total));
    }

    @Test
    public void performanceChartsShowTheDoctorsSessionsAndPricesAgainstTheAverage() {
        // Two answers make every session bar 2, with each bar price 20.
        Activity home = doctorWithAnswers("performance", 2);
        PerformanceActivity performance = open(home, R.id.drawer_my_performance);
        CombinedChart sessions = performance.findViewById(R.id.performance_mail_sessions);
        CombinedChart prices = performance.findViewById(R.id.performance_mail_prices);
        Phone.idleUntil(() -> prices.getData() != null);

        // Each chart has three entries; with two answers at $20 all three sessions read 2 and all
        // three prices 20.
        assertEquals(List.of(2f, 2f, 2f), values(sessions.getData().getBarData().getDataSetByIndex(0)));
        assertEquals(List.of(20f, 20f, 20f), values(prices.getData().getBarData().getDataSetByIndex(0)));
        // The average line must equal avgMailPrice of the first three mailData items, fetched as
        // the same doctor.
        JsonArray figures = Phone.api(mail("performance", "doctor"), PASSWORD, "GET", "/doctor/performance", null).getAsJsonArray("mailData");
        List<Float> averages = new ArrayList<>();
        for (int i = 0; i < 3; i++) averages.add(figures.get(i).getAsJsonObject().get("avgMailPrice").getAsFloat());
        assertEquals(averages, values(prices.getData().getLineData().getDataSetByIndex(0)));

        // Tapping the prices group opens a dialog with a larger chart, the average-session-price
        // subtitle and the same average line.
        performance.findViewById(R.id.performance_mail_prices_group).performClick();
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(performance.getString(R.string.performance_average_session_price),
                ((TextView) dialog.findViewById(R.id.performance_subtitle)).getText().toString());
        CombinedChart chart = dialog.findViewById(R.id.performance_chart);
        assertEquals(averages, values(chart.getData().getLineData().getDataSetByIndex(0)));
    }

    @Test
    public void performanceTurnedBeforeItsFiguresArriveAsksForThemAgain() {
        Activity home = doctorWithAnswers("turned", 1);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_my_performance, 0);
        // The performance screen is taken from Phone.nextTurnedAtOnce before its figures arrive;
        // the test passes only if the price chart still gets its data.
        PerformanceActivity performance = Phone.nextTurnedAtOnce();
        CombinedChart prices = performance.findViewById(R.id.performance_mail_prices);
        Phone.idleUntil(() -> prices.getData() != null);
        assertEquals(List.of(20f, 20f, 20f), values(prices.getData().getBarData().getDataSetByIndex(0)));
    }

    @Test
    public void rankShowsTheDoctorsPlacesAndTheTopList() {
        Activity home = doctorWithAnswers("rank", 3);
        RankActivity rank = open(home, R.id.drawer_my_rank);
        // The loading view hides once the rank figures are bound.
        Phone.idleUntil(() -> !rank.findViewById(R.id.rank_loading).isShown());

        // The month place is overallRank and the recent place todayRank; place() reads each from
        // the medal when shown, else from the plain number.
        JsonObject figures = Phone.api(mail("rank", "doctor"), PASSWORD, "GET", "/doctor/rank", null);
        assertEquals(figures.get("overallRank").getAsString(), place(rank, R.id.rank_month_medal_position, R.id.rank_month_position));
        assertEquals(figures.get("todayRank").getAsString(), place(rank, R.id.rank_recent_medal_position, R.id.rank_recent_position));
        List<String> texts = Phone.texts(rank);
        JsonObject first = figures.getAsJsonArray("topRankList").get(0).getAsJsonObject();
        // The top list's first doctor appears by name, and the reputation with an " RP" suffix.
        assertTrue(texts.toString(), texts.contains(first.get("doctorName").getAsString()));
        assertTrue(texts.toString(), texts.contains(first.get("reputation").getAsString() + " RP"));
    }

    @Test
    public void rewardRateFollowsTheReputation() {
        Activity home = doctorWithAnswers("reward", 3);
        RewardActivity reward = open(home, R.id.drawer_reward_rate);
        Phone.idleUntil(() -> !reward.findViewById(R.id.reward_loading).isShown());
        // Three answers rated 10 show a rate of "+2.50%"; the value is fixed here rather than read
        // from the API.
        assertEquals("+2.50%", ((TextView) reward.findViewById(R.id.reward_rate)).getText().toString());
    }

    // --- Steps

    private static String mail(String name, String role) {
        // Builds stats.<name>.<role> at the example domain, so each test and role has its own
        // account.
        return "stats." + name + "." + role + "@example.com";
    }

    /**
     * An approved doctor (approved last month) whose answers to a consumer's questions were paid
     * and rated 10 each, signed in; returns the doctor's home screen.
     */
    private static Activity doctorWithAnswers(String name, int answers) {
        String doctor = mail(name, "doctor"), consumer = mail(name, "consumer");
        Phone.account(doctor, PASSWORD, true);
        Backend.approveDoctor(doctor);
        // Going back the day of the month plus 5 always lands in the previous month: on the 10th
        // it is 15 days, 5 days before the 1st. This is what gives the earnings pager two months.
        Backend.approvedDaysAgo(doctor, java.time.LocalDate.now().getDayOfMonth() + 5);
        Phone.account(consumer, PASSWORD, false);
        // The index goes into each title, so every loop adds a distinct question with the same
        // answer and rating.
        for (int i = 0; i < answers; i++) {
            Phone.publicQuestion(consumer, doctor, PASSWORD, "{doctorType: 'MD', title: 'Headache " + i + "', concern: 'Why?'}",
                    "{followMessage: 'Drink water.'}", 10);
        }
        // Signing in as DOCTOR returns the home activity whose drawer open() drives.
        return Phone.signIn(doctor, PASSWORD, User.Type.DOCTOR);
    }

    /**
     * Fires the drawer item as a tap would and returns whatever activity it started, cast to the
     * caller's type.
     */
    private static <T extends Activity> T open(Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return Phone.nextStarted();
    }

    /** The page of the pager's current month: with two months both are laid out, in order. */
    private static View page(ViewPager pager) {
        // The pager's child order need not follow item order, so pages are sorted by left edge
        // before indexing by the current item; this needs every page laid out.
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(pager.getChildAt(i));
        pages.sort(java.util.Comparator.comparingInt(View::getLeft));
        return pages.get(pager.getCurrentItem());
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // null, rather than an exception, while the page doesn't yet hold a view with that id.
        return text == null ? null : text.getText().toString();
    }

    /** The rank shown: in the medal or as a plain number. */
    private static String place(Activity activity, int medal, int number) {
        // A medal view shows for some places and the plain number otherwise; only the one shown is
        // read.
        View medalView = activity.findViewById(medal);
        return ((TextView) (medalView.isShown() ? medalView : activity.findViewById(number))).getText().toString();
    }

    private static List<Float> values(DataSet<? extends Entry> set) {
        List<Float> out = new ArrayList<>();
        // getYVals and getVal give each entry's y value in series order.
        for (Entry entry : set.getYVals()) out.add(entry.getVal());
        return out;
    }

    private static List<String> texts(View view, List<String> out) {
        // Collects shown TextViews depth first, so hidden labels in the dialog are left out.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
