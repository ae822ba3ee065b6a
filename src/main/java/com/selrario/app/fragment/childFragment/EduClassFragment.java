/*
 * Shows the class list for one education item, whose id comes from the fragment's arguments.
 * processLogic starts the presenter's request, then builds the list and its adapter. getClassList
 * receives the result and fills the adapter. The fragment talks to EduDetailPresenter only through
 * RxBus under that class's name as the tag: it posts the first class's URL when the list loads and
 * a play request when an item is tapped.
 */
package com.selrario.app.fragment.childFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.EduClassAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.EduClass;
import com.selrario.app.listener.EduClassCallback;
import com.selrario.app.presenter.EduClassPresenter;
import com.selrario.app.presenter.EduDetailPresenter;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.view.DividerItemDecoration;

import java.util.List;

public class EduClassFragment extends BaseFragment implements EduClassCallback {

    private String eduId;
    @BindView(R.id.rcv_edu_class)
    RecyclerView rcvEduClass;
    private EduClassPresenter presenter;
    private EduClassAdapter adapter;

    public static EduClassFragment newInstance(String eduId) {
        EduClassFragment fragment = new EduClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eduId", eduId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_edu_class;
    }

    @Override
    protected void processLogic() {
        eduId = getArguments().getString("eduId");
        presenter = new EduClassPresenter(mContext, this);
        // getClassList writes into adapter, so the answer must arrive after the adapter is created
        // below.
        presenter.getEduClassList(eduId);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcvEduClass.setLayoutManager(manager);
        rcvEduClass.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));
        adapter = new EduClassAdapter(mContext);
        rcvEduClass.setAdapter(adapter);
        adapter.setOnEduClassListener(new EduClassAdapter.EduClassListener() {
            @Override
            public void onEduClassItemClick(String url) {
                // The tag is EduDetailPresenter's class name, so the URL goes to subscribers
                // registered under that name, with PLAY_VIDEO saying what to do with it.
                RxBus.get().post(EduDetailPresenter.class.getName(), new RxBusObject(EduDetailPresenter.PLAY_VIDEO, url));
            }
        });
        // Disabling nested scrolling lets an enclosing scrolling parent scroll this list instead
        // of the list scrolling on its own.
        rcvEduClass.setNestedScrollingEnabled(false);
    }

    @Override
    public void getClassList(List<EduClass> eduClassList) {
        // An empty list posts nothing; otherwise only the first class's URL is sent as CLASS_URL.
        if (!eduClassList.isEmpty()) {
            RxBus.get().post(EduDetailPresenter.class.getName(), new RxBusObject(EduDetailPresenter.CLASS_URL, eduClassList.get(0).getClassUrl()));
        }
        adapter.setData(eduClassList);
    }
}
