/*
 * Pages come from a fixed list of DoctorFragment instances, and each fragment supplies its own
 * tag, title and vertical-scroll check.
 */
package co.melmevo.doctor;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The tabs of a doctor profile: each page is a DoctorFragment, kept under its own tag and titled
 * by the fragment itself.
 */
public class ViewPagerAdapter extends FragmentPagerAdapterExt {

    private final Resources mResources;
    private final List<DoctorFragment> mFragments;

    public ViewPagerAdapter(final FragmentManager fm, Resources r, List<DoctorFragment> fragments) {
        super(fm);
        mResources = r;
        mFragments = fragments;
    }

    @Override
    public DoctorFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public String makeFragmentTag(int position) {
        // The same tags DoctorActivity looks the fragments up by when the screen is rebuilt.
        return getItem(position).getSelfTag();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItem(position).getTitle(mResources);
    }

    /**
     * This asks the fragment at position whether it can still scroll in the given vertical
     * direction.
     */
    boolean canScrollVertically(int position, int direction) {
        return getItem(position).canScrollVertically(direction);
    }
}
