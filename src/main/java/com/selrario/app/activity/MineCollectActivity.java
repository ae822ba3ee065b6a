/*
 * Shows the user's collected items in tabs, with one CollectResultFragment per entry of the
 * search_tab string array. Each fragment is created with a type string chosen by its position and
 * shown in a ViewPager linked to a TabLayout. When the user moves to another page, the listener
 * passes that page's type to its fragment again. The listener is added in processLogic after the
 * pager is built and removed in onDestroy.
 */
package com.selrario.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.DefaultFragmentPagerAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.fragment.childFragment.CollectResultFragment;
import com.selrario.app.utils.TabViewsUtil;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends BaseActivity {


    @BindView(R.id.tab_collect)
    TabLayout tabCollect;
    @BindView(R.id.vp_collect)
    ViewPager vpCollect;
    List<Fragment> fragmentList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_collect);
    }

    @Override
    protected void processLogic() {
        setCollectResultView();
        vpCollect.addOnPageChangeListener(onPageChangeListener);
    }

    private void setCollectResultView() {
        String[] tabs = mContext.getResources().getStringArray(R.array.search_tab);
        List<TabInfo> tabInfos = new ArrayList<>();
        // The null check builds the fragments, adapter and tabs only once, while setCurrentItem
        // below still runs on every call.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            for (int i = 0; i < tabs.length; i++) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.setTabName(tabs[i]);
                tabInfos.add(tabInfo);
                CollectResultFragment resultFragment = CollectResultFragment.newInstance(getType(i));
                fragmentList.add(resultFragment);
            }
            DefaultFragmentPagerAdapter mAdapter = new DefaultFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
            vpCollect.setAdapter(mAdapter);
            // The offscreen limit equals the tab count, so the pager keeps every page alive
            // instead of recreating pages on swipe.
            vpCollect.setOffscreenPageLimit(tabs.length);
            tabCollect.setupWithViewPager(vpCollect);
            TabViewsUtil.setTabView(tabInfos, tabCollect, 16, 15);
        }

        vpCollect.setCurrentItem(0);
    }

    @OnClick(R.id.iv_collect_back)
    public void onClick() {
        finish();
    }

    /**
     * Added after the first page is selected, so it hears only later page changes. The cast holds
     * because every entry of fragmentList is a CollectResultFragment.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            CollectResultFragment fragment = (CollectResultFragment) fragmentList.get(position);
            fragment.getType(getType(position));
        }
    };

    private String getType(int position) {
        // Positions 0 to 4 map to news, vod, live, class and famous, and any other position keeps
        // the default. So position 2 gives "live" and position 7 gives "news".
        String type = "news";
        switch (position) {
            case 0:
                type = "news";
                break;
            case 1:
                type = "vod";
                break;
            case 2:
                type = "live";
                break;
            case 3:
                type = "class";
                break;
            case 4:
                type = "famous";
                break;
        }
        return type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vpCollect != null)
            vpCollect.removeOnPageChangeListener(onPageChangeListener);
    }
}
