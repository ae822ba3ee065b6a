/*
 * Shows a paged news list for one column, with pull-to-refresh, scroll-triggered load-more and a
 * placeholder image when nothing loads. processLogic reads the column id, asks Tab2NewsPresenter
 * for the first page, then wires the adapter, layout, divider, SpringView header and LoadMoreUtil.
 * Results come back through Tab2NewsCallback: requestNewsInfoList passes rows to the adapter and
 * stores whether more pages exist, while newsInfoError ends the refresh and, on an empty list,
 * shows a random no-data image. The isCanLoadMore field is shared by the load-more listener and
 * the callback, and it gates each next-page request.
 */
package com.selrario.app.fragment.childFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.IndexNewsAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.listener.Tab2NewsCallback;
import com.selrario.app.presenter.Tab2NewsPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class Tab2NewsFragment extends BaseFragment implements Tab2NewsCallback {

    @BindView(R.id.rcv_child_tab)
    RecyclerView rcvNewsTab;
    @BindView(R.id.sv_child_tab)
    SpringView svNewsTab;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    private Tab2NewsPresenter presenter;
    private String columnId;
    private IndexNewsAdapter adapter;
    /**
     * Starts true, is set false when a page request is sent, and is reset from the presenter's
     * answer in requestNewsInfoList.
     */
    private boolean isCanLoadMore = true;

    /**
     * Stores the column id under "columnId" so processLogic can read it back.
     */
    public static Tab2NewsFragment newInstance(String columnId){
        Tab2NewsFragment tab2Fragment = new Tab2NewsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("columnId",columnId);
        tab2Fragment.setArguments(bundle);

        return tab2Fragment;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_child_tab;
    }

    @Override
    protected void processLogic() {
        presenter = new Tab2NewsPresenter(mContext,this);
        columnId = getArguments().getString("columnId");
        // The true argument asks for a refreshed first page. The load-more listener below passes
        // false for a next page.
        presenter.getNewsInfoList(true,columnId);


        adapter = new IndexNewsAdapter(mContext,false);
        rcvNewsTab.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvNewsTab.setLayoutManager(manager);

        rcvNewsTab.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));
        //绑定下拉刷新组件
        svNewsTab.setHeader(new LoadHeaderView(mContext));
        svNewsTab.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getNewsInfoList(true, columnId);
            }

            @Override
            public void onLoadmore() {

            }
        });

        // The constructor gets a copy of isCanLoadMore's current value (true). Later changes to
        // the field reach only the listener, which reads the field each time.
        new LoadMoreUtil(mContext, rcvNewsTab, isCanLoadMore, true)
                .setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
                    @Override
                    public void loadMore() {
                        // This guard allows one page request at a time. Repeated bottom-of-list
                        // callbacks send nothing until requestNewsInfoList sets the flag again.
                        if (isCanLoadMore) {
                            presenter.getNewsInfoList(false, columnId);
                            isCanLoadMore = false;
                        }
                    }
                });
    }

    @Override
    public void requestNewsInfoList(boolean isRefresh, List<NewsInfo> newsInfos, boolean isCanLoadMore) {
        // A successful answer hides any placeholder left by an earlier error.
        llNodata.setVisibility(View.GONE);
        this.isCanLoadMore = isCanLoadMore;
        svNewsTab.onFinishFreshAndLoad();
        adapter.addData(isRefresh,newsInfos);

        //没有数据时替换脚
        if(!isCanLoadMore){
            // When the presenter reports no more pages, the footer is swapped for a
            // LoadBottomView.
            svNewsTab.onFinishFreshAndLoad();
            svNewsTab.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void newsInfoError() {
        svNewsTab.onFinishFreshAndLoad();
        svNewsTab.setFooter(new LoadBottomView(mContext));
        //如果请求回来无资讯数据且列表为空则自定义显示
        if(adapter == null || adapter.getItemCount() != 0)return;

        llNodata.setVisibility(View.VISIBLE);

        // Math.random() is in [0,1), so times 5 plus 1 is in [1,6) and the cast truncates it to
        // 1..5. For example, 0.73 gives 4.65, which becomes 4 and the drawable name "nodata4".
        int radom = (int)(Math.random()*5+1);
        // getIdentifier looks the drawable up by name in the app's package and returns 0 if no
        // such resource exists.
        int resId = getResources().getIdentifier("nodata"+radom,"drawable", ContextUtil.getPackageName());
        ivChildNodata.setImageResource(resId);
    }
}
