/*
 * Shows the page for one famousId: a header, a collect toggle and four preview lists for news,
 * works, vod and live items. initView reads famousId and asks FamousPresenter for the detail, and
 * processLogic builds the four lists and their adapters. The presenter answers through
 * requestFamousDetail, which fills the header and all four adapters and keeps the detail. That
 * kept detail is shared with the collect button and collectSuccess, which flips its collection
 * flag after each successful collect request. Each "more" button opens FamousMoreActivity with a
 * type string that selects which single list it pages.
 */
package com.selrario.app.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.FamousWorksAdapter;
import com.selrario.app.adapter.IndexLiveAdapter;
import com.selrario.app.adapter.IndexNewsAdapter;
import com.selrario.app.adapter.IndexVodAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.FamousDetailInfo;
import com.selrario.app.listener.FamousCallback;
import com.selrario.app.presenter.FamousPresenter;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.view.DividerItemDecoration;

/**
 * 大家
 */
public class FamousActivity extends BaseActivity implements FamousCallback {

    @BindView(R.id.iv_famous_head)
    ImageView ivFamousHead;
    @BindView(R.id.tv_famous_name)
    TextView tvFamousName;
    @BindView(R.id.tv_famous_desc)
    TextView tvFamousDesc;
    @BindView(R.id.iv_famous_collect)
    ImageView ivFamousCollect;
    @BindView(R.id.rcv_famous_news)
    RecyclerView rcvFamousNews;
    @BindView(R.id.rcv_famous_works)
    RecyclerView rcvFamousWorks;
    @BindView(R.id.rcv_famous_vod)
    RecyclerView rcvFamousVod;
    @BindView(R.id.rcv_famous_live)
    RecyclerView rcvFamousLive;

    /**
     * Taken from the intent extra "famousId" and sent with every presenter call and page start; it
     * is null if the extra is absent.
     */
    private String famousId;
    private FamousPresenter presenter;

    private IndexNewsAdapter newsAdapter;
    private IndexLiveAdapter liveAdapter;
    private IndexVodAdapter vodAdapter;
    private FamousWorksAdapter worksAdapter;
    /**
     * Null until requestFamousDetail runs; the collect tap and collectSuccess both read it.
     */
    private FamousDetailInfo detailInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_famous);
        famousId = getIntent().getStringExtra("famousId");
        presenter = new FamousPresenter(mContext, this);
        // Asks for the detail with the stored userId, or "0" when none is stored. The reply lands
        // in requestFamousDetail, which writes into the adapters that processLogic creates, so
        // those must exist by then.
        presenter.getFamousDetail(famousId, mSPUtil.getString("userId", "0"));
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcvFamousNews.setLayoutManager(manager);
        // Draws a divider between news rows only; the three grids below get none.
        rcvFamousNews.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));

        // Works, vod and live each get their own two-column grid, because a RecyclerView layout
        // manager can be attached to only one list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rcvFamousWorks.setLayoutManager(gridLayoutManager);
        rcvFamousWorks.setHasFixedSize(true);

        GridLayoutManager vodManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rcvFamousVod.setLayoutManager(vodManager);
        rcvFamousVod.setHasFixedSize(true);

        GridLayoutManager liveManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rcvFamousLive.setLayoutManager(liveManager);
        rcvFamousLive.setHasFixedSize(true);

        newsAdapter = new IndexNewsAdapter(mContext,true);
        rcvFamousNews.setAdapter(newsAdapter);
        liveAdapter = new IndexLiveAdapter(mContext);
        rcvFamousLive.setAdapter(liveAdapter);
        vodAdapter = new IndexVodAdapter(mContext);
        rcvFamousVod.setAdapter(vodAdapter);
        worksAdapter = new FamousWorksAdapter(mContext);
        rcvFamousWorks.setAdapter(worksAdapter);

        // Nested scrolling is turned off on all four lists so they move with the enclosing page
        // instead of scrolling on their own.
        rcvFamousNews.setNestedScrollingEnabled(false);
        rcvFamousVod.setNestedScrollingEnabled(false);
        rcvFamousLive.setNestedScrollingEnabled(false);
        rcvFamousWorks.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.iv_famous_back, R.id.iv_famous_collect, R.id.iv_famous_introduce, R.id.iv_famous_works_more
            , R.id.iv_famous_news_more, R.id.iv_famous_vod_more, R.id.iv_famous_live_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_famous_back:
                finish();
                break;
            case R.id.iv_famous_collect:
                // Collecting needs a logged-in user. Otherwise the index page is opened instead.
                // Until the detail has arrived there is no state for collectSuccess to flip.
                if (detailInfo == null) {
                    break;
                }
                if (LoginUtil.isLogin()) {
                    // Falls back to null when no userId is stored; a successful request reaches
                    // collectSuccess.
                    presenter.famousCollect(mSPUtil.getString("userId", null), famousId);
                } else {
                    PageCtrl.startIndexActivity(mContext);
                }
                break;
            case R.id.iv_famous_introduce:
                PageCtrl.startFamousDetailActivity(mContext, famousId);
                break;
            case R.id.iv_famous_works_more:
                // These type strings are exactly the cases FamousMoreActivity switches on. Any
                // other value would give that page no layout manager or adapter.
                PageCtrl.startFamousMoreActivity(mContext, famousId, "famous_works");
                break;
            case R.id.iv_famous_news_more:
                PageCtrl.startFamousMoreActivity(mContext, famousId, "famous_news");
                break;
            case R.id.iv_famous_vod_more:
                PageCtrl.startFamousMoreActivity(mContext, famousId, "famous_vod");
                break;
            case R.id.iv_famous_live_more:
                PageCtrl.startFamousMoreActivity(mContext, famousId, "famous_live");
                break;
        }
    }

    /**
     * 获取大家详情
     * @param detailInfo
     */
    @Override
    public void requestFamousDetail(FamousDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        // The item counts as collected only when the flag equals "1"; TextUtils.equals treats null
        // as unequal, so a missing flag shows the uncollected icon.
        mImageUtil.loadHeadImg(detailInfo.getFamousInfo().getFamousImg(), ivFamousHead);
        tvFamousName.setText(detailInfo.getFamousInfo().getFamousName());
        tvFamousDesc.setText(detailInfo.getFamousInfo().getFamousDesc());
        if (TextUtils.equals(detailInfo.getFamousInfo().getCollection(), "1")) {
            ivFamousCollect.setImageResource(R.drawable.ic_famous_collect);
        } else {
            ivFamousCollect.setImageResource(R.drawable.ic_famous_uncollect);
        }

        // Each adapter receives its list as the detail returns it; the lists were laid out in
        // processLogic.
        newsAdapter.setData(detailInfo.getNewsList());
        liveAdapter.setData(detailInfo.getLiveList());
        vodAdapter.setData(detailInfo.getVodList());
        worksAdapter.setData(detailInfo.getWorksList());
    }

    /**
     * 收藏大家成功
     */
    @Override
    public void collectSuccess() {
        // The state flips here: "0" becomes "1" with the collected icon, and anything else,
        // including "1" or null, becomes "0". detailInfo is read; the collect tap waits for
        // requestFamousDetail.
        if (TextUtils.equals(detailInfo.getFamousInfo().getCollection(), "0")) {
            ivFamousCollect.setImageResource(R.drawable.ic_famous_collect);
            detailInfo.getFamousInfo().setCollection("1");
        } else {
            ivFamousCollect.setImageResource(R.drawable.ic_famous_uncollect);
            detailInfo.getFamousInfo().setCollection("0");
        }
    }
}
