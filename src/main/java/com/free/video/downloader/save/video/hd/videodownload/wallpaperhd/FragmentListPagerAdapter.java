/*
 * Backs a FragmentPagerAdapter with two lists that addFragment fills in step. The page count is
 * the number of fragments, and each position returns the fragment stored at that index. Pages must
 * be added before they are asked for, because the positions index straight into the list.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter backed by parallel lists. Page i uses fragments[i] and titles[i].
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public FragmentListPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds to both lists together so a fragment and its title keep the same index.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Keeps the base result, POSITION_UNCHANGED, so notifyDataSetChanged does not replace
        // pages the pager has already created.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions from 0 to getCount() minus 1. That stays in bounds as
        // long as fragments is only appended to.
        return fragments.get(position);
    }
}
