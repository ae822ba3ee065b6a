/*
 * Builds the education tab screen the same way as the news screen, using an EducationPresenter
 * created in processLogic. The presenter delivers tabs through technologyTabInfo. That method
 * turns tab 0 into a hot page and every other tab into a page keyed by its cId, then attaches the
 * pager and the tabs. changeToColumn selects the second page, and onDestroy releases the
 * presenter's bus registration.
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
import com.selrario.app.fragment.childFragment.Tab3HotFragment;
import com.selrario.app.fragment.childFragment.Tab3OtherFragment;
import com.selrario.app.listener.EducationCallback;
import com.selrario.app.presenter.EducationPresenter;
import com.selrario.app.utils.TabViewsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab3
 */
public class TechnologyFragment extends BaseFragment implements EducationCallback {

    @BindView(R.id.vp_news)
    ViewPager vpTechnology;
    @BindView(R.id.tab_news)
    TabLayout tabTechnology;
    private EducationPresenter presenter;

    @Override
    protected int setFragmentContentView() {
        // Reuses the news layout, which is why both bound fields use the vp_news and tab_news ids.
        return R.layout.fragment_news;
    }

    @Override
    protected void processLogic() {
        presenter = new EducationPresenter(mContext, this);
    }

    @Override
    public void technologyTabInfo(List<TabInfo> tabInfoList) {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabInfoList.size(); i++) {
            // Tab 0's Tab3HotFragment is built with no arguments, so its cId is not passed, while
            // every other tab's cId goes to newInstance.
            if (i != 0) {
                Tab3OtherFragment otherFragment = Tab3OtherFragment.newInstance(tabInfoList.get(i).getcId());
                fragmentList.add(otherFragment);
            } else {
                Tab3HotFragment hotFragment = new Tab3HotFragment();
                fragmentList.add(hotFragment);
            }
        }
        DefaultFragmentPagerAdapter adapter = new DefaultFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabInfoList);
        vpTechnology.setAdapter(adapter);
        tabTechnology.setupWithViewPager(vpTechnology);
        // Sizes 16 and 15 make these tabs slightly smaller than the news screen's 18 and 16.
        TabViewsUtil.setTabView(tabInfoList, tabTechnology, 16.0f, 15.0f);
    }

    @Override
    public void changeToColumn() {
        // Index 1 is the page right after the hot tab.
        vpTechnology.setCurrentItem(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unRegisterRxBus();
    }
}
