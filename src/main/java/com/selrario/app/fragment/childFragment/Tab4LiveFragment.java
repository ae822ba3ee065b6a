/*
 * Sets up a live page with two two-column RecyclerViews, recommended and latest, each given its
 * own Tab4LiveAdapter, plus a ViewPager of tab grids with a page indicator. processLogic reads the
 * isLive argument, which also goes to both adapters and to the tab click target, and creates a
 * LivePresenter. initGridView splits a tab list into GridView pages of up to eight tabs for the
 * ViewPager and links the indicator to it.
 */
package com.selrario.app.fragment.childFragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.IndexTablePagerAdapter;
import com.selrario.app.adapter.LiveTabGridViewAdapter;
import com.selrario.app.adapter.Tab4LiveAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.listener.LiveCallback;
import com.selrario.app.presenter.LivePresenter;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class Tab4LiveFragment extends BaseFragment implements LiveCallback {
    @BindView(R.id.index_banner)
    Banner indexBanner;
    @BindView(R.id.vp_live_top)
    ViewPager vpLiveTop;
    @BindView(R.id.rcv_live_recommond)
    RecyclerView rcvLiveRecommond;
    @BindView(R.id.rcv_live_latest)
    RecyclerView rcvLiveLatest;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.tv_live_recommond_title)
    TextView tvLiveRecommondTitle;
    @BindView(R.id.iv_live_latest_more)
    ImageView ivLiveLatestMore;
    private LivePresenter presenter;
    /**
     * Read from the "isLive" argument in processLogic; Bundle.getBoolean yields false if the key
     * is absent.
     */
    private boolean isLive = true;
    private int curIndex = 0;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_tab4_live;
    }

    @Override
    protected void processLogic() {
        presenter = new LivePresenter(mContext, this);
        // Requires arguments on the fragment: a null Bundle here throws a NullPointerException.
        isLive = getArguments().getBoolean("isLive");
        tvLiveRecommondTitle.setText(getString(R.string.live_recommond));
        ivLiveLatestMore.setVisibility(View.VISIBLE);

        // Each RecyclerView gets its own manager, because a layout manager can be attached to only
        // one RecyclerView at a time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rcvLiveRecommond.setLayoutManager(gridLayoutManager);
        rcvLiveRecommond.setHasFixedSize(true);
        GridLayoutManager managerLatest = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rcvLiveLatest.setLayoutManager(managerLatest);
        rcvLiveLatest.setHasFixedSize(true);

        Tab4LiveAdapter tzAdapter = new Tab4LiveAdapter(mContext, 4, isLive);
        rcvLiveRecommond.setAdapter(tzAdapter);
        Tab4LiveAdapter zxAdapter = new Tab4LiveAdapter(mContext, 4, isLive);
        rcvLiveLatest.setAdapter(zxAdapter);
    }

    @OnClick({R.id.iv_live_more, R.id.iv_live_latest_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_more:
                break;
            case R.id.iv_live_latest_more:
                break;
        }
    }

    private void initGridView(final List<TabInfo> tabInfoList) {
        int pageSize = 8;
        List<View> gridViewList = new ArrayList<>();
        // With eight or fewer tabs, the page size shrinks to the tab count so everything fits on
        // one page; for example, 5 tabs give a pageSize of 5 and one page.
        if (tabInfoList.size() <= pageSize)
            pageSize = tabInfoList.size();
        //GridView作为一个View对象添加到ViewPager集合中
        int pageCount = (int) Math.ceil(tabInfoList.size() * 1.0 / pageSize);
        for (int i = 0; i < pageCount; i++) {
            GridView gv = new GridView(mContext);
            int dp = PhoneUtils.dp2px(mContext, 5);
            gv.setPadding(dp, dp, dp, dp);
            gv.setGravity(Gravity.CENTER);
            gv.setNumColumns(4);
            gv.setVerticalSpacing(dp);
            gv.setHorizontalSpacing(dp);
            gv.setAdapter(new LiveTabGridViewAdapter(mContext, tabInfoList, i, pageSize));
            gridViewList.add(gv);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The fixed 8 matches pageSize whenever there is more than one page, because
                    // pageSize is lowered only when every tab fits on page 0. For example, item 2
                    // on page 1 gives 2 + 1 × 8 = 10.
                    int pos = position + vpLiveTop.getCurrentItem() * 8;
                    PageCtrl.startVideoMoreActivity(mContext, isLive, tabInfoList, pos);
                }

            });

        }
        //将ViewPager的数据适配器设置为自定义的适配器
        IndexTablePagerAdapter pagerAdapter = new IndexTablePagerAdapter(gridViewList);
        vpLiveTop.setAdapter(pagerAdapter);
        pageIndicatorView.setAnimationType(AnimationType.WORM);
        pageIndicatorView.setRadius(3);
        pageIndicatorView.setViewPager(vpLiveTop);
        // The indicator shows one dot per GridView page, with the worm animation between them.
        pageIndicatorView.setCount(gridViewList.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requestBanner(List<BannerInfo> bannerInfos) {

    }

    @Override
    public void requestLiveList(boolean isRefresh, List<LiveInfo> liveList, boolean isCanLoadMore) {

    }

    @Override
    public void liveListError() {

    }

}
