/*
 * Collects fragment adds, attaches and detaches into one transaction per update pass.
 * instantiateItem or destroyItem opens the transaction when first needed, and finishUpdate commits
 * it. A page leaving the pager is detached, not removed, so its fragment stays in the
 * FragmentManager under its tag and is attached again when the page returns. Only the primary page
 * has its menu and user-visible hint turned on.
 */
package co.melmevo.doctor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter that keeps each page's fragment in the FragmentManager, like the support
 * library's FragmentPagerAdapter, but under a tag the subclass names in makeFragmentTag, so a
 * screen can find its page fragments again by that tag.
 */
public abstract class FragmentPagerAdapterExt extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    /**
     * This is the fragment most recently made primary. Every other page fragment is kept with its
     * menu and visible hint off.
     */
    private Fragment mCurrentPrimaryItem = null;

    public FragmentPagerAdapterExt(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * The fragment of a page; asked for only when no fragment with the page's tag is held yet.
     */
    public abstract Fragment getItem(int position);

    public abstract String makeFragmentTag(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // A fragment already held under the page's tag is attached again rather than added twice.
        String tag = makeFragmentTag(position);
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, tag);
        }
        // A page that is not primary is hidden, so its menu items do not show beside the current
        // page's items.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the FragmentManager under its tag, ready for
        // instantiateItem to attach it again.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitNowAllowingStateLoss runs the changes at once and does not throw if state was
            // already saved. Clearing the field makes the next pass start a new transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
