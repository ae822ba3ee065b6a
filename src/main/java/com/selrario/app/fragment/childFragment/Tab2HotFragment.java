/*
 * Shows one column's hot page: a banner on top, then a hot news list and a latest news list, with
 * pull-to-refresh. processLogic reads the column id, asks Tab2HotPresenter for the banner and the
 * hot list, and sets up both RecyclerViews, each with its own layout manager, divider and
 * IndexNewsAdapter. The presenter answers through the Tab2HotCallback methods requestBanner and
 * requestHotList, and each of them ends the SpringView refresh. Pulling down repeats both
 * requests. Tapping either "more" icon posts a hot-flag event on RxBus.
 */
package com.selrario.app.fragment.childFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.IndexNewsAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.NewsHotInfo;
import com.selrario.app.listener.Tab2HotCallback;
import com.selrario.app.presenter.NewsPresenter;
import com.selrario.app.presenter.Tab2HotPresenter;
import com.selrario.app.utils.BannerUtil;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;

import java.util.List;

public class Tab2HotFragment extends BaseFragment implements Tab2HotCallback {

    @BindView(R.id.index_banner)
    Banner indexBanner;
    @BindView(R.id.tv_live_recommond_title)
    TextView tvHotTitle;

    @BindView(R.id.rcv_live_recommond)
    RecyclerView rcvNewsHot;
    @BindView(R.id.rcv_live_latest)
    RecyclerView rcvNewsLatest;

    @BindView(R.id.sv_tab2_hot)
    SpringView svTab2Hot;

    @BindView(R.id.tv_index_banner_label)
    TextView tvIndexBannerLabel;
    @BindView(R.id.view_line)
    View viewLine;

    private Tab2HotPresenter presenter;
    private IndexNewsAdapter hotAdapter;
    private IndexNewsAdapter latestAdapter;

    /**
     * Filled in processLogic from the argument Bundle under the key "columnId", which newInstance
     * puts there.
     */
    private String columnId;

    /**
     * Use this factory rather than the constructor, because processLogic reads the id back from
     * the arguments.
     */
    public static Tab2HotFragment newInstance(String columnId){
        Tab2HotFragment tab2HotFragment = new Tab2HotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnId",columnId);
        tab2HotFragment.setArguments(bundle);
        return tab2HotFragment;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_tab2_hot;
    }

    @Override
    protected void processLogic() {
        // The fragment must come from newInstance, since getArguments() returns null for a
        // fragment that was given no arguments.
        columnId = getArguments().getString("columnId");
        tvHotTitle.setText(getString(R.string.news_hot));
        viewLine.setVisibility(View.GONE);

        presenter = new Tab2HotPresenter(mContext,this);
        presenter.getNewsHotBanner();
        presenter.getNewsHotList();

        // Both lists stop nested scrolling, so they scroll as part of the enclosing layout rather
        // than as separate nested scrollers.
        rcvNewsHot.setNestedScrollingEnabled(false);
        rcvNewsLatest.setNestedScrollingEnabled(false);

        // Each list gets its own LayoutManager, because one instance cannot be attached to two
        // RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvNewsHot.setLayoutManager(manager);
        rcvNewsHot.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL,1,R.color.dfdfdf));

        LinearLayoutManager managerLatest = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvNewsLatest.setLayoutManager(managerLatest);
        rcvNewsLatest.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL,1,R.color.dfdfdf));

        hotAdapter = new IndexNewsAdapter(mContext,true);
        rcvNewsHot.setAdapter(hotAdapter);

        latestAdapter = new IndexNewsAdapter(mContext,true);
        rcvNewsLatest.setAdapter(latestAdapter);

        svTab2Hot.setHeader(new LoadHeaderView(mContext));
        // A pull-down re-runs both requests, and each callback ends the refresh, so the header
        // closes on whichever answer arrives first.
        svTab2Hot.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getNewsHotBanner();
                presenter.getNewsHotList();
            }

            // This page has no paging, so load-more does nothing.
            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Both "more" icons send the same event, keyed by NewsPresenter's class name with FLAG_HOT and
     * no payload.
     */
    @OnClick({R.id.iv_live_more,R.id.iv_live_latest_more})
    public void onClick(){
        RxBus.get().post(NewsPresenter.class.getName(),new RxBusObject(NewsPresenter.FLAG_HOT,null));
    }

    @Override
    public void requestBanner(List<BannerInfo> bannerInfos) {
        // BannerUtil fills the banner and its label text from the list.
        BannerUtil.setBanner(mContext,bannerInfos,indexBanner,tvIndexBannerLabel);
        svTab2Hot.onFinishFreshAndLoad();
    }

    @Override
    public void requestHotList(NewsHotInfo newsHotInfo) {
        // A single NewsHotInfo feeds both adapters: its hot list goes to the upper list and its
        // new list to the lower one.
        hotAdapter.setData(newsHotInfo.getHotList());
        latestAdapter.setData(newsHotInfo.getNewList());
        svTab2Hot.onFinishFreshAndLoad();
    }
}
