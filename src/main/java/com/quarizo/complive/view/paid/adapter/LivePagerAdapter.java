/*
 * Feeds a ViewPager its pages from two parallel lists, with one fragment and one tab title per
 * position. Because getItemPosition always answers POSITION_NONE, each notifyDataSetChanged makes
 * the pager discard and recreate every page from the current lists. Each other override first asks
 * PatchProxy whether a Robust patch replaces it, using method id 1469, 1470 or 1471, and runs its
 * own body only when the result is not supported.
 */
package com.quarizo.complive.view.paid.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LivePagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference, not copied, so edits the caller makes show up after notifyDataSetChanged.
     * titles must have an entry for each fragment position, or getPageTitle throws.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1469,
                new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Throws if position is out of range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1470, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The pager calls this on every data change.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1471,
                new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Takes the fragment manager that adds the pages, the fragments and their titles.
     */
    public LivePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
