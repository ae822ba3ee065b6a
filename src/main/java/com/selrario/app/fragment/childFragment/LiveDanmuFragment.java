/*
 * Shows the danmu messages of one live stream in a vertical list with a pull-down header.
 * newInstance stores the live id in the fragment's arguments and processLogic reads it back,
 * creates the presenter with this fragment as its callback, and wires up the adapter and layout
 * manager. Each batch passed to changeDanmuList is added after the existing rows and the list
 * scrolls toward its end.
 */
package com.selrario.app.fragment.childFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.LiveDanmuAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.DanmuInfo;
import com.selrario.app.listener.LiveDanmuCallback;
import com.selrario.app.presenter.LiveDanmuPresenter;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

public class LiveDanmuFragment extends BaseFragment implements LiveDanmuCallback {
	private LiveDanmuPresenter presenter;
	private String liveId;

	@BindView(R.id.rcv_vod_comment) RecyclerView rcvChildTab;
	@BindView(R.id.sv_vod_comment) SpringView svChildTab;
	private LiveDanmuAdapter adapter;

	/**
	 * The id is saved under "liveId", the same key processLogic reads, so the two strings must
	 * stay equal.
	 */
	public static LiveDanmuFragment newInstance(String liveId) {
		LiveDanmuFragment mFragment = new LiveDanmuFragment();
		Bundle bundle = new Bundle();
		bundle.putString("liveId", liveId);
		mFragment.setArguments(bundle);
		return mFragment;
	}

	@Override protected int setFragmentContentView() {
		return R.layout.fragment_vod_comment;
	}

	@Override protected void processLogic() {
		liveId = getArguments().getString("liveId");
		presenter = new LiveDanmuPresenter(mContext, this);
		adapter = new LiveDanmuAdapter(mContext);
		rcvChildTab.setAdapter(adapter);
		LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		rcvChildTab.setLayoutManager(manager);
		svChildTab.setHeader(new LoadHeaderView(mContext));
	}

	@Override public void changeDanmuList(List<DanmuInfo> infoList) {
		// false keeps the rows already shown and adds the new batch after them, unlike the refresh
		// flag that replaces the list.
		adapter.addData(false, infoList);
		// Scrolling to the item count moves the view to the end of the list, where the new rows
		// were just added.
		rcvChildTab.smoothScrollToPosition(adapter.getItemCount());
	}
}
