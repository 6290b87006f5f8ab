/*
 * Serves pre-built fragments to a ViewPager by index. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the page on screen reaches RESUMED, and the other kept pages stop at STARTED.
 */
package com.tellalin.yarn.adapter.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 Fragment 适配器
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
