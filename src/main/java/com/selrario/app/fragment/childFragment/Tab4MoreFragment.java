/*
 * Shows one column's items in a two-column grid, fetched through a presenter that reports back
 * through the Tab4MoreCallback methods. The creation arguments choose live or vod mode and the
 * column, and only vod mode gets an adapter. Pull-to-refresh reloads from the start, while
 * scrolling to the end asks for the next page, gated by isCanLoadMore, which each vod result sets
 * again. Results reach the adapter through a handler one second after they arrive. An error while
 * nothing is shown swaps in a randomly chosen empty-state image.
 */
package com.selrario.app.fragment.childFragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.Tab4VodAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.base.BaseHandler;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.Tab4MoreCallback;
import com.selrario.app.presenter.Tab4MorePresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class Tab4MoreFragment extends BaseFragment implements Tab4MoreCallback {

    @BindView(R.id.rcv_child_tab)
    RecyclerView rcvMoreTab;
    @BindView(R.id.sv_child_tab)
    SpringView svChildTab;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    boolean isLive;
    String columnId;
    private Tab4MorePresenter presenter;
    private Tab4VodAdapter vodAdapter;

    /**
     * Gates load-more requests. It is cleared when a page is requested and set again from the
     * presenter's answer, so once it is false after the last page, no further requests go out.
     */
    private boolean isCanLoadMore = true;
    private VideoMoreHandler handler = new VideoMoreHandler(this);

    /**
     * Applies a delivered page to vodAdapter: an arg1 of 1 marks a refresh, and any other value, 2
     * as sent, marks an appended page.
     */
    private class VideoMoreHandler extends BaseHandler<Tab4MoreFragment> {

        protected VideoMoreHandler(Tab4MoreFragment tab4MoreFragment) {
            super(tab4MoreFragment);
        }

        @Override
        public void onHandleMessage(Message msg, Tab4MoreFragment tab4MoreFragment) {
            boolean isRefresh = msg.arg1 == 1;
            vodAdapter.addData(isRefresh, (List<VodInfo>) msg.obj);
        }
    }

    /**
     * The arguments go into a Bundle so that processLogic can read them back from getArguments,
     * including after the fragment is recreated.
     */
    public static Tab4MoreFragment newInstance(boolean isLive, String columnId) {
        Tab4MoreFragment mf = new Tab4MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", isLive);
        bundle.putString("columnId", columnId);
        mf.setArguments(bundle);
        return mf;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_child_tab;
    }

    @Override
    protected void processLogic() {
        presenter = new Tab4MorePresenter(mContext, this);
        // The arguments must have been set, as newInstance does, because otherwise getArguments
        // returns null here.
        isLive = getArguments().getBoolean("isLive");
        columnId = getArguments().getString("columnId");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        rcvMoreTab.setLayoutManager(gridLayoutManager);
        rcvMoreTab.setHasFixedSize(true);
        // In live mode no adapter is set, so the grid stays empty and vodAdapter stays null.
        if (!isLive) {
            vodAdapter = new Tab4VodAdapter(mContext);
            rcvMoreTab.setAdapter(vodAdapter);
        }
        // The first load passes false, the same flag that paging uses, which leaves the presenter
        // to decide which page that means.
        requestData(false);
        svChildTab.setHeader(new LoadHeaderView(mContext));
        svChildTab.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }

            @Override
            public void onLoadmore() {
            }
        });
        // The flag handed to LoadMoreUtil is a copy of its value at this point, so later changes
        // reach the listener only through its own check of the field.
        new LoadMoreUtil(mContext, rcvMoreTab, isCanLoadMore, false).setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Each load-more trigger asks for the next page on a newly started thread, once
                // until that page has come back.
                if (!isCanLoadMore) {
                    return;
                }
                isCanLoadMore = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        requestData(false);
                    }
                }).start();
            }
        });
    }

    private void requestData(boolean isRefresh) {
        if (isLive) {
            presenter.getLiveList(columnId);
        } else {
            presenter.getVodList(isRefresh, columnId);
        }
    }

    @Override
    public void requestLiveList(List<LiveInfo> infoList) {

    }

    @Override
    public void requestVodList(List<VodInfo> vodInfoList, boolean isRefresh, boolean isCanLoadMore) {
        // Any result, even an empty list, hides the empty-state layout.
        llNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        svChildTab.onFinishFreshAndLoad();
        // arg1 carries the refresh flag as an int, 1 for a refresh and 2 for more, because Message
        // has no boolean field.
        Message message = new Message();
        message.obj = vodInfoList;
        if (isRefresh) {
            message.arg1 = 1;
        } else {
            message.arg1 = 2;
        }
        // The list is applied one second later through the handler, not here.
        handler.sendMessageDelayed(message, 1000);
        // Once the presenter says no pages remain, the footer view is installed to mark the end of
        // the list.
        if (!isCanLoadMore) {
            svChildTab.onFinishFreshAndLoad();
            svChildTab.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void vodListError() {
        svChildTab.onFinishFreshAndLoad();
        svChildTab.setFooter(new LoadBottomView(mContext));
        // The empty-state image appears only in vod mode and only when nothing has loaded, so a
        // failed later page keeps the items already shown.
        if (vodAdapter != null && vodAdapter.getItemCount() == 0) {
            llNodata.setVisibility(View.VISIBLE);
            // Math.random() lies in [0,1), so the product plus 1 lies in [1,6) and the cast gives
            // 1 to 5. For example, 0.73 gives 4.65, then 4, which selects drawable nodata4.
            int radom = (int) (Math.random() * 5 + 1);
            // getIdentifier returns 0 when the package has no drawable of that name.
            int resId = getResources().getIdentifier("nodata" + radom, "drawable", ContextUtil.getPackageName());
            ivChildNodata.setImageResource(resId);
        }
    }
}
