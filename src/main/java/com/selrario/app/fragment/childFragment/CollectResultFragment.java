/*
 * Lists the current user's collected items of one type: news, live, vod, class or famous. The type
 * comes from the fragment's arguments. processLogic reads the saved userId, creates the presenter,
 * builds the layout and adapter for that type, then requests the first page. Pull-to-refresh
 * requests the first page again, and reaching the list's end requests the next page. The presenter
 * answers through the SearchResultCallback methods, each of which feeds its own adapter.
 * searchError instead ends the loading state and, when the list is empty, shows a randomly chosen
 * empty-state image.
 */
package com.selrario.app.fragment.childFragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.IndexClassAdapter;
import com.selrario.app.adapter.IndexLiveAdapter;
import com.selrario.app.adapter.IndexNewsAdapter;
import com.selrario.app.adapter.SearchFamousAdapter;
import com.selrario.app.adapter.Tab4VodAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.SearchResultCallback;
import com.selrario.app.presenter.CollectResultPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class CollectResultFragment extends BaseFragment implements SearchResultCallback {

    @BindView(R.id.rcv_child_tab)
    RecyclerView rcvChildTab;
    @BindView(R.id.sv_child_tab)
    SpringView svChildTab;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Paging gate: cleared when a next-page request starts and reset from the flag that comes with
     * each result, so at most one next-page request is pending at a time.
     */
    private boolean isCanLoadMore = true;
    private boolean isLinear = true;//是否是线性布局管理器
    private String type;
    private IndexNewsAdapter newsAdapter;
    private Tab4VodAdapter vodAdapter;
    private IndexLiveAdapter liveAdapter;
    private IndexClassAdapter classAdapter;
    private SearchFamousAdapter famousAdapter;
    private CollectResultPresenter presenter;

    /**
     * Null when no "userId" is saved; it is passed to every presenter request as is.
     */
    private String userId;

    /**
     * Stores the type in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static CollectResultFragment newInstance(String type) {
        CollectResultFragment fragment = new CollectResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_child_tab;
    }

    @Override
    protected void processLogic() {
        userId = mSPUtil.getString("userId",null);
        presenter = new CollectResultPresenter(mContext, this);
        // getArguments() is set only when the fragment comes from newInstance, and type must be
        // read before setCollectAdapter switches on it.
        type = getArguments().getString("type");
        // The adapter must exist before the first request, because each result callback writes
        // straight into its adapter.
        setCollectAdapter();
        // true asks for the first page and replaces the list contents.
        collect(type, true);

        svChildTab.setHeader(new LoadHeaderView(mContext));
        svChildTab.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                collect(type, true);
            }

            @Override
            public void onLoadmore() {

            }
        });
        // isCanLoadMore and isLinear are copied here by value, after setCollectAdapter set
        // isLinear for the type; the listener below reads the live field instead.
        new LoadMoreUtil(mContext, rcvChildTab, isCanLoadMore, isLinear).setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (isCanLoadMore) {
                    // Clearing the flag before the request stops repeated scroll-end events from
                    // sending duplicate page requests until a result resets it.
                    isCanLoadMore = false;
                    collect(type, false);
                }
            }
        });
    }

    private void setCollectAdapter() {
        // type must be non-null, since a switch on a null String throws NullPointerException; a
        // value matching no case creates no adapter or layout manager.
        switch (type) {
            case "news":
                isLinear = true;
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rcvChildTab.setLayoutManager(manager);
                rcvChildTab.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));
                newsAdapter = new IndexNewsAdapter(mContext, true);
                rcvChildTab.setAdapter(newsAdapter);
                break;
            case "live":
                isLinear = false;
                // live, vod and famous use a two-column grid, while news and class use a single
                // vertical list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                rcvChildTab.setLayoutManager(gridLayoutManager);
                // setHasFixedSize tells RecyclerView that adapter changes do not resize the view
                // itself, so it can skip a full layout pass.
                rcvChildTab.setHasFixedSize(true);
                liveAdapter = new IndexLiveAdapter(mContext);
                rcvChildTab.setAdapter(liveAdapter);
                break;
            case "vod":
                isLinear = false;
                GridLayoutManager managerVod = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                rcvChildTab.setLayoutManager(managerVod);
                rcvChildTab.setHasFixedSize(true);
                vodAdapter = new Tab4VodAdapter(mContext);
                rcvChildTab.setAdapter(vodAdapter);
                break;
            case "class":
                isLinear = true;
                LinearLayoutManager managerClass = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rcvChildTab.setLayoutManager(managerClass);
                rcvChildTab.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5f5f5));
                classAdapter = new IndexClassAdapter(mContext,true);
                rcvChildTab.setAdapter(classAdapter);
                break;
            case "famous":
                isLinear = false;
                rcvChildTab.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5f5f5));
                GridLayoutManager managerFamous = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                rcvChildTab.setLayoutManager(managerFamous);
                rcvChildTab.setHasFixedSize(true);
                famousAdapter = new SearchFamousAdapter(mContext);
                rcvChildTab.setAdapter(famousAdapter);
                break;
        }
    }

    /**
     * Stores the new type and asks for a next page with isRefresh false; the adapter and layout
     * built for the first type stay as they are.
     */
    public void getType(String type) {
        this.type = type;
        collect(type, false);
    }

    public void collect(String type, boolean isRefresh) {
        // The field keeps the raw value, while the local falls back to "news" when the value is
        // null or empty; for example, "" is stored as "" but news is requested.
        this.type = type;
        if (TextUtils.isEmpty(type)) {
            type = "news";
        }

        switch (type) {
            case "news":
                presenter.getCollectNews(isRefresh,userId);
                break;
            case "live":
                presenter.getCollectLive(isRefresh,userId);
                break;
            case "vod":
                presenter.getCollectVod(isRefresh,userId);
                break;
            case "class":
                presenter.getCollectClass(isRefresh,userId);
                break;
            case "famous":
               presenter.getCollectFamous(isRefresh,userId);
                break;
            default:
                presenter.getCollectNews(isRefresh,userId);
                break;
        }

    }

    @Override
    public void searchNews(boolean isRefresh, List<NewsInfo> newsInfoList, boolean isCanLoadMore) {
        // Each result callback hides the empty image, takes the presenter's paging flag, passes
        // the list and isRefresh to its adapter, ends the SpringView animation, and adds the
        // bottom footer once no pages remain.
        ivChildNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        // newsAdapter exists only when type is "news", so this callback depends on the presenter
        // calling the method that matches the requested type.
        newsAdapter.addData(isRefresh, newsInfoList);
        svChildTab.onFinishFreshAndLoad();
        if (!isCanLoadMore) {
            svChildTab.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void searchLive(boolean isRefresh, List<LiveInfo> liveInfoList, boolean isCanLoadMore) {
        ivChildNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        liveAdapter.addData(isRefresh, liveInfoList);
        svChildTab.onFinishFreshAndLoad();
        if (!isCanLoadMore) {
            svChildTab.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void searchVod(boolean isRefresh, List<VodInfo> vodInfoList, boolean isCanLoadMore) {
        ivChildNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        vodAdapter.addData(isRefresh, vodInfoList);
        svChildTab.onFinishFreshAndLoad();
        if (!isCanLoadMore) {
            svChildTab.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void searchClass(boolean isRefresh, List<EduInfo> eduInfoList, boolean isCanLoadMore) {
        ivChildNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        classAdapter.addData(isRefresh, eduInfoList);
        svChildTab.onFinishFreshAndLoad();
        if (!isCanLoadMore) {
            svChildTab.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void searchFamous(boolean isRefresh, List<FamousInfo> famousInfoList, boolean isCanLoadMore) {
        ivChildNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        famousAdapter.addData(isRefresh, famousInfoList);
        svChildTab.onFinishFreshAndLoad();
        if (!isCanLoadMore) {
            svChildTab.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void searchError() {
        svChildTab.onFinishFreshAndLoad();
        svChildTab.setFooter(new LoadBottomView(mContext));
        // Only the adapter for the current type is ever created, so in practice this tests whether
        // that one list is empty.
        if ((classAdapter != null && classAdapter.getItemCount() == 0) || (newsAdapter != null && newsAdapter.getItemCount() == 0)
                || (vodAdapter != null && vodAdapter.getItemCount() == 0) || (liveAdapter != null && liveAdapter.getItemCount() == 0)
                || (famousAdapter != null && famousAdapter.getItemCount() == 0)) {
            llNodata.setVisibility(View.VISIBLE);
            // Math.random() is in [0, 1), so the result is 1 to 5; for example, 0.73 becomes 4.65,
            // which truncates to 4 and selects "nodata4".
            int radom = (int) (Math.random() * 5 + 1);
            // getIdentifier returns 0 when no drawable with that name exists.
            int resId = getResources().getIdentifier("nodata" + radom, "drawable", ContextUtil.getPackageName());
            ivChildNodata.setImageResource(resId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before processLogic created the presenter.
        if (presenter != null) {
            presenter.unRegisterRxBus();
        }
    }

}
