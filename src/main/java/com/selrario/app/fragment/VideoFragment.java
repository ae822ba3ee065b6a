/*
 * Shows a two-page video screen, live first and on-demand second, with a custom TabView kept in
 * step with a ViewPager in both directions. A tab tap moves the pager, and a swipe selects the
 * tab. Both paths use the larger text size only for index 0. The page titles come from the
 * video_tab string array, and the search icon opens the search screen.
 */
package com.selrario.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.DefaultFragmentPagerAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.fragment.childFragment.Tab4FirstLiveFragment;
import com.selrario.app.fragment.childFragment.Tab4VodFragment;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.view.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Video Fragment
 */
public class VideoFragment extends BaseFragment {

    @BindView(R.id.tab_video)
    TabView tabVideo;
    @BindView(R.id.vp_video)
    ViewPager vpVideo;
    private String[] tabs;
    /**
     * Kept in a field so onDestroy can remove the same instance that processLogic added.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The large text is used for page 0 only; the tab listener applies the same rule, and
            // the two must stay in agreement.
            if (position == 0) {
                tabVideo.setTextSize(true);
            } else {
                tabVideo.setTextSize(false);
            }
            tabVideo.select(position);
        }
    };

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_video;
    }

    @Override
    protected void processLogic() {
        tabVideo.setOnTabListener(new TabView.TabListener() {
            @Override
            public void onTabChanged(int tabIndex) {
                if (tabIndex == 0) {
                    tabVideo.setTextSize(true);
                } else {
                    tabVideo.setTextSize(false);
                }
                // If the page changes, setCurrentItem fires onPageSelected, so a tap also reaches
                // select through the page listener.
                vpVideo.setCurrentItem(tabIndex);
            }
        });
        vpVideo.addOnPageChangeListener(onPageChangeListener);
        // The title order must match fragmentList: live, then on-demand.
        tabs = mContext.getResources().getStringArray(R.array.video_tab);
        List<Fragment> fragmentList = new ArrayList<>();
        Tab4FirstLiveFragment firstLiveFragment = new Tab4FirstLiveFragment();
        Tab4VodFragment vodFragment = new Tab4VodFragment();
        fragmentList.add(firstLiveFragment);
        fragmentList.add(vodFragment);
        DefaultFragmentPagerAdapter adapter = new DefaultFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabs);
        vpVideo.setAdapter(adapter);
    }

    @OnClick(R.id.iv_search)
    public void onClick() {
        PageCtrl.startSearchActivity(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vpVideo != null) {
            // Removes the listener instance registered in processLogic.
            vpVideo.removeOnPageChangeListener(onPageChangeListener);
        }
    }
}
