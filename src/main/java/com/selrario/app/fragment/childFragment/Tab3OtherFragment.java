/*
 * Shows one column's EduInfo items as a vertical list inside a pull-to-refresh container.
 * newInstance stores the column id in the arguments, and processLogic reads it back, asks
 * Tab3OtherPresenter for the first page, and wires both pull-down and scroll-to-end loading to
 * that same presenter call. The presenter answers through the Tab3OtherCallback methods:
 * getTechnologyList feeds the adapter and re-arms paging, while getTechnologyError ends the
 * spinner and shows a no-data picture if the list is empty.
 */
package com.selrario.app.fragment.childFragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.IndexClassAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.listener.Tab3OtherCallback;
import com.selrario.app.presenter.Tab3OtherPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class Tab3OtherFragment extends BaseFragment implements Tab3OtherCallback {
    @BindView(R.id.rcv_child_tab)
    RecyclerView rcvOtherTab;
    @BindView(R.id.sv_child_tab)
    SpringView svChildTab;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private Tab3OtherPresenter presenter;
    private String columnId;
    /**
     * Gate for scroll-triggered paging: it is cleared as soon as a page request goes out, and set
     * again only from the flag that comes with the result.
     */
    private boolean isCanLoadMore = true;
    private IndexClassAdapter adapter;

    /**
     * The "columnId" key must match the one processLogic reads, because the arguments are the only
     * way the id reaches the fragment.
     */
    public static Tab3OtherFragment newInstance(String columnId) {
        Tab3OtherFragment instance = new Tab3OtherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_child_tab;
    }

    @Override
    protected void processLogic() {
        columnId = getArguments().getString("columnId");
        presenter = new Tab3OtherPresenter(mContext, this);
        presenter.getInfoList(true, columnId);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcvOtherTab.setLayoutManager(manager);
        rcvOtherTab.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5f5f5));
        adapter = new IndexClassAdapter(mContext, false);
        rcvOtherTab.setAdapter(adapter);

        //处理下拉刷新上拉加载更多
        svChildTab.setHeader(new LoadHeaderView(mContext));
        svChildTab.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getInfoList(true, columnId);
            }

            @Override
            public void onLoadmore() {
            }
        });
        new LoadMoreUtil(mContext, rcvOtherTab, isCanLoadMore, true).setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Checking and clearing the flag here means repeated end-of-list callbacks send
                // only one request per page. If that request fails, getTechnologyError leaves the
                // flag false, so scroll paging stays off until a later successful result sets it
                // again.
                if (isCanLoadMore) {
                    presenter.getInfoList(false, columnId);
                    isCanLoadMore = false;
                }
            }
        });
    }

    @Override
    public void getTechnologyList(boolean isRefresh, List<EduInfo> eduInfoList, boolean isCanLoadMore) {
        llNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        svChildTab.onFinishFreshAndLoad();
        adapter.addData(isRefresh, eduInfoList);
        if (!isCanLoadMore) {
            svChildTab.onFinishFreshAndLoad();
            svChildTab.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void getTechnologyError() {
        svChildTab.onFinishFreshAndLoad();
        svChildTab.setFooter(new LoadBottomView(mContext));
        // The picture appears only when nothing has loaded at all; a failed later page keeps the
        // items already shown.
        if (adapter != null && adapter.getItemCount() == 0) {
            llNodata.setVisibility(View.VISIBLE);
            // Picks a number from 1 to 5: a Math.random() of 0.73 gives 0.73 × 5 + 1 = 4.65, cast
            // to 4, so the drawable named "nodata4" is looked up.
            int radom = (int) (Math.random() * (5 + 1 - 1) + 1);
            int resId = getResources().getIdentifier("nodata" + radom, "drawable", ContextUtil.getPackageName());
            ivChildNodata.setImageResource(resId);
        }
    }
}
