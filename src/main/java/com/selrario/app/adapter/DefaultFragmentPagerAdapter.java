/*
 * Feeds a ViewPager from a fragment list the caller builds, with one title per page. Both
 * constructors fill the same two fields. The first copies each TabInfo's name into a new array, in
 * list order.
 */
package com.selrario.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selrario.app.bean.TabInfo;

import java.util.List;

/**
 * Fragment 页面适配器，标题来自 TabInfo 的名字或字符串数组，TabLayout.setupWithViewPager 用它做 tab 文字
 */
public class DefaultFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The adapter keeps the caller's list reference, so page order and count follow whatever that
     * list holds when the pager asks.
     */
    private List<Fragment> fragmentList;
    private String[] titles;

    public DefaultFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<TabInfo> tabInfoList) {
        super(fm);
        this.fragmentList = fragmentList;
        // Titles are looked up by page position, so tabInfoList must line up with fragmentList
        // entry for entry; for example, three tabs give titles[0] through titles[2].
        titles = new String[tabInfoList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabInfoList.get(i).getTabName();
        }
    }

    public DefaultFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if the titles array is shorter than the fragment
        // list.
        return titles[position];
    }
}
