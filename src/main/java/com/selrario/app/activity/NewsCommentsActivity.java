/*
 * Shows one news item's comments and lets the user refresh them, page further, post a comment,
 * like one, and act on one through a long-press menu. processLogic reads the NewsDetailInfo extra,
 * sets up the adapter, the pull-to-refresh view and the load-more helper, then asks
 * NewsCommentPresenter for the first page. The presenter answers through the NewsCommentCallback
 * methods at the end, which feed the adapter, stop the refresh spinner and show an empty-state
 * picture on failure. The isCanloadMore flag is shared between the load-more listener and the list
 * callback, so scrolling starts no new page request until a page has arrived.
 */
package com.selrario.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.NewsCommentAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.NewsComment;
import com.selrario.app.bean.NewsDetailInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.dialog.DetailHintDialog;
import com.selrario.app.listener.NewsCommentCallback;
import com.selrario.app.presenter.NewsCommentPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.utils.ScreenUtils;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.utils.ToastUtils;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

public class NewsCommentsActivity extends BaseActivity implements NewsCommentCallback {
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R.id.sv_comment)
    SpringView svComment;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    /**
     * Paging gate. It is cleared when a next-page request starts and is set from the server's
     * isCanLoadMore value when a page arrives.
     */
    private boolean isCanloadMore = true;
    private NewsCommentPresenter presenter;
    private CommentDialogFragment dialogFragment;
    private NewsCommentAdapter adapter;
    /**
     * Taken from newsDetailInfo and sent with every list, comment, reply and share request.
     */
    private String newsId;

    private NewsDetailInfo newsDetailInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_news_comments);
        ScreenUtils.StatusBarLightMode(this);
    }

    @Override
    protected void processLogic() {
        // The intent must carry a NewsDetailInfo under "newsDetailInfo". Without it
        // getParcelableExtra returns null and the next line throws.
        newsDetailInfo = getIntent().getParcelableExtra("newsDetailInfo");
        newsId = newsDetailInfo.getNewsId();

        presenter = new NewsCommentPresenter(mContext, this);
        adapter = new NewsCommentAdapter(mContext, false, newsDetailInfo);
        rcvComment.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvComment.setLayoutManager(manager);
        rcvComment.addItemDecoration(new DividerItemDecoration(mContext, 1, 1, R.color.dfdfdf));
        svComment.setHeader(new LoadHeaderView(mContext));
        svComment.setFooter(new LoadBottomView(mContext));
        // One dialog instance is reused for new comments and for replies, and each use swaps in
        // its own send listener.
        dialogFragment = CommentDialogFragment.newInstance("comment");
        // The first page is requested at once. Passing true as isRefresh comes back through
        // requestCommentList to adapter.addData.
        presenter.getCommentList(true, newsId);
        svComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getCommentList(true, newsId);
            }

            @Override
            public void onLoadmore() {
            }
        });

        adapterListener();

        // The boolean is passed by value here, so the helper only sees the starting true. Later
        // changes take effect through the check inside loadMore.
        new LoadMoreUtil(mContext, rcvComment, isCanloadMore, true).setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (isCanloadMore) {
                    // The flag is cleared before the call, so repeated scroll events do not stack
                    // up requests for the same next page.
                    isCanloadMore = false;
                    presenter.getCommentList(false, newsId);
                }
            }
        });
    }

    private void adapterListener() {
        adapter.setOnNewsCommentClickListener(new NewsCommentAdapter.NewsCommentListener() {
            @Override
            public void onLongItemClick(String comment, String reCommentUserId, String commentId) {
                hintView(comment, reCommentUserId, commentId);
            }

            @Override
            public void onItemClick(String newsId) {

            }

            @Override
            public void onZanClick(String commentId) {
                presenter.getCommentZan(commentId);
            }
        });
    }

    @OnClick({R.id.iv_comment_back, R.id.tv_comment_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_back:
                finish();
                break;
            //发表评论
            case R.id.tv_comment_send:
                // The listener is set again on each open, so sending now posts a top-level comment
                // and replaces any reply listener left by the long-press menu.
                dialogFragment.show(getSupportFragmentManager(), "comment");
                dialogFragment. setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        presenter.sendComment(newsId, sendMsg, mSPUtil.getUserInfo().getUserId());
                    }
                });
                break;
        }
    }


    /**
     * Builds the long-press menu for one comment. The three strings are captured as finals, so
     * each action works on the comment that was pressed.
     */
    private void hintView(final String comment, final String reCommentUserId, final String commentId) {
        DetailHintDialog hintDialog = new DetailHintDialog(mContext);
        hintDialog.setView();
        hintDialog.setOnHintClickListener(new DetailHintDialog.HintListener() {
            @Override
            public void onShareClick() {
                // Shares the news item itself, not the comment, anchored to the activity's root
                // view.
                ShareUtils.shareView(mContext, "news", newsId, newsDetailInfo.getNewsImg(), newsDetailInfo.getNewsName(), newsDetailInfo.getDescription(), findViewById(R.id.activity_news_comment));
            }

            @Override
            public void onReplyClick() {
                dialogFragment.show(getSupportFragmentManager(), "comment");
                dialogFragment. setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        // reCommentUserId tells the presenter which comment author the reply is
                        // addressed to.
                        presenter.replyComment(newsId, sendMsg, mSPUtil.getUserInfo().getUserId(),reCommentUserId);
                    }
                });
            }

            @Override
            public void onCopyClick() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(comment);
                ToastUtils.showShort(mContext, getString(R.string.copy_success));
            }

            @Override
            public void onReportClick() {
                presenter.reportUser(mSPUtil.getString("userId", null), commentId);
            }

        });
    }

    @Override
    //获取评论列表回调
    public void requestCommentList(boolean isRefresh, List<NewsComment> newsComments, boolean isCanLoadMore) {
        llNodata.setVisibility(View.GONE);
        isCanloadMore = isCanLoadMore;
        svComment.onFinishFreshAndLoad();
        adapter.addData(isRefresh, newsComments ,newsDetailInfo);
        if (!isCanLoadMore) {
            svComment.onFinishFreshAndLoad();
            svComment.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void requestSendComment(String content) {
        ToastUtils.showShort(mContext, getString(R.string.success));
        // The list is reloaded from the first page so the new comment shows up.
        presenter.getCommentList(true, newsId);
    }

    @Override
    public void getCommentListError() {
        svComment.onFinishFreshAndLoad();
        svComment.setFooter(new LoadBottomView(mContext));
        // 有缓存数据时，显示数据，无缓存数据时，显示空白页
        if (adapter != null && adapter.getItemCount() == 0) {
            llNodata.setVisibility(View.VISIBLE);
            // Picks a whole number from 1 to 5. Math.random() gives [0,1), times 5 gives [0,5),
            // and plus 1 gives [1,6). The int cast then drops the fraction, so 0.73 becomes 4.65
            // and then 4.
            int radom = (int) (1 + Math.random() * (5 - 1 + 1));
            // Looks up a drawable by name at run time, for example "nodata4".
            int resId = getResources().getIdentifier("nodata" + radom, "drawable", getPackageName());
            ivChildNodata.setImageResource(resId);
        }
    }
}
