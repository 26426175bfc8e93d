/*
 * Hosts the payment screen: a three-page tabbed pager of cards, purchase and history fragments,
 * under a header that shows the user's balance and next to a floating action button for the cards
 * page. onCreate binds the views, builds the pager adapter and links it with the tab strip in both
 * directions, then fires a balance request. The response is posted as an event and rendered on the
 * main thread. The button's visibility follows the pager's scroll state and the cards fragment's
 * showActionButton flag, while animation-state events stop duplicate show or hide animations. The
 * adapter's registeredFragments map lets the activity reach live fragments by position.
 */
package co.melmevo.payment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import co.melmevo.BaseActivity;
import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.DeepLink;
import co.melmevo.model.Price;
import co.melmevo.sync.BalanceRequest;
import co.melmevo.sync.BalanceResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class PaymentTabsActivity extends DrawerActivity {

    /**
     * Empty marker event posted once the balance field has been set, so that the header is updated
     * on the main thread.
     */
    public static class BalanceLoadedEvent {}

    @InjectView(R.id.tabs_button) FloatingActionButton button;

    @InjectView(R.id.tabs_appbar) AppBarLayout appBarLayout;
    @InjectView(R.id.tabs_toolbar) Toolbar toolbar;
    @InjectView(R.id.tabs_header) Toolbar header;
    @InjectView(R.id.tabs_tabs) TabLayout tabLayout;
    @InjectView(R.id.tabs_pager) ViewPager viewPager;
    private PaymentTabsAdapter adapter;

    private View headerView;
    private TextView balanceView;

    /**
     * Last known balance. It is set from the balance response, increased by each purchase event
     * and formatted into balanceView.
     */
    private double balance;

    private static final String SCREEN_NAME = "Payment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tabs_activity);

        // Must follow setContentView, because the annotated views are looked up in the inflated
        // layout; every bound field used below depends on it.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        baseToolbar = toolbar;

        identifier = R.id.drawer_payment;

        setTitle(R.string.payment);

        // Inflated without being attached and added below. It starts INVISIBLE so that no balance
        // shows until it has loaded, when the BalanceLoadedEvent handler fades it in.
        headerView = getLayoutInflater().inflate(R.layout.payments_header, header, false);
        headerView.setVisibility(View.INVISIBLE);
        balanceView = (TextView) ButterKnife.findById(headerView, R.id.payments_balance);

        header.setVisibility(View.VISIBLE);
        header.addView(headerView);

        adapter = new PaymentTabsAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // These two listeners keep the tabs and the pager in step both ways: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.setTabsFromPagerAdapter(adapter);

        // Requested on every creation, including after recreation, so the header is always filled.
        requestBalance();

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so a stored deep link can switch tabs even when the activity is
        // already running.
        openPaymentFromLink();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick(R.id.tabs_button)
    public void onAction() {
        // Requires the cards fragment at position 0 to be instantiated and registered in the
        // adapter at the time of the click.
        CreditCardFragment fragment = (CreditCardFragment) adapter.registeredFragments.get(0);
        fragment.onActionClicked();
    }

    @OnPageChange(value = R.id.tabs_pager, callback = OnPageChange.Callback.PAGE_SCROLL_STATE_CHANGED)
    public void onPageScroll(int state) {
        // The button is shown only when the pager has settled on the cards page and that fragment
        // asks for it. Dragging, settling, or resting on any other page hides it.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() == 0) {
            CreditCardFragment fragment = (CreditCardFragment) adapter.registeredFragments.get(0);
            if (fragment.showActionButton)
                showButton();
            else
                hideButton();
        } else {
            hideButton();
        }
    }

    public void onEventMainThread(CreditCardFragment.ReloadButtonEvent event) {
        // 0 is ViewPager.SCROLL_STATE_IDLE, so this re-evaluates the button as if the pager had
        // just come to rest, which picks up a changed showActionButton.
        onPageScroll(0);
    }

    private void showButton() {
        // Returns early only while the button is visible and a show animation is still running; in
        // every other state the show animation is started.
        if (button.getVisibility() != View.GONE && button.getVisibility() == View.VISIBLE &&
            animatingShow) return; // Already being shown

        AnimationUtils.actionShow(button);

        button.setEnabled(true);
    }

    private void hideButton() {
        if (button.getVisibility() != View.VISIBLE || animatingHide) return; // Already hidden or being hidden

        AnimationUtils.actionHide(button);

        button.setEnabled(false);
    }

    /**
     * Mirror the animation events from AnimationUtils so that the show and hide guards can tell
     * whether an animation is in progress.
     */
    private boolean animatingHide;
    private boolean animatingShow;

    public void onEvent(AnimationUtils.ActionAnimationEvent event) {
        switch (event.stage) {
            case SHOW:
                animatingShow = event.animating;
                break;
            case HIDE:
                animatingHide = event.animating;
                break;
        }
    }

    private void requestBalance() {
        // The response listener only stores the balance and posts an event, and the header is
        // updated in the main-thread handler. An unsuccessful response is posted as a
        // BaseActivity.FailureEvent carrying the response.
        Request request = BalanceRequest.request(Preferences.userId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                BalanceResponse response = new BalanceResponse(jsonObject);
                if (response.success) {
                    balance = response.balance;
                    defaultBus.post(new BalanceLoadedEvent());
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        });
        volley.addToRequestQueue(request);
    }

    public void onEventMainThread(BalanceLoadedEvent event) {
        // The text is set before the fade: the header is made visible at alpha 0 and animated to
        // fully opaque over 300 ms.
        balanceView.setText(Price.toString(balance, false, false));
        headerView.setVisibility(View.VISIBLE);
        headerView.setAlpha(0f);
        headerView.animate().alpha(1f).setDuration(300);
    }

    public void onEventMainThread(PurchaseFragment.PurchasedEvent event) {
        // Adds the purchased credits locally without a new request. For example, a balance of 10
        // plus a 5-credit product is shown as 15 through the slot animation.
        balance += event.product.credits;
        AnimationUtils.balanceSlot(balanceView, Price.toString(balance, false, false));
    }

    private void openPaymentFromLink() {
        DeepLink linkObject = Preferences.getDeepLink();

        // Only a link with menuId 10 and a subMenuId other than -1 and below 3 switches the page.
        // The stored link is removed only in that case, so any other link stays in preferences.
        if (linkObject != null && linkObject.menuId == 10) {
            if (linkObject.subMenuId != -1) {
                if (linkObject.subMenuId < 3) {
                    viewPager.setCurrentItem(linkObject.subMenuId);
                    SharedPreferences.Editor editor = Preferences.preferences().edit();
                    editor.remove("Deeplink").apply();
                }
            }
        }
    }

    public void onEventMainThread(PurchaseFragment.ShowCardsEvent event) {
        // Selecting the tab also moves the pager, through the ViewPagerOnTabSelectedListener set
        // in onCreate.
        tabLayout.getTabAt(0).select();
    }

    private class PaymentTabsAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps each position to its currently attached fragment. Entries are added in
         * instantiateItem and removed in destroyItem, because FragmentStatePagerAdapter may
         * destroy pages and later restore them.
         */
        public SparseArray<Fragment> registeredFragments = new SparseArray<>();

        public PaymentTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle; a position outside 0 to 2 would
            // give a null fragment and an empty title.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = null;
            switch (position) {
                case 0:
                    frag = new CreditCardFragment();
                    break;
                case 1:
                    frag = new PurchaseFragment();
                    break;
                case 2:
                    PaymentsFragment fragment = new PaymentsFragment();
                    frag = fragment;
                    // The history fragment listens to app bar offset changes; it is registered in
                    // instantiateItem so restored instances are covered too.
                    break;
            }
            return frag;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = getString(R.string.payments_cards);
                    break;
                case 1:
                    title = getString(R.string.purchase);
                    break;
                case 2:
                    title = getString(R.string.payments_history);
                    break;
            }
            return title;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns a restored fragment when one exists, so registering here covers both
            // new and restored instances, whereas getItem runs only for new ones.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            if (fragment instanceof PaymentsFragment)
                appBarLayout.addOnOffsetChangedListener((PaymentsFragment) fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }
    }
}
