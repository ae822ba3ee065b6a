/*
 * Builds the home screen from an IndexHomePresenter: a top image, a paged grid of recommendation
 * shortcuts, a banner, and lists of news, live streams, videos and courses. processLogic creates
 * the presenter with this fragment as its callback, builds the four RecyclerView adapters, and
 * wires pull-to-refresh so that each refresh fires four presenter requests. The answers come back
 * through the IndexHomeCallback methods, which write straight into the views bound from the
 * layout. Of those callbacks, only requestData ends the refresh animation on svIndex.
 */
package com.selrario.app.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.IndexClassAdapter;
import com.selrario.app.adapter.IndexGridViewAdapter;
import com.selrario.app.adapter.IndexLiveAdapter;
import com.selrario.app.adapter.IndexNewsAdapter;
import com.selrario.app.adapter.IndexTablePagerAdapter;
import com.selrario.app.adapter.IndexVodAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.IndexData;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.TopImg;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.IndexHomeCallback;
import com.selrario.app.presenter.IndexHomePresenter;
import com.selrario.app.presenter.MainPresenter;
import com.selrario.app.utils.BannerUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe 首页
 */
public class IndexFragment extends BaseFragment implements IndexHomeCallback {

    @BindView(R.id.iv_index_search)
    ImageView ivIndexSearch;
    @BindView(R.id.index_banner)
    Banner indexBanner;
    @BindView(R.id.rl_index_news)
    RelativeLayout rlIndexNews;
    @BindView(R.id.rcv_index_news)
    RecyclerView rcvIndexNews;
    @BindView(R.id.rcv_index_live)
    RecyclerView rcvIndexLive;
    @BindView(R.id.iv_index_vod_pic)
    ImageView ivIndexVodPic;
    @BindView(R.id.tv_index_vod_title)
    TextView tvIndexVodTitle;
    @BindView(R.id.tv_index_vod_author)
    TextView tvIndexVodAuthor;
    @BindView(R.id.tv_index_vod_like)
    TextView tvIndexVodLike;
    @BindView(R.id.rcv_index_vod)
    RecyclerView rcvIndexVod;
    @BindView(R.id.rcv_index_class)
    RecyclerView rcvIndexClass;
    @BindView(R.id.vp_index_top)
    ViewPager vpIndexTop;
    @BindView(R.id.iv_index_top)
    ImageView ivIndexTop;
    @BindView(R.id.sv_index)
    SpringView svIndex;
    /**
     * Hidden by setTopImg and requestTopImg once a top image is shown, and never made visible
     * again here.
     */
    @BindView(R.id.tv_index_title)
    TextView tvIndexTitle;
    @BindView(R.id.tv_index_banner_label)
    TextView tvIndexBannerLabel;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    /**
     * Created in processLogic; the refresh listener calls it, so processLogic must run before any
     * pull-to-refresh.
     */
    private IndexHomePresenter presenter;
    /**
     * These four adapters are built once in initAdapter and then reused; the callbacks only swap
     * their data through setData.
     */
    private IndexNewsAdapter newsAdapter;
    private IndexLiveAdapter liveAdapter;
    private IndexVodAdapter vodAdapter;
    private IndexClassAdapter classAdapter;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_index;
    }

    @Override
    protected void processLogic() {
        // The fragment passes itself as the callback, so results can arrive through the
        // IndexHomeCallback methods below.
        presenter = new IndexHomePresenter(mContext, this, mSPUtil);
        // The adapters must exist before any data callback, since requestData calls setData on
        // them without a null check.
        initAdapter();
        // Each refresh re-requests all four sections; the spinner stops only when requestData
        // calls onFinishFreshAndLoad.
        svIndex.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getTopView();
                presenter.getBannerView();
                presenter.getIndexList();
                presenter.getIndexRecommend();
            }

            // Left empty: the page has no load-more, so pulling up fetches nothing.
            @Override
            public void onLoadmore() {
            }
        });
        svIndex.setHeader(new LoadHeaderView(mContext));
        // With nested scrolling off, the four lists scroll together with the surrounding container
        // rather than on their own.
        rcvIndexNews.setNestedScrollingEnabled(false);
        rcvIndexLive.setNestedScrollingEnabled(false);
        rcvIndexVod.setNestedScrollingEnabled(false);
        rcvIndexClass.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.iv_index_search, R.id.iv_index_news_more, R.id.iv_index_live_more, R.id.iv_index_vod_more, R.id.iv_index_class_more})
    public void onClick(View view) {
        // Search opens a new screen. The 'more' buttons instead post a flag to the RxBus tag named
        // by MainPresenter's class, leaving the section switch to whatever listens there; live and
        // video share the video flag.
        switch (view.getId()) {
            case R.id.iv_index_search:
                PageCtrl.startSearchActivity(mContext);
                break;
            case R.id.iv_index_news_more:
                RxBus.get().post(MainPresenter.class.getName(), new RxBusObject(MainPresenter.FLAG_CHANGE_NEWS, null));
                break;
            case R.id.iv_index_class_more:
                RxBus.get().post(MainPresenter.class.getName(), new RxBusObject(MainPresenter.FLAG_CHANGE_TECHNOLOGY, null));
                break;
            case R.id.iv_index_live_more:
            case R.id.iv_index_vod_more:
                RxBus.get().post(MainPresenter.class.getName(), new RxBusObject(MainPresenter.FLAG_CHANGE_VIDEO, null));
                break;
            default:
                break;
        }
    }

    /**
     * Describe  初始化GridView
     *
     * @param recommendList
     */
    private void initGridView(final List<IndexRecommend> recommendList) {
        // A page holds up to 8 items, two rows of the 4 columns set below. Example: 11 items give
        // pageSize 8 and pageCount ceil(11/8) = 2, so the second page has 3 items; 5 items give
        // pageSize 5 and a single page.
        int pageSize = 8;
        List<View> viewList = new ArrayList<View>();
        if (recommendList.size() <= 8) {
            pageSize = recommendList.size();
        }
        // With an empty list pageSize is 0, so 0 * 1.0 / 0 is NaN and the int cast gives 0: no
        // pages are built and the indicator count is 0.
        int pageCount = (int) Math.ceil(recommendList.size() * 1.0 / pageSize);
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(mContext);
            int space = PhoneUtils.dp2px(mContext, 5.0F);
            gridView.setPadding(space, space, space, space);
            gridView.setGravity(Gravity.CENTER);
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(space);
            gridView.setHorizontalSpacing(space);
            // Each page's adapter receives the whole list together with its page index i and
            // pageSize.
            gridView.setAdapter(new IndexGridViewAdapter(mContext, recommendList, i, pageSize));
            viewList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps a cell back to the full list using the current pager page times 8.
                    // Example: position 2 on page 1 gives 2 + 8 = 10. Using 8 instead of pageSize
                    // still works, because pageSize drops below 8 only when there is a single
                    // page, where the current item is 0.
                    int pos = position + vpIndexTop.getCurrentItem() * 8;
                    IndexRecommend indexRecommend = recommendList.get(pos);
                    PageCtrl.startRecommendActivity(mContext, indexRecommend);
                }
            });
        }
        IndexTablePagerAdapter pagerAdapter = new IndexTablePagerAdapter(viewList);
        // Each call replaces the pager adapter and re-links the indicator, so every refresh
        // rebuilds all pages.
        vpIndexTop.setAdapter(pagerAdapter);
        pageIndicatorView.setAnimationType(AnimationType.WORM);
        pageIndicatorView.setRadius(3);
        pageIndicatorView.setViewPager(vpIndexTop);
        // The count follows the pages built, for example 2 for 11 items.
        pageIndicatorView.setCount(viewList.size());
    }


    private void initAdapter() {
        // News and courses are vertical lists, and live and video are two-column grids. Each list
        // gets its own layout manager because a RecyclerView layout manager can serve only one
        // RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvIndexNews.setLayoutManager(manager);
        rcvIndexNews.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));
        LinearLayoutManager managerClass = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvIndexClass.setLayoutManager(managerClass);
        rcvIndexClass.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5f5f5));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rcvIndexLive.setLayoutManager(gridLayoutManager);
        // setHasFixedSize tells RecyclerView that changes to the data do not change the list's own
        // size, so it can skip re-measuring itself.
        rcvIndexLive.setHasFixedSize(true);
        GridLayoutManager managerVod = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rcvIndexVod.setLayoutManager(managerVod);
        rcvIndexVod.setHasFixedSize(true);
        newsAdapter = new IndexNewsAdapter(mContext, true);
        rcvIndexNews.setAdapter(newsAdapter);
        liveAdapter = new IndexLiveAdapter(mContext);
        rcvIndexLive.setAdapter(liveAdapter);
        vodAdapter = new IndexVodAdapter(mContext);
        rcvIndexVod.setAdapter(vodAdapter);
        classAdapter = new IndexClassAdapter(mContext, true);
        rcvIndexClass.setAdapter(classAdapter);
    }

    @Override
    public void setTopImg(String topImg) {
        tvIndexTitle.setVisibility(View.GONE);
        imageUtil.load(topImg, ivIndexTop);
    }

    @Override
    public void requestTopImg(TopImg topImg) {
        // An empty or null URL leaves the current state, including the title text, as it is. A
        // non-empty URL is saved through mSPUtil first and then shown.
        if (!TextUtils.isEmpty(topImg.getTopImg())) {
            mSPUtil.setTopImg(topImg.getTopImg());
            imageUtil.load(topImg.getTopImg(), ivIndexTop);
            tvIndexTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestBanner(List<BannerInfo> bannerList) {
        // BannerUtil fills both the banner and its label text view.
        BannerUtil.setBanner(mContext, bannerList, indexBanner, tvIndexBannerLabel);
    }

    @Override
    public void requestData(final IndexData indexData) {
        // All four lists come from one response. The first video is shown apart from the others as
        // the featured item.
        List<NewsInfo> newsInfoList = indexData.getNewsList();
        List<LiveInfo> liveInfoList = indexData.getLiveList();
        final List<VodInfo> vodInfoList = indexData.getVodList();
        List<EduInfo> eduInfoList = indexData.getEduList();
        newsAdapter.setData(newsInfoList);
        liveAdapter.setData(liveInfoList);
        // An empty list (no video published yet) leaves the featured video as it is.
        if (!vodInfoList.isEmpty()) {
            imageUtil.loadRound(vodInfoList.get(0).getVodImg(), ivIndexVodPic, PhoneUtils.dp2px(mContext, 5.0F));
            tvIndexVodAuthor.setText(vodInfoList.get(0).getVodUserName());
            tvIndexVodLike.setText(vodInfoList.get(0).getVodZanNum());
            // Example: column "Art" and name "Intro" give "[Art]\t\tIntro"; the grey span then
            // runs from 0 to 3 + 2 = 5, which covers "[Art]" only.
            String title = "[" + vodInfoList.get(0).getVodColumnName() + "]\t\t" + vodInfoList.get(0).getVodName();
            SpannableString ss = new SpannableString(title);
            ForegroundColorSpan fsc = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.aeaeae));
            if (!TextUtils.isEmpty(vodInfoList.get(0).getVodColumnName())) {
                ss.setSpan(fsc, 0, vodInfoList.get(0).getVodColumnName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvIndexVodTitle.setText(ss);
            } else {
                // Without a column name the brackets would be empty, so the plain video name is
                // shown with no span.
                tvIndexVodTitle.setText(vodInfoList.get(0).getVodName());
            }

            // keep the shown item, the list loses its first entry below
            final VodInfo topVod = vodInfoList.get(0);
            // The listener is replaced on each response, so a tap always opens the current
            // featured video.
            ivIndexVodPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageCtrl.startVodDetailActivity(mContext, topVod.getVodId());
                }
            });
            // Removing the featured entry keeps it out of the grid below; this changes the list
            // held inside indexData itself.
            vodInfoList.remove(0);
        }
        vodAdapter.setData(vodInfoList);
        classAdapter.setData(eduInfoList);
        // Ends the pull-to-refresh animation; no other callback here does so.
        svIndex.onFinishFreshAndLoad();
    }

    /**
     * Describe 请求首页推荐
     *
     * @param recommendList
     */
    @Override
    public void requestRecommendList(List<IndexRecommend> recommendList) {
        // Each response rebuilds the recommendation pager from scratch.
        initGridView(recommendList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
