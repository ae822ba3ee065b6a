/*
 * Pages a ViewPager over views the caller has already built. instantiateItem adds the view for a
 * position to the container and returns that view as the page key, isViewFromObject matches by
 * identity, and destroyItem removes the view again.
 */
package com.selrario.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页顶部分页适配器：每页是调用方建好的一个 View
 */
public class IndexTablePagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public IndexTablePagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view can have only one parent, so a page must have been removed by destroyItem before
        // it is added again; otherwise addView throws IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
