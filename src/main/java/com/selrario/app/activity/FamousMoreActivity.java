/*
 * Pages through one of four lists for a famous entry, chosen by the type extra: works, news, live
 * or vod. initAdapter sets the title, layout manager and adapter for that one type. requestData
 * sends the matching presenter request, with isRefresh true for the first page and for
 * pull-to-refresh, and false for load-more. Each presenter callback stores whether more pages
 * remain, passes the page to its adapter, ends the SpringView animation and, on the last page,
 * adds the bottom footer. Only the adapter for the current type is created, so the presenter must
 * answer through the callback that matches that type.
 */
package com.selrario.app.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.FamousWorksAdapter;
import com.selrario.app.adapter.IndexLiveAdapter;
import com.selrario.app.adapter.IndexNewsAdapter;
import com.selrario.app.adapter.IndexVodAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.FamousWorks;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.FamousMoreCallback;
import com.selrario.app.presenter.FamousMorePresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

/**
 * 大家更多
 */
public class FamousMoreActivity extends BaseActivity implements FamousMoreCallback {

    @BindView(R.id.tv_famore_title)
    TextView tvFamoreTitle;
    @BindView(R.id.rcv_famore)
    RecyclerView rcvFamore;
    @BindView(R.id.sv_famore)
    SpringView svFamore;

    /**
     * Holds "famous_works", "famous_news", "famous_live" or "famous_vod", as sent by
     * FamousActivity. It must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    private String type;
    private String famousId;

    private IndexNewsAdapter newsAdapter;
    private FamousWorksAdapter worksAdapter;
    private IndexVodAdapter vodAdapter;
    private IndexLiveAdapter liveAdapter;

    private FamousMorePresenter presenter;

    /**
     * Holds whether the last response reported more items. Each list callback updates it, and
     * setFooterView and load-more read it.
     */
    private boolean isLoadMore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_famous_more);
        type = getIntent().getStringExtra("type");
        famousId = getIntent().getStringExtra("famousId");
    }

    @Override
    protected void processLogic() {
        presenter = new FamousMorePresenter(mContext, this);

        initAdapter();

        // Loads the first page before any listener is attached; later refreshes come from the
        // pull-down header.
        requestData(true);

        svFamore.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }

            // Load-more is driven by LoadMoreUtil below, so this callback does no work.
            @Override
            public void onLoadmore() {

            }
        });
        svFamore.setHeader(new LoadHeaderView(mContext));

        // Every type's manager is a LinearLayoutManager (a grid is one too), and whether another page
        // follows is read from isLoadMore as it stands.
        LoadMoreUtil loadMoreUtil = new LoadMoreUtil(mContext, rcvFamore, true, true);
        loadMoreUtil.setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (isLoadMore) {
                    requestData(false);
                }
            }
        });
    }

    private void initAdapter() {
        // Created once and used only by the grid cases; news builds its own linear manager. An
        // unrecognised type matches no case, which leaves the list without a manager or adapter,
        // and requestData then sends nothing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        switch (type) {
            case "famous_works":
                tvFamoreTitle.setText(getString(R.string.famous_works));
                rcvFamore.setLayoutManager(gridLayoutManager);
                rcvFamore.setHasFixedSize(true);
                worksAdapter = new FamousWorksAdapter(mContext);
                rcvFamore.setAdapter(worksAdapter);
                break;
            case "famous_news":
                tvFamoreTitle.setText(getString(R.string.famous_news));
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rcvFamore.setLayoutManager(manager);
                rcvFamore.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));
                newsAdapter = new IndexNewsAdapter(mContext,true);
                rcvFamore.setAdapter(newsAdapter);
                break;
            case "famous_live":
                tvFamoreTitle.setText(getString(R.string.famous_live));
                rcvFamore.setLayoutManager(gridLayoutManager);
                rcvFamore.setHasFixedSize(true);
                liveAdapter = new IndexLiveAdapter(mContext);
                rcvFamore.setAdapter(liveAdapter);
                break;
            case "famous_vod":
                tvFamoreTitle.setText(getString(R.string.famous_vod));
                rcvFamore.setLayoutManager(gridLayoutManager);
                rcvFamore.setHasFixedSize(true);
                vodAdapter = new IndexVodAdapter(mContext);
                rcvFamore.setAdapter(vodAdapter);
                break;
        }
    }

    /**
     * Maps type to a presenter call; for example, type "famous_vod" with isRefresh false asks for
     * the next vod page.
     */
    private void requestData(boolean isRefresh) {
        switch (type) {
            case "famous_works":
                presenter.getFamousWorksList(isRefresh, famousId);
                break;
            case "famous_news":
                presenter.getFamousNewsList(isRefresh, famousId);
                break;
            case "famous_live":
                presenter.getFamousLiveList(isRefresh, famousId);
                break;
            case "famous_vod":
                presenter.getFamousVodList(isRefresh, famousId);
                break;
        }
    }

    @OnClick({R.id.iv_famore_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_famore_back:
                finish();
                break;
        }
    }

    /**
     * 获取大家往期新闻
     * @param isRefresh
     * @param newsInfos
     * @param isLoadMore
     */
    @Override
    public void getNewsList(boolean isRefresh, List<NewsInfo> newsInfos, boolean isLoadMore) {
        // Stored before setFooterView runs so the footer decision uses this response's value; the
        // other three callbacks keep the same order.
        this.isLoadMore = isLoadMore;
        // newsAdapter exists only when type is "famous_news", so this callback must arrive only
        // for that type.
        newsAdapter.addData(isRefresh, newsInfos);
        svFamore.onFinishFreshAndLoad();
        setFooterView();
    }

    /**
     * 获取大家往期节目
     * @param isRefresh
     * @param vodInfos
     * @param isLoadMore
     */
    @Override
    public void getVodList(boolean isRefresh, List<VodInfo> vodInfos, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        vodAdapter.addData(isRefresh, vodInfos);
        svFamore.onFinishFreshAndLoad();
        setFooterView();
    }

    /**
     * 获取大家往期直播
     * @param isRefresh
     * @param liveInfos
     * @param isLoadMore
     */
    @Override
    public void getLiveList(boolean isRefresh, List<LiveInfo> liveInfos, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        liveAdapter.addData(isRefresh, liveInfos);
        svFamore.onFinishFreshAndLoad();
        setFooterView();
    }

    /**
     * 获取大家作品列表
     * @param isRefresh
     * @param worksList
     * @param isLoadMore
     */
    @Override
    public void getWorksList(boolean isRefresh, List<FamousWorks> worksList, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        worksAdapter.addData(isRefresh, worksList);
        svFamore.onFinishFreshAndLoad();
        setFooterView();
    }

    /**
     * When no page follows, stops the refresh and load animation and installs the bottom footer;
     * while more pages remain, nothing changes.
     */
    private void setFooterView() {
        if (!isLoadMore) {
            svFamore.onFinishFreshAndLoad();
            svFamore.setFooter(new LoadBottomView(mContext));
        }
    }
}
