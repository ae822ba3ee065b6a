/*
 * Shows a live list as a two-column grid inside a pull-to-refresh container, with the banner in
 * the first cell spanning the whole row. processLogic sets up the grid and the
 * Tab4FristLiveAdapter, then asks LivePresenter for the banner and the first page. A pull-down
 * repeats both requests with the refresh flag, and scrolling to the end asks for the next page.
 * Results come back through LiveCallback: requestBanner and requestLiveList hand data to the
 * adapter, and liveListError ends the spinner and shows a no-data picture when the adapter is
 * empty.
 */
package com.selrario.app.fragment.childFragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.Tab4FristLiveAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.listener.LiveCallback;
import com.selrario.app.presenter.LivePresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class Tab4FirstLiveFragment extends BaseFragment implements LiveCallback {
    @BindView(R.id.rcv_live)
    RecyclerView rcvChildTab;
    @BindView(R.id.sv_live)
    SpringView svChildTab;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private LivePresenter presenter;
    /**
     * Paging gate shared by the scroll listener and requestLiveList; it stays false while a page
     * request is outstanding.
     */
    private boolean isCanLoadMore = true;
    private Tab4FristLiveAdapter adapter;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_frist_live;
    }

    @Override
    protected void processLogic() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rcvChildTab.setLayoutManager(gridLayoutManager);
        rcvChildTab.setHasFixedSize(true);

        //banner占据布局一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, position 0 takes 2 spans (a full row) and every other
                // position takes 1, so from position 1 on, items pair up two per row.
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        //适配器及请求
        presenter = new LivePresenter(mContext, this);
        adapter = new Tab4FristLiveAdapter(mContext);
        rcvChildTab.setAdapter(adapter);
        presenter.getLiveBanner();
        // Unlike a pull-down, the first list request does not pass the refresh flag. No next page
        // is asked for until this one has come back.
        presenter.getLiveList(false);
        isCanLoadMore = false;

        //处理下拉刷新上拉加载更多
        svChildTab.setHeader(new LoadHeaderView(mContext));
        svChildTab.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the banner as well as the list, since both feed the same
                // adapter.
                presenter.getLiveBanner();
                presenter.getLiveList(true);
            }

            @Override
            public void onLoadmore() {
            }
        });
        new LoadMoreUtil(mContext, rcvChildTab, true, false).setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Only one request is sent per page, however many times the end is reached; the
                // flag returns only with the next result.
                if (isCanLoadMore) {
                    presenter.getLiveList(false);
                    isCanLoadMore = false;
                }
            }
        });
    }

    @Override
    public void requestBanner(List<BannerInfo> bannerInfos) {
        adapter.setBannerInfo(bannerInfos);

    }

    @Override
    public void requestLiveList(boolean isRefresh, List<LiveInfo> liveInfos, boolean isCanLoadMore) {
        llNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        adapter.setItemInfo(isRefresh, liveInfos);
        // The spinner stops once the adapter has the new items, and the footer marks the end when
        // the presenter reports no more pages.
        svChildTab.onFinishFreshAndLoad();
        if (!isCanLoadMore) {
            svChildTab.setFooter(new LoadBottomView(mContext));
        }

        // The listener is set again on every list result. It opens the record detail by liveId
        // whatever status says.
        adapter.setOnLiveItemClickListener(new Tab4FristLiveAdapter.FristLiveItemListener() {
            @Override
            public void onLiveItemClick(String status, String liveId) {
                PageCtrl.startLiveRecordDetailActivity(mContext, liveId);
            }
        });
    }

    @Override
    public void liveListError() {
        svChildTab.onFinishFreshAndLoad();
        svChildTab.setFooter(new LoadBottomView(mContext));
        // Only an empty adapter shows the no-data picture. The random suffix runs from 1 to 5: a
        // Math.random() of 0.2 gives 0.2 × 5 + 1 = 2.0, which selects "nodata2".
        if (adapter != null && adapter.getItemCount() == 0) {
            llNodata.setVisibility(View.VISIBLE);
            int radom = (int) (Math.random() * (5 + 1 - 1) + 1);
            int resId = getResources().getIdentifier("nodata" + radom, "drawable", ContextUtil.getPackageName());
            ivChildNodata.setImageResource(resId);
        }
    }

}
