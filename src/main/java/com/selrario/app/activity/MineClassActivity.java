/*
 * Shows the signed-in user's classes in a vertical list. initView inflates the layout and asks
 * MineClassPresenter for the classes of the user id read from mSPUtil. processLogic sets up the
 * RecyclerView and its adapter. The presenter reports back through getMineClassList, which hides
 * the empty-state text and hands the list to the adapter.
 */
package com.selrario.app.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.IndexClassAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.listener.MineClassCallback;
import com.selrario.app.presenter.MineClassPresenter;

import java.util.List;

public class MineClassActivity extends BaseActivity implements MineClassCallback {


    @BindView(R.id.rcv_mine_class)
    RecyclerView rcvMineClass;
    @BindView(R.id.tv_mine_noclass)
    TextView tvMineNoClass;
    private IndexClassAdapter classAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_class);
        MineClassPresenter presenter = new MineClassPresenter(mContext,this);
        // A missing "userId" entry yields null, which is passed to the presenter as is.
        presenter.getMineClass(mSPUtil.getString("userId",null));
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcvMineClass.setLayoutManager(manager);
        rcvMineClass.setBackgroundColor(ContextCompat.getColor(mContext,R.color.f5f5f5));
        classAdapter = new IndexClassAdapter(mContext,true);
        rcvMineClass.setAdapter(classAdapter);
    }

    @OnClick(R.id.iv_class_back)
    public void onClick() {
        finish();
    }

    @Override
    public void getMineClassList(List<EduInfo> eduInfoList) {
        tvMineNoClass.setVisibility(View.GONE);
        // classAdapter is created in processLogic, so this callback relies on processLogic having
        // run first.
        classAdapter.setData(eduInfoList);
    }
}
