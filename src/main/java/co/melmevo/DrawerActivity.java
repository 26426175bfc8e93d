package co.melmevo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.melmevo.board.BoardActivity;
import co.melmevo.doctor.AllDoctorsTabActivity;
import co.melmevo.doctor.OwnDoctorActivity;
import co.melmevo.earnings.EarningsActivity;
import co.melmevo.invite.InviteActivity;
import co.melmevo.login.SignoutActivity;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.model.User;
import co.melmevo.payment.PaymentTabsActivity;
import co.melmevo.payout.PayoutActivity;
import co.melmevo.performance.PerformanceActivity;
import co.melmevo.question.QuestionActivity;
import co.melmevo.question.QuestionBoardActivity;
import co.melmevo.rank.RankActivity;
import co.melmevo.reward.RewardActivity;
import co.melmevo.util.Preferences;
import co.melmevo.web.GamificationWebActivity;
import co.melmevo.web.PayoutWebActivity;
import co.melmevo.web.PrivacyWebActivity;
import co.melmevo.web.RefundWebActivity;
import co.melmevo.web.TermsWebActivity;

/**
 * Base of the screens reached from the navigation drawer. The screen's own layout is put in the
 * drawer's content; in onCreate the screen sets baseToolbar, the identifier of its drawer item and,
 * if it is not a drawer page, showDrawer or showDrawerToggle. The drawer is built after onCreate,
 * with the items of the signed-in user's role.
 */
public class DrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * False opens the screen without the drawer, with an up button instead.
     */
    public static final String EXTRA_SHOW_DRAWER = "co.kured.drawer.ShowDrawer";

    protected Toolbar baseToolbar;
    @IdRes protected int identifier;
    protected boolean showDrawer = true;
    protected boolean showDrawerToggle = true;

    /**
     * Null until the drawer is built, and when the screen shows none.
     */
    protected Drawer drawer;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    /**
     * Posted when Preferences.unreadCount() has changed, to update the mailbox badge.
     */
    public static class UpdateUnreadEvent {}

    public class Drawer {
        public boolean isDrawerOpen() {
            return drawerLayout.isDrawerOpen(GravityCompat.START);
        }

        public void closeDrawer() {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDrawer = getIntent().getBooleanExtra(EXTRA_SHOW_DRAWER, true);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.drawer_activity, null);
        ViewGroup content = (ViewGroup) drawerLayout.findViewById(R.id.nav_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        navigationView = (NavigationView) drawerLayout.findViewById(R.id.nav_view);
        super.setContentView(drawerLayout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (!showDrawer) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            return;
        }

        navigationView.inflateMenu(Preferences.userType() == User.Type.DOCTOR
                ? R.menu.drawer_doctor : R.menu.drawer_consumer);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(identifier);
        drawer = new Drawer();

        if (showDrawerToggle && baseToolbar != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, baseToolbar,
                    R.string.nav_drawer_open, R.string.nav_drawer_close);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (drawer != null) {
            updateUnread();
        }
    }

    public void onEventMainThread(UpdateUnreadEvent event) {
        if (drawer != null) {
            updateUnread();
        }
    }

    private void updateUnread() {
        MenuItem item = navigationView.getMenu().findItem(R.id.drawer_mailbox);
        TextView badge = (TextView) item.getActionView();
        int unread = Preferences.unreadCount();
        badge.setText(String.valueOf(unread));
        badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer.closeDrawer();

        int id = item.getItemId();
        if (id == identifier) {
            return true;
        }

        Class<?> target;
        switch (id) {
            case R.id.drawer_board:
                target = QuestionBoardActivity.class;
                break;
            case R.id.drawer_pick:
                target = BoardActivity.class;
                break;
            case R.id.drawer_question:
                target = QuestionActivity.class;
                break;
            case R.id.drawer_mailbox:
                target = MailBoxActivity.class;
                break;
            case R.id.drawer_experts:
                target = AllDoctorsTabActivity.class;
                break;
            case R.id.drawer_payment:
                target = PaymentTabsActivity.class;
                break;
            case R.id.drawer_invite:
                target = InviteActivity.class;
                break;
            case R.id.drawer_my_profile:
                target = OwnDoctorActivity.class;
                break;
            case R.id.drawer_earnings:
                target = EarningsActivity.class;
                break;
            case R.id.drawer_payout:
                target = PayoutActivity.class;
                break;
            case R.id.drawer_my_performance:
                target = PerformanceActivity.class;
                break;
            case R.id.drawer_my_rank:
                target = RankActivity.class;
                break;
            case R.id.drawer_reward_rate:
                target = RewardActivity.class;
                break;
            case R.id.drawer_refund_policy:
                target = RefundWebActivity.class;
                break;
            case R.id.drawer_gamification:
                target = GamificationWebActivity.class;
                break;
            case R.id.drawer_payout_policy:
                target = PayoutWebActivity.class;
                break;
            case R.id.drawer_privacy_policy:
                target = PrivacyWebActivity.class;
                break;
            case R.id.drawer_terms_of_use:
                target = TermsWebActivity.class;
                break;
            case R.id.drawer_signout:
                startActivity(new Intent(this, SignoutActivity.class));
                return true;
            default:
                return false;
        }

        // The home screen (a consumer's Q&A board, a doctor's question board) stays under the
        // drawer pages, so back from any page returns to it.
        Intent intent = new Intent(this, target);
        if (isHome(id)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
        if (!isHome(identifier)) {
            finish();
        }
        return true;
    }

    private static boolean isHome(@IdRes int id) {
        return id == R.id.drawer_board || id == R.id.drawer_pick;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
