/*
 * Shows one question with up to three doctor answers, each answer in its own tab, below a header
 * that scrolls away. onCreate reads the question Message from the EXTRA_MAIL extra and builds one
 * answer fragment per doctor profile, three at most. onDrawBaseView then fills the header and
 * calls onDrawAnswerView, which creates the pager adapter from that list. A click event for the
 * question's group is sent through Volley. The share menu item stays disabled until updatePermLink
 * puts the link into the share intent. Pull-to-refresh is passed on to every answer fragment.
 */
package co.melmevo.question;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.doctor.FragmentPagerAdapterExt;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Message;
import co.melmevo.sync.SessionsRequest;
import co.melmevo.sync.SessionsResponse;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

/**
 * QsAs detail page, which contain {@link QuestionBoardDetailFragment}
 */
public class QuestionBoardDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key of the intent extra carrying the Parceler-wrapped Message to show.
     */
    public static final String EXTRA_MAIL = "co.melmevo.mail";

    @InjectView(R.id.shadow)
    View shadow;
    @InjectView(R.id.board_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @InjectView(R.id.tabs)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.header_frame)
    View headerView;
    @InjectView(R.id.messages_time)
    TextView timeView;
    @InjectView(R.id.messages_nickname)
    TextView nicknameView;
    @InjectView(R.id.messages_sex_age)
    TextView sexAgeView;
    @InjectView(R.id.messages_title)
    TextView titleView;
    @InjectView(R.id.messages_text)
    TextView textView;
    @InjectView(R.id.messages_item)
    View baseItemView;
    @InjectView(R.id.message_swipe)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.media_group)
    View mediaGroupView;
    @InjectView(R.id.audio_group)
    View audioGroupView;
    @InjectView(R.id.messages_line)
    View lineView;
    @InjectView(R.id.tabs_appbar)
    AppBarLayout appBarLayout;

    private List<QuestionBoardDetailFragment> answerFragmentlist = new ArrayList<>();
    private Message message;
    /**
     * Set true only when the starting intent's action is ACTION_PICK. updatePermLink reads it to
     * add a query suffix to the shared link.
     */
    private boolean isFromDoctorAnswer;

    private ShareActionProvider mShareActionProvider;
    private MenuItem shareItem;
    /**
     * The ACTION_SEND intent given to the share provider. updatePermLink later adds the link text
     * to this same object.
     */
    private Intent shareIntent;
    protected String permLink;

    private static final String SCREEN_NAME = "QsAs Detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_board_detail_activity);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The bar shows a loading title until onDrawBaseView replaces it with the question's
            // nickname.
            actionBar.setTitle(R.string.loading);
        }
        setTitle(R.string.qa);

        refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
        // Refreshing starts off, so no spinner shows until the user pulls down.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(this);

        Intent intent = getIntent();

        if (intent != null) {
            // The code expects the extra to unwrap to a Message whose doctorProfiles list is not
            // null, since its size is read right away.
            Parcelable p = intent.getParcelableExtra(EXTRA_MAIL);
            message = Parcels.unwrap(p);

            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_PICK)) {
                isFromDoctorAnswer = true;
            } else {
                isFromDoctorAnswer = false;
            }

            int size = message.doctorProfiles.size();
            // Caps the tabs at three. For example, 5 profiles give 3 answer fragments, 2 give 2,
            // and 0 give none.
            if (size > 3) size = 3;
            for (int i = 0; i < size; i++) {
                // Each fragment gets a new Message that has only its id set, to that doctor
                // profile's inboxId. The question's other fields are not passed on.
                Message m = new Message();
                m.id = message.doctorProfiles.get(i).inboxId;
                QuestionBoardDetailFragment qaMessagesDetailFragment =
                    QuestionBoardDetailFragment.newInstance(m);
                answerFragmentlist.add(qaMessagesDetailFragment);
            }

            // set max scrollable
            onDrawBaseView();
            requestClickEvent(message.groupId);
        }

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        shareItem = menu.findItem(R.id.menu_item_share);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // The provider returns no action view, so the item shows the plain share icon set below
        // instead of the provider's own widget.
        mShareActionProvider = new ShareActionProvider(this) {
            @Override
            public View onCreateActionView() {
                return null;
            }
        };
        shareItem.setIcon(R.drawable.abc_ic_menu_share_mtrl_alpha);
        MenuItemCompat.setActionProvider(shareItem, mShareActionProvider);
        // The share intent starts with no text, so the item is disabled until updatePermLink
        // supplies the link.
        setShareIntent(createShareIntent());
        shareItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            // The up arrow closes this screen.
            case android.R.id.home:
                finish();
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    private void setShareIntent(Intent shareIntent) {
        // Does nothing until onCreateOptionsMenu has created the provider.
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    private Intent createShareIntent() {
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * Uses shareIntent and shareItem, which are set in onCreateOptionsMenu, so it must be called
     * after the menu has been created. For example, with isFromDoctorAnswer true, the url gets
     * "?g=false" appended; otherwise it is shared unchanged.
     */
    protected void updatePermLink(String url) {
        String permLink = url + (isFromDoctorAnswer ? "?g=false" : "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, permLink);
        shareItem.setEnabled(true);
    }

    private void onDrawBaseView() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(message.nickname);
        }

        // The cast assumes baseItemView's parent is a FrameLayout. Zeroing the margins makes the
        // question item fill the header.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) baseItemView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        baseItemView.setLayoutParams(params);

        timeView.setText(message.dateString);
        // The leading "  |  " separates the nickname from the time shown next to it.
        String nickName = "  |  " + message.nickname;
        nicknameView.setText(nickName);
        // Builds the text from the sex enum's constant name and the age, joined as "<name>,
        // <age>".
        String sexAge = message.sex.name() + ", " + message.age;
        sexAgeView.setText(sexAge);
        // An empty title hides the title view completely; message.title must not be null here.
        titleView.setVisibility(message.title.isEmpty() ? View.GONE : View.VISIBLE);
        titleView.setText(message.title);
        textView.setText(message.concern);

        onDrawAnswerView();
    }

    private void onDrawAnswerView() {
        final ViewPagerAdapter adapter =
            new ViewPagerAdapter(getSupportFragmentManager(), getResources(), answerFragmentlist);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // The pager and tabs are linked both ways, so a swipe moves the tab indicator and a tab
        // tap changes the page.
        tabLayout.setTabsFromPagerAdapter(adapter);

        // set max scrollable to header view height
        final ViewTreeObserver viewTreeObserver = headerView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // The listener runs once, after the first layout, because the header's height is 0
            // until it has been measured. It then sets the scroll limit and makes the layout
            // visible.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int headerHeight = headerView.getHeight();
                    mScrollableLayout.setMaxScrollY(headerHeight);
                    mScrollableLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        mScrollableLayout.setDraggableView(tabLayout);
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // The outer layout asks the current answer fragment whether it can still scroll in
                // that direction.
                return adapter.canScrollVertically(viewPager.getCurrentItem(), direction);
            }
        });

        // With zero or one answer the tab strip and its shadow are hidden; setElevation exists
        // only from Lollipop on. With two or more answers the header's padding is cleared instead.
        if (answerFragmentlist.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
            shadow.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tabLayout.setElevation(0);
            }
        } else {
            headerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls the base class's HideKeyboard each time the screen stops.
        HideKeyboard();
    }

    /**
     * Sends a click event for the question's group through the base class's volley queue. A
     * response is parsed into a ClickResponse that is not kept, and errors are ignored.
     */
    private void requestClickEvent(long groupId) {
        Request request = SessionsRequest.clickEvent(groupId,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jobj) {
                    new SessionsResponse.ClickResponse(jobj);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

        volley.addToRequestQueue(request);
    }

    @Override
    public void onRefresh() {
        // Each answer fragment reloads itself. The spinner is turned off right after the calls,
        // whether or not the fragments have finished.
        if (!answerFragmentlist.isEmpty()) {
            for (int i = 0; i < answerFragmentlist.size(); i++) {
                answerFragmentlist.get(i).onRefresh();
            }
        }
        refreshLayout.setRefreshing(false);
    }

    @SuppressWarnings("ConstantConditions")
    private class ViewPagerAdapter extends FragmentPagerAdapterExt {

        private final Resources mResources;
        /**
         * The same list object as answerFragmentlist, in tab order.
         */
        private final List<QuestionBoardDetailFragment> mFragments;

        public ViewPagerAdapter(final FragmentManager fm, Resources r,
                                List<QuestionBoardDetailFragment> fragments) {
            super(fm);
            mResources = r;
            mFragments = fragments;
        }

        @Override
        public QuestionBoardDetailFragment getItem(int position) {
            return mFragments.get(position);

        }

        @Override
        public int getCount() {
            return mFragments != null ? mFragments.size() : 0;
        }

        @Override
        public String makeFragmentTag(int position) {
            // Tabs are numbered from 1. Position 0 gives the answer string followed by " 1". The
            // fragment tag and the page title are the same text.
            return mResources.getString(R.string.answer) + " " + (position + 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mResources.getString(R.string.answer) + " " + (position + 1);
        }

        boolean canScrollVertically(int position, int direction) {
            // Serves the scroll delegate set in onDrawAnswerView. position is the pager's current
            // item, so it is always within the list.
            return getItem(position).canScrollVertically(direction);
        }
    }

}
