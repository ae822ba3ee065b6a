/*
 * Lists the user's replies with pull-to-refresh and paging. processLogic asks MineReplyPresenter
 * for the first page and then builds the list. A pull on the SpringView reloads the first page,
 * and scrolling to the end asks for the next one. The presenter answers through getReplyList,
 * which gives the rows to the adapter along with whether they start a fresh list, and records
 * whether more pages remain.
 */
package com.selrario.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.MineReplyAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.MineReply;
import com.selrario.app.listener.MineReplyCallback;
import com.selrario.app.presenter.MineReplyPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

public class MineReplyActivity extends BaseActivity implements MineReplyCallback {


    @BindView(R.id.rcv_reply)
    RecyclerView rcvReply;
    @BindView(R.id.sv_reply)
    SpringView svReply;
    @BindView(R.id.tv_no_reply)
    TextView tvNoReply;
    private MineReplyAdapter adapter;
    /**
     * Starts false, so scroll-triggered loads do nothing until the first response reports that
     * more pages exist.
     */
    private boolean isLoadMore;
    private MineReplyPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_reply);
        presenter = new MineReplyPresenter(mContext,this);

    }

    @Override
    protected void processLogic() {
        // true marks a first-page request, the same one repeated on each pull-to-refresh.
        presenter.getReplyList(true,mSPUtil.getString("userId",null));

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcvReply.addItemDecoration(new DividerItemDecoration(mContext, 1, 1, R.color.dfdfdf));
        rcvReply.setLayoutManager(manager);
        adapter = new MineReplyAdapter(mContext);
        rcvReply.setAdapter(adapter);

        svReply.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getReplyList(true,mSPUtil.getString("userId",null));
            }

            @Override
            public void onLoadmore() {

            }
        });
        svReply.setHeader(new LoadHeaderView(mContext));
        // LoadMoreUtil keeps the flag it is given, so the flag of the last page is read here.
        new LoadMoreUtil(mContext, rcvReply, true, true)
                .setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
                    @Override
                    public void loadMore() {
                        // The flag is cleared before the request so further scroll events cannot
                        // ask for the same page again; only the next getReplyList call can set it
                        // back.
                        if (isLoadMore) {
                            isLoadMore = false;
                            presenter.getReplyList(false,mSPUtil.getString("userId",null));
                        }
                    }
                });
    }

    @OnClick(R.id.iv_reply_back)
    public void onClick() {
        finish();
    }

    @Override
    public void getReplyList(boolean isRefresh, List<MineReply> replyList, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        tvNoReply.setVisibility(View.GONE);
        adapter.addData(isRefresh,replyList);
        svReply.onFinishFreshAndLoad();
        // With no more pages, a LoadBottomView footer is set on the SpringView, and loadMore stays
        // inactive because isLoadMore is now false.
        if (!isLoadMore) {
            svReply.onFinishFreshAndLoad();
            svReply.setFooter(new LoadBottomView(mContext));
        }
    }
}
