/*
 * Builds the vod tab: a banner, a paged grid of categories, and two two-column lists of hot and
 * new items. processLogic starts three independent presenter requests, and pull-to-refresh repeats
 * the same three. Each VodCallback result fills its own part and ends the refresh indicator,
 * whichever result arrives. The category list from requestVodTabInfo is kept so that the more
 * button and grid taps can open the more-videos screen with it. initGridView splits the categories
 * into ViewPager pages of eight, each a four-column GridView, with an indicator counting the
 * pages.
 */
package com.selrario.app.fragment.childFragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.selrario.app.adapter.Tab4VodAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.bean.VodHotInfo;
import com.selrario.app.listener.VodCallback;
import com.selrario.app.presenter.VodPresenter;
import com.selrario.app.utils.BannerUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class Tab4VodFragment extends BaseFragment implements VodCallback {

    @BindView(R.id.index_banner)
    Banner indexBanner;
    @BindView(R.id.vp_live_top)
    ViewPager vpLiveTop;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.tv_index_banner_label)
    TextView tvBannerLabel;
    @BindView(R.id.rcv_live_recommond)
    RecyclerView rcvLiveRecommond;
    @BindView(R.id.rcv_live_latest)
    RecyclerView rcvLiveLatest;
    @BindView(R.id.tv_live_recommond_title)
    TextView tvLiveRecommondTitle;
    @BindView(R.id.iv_live_latest_more)
    ImageView ivLiveLatestMore;
    @BindView(R.id.sv_video)
    SpringView svVideo;

    private VodPresenter presenter;
    private Tab4VodAdapter hotAdapter;
    private Tab4VodAdapter latestAdapter;
    /**
     * Holds the category list from the last menu result. It stays null until requestVodTabInfo has
     * run and is passed as it is to the more-videos screen.
     */
    private List<TabInfo> vodList;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_tab4_live;
    }

    @Override
    protected void processLogic() {
        presenter = new VodPresenter(mContext, this);

        // Relabels the layout's title with the vod text and hides the more arrow of the latest
        // section.
        tvLiveRecommondTitle.setText(getString(R.string.vod_recommond));
        ivLiveLatestMore.setVisibility(View.GONE);

        presenter.getVodMenuData();
        presenter.getVodBanner();
        presenter.getVodHotData();

        // Nested scrolling is turned off on both lists, so they don't dispatch nested scroll
        // events to an enclosing scrolling parent.
        rcvLiveLatest.setNestedScrollingEnabled(false);
        rcvLiveRecommond.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        rcvLiveRecommond.setLayoutManager(gridLayoutManager);
        rcvLiveRecommond.setHasFixedSize(true);

        GridLayoutManager managerLatest = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        rcvLiveLatest.setLayoutManager(managerLatest);
        rcvLiveLatest.setHasFixedSize(true);

        // Two separate adapters of the same type keep the hot and new lists independent of each
        // other.
        hotAdapter = new Tab4VodAdapter(mContext);
        rcvLiveRecommond.setAdapter(hotAdapter);

        latestAdapter = new Tab4VodAdapter(mContext);
        rcvLiveLatest.setAdapter(latestAdapter);

        svVideo.setHeader(new LoadHeaderView(mContext));
        svVideo.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getVodMenuData();
                presenter.getVodBanner();
                presenter.getVodHotData();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @OnClick({R.id.iv_live_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_more:
                // Opens the more-videos screen with the whole category list and no chosen
                // position. vodList can still be null if no menu result has arrived.
                PageCtrl.startVideoMoreActivity(mContext, false, vodList);
                break;
        }

    }

    @Override
    public void requestVodTabInfo(List<TabInfo> infoList) {
        vodList = infoList;
        initGridView(infoList);
        // Every callback ends the refresh state, so the indicator stops at the first of the three
        // results to arrive.
        svVideo.onFinishFreshAndLoad();
    }

    @Override
    public void requestVodBanner(List<BannerInfo> infoList) {
        BannerUtil.setBanner(mContext, infoList, indexBanner, tvBannerLabel);
        svVideo.onFinishFreshAndLoad();
    }

    @Override
    public void requestVodHot(VodHotInfo vodHotInfo) {
        // Both lists are replaced in full on each result, since this screen has no paging.
        hotAdapter.setData(vodHotInfo.getHotList());
        latestAdapter.setData(vodHotInfo.getNewList());
        svVideo.onFinishFreshAndLoad();
    }


    private void initGridView(final List<TabInfo> infoList) {
        List<View> viewList = new ArrayList<View>();
        final int pageSize = 8;
        int pageCount;
        // With 19 categories, 19/8 = 2.375 rounds up to 3 pages. With 5, the else branch gives 5/5
        // = 1 page. With 0 it computes 0.0/0, which is NaN, and the cast to int yields 0, so no
        // pages are built.
        if (infoList.size() > pageSize) {
            pageCount = (int) Math.ceil(infoList.size() * 1.0 / pageSize);
        } else {
            pageCount = (int) Math.ceil(infoList.size() * 1.0 / infoList.size());
        }
        // pSize is the page size handed to each grid adapter: 8 when there is more than one page,
        // otherwise the whole count, such as 5.
        int pSize = infoList.size() > pageSize ? pageSize : infoList.size();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(mContext);
            int dp5 = PhoneUtils.dp2px(mContext, 5);
            gridView.setPadding(dp5, dp5, dp5, dp5);
            gridView.setGravity(Gravity.CENTER);
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(dp5);
            gridView.setHorizontalSpacing(dp5);
            // Every grid gets the full list plus its page index i and the page size, which leaves
            // the slicing to the adapter.
            gridView.setAdapter(new LiveTabGridViewAdapter(mContext, infoList, i, pSize));
            viewList.add(gridView);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    // pos counts from the start of the tapped page. Adding the current page times
                    // 8 gives the index in the full list; for example, position 2 on page 1 is
                    // item 10.
                    pos += vpLiveTop.getCurrentItem() * pageSize;
                    PageCtrl.startVideoMoreActivity(mContext, false, infoList, pos);
                }
            });
        }

        // A new pager adapter replaces the old one on each menu result, so a refresh rebuilds
        // every page.
        IndexTablePagerAdapter pagerAdapter = new IndexTablePagerAdapter(viewList);
        vpLiveTop.setAdapter(pagerAdapter);
        pageIndicatorView.setAnimationType(AnimationType.WORM);
        pageIndicatorView.setRadius(3);
        pageIndicatorView.setViewPager(vpLiveTop);
        // The indicator's count is set to the number of built pages after it is attached to the
        // pager.
        pageIndicatorView.setCount(viewList.size());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
