/*
 * Shows a technology hot page in the same layout as the news hot page: a banner, a hot list and a
 * latest list, with pull-to-refresh. processLogic sets the title, asks Tab3HotPresenter for the
 * banner and the technology list, and sets up both lists with a light background and their own
 * IndexClassAdapter. The presenter answers through the Tab3HotCallback methods, and each answer
 * ends the refresh. Tapping either "more" icon posts EducationPresenter's hot flag on RxBus. This
 * fragment reads no arguments.
 */
package com.selrario.app.fragment.childFragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.IndexClassAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.EduHotInfo;
import com.selrario.app.listener.Tab3HotCallback;
import com.selrario.app.presenter.EducationPresenter;
import com.selrario.app.presenter.Tab3HotPresenter;
import com.selrario.app.utils.BannerUtil;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;

import java.util.List;

public class Tab3HotFragment extends BaseFragment implements Tab3HotCallback {


    @BindView(R.id.index_banner)
    Banner indexBanner;
    @BindView(R.id.tv_live_recommond_title)
    TextView tvHotTitle;

    @BindView(R.id.rcv_live_recommond)
    RecyclerView rcvHot;
    @BindView(R.id.rcv_live_latest)
    RecyclerView rcvLatest;

    @BindView(R.id.sv_tab2_hot)
    SpringView svTab2Hot;

    @BindView(R.id.tv_index_banner_label)
    TextView tvBannerLabel;
    @BindView(R.id.view_line)
    View viewLine;


    private Tab3HotPresenter presenter;
    /**
     * These adapters are package-private, unlike the private presenter.
     */
    IndexClassAdapter hotAdapter;
    IndexClassAdapter newAdapter;

    @Override
    protected int setFragmentContentView() {
        // Reuses the news hot layout, so the view ids and the svTab2Hot field name come from that
        // layout.
        return R.layout.fragment_tab2_hot;
    }

    @Override
    protected void processLogic() {
        tvHotTitle.setText(getContext().getString(R.string.technology_hot));

        presenter = new Tab3HotPresenter(mContext, this);
        presenter.getHotBanner();
        presenter.getTechnologyList();

        // Both lists stop nested scrolling so they move with the enclosing layout.
        rcvHot.setNestedScrollingEnabled(false);
        rcvLatest.setNestedScrollingEnabled(false);

        viewLine.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvHot.setLayoutManager(manager);

        LinearLayoutManager managerLatest = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvLatest.setLayoutManager(managerLatest);

        // Rows here are set apart by a background colour. No item decoration is added, unlike the
        // news version.
        rcvHot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5f5f5));
        rcvLatest.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5f5f5));

        hotAdapter = new IndexClassAdapter(mContext, true);
        rcvHot.setAdapter(hotAdapter);

        newAdapter = new IndexClassAdapter(mContext, true);
        rcvLatest.setAdapter(newAdapter);

        svTab2Hot.setHeader(new LoadHeaderView(mContext));
        // A pull-down re-runs both requests, and whichever answer arrives first closes the header.
        svTab2Hot.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getHotBanner();
                presenter.getTechnologyList();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Both icons post one event keyed by EducationPresenter's class name, with FLAG_HOT and a null
     * payload.
     */
    @OnClick({R.id.iv_live_more,R.id.iv_live_latest_more})
    public void onClick(){
        RxBus.get().post(EducationPresenter.class.getName(),new RxBusObject(EducationPresenter.FLAG_HOT,null));
    }

    @Override
    public void requestBanner(List<BannerInfo> infoList) {
        BannerUtil.setBanner(mContext, infoList, indexBanner, tvBannerLabel);
        svTab2Hot.onFinishFreshAndLoad();
    }

    @Override
    public void requestHotList(EduHotInfo hotInfo) {
        hotAdapter.setData(hotInfo.getHotList());
        newAdapter.setData(hotInfo.getNewList());
        svTab2Hot.onFinishFreshAndLoad();
    }
}
