/*
 * Shows one tab per TabInfo passed in the launching Intent, each backed by a Tab4MoreFragment, and
 * opens on a chosen tab. initView reads isLive, infoList and position from the Intent, and
 * processLogic builds the pages from them, so initView must run first.
 */
package com.selrario.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.DefaultFragmentPagerAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.fragment.childFragment.Tab4MoreFragment;
import com.selrario.app.utils.TabViewsUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoMoreActivity extends BaseActivity {
    @BindView(R.id.tab_video_more)
    TabLayout tabVideoMore;
    @BindView(R.id.iv_video_more_back)
    ImageView ivVideoMoreBack;
    @BindView(R.id.vp_video_more)
    ViewPager vpVideoMore;
    private boolean isLive;
    private int position;
    private List<TabInfo> infoList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_more);
        // getExtras() must not be null here; a missing "isLive" key gives false.
        isLive=getIntent().getExtras().getBoolean("isLive");
        infoList = getIntent().getParcelableArrayListExtra("infoList");
        // The field's current value is the default, 0 on first creation, so without the extra the
        // first tab opens.
        position = getIntent().getIntExtra("position", position);
    }

    @Override
    protected void processLogic() {
        List<Fragment> fragmentList = new ArrayList<>();
        // A null or empty infoList leaves the page list empty, but infoList is still handed to the
        // adapter and to TabViewsUtil.
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                Tab4MoreFragment tab4MoreFragment = Tab4MoreFragment.newInstance(isLive, infoList.get(i).getcId());
                fragmentList.add(tab4MoreFragment);
            }

        }
        DefaultFragmentPagerAdapter adapter = new DefaultFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, infoList);
        vpVideoMore.setAdapter(adapter);
        tabVideoMore.setupWithViewPager(vpVideoMore);
        // Runs after setupWithViewPager because that call creates the tabs from the adapter's
        // pages, and these are the tabs being styled.
        TabViewsUtil.setTabView(infoList,tabVideoMore,18.0f,16.0f);
        // ViewPager clamps an out-of-range position to the available pages.
        vpVideoMore.setCurrentItem(position);
    }

    @OnClick(R.id.iv_video_more_back)
    public void onClick() {
        finish();
    }
}
