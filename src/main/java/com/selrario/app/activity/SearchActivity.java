/*
 * Search screen with two states: a history panel with hot-word labels and past searches, and a
 * result panel of tabbed SearchResultFragment pages. Typing and pressing search, tapping a history
 * row or tapping a hot label all end in setTabSelect. setTabSelect hides the history panel, builds
 * the tabs on first use and passes the term to the page on screen. The shared field key holds the
 * current term so the page-change listener can pass it on to any page the user swipes to.
 * SearchPresenter supplies the hot words through requestSearchKey and maps a tab position to the
 * search type each page uses.
 */
package com.selrario.app.activity;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.DefaultFragmentPagerAdapter;
import com.selrario.app.adapter.SearchHistoryAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.SearchHotKey;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.fragment.childFragment.SearchResultFragment;
import com.selrario.app.listener.SearchCallback;
import com.selrario.app.presenter.SearchPresenter;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.TabViewsUtil;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

/**
 *  搜索界面
 */
public class SearchActivity extends BaseActivity implements SearchCallback {

    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.label_search)
    LabelsView labelSearch;
    @BindView(R.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R.id.tv_search_clear)
    TextView tvSearchClear;
    @BindView(R.id.tv_search_nodata)
    TextView tvSearchNodata;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;
    @BindView(R.id.tab_search)
    TabLayout tabSearch;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    /**
     * Created once by setSearchResultView and indexed by tab position, the same order as the
     * search_tab array.
     */
    List<Fragment> fragmentList;
    private List<String> searchList;
    private SearchPresenter presenter;
    /**
     * Current search term; null until the first search, and while null a page change sends nothing
     * to the fragments.
     */
    private String key;
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Each newly selected page is given the current term and its own type, so a tab loads
            // results for whatever was last searched.
            if (key != null) {
                SearchResultFragment fragment = (SearchResultFragment) fragmentList.get(position);
                fragment.getKeyAndType(key, presenter.getType(position));
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);

        //弹出软键盘
        etSearch.requestFocus();

        llSearchHistory.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);

        // Saved history decides which of the clear button and the "no data" text is shown; a null
        // or empty list shows only the "no data" text.
        searchList = mSPUtil.getSearchHistory();
        if (searchList != null && searchList.size() > 0) {
            tvSearchNodata.setVisibility(View.GONE);
            tvSearchClear.setVisibility(View.VISIBLE);
        } else {
            tvSearchClear.setVisibility(View.GONE);
            tvSearchNodata.setVisibility(View.VISIBLE);
        }

        //分割线
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        rcvSearchHistory.setLayoutManager(manager);
        rcvSearchHistory.addItemDecoration(new DividerItemDecoration(mContext, 1, 1, R.color.dfdfdf));
    }

    @Override
    protected void processLogic() {
        //全屏布局并设置白色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.white));
        }

        presenter = new SearchPresenter(mContext, this);
        // Hot words arrive later through requestSearchKey, which fills the labels.
        presenter.getSearchKey();

        //搜索记录
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(mContext, searchList);
        rcvSearchHistory.setAdapter(adapter);
        adapter.setOnSearchHistoryClickListener(new SearchHistoryAdapter.SearchHistoryListener() {
            @Override
            public void onSearchHistoryClick(String searchText) {
                // key is set before setTabSelect so a page change during it sees the tapped term.
                key = searchText;
                etSearch.setText(searchText);
                setTabSelect(searchText);
            }
        });
    }

    @OnClick({R.id.iv_search_back, R.id.tv_search, R.id.tv_search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty box does nothing; otherwise the term is saved to history before the
                // results are shown.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    key = etSearch.getText().toString();
                    mSPUtil.setSearchHistory(etSearch.getText().toString());
                    setTabSelect(etSearch.getText().toString());
                }
                break;
            case R.id.tv_search_clear:
                // Acts only while the clear button is showing, which initView ties to there being
                // saved history.
                if (tvSearchClear.getVisibility() == View.VISIBLE) {
                    // Deletes the stored history under "search_key"; only the views are hidden,
                    // the adapter's list is left as it is.
                    mSPUtil.remove("search_key");
                    rcvSearchHistory.setVisibility(View.GONE);
                    tvSearchNodata.setVisibility(View.VISIBLE);
                    tvSearchClear.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds the tab pages only on the first search; later calls just return to the first tab. For
     * example, a four-entry search_tab array gives four fragments with types getType(0) to
     * getType(3).
     */
    private void setSearchResultView() {
        //搜索结果适配器
        String[] tabs = mContext.getResources().getStringArray(R.array.search_tab);
        List<TabInfo> tabList = new ArrayList<>();

        if (null == fragmentList) {
            fragmentList = new ArrayList<>();

            for (int i = 0; i < tabs.length; i++) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.setTabName(tabs[i]);
                tabList.add(tabInfo);

                // 搜索结果
                SearchResultFragment fragment = SearchResultFragment.
                        newInstance(presenter.getType(i));
                fragmentList.add(fragment);
            }

            DefaultFragmentPagerAdapter adapter = new
                    DefaultFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
            vpSearch.setAdapter(adapter);
            // Keeps every tab page alive, so no fragment is destroyed and rebuilt while swiping.
            vpSearch.setOffscreenPageLimit(tabs.length);

            //Vp和Tab做关联
            tabSearch.setupWithViewPager(vpSearch);

            // TabViewsUtil gets the tab names and the two sizes 15 and 14 for the tab views.
            TabViewsUtil.setTabView(tabList, tabSearch, 15, 14);
        }

        //设置选中的position
        vpSearch.setCurrentItem(0);
    }

    private void setTabSelect(String text) {
        //隐藏软键盘
        PhoneUtils.hideInputMethodManager(this);
        llSearchHistory.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        tvSearchClear.setVisibility(View.GONE);
        tvSearchNodata.setVisibility(View.GONE);
        setSearchResultView();
        // setSearchResultView has just set the current item to 0, so this is the first tab's
        // fragment.
        SearchResultFragment fragment = (SearchResultFragment) fragmentList.get(vpSearch.getCurrentItem());
        // Passes the text itself rather than key, so the visible page gets the new term even when
        // key is assigned after this call, as the label click does.
        fragment.getKeyAndType(text, presenter.getType(vpSearch.getCurrentItem()));

        // The listener is added here, so page changes forward the term only after a first search.
        vpSearch.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void requestSearchKey(List<SearchHotKey> searchHotKeys) {
        List<String> labelList = new ArrayList<>();
        for (int i = 0; i < searchHotKeys.size(); i++) {
            labelList.add(searchHotKeys.get(i).getWord());
        }

        // labelList is created as an ArrayList above, so this cast holds.
        labelSearch.setLabels((ArrayList<String>) labelList);
        labelSearch.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                etSearch.setText(labelText);
                setTabSelect(labelText);
                key = labelText;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vpSearch != null) {
            // vpSearch is checked for null before the listener added in setTabSelect is removed.
            vpSearch.removeOnPageChangeListener(onPageChangeListener);
        }
    }
}
