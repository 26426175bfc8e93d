/*
 * Shows a doctor's earnings as a swipeable pager with one page per calendar month, from the month
 * of the profile's approval date through the current month. onCreate computes the start month and
 * month count, and the inner adapter reads both to build each month page on demand, so both fields
 * must be set before the adapter is attached. Two event handlers move the pager one page left or
 * right in response to left and right month events, and never go past the first or last page.
 */
package co.melmevo.earnings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Doctor;
import co.melmevo.util.Preferences;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.joda.time.YearMonth;

import timber.log.Timber;

public class EarningsActivity extends DrawerActivity {
  private static final String SCREEN_NAME = "Earnings";

  @InjectView(R.id.earnings_pager) ViewPager viewPager;
  @InjectView(R.id.earnings_toolbar) Toolbar toolbar;

  /** Start month. */
  private YearMonth startYearMonth;

  /** Number of months from the start month up to and including the current month. */
  private int monthCount;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.earnings_activity);
    ButterKnife.inject(this);

    setSupportActionBar(toolbar);
    baseToolbar = toolbar;

    identifier = R.id.drawer_earnings;
    setTitle(R.string.earnings);

    Doctor doctor = Preferences.profile();
    // The approval date takes precedence; the creation date is used only when approvalDate is
    // null.
    DateTime start = doctor.approvalDate != null ? doctor.approvalDate : doctor.creationDate;

    startYearMonth = new YearMonth(start);
    // Both ends are inclusive. If the start month is 10 months before the current month,
    // monthsBetween gives 10 and there are 11 pages. If the start is the current month, there is 1
    // page.
    monthCount = Months.monthsBetween(startYearMonth, new YearMonth()).getMonths() + 1;

    Timber.d("Start month: " + startYearMonth + ", end month: " + new YearMonth() +
        ", monthCount: " + monthCount);

    EarningsAdapter adapter = new EarningsAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    // Index monthCount is one past the last page, and ViewPager clamps it to monthCount - 1. The
    // screen therefore opens on the current month, without a scroll animation.
    viewPager.setCurrentItem(monthCount, false);

    LocalyticsService.tagScreen(SCREEN_NAME);
  }


  private class EarningsAdapter extends FragmentStatePagerAdapter {
    public EarningsAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Position 0 is the start month and position k is k months later, so the last position,
      // monthCount - 1, is the current month.
      YearMonth yearMonth = startYearMonth.plusMonths(position);
      // The two flags tell the page whether it is the first or the last one in the pager.
      return EarningsMonthFragment.newInstance(yearMonth, position == 0, position == monthCount - 1);
    }

    @Override
    public int getCount() {
      return monthCount;
    }
  }

  public void onEventMainThread(EarningsMonthFragment.LeftMonthEvent event) {
    int current = viewPager.getCurrentItem();
    // Ignores the event on the first page instead of moving to a negative index.
    if (current > 0) viewPager.setCurrentItem(current - 1);
  }

  public void onEventMainThread(EarningsMonthFragment.RightMonthEvent event) {
    int current = viewPager.getCurrentItem();
    // Ignores the event on the last page, the current month.
    if (current < monthCount - 1) viewPager.setCurrentItem(current + 1);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
