/*
 * Shows search results for one category ("news", "live", "vod", "class" or "famous") in a
 * pull-to-refresh list. The category comes from the arguments, and setSearchAdapter picks a layout
 * and creates only that category's adapter. getKeyAndType empties the list and asks for the first
 * page of a new keyword. search routes each request to the presenter method for the category, and
 * the presenter answers through the SearchResultCallback methods, which hand items to the adapter
 * and close the refresh. type and currKey are kept so pull-to-refresh and load-more repeat the
 * last query.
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
import com.selrario.app.presenter.SearchResultPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements SearchResultCallback {

	@BindView(R.id.rcv_child_tab) RecyclerView rcvChildTab;
	@BindView(R.id.sv_child_tab) SpringView svChildTab;
	@BindView(R.id.iv_child_nodata) ImageView ivChildNodata;
	@BindView(R.id.ll_nodata) LinearLayout llNodata;

	private IndexNewsAdapter newsAdapter;
	private IndexLiveAdapter liveAdapter;
	private SearchFamousAdapter famousAdapter;
	private IndexClassAdapter classAdapter;
	private Tab4VodAdapter vodAdapter;
	private String type;
	private SearchResultPresenter presenter;
	private String key;

	/**
	 * Set to false when a page request is sent and reset from each result callback's flag, so a
	 * second page is not requested while one is pending.
	 */
	private boolean isCanLoadMore = true;
	/**
	 * Read only once, when LoadMoreUtil is built in processLogic, so it has to be set by
	 * setSearchAdapter before that.
	 */
	private boolean isLinear = true;
	/**
	 * The keyword of the last request, reused by pull-to-refresh and load-more; it is null until
	 * the first search.
	 */
	private String currKey;

	public static SearchResultFragment newInstance(String type) {
		SearchResultFragment searchResultFragment = new SearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		searchResultFragment.setArguments(bundle);
		return searchResultFragment;
	}

	@Override protected int setFragmentContentView() {
		return R.layout.fragment_child_tab;
	}

	@Override protected void processLogic() {
		presenter = new SearchResultPresenter(mContext, this);
		type = getArguments().getString("type");
		// Has to run after type is read and before LoadMoreUtil is created, because LoadMoreUtil
		// gets isLinear's value at construction.
		setSearchAdapter();
		svChildTab.setHeader(new LoadHeaderView(mContext));
		svChildTab.setListener(new SpringView.OnFreshListener() {
			@Override public void onRefresh() {
				// Pull-to-refresh asks again for the first page of the current keyword.
				search(type, true, currKey);
			}

			// SpringView's own load-more does nothing; later pages are requested through the
			// LoadMoreUtil listener below.
			@Override public void onLoadmore() {
			}
		});
		new LoadMoreUtil(mContext, rcvChildTab, isCanLoadMore, isLinear).setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
			@Override public void loadMore() {
				// The listener checks the field itself, not the value passed to LoadMoreUtil, so
				// resets from the result callbacks take effect.
				if (isCanLoadMore) {
					isCanLoadMore = false;
					search(type, false, currKey);
				}
			}
		});
	}

	private void setSearchAdapter() {
		// An empty or unknown type creates no adapter and sets no layout manager on the list.
		if (!TextUtils.isEmpty(type)) {
			switch (type) {
				case "news":
					isLinear = true;
					LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
					rcvChildTab.setLayoutManager(manager);
					// A single-column list with a divider of height 1 in colour dfdfdf between
					// rows.
					rcvChildTab.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));
					newsAdapter = new IndexNewsAdapter(mContext, true);
					rcvChildTab.setAdapter(newsAdapter);
					break;

				case "live":
					isLinear = false;
					// Two-column grid; setHasFixedSize applies because the list's size does not
					// depend on its contents.
					GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
					rcvChildTab.setLayoutManager(gridLayoutManager);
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
					classAdapter = new IndexClassAdapter(mContext, true);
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
	}

	/**
	 * Starts a new query: stores key and type, empties whichever adapter exists, then asks for the
	 * first page.
	 */
	public void getKeyAndType(String key, String type) {
		this.key = key;
		this.type = type;
		// A new keyword starts from an empty list, so one that finds nothing shows the no-data image.
		if (newsAdapter != null) newsAdapter.addData(true, new ArrayList<NewsInfo>());
		if (liveAdapter != null) liveAdapter.addData(true, new ArrayList<LiveInfo>());
		if (vodAdapter != null) vodAdapter.addData(true, new ArrayList<VodInfo>());
		if (classAdapter != null) classAdapter.addData(true, new ArrayList<EduInfo>());
		if (famousAdapter != null) famousAdapter.addData(true, new ArrayList<FamousInfo>());
		// isRefresh is true so the first page replaces the list instead of adding to it.
		search(type, true, key);
	}

	public void search(String type, boolean isRefresh, String key) {
		// this.type is set before the empty check, so search("", true, "abc") asks for news with
		// key "abc" but leaves type as "".
		this.type = type;
		currKey = key;
		if (TextUtils.isEmpty(type)) {
			type = "news";
		}
		// Any type not listed below also asks for news results.
		switch (type) {
			case "news":
				presenter.getSearchNews(isRefresh, currKey);
				break;
			case "live":
				presenter.getSearchLive(isRefresh, currKey);
				break;
			case "vod":
				presenter.getSearchVod(isRefresh, currKey);
				break;
			case "class":
				presenter.getSearchClass(isRefresh, currKey);
				break;
			case "famous":
				presenter.getSearchFamous(isRefresh, currKey);
				break;
			default:
				presenter.getSearchNews(isRefresh, currKey);
				break;
		}
	}

	/**
	 * Each result callback hides the no-data panel, takes the presenter's paging flag, passes
	 * isRefresh to the adapter (replace or add), and ends the refresh animation; it relies on this
	 * type's adapter having been created.
	 */
	@Override public void searchNews(boolean isRefresh, List<NewsInfo> newsInfoList, boolean isCanLoadMore) {
		llNodata.setVisibility(View.GONE);
		this.isCanLoadMore = isCanLoadMore;
		newsAdapter.addData(isRefresh, newsInfoList);
		svChildTab.onFinishFreshAndLoad();
		// With no further pages the footer becomes a LoadBottomView.
		if (!isCanLoadMore) {
			svChildTab.setFooter(new LoadBottomView(mContext));
		}
	}

	/**
	 * Same steps as searchNews, for live results.
	 */
	@Override public void searchLive(boolean isRefresh, List<LiveInfo> liveInfoList, boolean isCanLoadMore) {
		llNodata.setVisibility(View.GONE);
		this.isCanLoadMore = isCanLoadMore;
		liveAdapter.addData(isRefresh, liveInfoList);
		svChildTab.onFinishFreshAndLoad();
		if (!isCanLoadMore) {
			svChildTab.setFooter(new LoadBottomView(mContext));
		}
	}

	/**
	 * Same steps as searchNews, for vod results.
	 */
	@Override public void searchVod(boolean isRefresh, List<VodInfo> vodInfoList, boolean isCanLoadMore) {
		llNodata.setVisibility(View.GONE);
		this.isCanLoadMore = isCanLoadMore;
		vodAdapter.addData(isRefresh, vodInfoList);
		svChildTab.onFinishFreshAndLoad();
		if (!isCanLoadMore) {
			svChildTab.setFooter(new LoadBottomView(mContext));
		}
	}

	/**
	 * Same steps as searchNews, for class results.
	 */
	@Override public void searchClass(boolean isRefresh, List<EduInfo> eduInfoList, boolean isCanLoadMore) {
		llNodata.setVisibility(View.GONE);
		this.isCanLoadMore = isCanLoadMore;
		classAdapter.addData(isRefresh, eduInfoList);
		svChildTab.onFinishFreshAndLoad();
		if (!isCanLoadMore) {
			svChildTab.setFooter(new LoadBottomView(mContext));
		}
	}

	/**
	 * Same steps as searchNews, for famous results.
	 */
	@Override public void searchFamous(boolean isRefresh, List<FamousInfo> famousInfoList, boolean isCanLoadMore) {
		llNodata.setVisibility(View.GONE);
		this.isCanLoadMore = isCanLoadMore;
		famousAdapter.addData(isRefresh, famousInfoList);
		svChildTab.onFinishFreshAndLoad();
		if (!isCanLoadMore) {
			svChildTab.setFooter(new LoadBottomView(mContext));
		}
	}

	@Override public void searchError() {
		// The panel shows only when an existing adapter is empty, so an error on a later page
		// leaves the rows already loaded on screen.
		if ((classAdapter != null && classAdapter.getItemCount() == 0) ||
			(newsAdapter != null && newsAdapter.getItemCount() == 0) ||
			(vodAdapter != null && vodAdapter.getItemCount() == 0) ||
			(liveAdapter != null && liveAdapter.getItemCount() == 0) ||
			(famousAdapter != null && famousAdapter.getItemCount() == 0)) {
			llNodata.setVisibility(View.VISIBLE);
			// pick one of the drawables nodata1..nodata5 at random
			int radom = (int) ((1 + Math.random() * (5 - 1 + 1)));
			// getIdentifier looks the drawable up by name in the app's package and returns 0 when
			// none has that name.
			int resId = getResources().getIdentifier("nodata" + radom, "drawable", ContextUtil.getPackageName());
			ivChildNodata.setImageResource(resId);
		}
		// The footer is set after every error, whether or not the panel was shown.
		svChildTab.setFooter(new LoadBottomView(mContext));
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// presenter is null if processLogic never ran, so it is checked before its bus
		// subscription is unregistered.
		if (presenter != null) {
			presenter.unRegisterRxBus();
		}
	}
}
