/*
 * Shows the question board: three tabs of question lists under a header that scrolls away as the
 * content scrolls up. onCreate builds one QASectionFragment per list type, hands the list to a
 * pager adapter, and links the TabLayout and ViewPager both ways so swiping and tapping stay in
 * sync. After the first layout pass the header's measured height becomes the ScrollableLayout's
 * scroll limit. The layout asks the current page's fragment whether it can still scroll. The
 * toolbar menu opens search, and the ask button replaces this screen with the question form.
 */
package co.melmevo.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.doctor.FragmentPagerAdapterExt;
import co.melmevo.localytics.AskQuestionEvent;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.QAList;
import co.melmevo.search.QASearchActivity;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

/**
 * QsAs main page, which contain {@link QASectionFragment}
 */
public class QuestionBoardActivity extends DrawerActivity {
    @InjectView(R.id.board_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.header_text)
    TextView headerText;

    @InjectView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @InjectView(R.id.tabs)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.header_frame)
    View headerView;

    /**
     * Holds the three section fragments in tab order. The adapter keeps this same list object, so
     * its order sets the tab order.
     */
    private List<QASectionFragment> QAFragmentlist = new ArrayList<>();

    private static final String SCREEN_NAME = "QsAs List";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView has to come before ButterKnife.inject, because inject looks up the
        // annotated views in the content that was just set.
        setContentView(R.layout.question_board_activity);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // These two fields belong to the DrawerActivity superclass and are set here to this
        // screen's toolbar and its drawer entry id.
        baseToolbar = toolbar;
        identifier = R.id.drawer_board;
        setTitle(R.string.qa);

        // Index 0, 1 and 2 map through getType to LATEST, TREND and MUST, so the pager always gets
        // exactly these three tabs.
        for (int i = 0; i < 3; i++) {
            QASectionFragment qaSectionFragment = QASectionFragment.newInstance(getType(i));
            QAFragmentlist.add(qaSectionFragment);
        }

        final ViewPagerAdapter adapter =
            new ViewPagerAdapter(getSupportFragmentManager(), QAFragmentlist);
        viewPager.setAdapter(adapter);
        // The two listeners cover both directions: a page swipe moves the tab indicator, and a tab
        // tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.setTabsFromPagerAdapter(adapter);

        // set max scrollable to header view height
        final ViewTreeObserver viewTreeObserver = headerView.getViewTreeObserver();
        // The header's height is still 0 before layout, so the scroll limit is set from a one-time
        // global layout callback.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs only on the first layout pass
                    // and not on every later relayout.
                    headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int headerHeight = headerView.getHeight();
                    mScrollableLayout.setMaxScrollY(headerHeight);
                    // The scrollable layout is made visible only after its limit is known.
                    mScrollableLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        // Dragging the tab strip also scrolls the header in and out.
        mScrollableLayout.setDraggableView(tabLayout);
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // This asks the fragment on the current page, so the outer layout gives up
                // scrolling only when that list can scroll no further in the given direction.
                return adapter.canScrollVertically(viewPager.getCurrentItem(), direction);
            }
        });

        LocalyticsService.tagScreen(SCREEN_NAME);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An open drawer is closed when the user comes back, so the board is shown rather than the
        // menu.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.question_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the search item, which is handled here; any other id goes to the
        // superclass, whose result is returned.
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.questions_search:
                onSearchClick();
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    private void onSearchClick() {
        final Intent intent = new Intent(this, QASearchActivity.class);
        // The search screen is started with ACTION_PICK set as its intent action.
        intent.setAction(Intent.ACTION_PICK);
        startActivity(intent);
    }

    @OnClick(R.id.ask_view)
    void askQuestion() {
        Intent intent = new Intent(this, QuestionActivity.class);
        startActivity(intent);
        // This screen finishes after starting the question form, so Back from there does not
        // return here. The analytics event is tagged after that.
        finish();
        AskQuestionEvent.Tag("Entry Point", "Home", false);
    }

    /**
     * Returns null for any index outside 0 to 2. The adapter calls this with pager positions,
     * which stay in that range because the list has three items.
     */
    public QAList.QAType getType(int index) {
        QAList.QAType type = null;
        switch (index) {
            case 0:
                type = QAList.QAType.LATEST;
                break;
            case 1:
                type = QAList.QAType.TREND;
                break;
            case 2:
                type = QAList.QAType.MUST;
                break;
        }
        return type;
    }

    @SuppressWarnings("ConstantConditions")
    private class ViewPagerAdapter extends FragmentPagerAdapterExt {

        private final List<QASectionFragment> mFragments;

        public ViewPagerAdapter(final FragmentManager fm, List<QASectionFragment> fragments) {
            super(fm);
            // Stores the caller's list by reference, not as a copy.
            mFragments = fragments;
        }

        @Override
        public QASectionFragment getItem(int position) {
            return mFragments.get(position);

        }

        @Override
        public int getCount() {
            // An empty or null list gives zero pages.
            return mFragments != null ? mFragments.size() : 0;
        }

        @Override
        public String makeFragmentTag(int position) {
            // The fragment tag and the tab title use the same short-name string of the type for
            // that position, so a position's tag and its title match.
            return getString(getType(position).shortRes);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(getType(position).shortRes);
        }

        boolean canScrollVertically(int position, int direction) {
            // Passes the scroll check to the fragment at that position. This backs the delegate
            // set in onCreate.
            return getItem(position).canScrollVertically(direction);
        }
    }


}
