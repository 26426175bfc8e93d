/*
 * Base screen that shows doctors in three swipeable tabs: medical, alternative and dentistry.
 * Subclasses choose the list type, title, drawer identifier, empty state and whether categories
 * show. onCreate injects the views and links the ViewPager and TabLayout so each follows the
 * other, and a second page listener tags an analytics screen whenever paging settles. Each tab's
 * fragment is built from the subclass hooks and listens to the app bar's offset changes. On every
 * resume, a stored deep link with menu id 0 can select a tab.
 */
package co.melmevo.doctor;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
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
import co.melmevo.model.DeepLink;
import co.melmevo.model.Doctor;
import co.melmevo.model.Empty;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;

public abstract class DoctorsTabActivity extends DrawerActivity {

    @InjectView(R.id.tabs_appbar)
    AppBarLayout appBarLayout;

    @InjectView(R.id.tabs_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.tabs_tabs)
    TabLayout tabLayout;

    @InjectView(R.id.tabs_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tabs_activity);
        // Views must be injected before the toolbar and pager are used below.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        baseToolbar = toolbar;
        identifier = identifier();
        setTitle(title());

        DoctorListAdapter adapter = new DoctorListAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // The listeners work in opposite directions: swiping moves the tab indicator, and tapping
        // a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new LocalyticsPageListener());
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.setTabsFromPagerAdapter(adapter);

        // Tag Localytics
        String screenName = Preferences.userType() == User.Type.DOCTOR ? "Doctor Doctor List -" : "Consumer Doctor List - ";
        // The first page is showing at creation, so the initial tag always ends in the first tab's
        // code.
        screenName += "MD";
        LocalyticsService.tagScreen(screenName);
    }

    private class LocalyticsPageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Tags only when a swipe has settled, not on every scroll state. The suffix follows
            // the same 0, 1, 2 order as getType.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                String screenName = Preferences.userType() == User.Type.DOCTOR ? "Doctor Doctor List -" : "Consumer Doctor List - ";

                switch (viewPager.getCurrentItem()) {
                    case 0:
                        screenName += "MD";
                        break;
                    case 1:
                        screenName += "CAM";
                        break;
                    case 2:
                        screenName += "DEN";
                        break;
                }

                LocalyticsService.tagScreen(screenName);
            }
        }

    }

    private class DoctorListAdapter extends FragmentStatePagerAdapter {

        public DoctorListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this each time a page's fragment must be created or
            // recreated, so every fragment it builds is added as an app bar listener.
            DoctorsFragment doctorsFragment = DoctorsFragment.newInstance(getType(position), listType(), showCategories(), empty());
            appBarLayout.addOnOffsetChangedListener(doctorsFragment);
            return doctorsFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(getType(position).shortRes);
        }

    }

    /**
     * Maps a tab position to its doctor type. Any position outside 0 to 2 yields null.
     */
    public Doctor.Type getType(int position) {
        Doctor.Type type = null;

        switch (position) {
            case 0:
                type = Doctor.Type.MEDICAL;
                break;
            case 1:
                type = Doctor.Type.ALTERNATIVE;
                break;
            case 2:
                type = Doctor.Type.DENTISTRY;
                break;
        }

        return type;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Switch to the tab requested by a pending deep link
        moveTabFromLink();
    }

    private void moveTabFromLink(){
        DeepLink linkObject = Preferences.getDeepLink();
        if (linkObject != null){
            if (linkObject.menuId == 0){
                // Only sub-menu indexes below the tab count of three are applied. The stored link
                // is removed only when it carries no value, so a link with a value stays in
                // preferences after the tab switch.
                if (linkObject.subMenuId != -1 && linkObject.subMenuId < 3) {
                    viewPager.setCurrentItem(linkObject.subMenuId);
                    if (linkObject.value == null) {
                        Preferences.preferences().edit().remove("Deeplink").apply();
                    }
                }
            }
        }
    }

    /**
     * These abstract hooks let each subclass pick the drawer item, title, empty state, category
     * display and list type used by every tab.
     */
    @IdRes
    protected abstract int identifier();

    @StringRes
    protected abstract int title();

    protected abstract Empty empty();

    protected abstract boolean showCategories();

    protected abstract Doctor.ListType listType();

}
