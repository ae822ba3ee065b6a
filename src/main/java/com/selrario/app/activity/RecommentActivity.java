/*
 * Shows one recommended list whose content type comes from the IndexRecommend passed in the
 * launching intent. processLogic picks the adapter and layout for that type, and getRecommendList
 * sends the matching request to RecommendPresenter. The presenter answers through the
 * RecommendCallback methods; each stores whether more pages exist, hands the page to the adapter
 * and ends the spinner through finishLoad. Pulling down on the SpringView reloads with isRefresh
 * true. Scrolling to the end through LoadMoreUtil asks for the next page with isRefresh false, and
 * isCanLoadMore gates it so only one page request is in flight at a time.
 */
package com.selrario.app.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.FamousWorksAdapter;
import com.selrario.app.adapter.IndexClassAdapter;
import com.selrario.app.adapter.IndexLiveAdapter;
import com.selrario.app.adapter.IndexNewsAdapter;
import com.selrario.app.adapter.IndexVodAdapter;
import com.selrario.app.adapter.SearchFamousAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.FamousWorks;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.RecommendCallback;
import com.selrario.app.presenter.RecommendPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

public class RecommentActivity extends BaseActivity implements RecommendCallback {

    @BindView(R.id.rcv_recomment)
    RecyclerView rcvRecomment;
    @BindView(R.id.tv_recomment_title)
    TextView tvRecommentTitle;
    @BindView(R.id.sv_recommend)
    SpringView svRecommend;
    /**
     * Read from the intent in initView; processLogic and getRecommendList dereference it, so the
     * extra must be present.
     */
    private IndexRecommend recommend;
    private RecommendPresenter presenter;
    /**
     * Only the adapter for the current recommend type is created; each callback uses the adapter
     * that matches the request it answers.
     */
    private IndexNewsAdapter newsAdapter;
    private IndexVodAdapter adapter;
    private IndexLiveAdapter liveAdapter;
    private IndexClassAdapter classAdapter;
    private FamousWorksAdapter worksAdapter;
    private SearchFamousAdapter famousAdapter;
    /**
     * True while a further page may be requested; loadMore clears it before a request and each
     * callback sets it from the presenter's answer.
     */
    private boolean isCanLoadMore = true;
    /**
     * Tells LoadMoreUtil whether the list uses a LinearLayoutManager (types 1 and 4) or a
     * two-column grid (types 2, 3 and 5).
     */
    private boolean isLinear = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recomment);

        // Needs the "indexRecommend" parcelable extra; without it recommend is null and
        // processLogic fails on its first line.
        recommend = getIntent().getParcelableExtra("indexRecommend");

        presenter = new RecommendPresenter(mContext, this);
    }

    @Override
    protected void processLogic() {
        tvRecommentTitle.setText(recommend.getRecommendName());
        // The type string selects adapter and layout, and getRecommendList switches on the same
        // values, so a new type must be added to both switches.
        switch (recommend.getRecommendType()) {
            case "1":
                isLinear = true;
                newsAdapter = new IndexNewsAdapter(mContext, false);
                rcvRecomment.setAdapter(newsAdapter);

                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rcvRecomment.setLayoutManager(manager);
                // Adds a divider between news rows in the dfdfdf colour; only the news layout gets
                // one.
                rcvRecomment.addItemDecoration(new DividerItemDecoration(mContext,
                        1, 1, R.color.dfdfdf));
                break;
            case "2":
                isLinear = false;
                adapter = new IndexVodAdapter(mContext);
                rcvRecomment.setAdapter(adapter);

                // Two columns, so for example eight video items lay out as four rows of two.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                rcvRecomment.setLayoutManager(gridLayoutManager);
                rcvRecomment.setHasFixedSize(true);
                break;
            case "3":
                isLinear = false;
                liveAdapter = new IndexLiveAdapter(mContext);
                rcvRecomment.setAdapter(liveAdapter);

                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                rcvRecomment.setLayoutManager(layoutManager);
                rcvRecomment.setHasFixedSize(true);
                break;
            case "4":
                isLinear = true;
                classAdapter = new IndexClassAdapter(mContext, false);
                rcvRecomment.setAdapter(classAdapter);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rcvRecomment.setLayoutManager(linearLayoutManager);
                rcvRecomment.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5f5f5));
                break;
            // Famous entries share one grid; the recommend value then chooses people ("1") or
            // works ("2"), matching the branch in getRecommendList.
            case "5":
                isLinear = false;
                GridLayoutManager famousManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
                rcvRecomment.setLayoutManager(famousManager);
                rcvRecomment.setHasFixedSize(true);

                if (TextUtils.equals(recommend.getRecommendValue(), "1")) {
                    famousAdapter = new SearchFamousAdapter(mContext);
                    rcvRecomment.setAdapter(famousAdapter);
                    rcvRecomment.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5f5f5));
                } else if (TextUtils.equals(recommend.getRecommendValue(), "2")) {
                    worksAdapter = new FamousWorksAdapter(mContext);
                    rcvRecomment.setAdapter(worksAdapter);
                }
                break;
        }

        // First load is a refresh, so the adapter's data is set rather than appended.
        getRecommendList(true);
        setLoadData();
    }

    /**
     * Wires both ways of loading: pull to refresh through the SpringView header and scroll to end
     * through LoadMoreUtil.
     */
    private void setLoadData() {
        svRecommend.setHeader(new LoadHeaderView(mContext));
        svRecommend.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page; the callback then resets isCanLoadMore from the
                // result.
                getRecommendList(true);
            }

            @Override
            public void onLoadmore() {

            }
        });

        // Both booleans are copied by value here. Later changes to isCanLoadMore in the callbacks
        // are not seen by LoadMoreUtil, so the listener reads the field.
        LoadMoreUtil loadMoreUtil = new LoadMoreUtil(mContext, rcvRecomment, isCanLoadMore, isLinear);
        loadMoreUtil.setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (isCanLoadMore) {
                    // Cleared before the request so more scroll events do nothing until the
                    // callback sets the flag again.
                    isCanLoadMore = false;
                    getRecommendList(false);
                }
            }
        });
    }

    /**
     * Routes a request to the presenter method for the current type; for type 5 with a value other
     * than "1" or "2" no request is made.
     */
    private void getRecommendList(boolean isRefresh) {
        switch (recommend.getRecommendType()) {
            case "1":
                presenter.getNewsInfoList(isRefresh, recommend.getRecommendValue());
                break;
            case "2":
                presenter.getVodList(isRefresh, recommend.getRecommendValue());
                break;
            case "3":
                // The live list is the one request that sends no recommend value.
                presenter.getLiveList(isRefresh);
                break;
            case "4":
                presenter.getEduList(isRefresh, recommend.getRecommendValue());
                break;
            case "5":
                if (TextUtils.equals(recommend.getRecommendValue(), "1")) {
                    presenter.getFamousList(isRefresh);
                } else if (TextUtils.equals(recommend.getRecommendValue(), "2")) {
                    presenter.getWorksList(isRefresh);
                }
                break;
        }
    }

    @OnClick(R.id.iv_recommend_back)
    public void onClick() {
        finish();
    }

    @Override
    public void requestNewsInfoList(boolean isRefresh, List<NewsInfo> newsInfos, boolean isCanLoadMore) {
        // Store the flag before finishLoad, which reads it to decide on the end footer.
        this.isCanLoadMore = isCanLoadMore;
        newsAdapter.addData(isRefresh, newsInfos);
        finishLoad();
    }

    @Override
    public void requestVodList(List<VodInfo> vodInfoList, boolean isRefresh, boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
        adapter.addData(isRefresh, vodInfoList);
        finishLoad();
    }

    @Override
    public void requestLiveList(boolean isRefresh, List<LiveInfo> liveList, boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
        liveAdapter.addData(isRefresh, liveList);
        finishLoad();
    }

    /**
     * Answers the type "4" request; its rows go to the class adapter.
     */
    @Override
    public void getTechnologyList(boolean isRefresh, List<EduInfo> infoList, boolean isLoadMore) {
        this.isCanLoadMore = isLoadMore;
        classAdapter.addData(isRefresh, infoList);
        finishLoad();
    }

    @Override
    public void getFamousList(boolean isRefresh, List<FamousInfo> infoList, boolean isLoadMore) {
        this.isCanLoadMore = isLoadMore;
        famousAdapter.addData(isRefresh, infoList);
        finishLoad();
    }

    @Override
    public void getWorksList(boolean isRefresh, List<FamousWorks> infoList, boolean isLoadMore) {
        this.isCanLoadMore = isLoadMore;
        worksAdapter.addData(isRefresh, infoList);
        finishLoad();
    }

    /**
     * Stops the spinner and shows the bottom view; isCanLoadMore keeps its value, so after a
     * failed load-more it stays false and no further page is asked for until a refresh succeeds.
     */
    @Override
    public void infoError() {
        svRecommend.onFinishFreshAndLoad();
        svRecommend.setFooter(new LoadBottomView(mContext));
    }

    /**
     * Ends the refresh or load; once the last page is reached it also shows the end footer.
     */
    private void finishLoad() {
        svRecommend.onFinishFreshAndLoad();
        if (!isCanLoadMore) {
            svRecommend.setFooter(new LoadBottomView(mContext));
        }
    }
}
