/*
 * Supplies the home ViewPager's pages straight from the given list: position n returns list
 * element n, and the page count is the list size.
 */
package com.game.asdwe.score.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.game.asdwe.score.base.BaseFragment;

import java.util.List;

/**
 * 首页 ViewPager 的适配器，页面顺序即列表顺序
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        // 只有当前页面进入 onResume
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment instances are returned as given; no new fragment is created per call.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
