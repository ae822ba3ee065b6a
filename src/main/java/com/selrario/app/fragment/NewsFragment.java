/*
 * Builds the tabbed news screen. processLogic creates a NewsPresenter with this fragment as its
 * callback, and the presenter later hands the tab list back through requestNewsTabInfo. That
 * method makes one child page per tab, connects the ViewPager to the TabLayout and styles the
 * tabs. changeToColumn jumps to the second page, and onDestroy releases the presenter's bus
 * registration.
 */
package com.selrario.app.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.DefaultFragmentPagerAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.fragment.childFragment.Tab2HotFragment;
import com.selrario.app.fragment.childFragment.Tab2NewsFragment;
import com.selrario.app.listener.NewsCallback;
import com.selrario.app.presenter.NewsPresenter;
import com.selrario.app.utils.TabViewsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * News Fragment
 */
public class NewsFragment extends BaseFragment implements NewsCallback {

    /**
     * Holds the list from the last requestNewsTabInfo call and stays null until that call arrives.
     */
    List<TabInfo> tabInfoList;
    @BindView(R.id.vp_news)
    ViewPager vpNews;
    @BindView(R.id.tab_news)
    TabLayout tabNews;
    private NewsPresenter presenter;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void processLogic() {
        presenter = new NewsPresenter(mContext, this);
    }

    @Override
    public void requestNewsTabInfo(List<TabInfo> tabInfoList) {
        this.tabInfoList = tabInfoList;
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabInfoList.size(); i++) {
            // Tab 0 gets the hot page and every later tab gets a news list, each built from that
            // tab's cId; for example, three tabs give hot, news, news.
            if (i == 0) {
                Tab2HotFragment hotFragment = Tab2HotFragment.newInstance(tabInfoList.get(i).getcId());
                fragmentList.add(hotFragment);
            } else {
                Tab2NewsFragment tabNewsFragment = Tab2NewsFragment.newInstance(tabInfoList.get(i).getcId());
                fragmentList.add(tabNewsFragment);
            }
        }
        DefaultFragmentPagerAdapter adapter = new DefaultFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabInfoList);
        vpNews.setAdapter(adapter);
        // setupWithViewPager comes after setAdapter so the tabs are built from the adapter's
        // pages, and TabViewsUtil then restyles those tabs with 18 and 16.
        tabNews.setupWithViewPager(vpNews);
        TabViewsUtil.setTabView(tabInfoList, tabNews, 18.0f, 16.0f);
    }

    @Override
    public void changeToColumn() {
        // Index 1 is the first page after the hot tab, and ViewPager clamps the index when there
        // are fewer pages.
        vpNews.setCurrentItem(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unRegisterRxBus();
    }
}
