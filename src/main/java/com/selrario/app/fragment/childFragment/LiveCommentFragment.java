/*
 * Shows the paged comment list of one live broadcast and lets the user refresh it, page further,
 * like, reply to, copy, share or report a comment. processLogic reads the broadcast from the
 * arguments, creates the presenter and asks for the first page. It then connects the list,
 * pull-to-refresh, scroll-to-end and adapter listeners to that presenter. The presenter answers
 * through getLiveCommentList, getLiveCommentError, sendCommentSuccess and updateCommentList. The
 * isLoadMore field carries the last page's answer over to the next page request.
 */
package com.selrario.app.fragment.childFragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.LiveCommentAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.LiveComment;
import com.selrario.app.bean.LiveDetailInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.dialog.DetailHintDialog;
import com.selrario.app.listener.LiveCommentCallback;
import com.selrario.app.presenter.LiveCommentPresenter;
import com.selrario.app.presenter.LiveRecordPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.utils.ToastUtils;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

/**
 * 注释 : "直播评论"
 */

public class LiveCommentFragment extends BaseFragment implements LiveCommentCallback {
    /**
     * Same ids as the vod comment layout returned by setFragmentContentView.
     */
    @BindView(R.id.rcv_vod_comment)
    RecyclerView rcvLiveComment;
    @BindView(R.id.sv_vod_comment)
    SpringView svLiveComment;

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    private LiveCommentAdapter adapter;
    private LiveDetailInfo liveDetailInfo;
    private LiveCommentPresenter presenter;
    private CommentDialogFragment dialogFragment;
    /**
     * Live id read from the arguments and used for every list, reply and share call.
     */
    private String liveId;
    /**
     * Set by each successful page response; the scroll-to-end listener requests another page only
     * while it is true.
     */
    private boolean isLoadMore;

    public LiveCommentFragment() {
    }

    /**
     * 实例化
     */
    public static LiveCommentFragment newInstance(LiveDetailInfo liveDetailInfo) {
        // The detail travels as a Parcelable argument under "liveDetailInfo", which processLogic
        // reads back, so the fragment must be built here and not with the empty constructor.
        LiveCommentFragment fragment = new LiveCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("liveDetailInfo", liveDetailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_vod_comment;
    }

    @Override
    protected void processLogic() {
        liveDetailInfo = getArguments().getParcelable("liveDetailInfo");
        liveId = liveDetailInfo.getLiveId();
        // This fragment is the callback for list results, reply success and refresh requests.
        presenter = new LiveCommentPresenter(mContext, this);
        // First-page request with isRefresh true, sent before the list views are set up.
        presenter.getLiveCommentList(true, liveId);

        // A single reply dialog, reused by every reply chosen from the long-press menu.
        dialogFragment = CommentDialogFragment.newInstance("comment");
        adapter = new LiveCommentAdapter(mContext);
        rcvLiveComment.setAdapter(adapter);

        svLiveComment.setHeader(new LoadHeaderView(mContext));
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvLiveComment.setLayoutManager(manager);
        //添加分割线
        rcvLiveComment.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));
        //下拉刷新
        svLiveComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads from the first page.
                presenter.getLiveCommentList(true, liveId);
            }

            @Override
            public void onLoadmore() {

            }
        });
        //上拉加载更多
        // LoadMoreUtil keeps the flag it is given, so the flag of the last page is read here.
        new LoadMoreUtil(mContext, rcvLiveComment, true, true).setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (isLoadMore) {
                    // Cleared before asking, so repeat end-of-list callbacks do nothing until a
                    // response sets it again; a failed request leaves it false until a successful
                    // refresh.
                    isLoadMore = false;
                    presenter.getLiveCommentList(false, liveId);
                }
            }
        });
        /**
         * 评论点赞，长按监听
         */
        adapter.setOnLiveCommentListener(new LiveCommentAdapter.LiveCommentListener() {
            @Override
            public void onLongItemClick(String comment, String reCommentUserId,final String commentId) {
                hintView(comment, reCommentUserId, commentId);
            }

            @Override
            public void onItemClick(String liveId) {

            }

            @Override
            public void onZanClick(String commentId) {
                // The like goes to the presenter with only the comment id; the list is not changed
                // here.
                presenter.getLiveCommentZan(commentId);
            }
        });
    }

    /**
     * 长按弹框
     */
    private void hintView(final String comment, final String reCommentUserId, final String commentId) {
        // A new menu dialog for each long press, its listener holding this comment's text, author
        // id and comment id.
        DetailHintDialog hintDialog = new DetailHintDialog(mContext);
        hintDialog.setView();
        hintDialog.setOnHintClickListener(new DetailHintDialog.HintListener() {
            @Override
            public void onShareClick() {
                // Shares the live broadcast itself, with its image, name and description and the
                // fragment's root view.
                ShareUtils.shareView(mContext, "live",
                        liveId, liveDetailInfo.getLiveImg(),
                        liveDetailInfo.getLiveName(), liveDetailInfo.getDescription(), getView());
            }

            @Override
            public void onReplyClick() {
                dialogFragment.show(getFragmentManager(), "comment");
                // A listener is set on every reply, so the send carries the author id of the
                // comment long-pressed this time.
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        presenter.replyComment(liveId, sendMsg, mSPUtil.getUserInfo().getUserId(), reCommentUserId);
                    }
                });

            }

            @Override
            public void onCopyClick() {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the plain comment text to the system clipboard, then confirms with a
                // short toast.
                cm.setText(comment);
                ToastUtils.showShort(mContext,getString(R.string.copy_success));
            }

            @Override
            public void onReportClick() {
                // The reporter id comes from stored preferences; null is passed when none is
                // stored.
                presenter.reportUser(mSPUtil.getString("userId", null), commentId);
            }
        });
    }

    /**
     * 回复成功
     */
    @Override
    public void sendCommentSuccess() {
        // Notifies subscribers registered under LiveRecordPresenter's class name with the
        // COMMENT_NUM code and no payload, then reloads the first page.
        RxBus.get().post(LiveRecordPresenter.class.getName(), new RxBusObject(LiveRecordPresenter.COMMENT_NUM,null));
        presenter.getLiveCommentList(true, liveId);
    }

    /**
     * 刷新评论列表
     */
    @Override
    public void updateCommentList() {
        // Called by the presenter; reloads from the first page with isRefresh true.
        presenter.getLiveCommentList(true, liveId);
    }

    /**
     * 请求失败
     */
    @Override
    public void getLiveCommentError() {
        // Ends the refresh state and attaches the bottom view on every failure; isLoadMore keeps
        // its value.
        svLiveComment.onFinishFreshAndLoad();
        svLiveComment.setFooter(new LoadBottomView(mContext));
        // The placeholder appears only when the list is empty, so a failed later page keeps the
        // shown rows.
        if (adapter != null && adapter.getItemCount() == 0) {
            llNodata.setVisibility(View.VISIBLE);
            // Math.random() lies in [0,1), giving 1 to 5; for example 0.21*5+1 = 2.05, cast to 2,
            // which names "nodata2".
            int radom = (int) (Math.random() * 5 + 1);
            @SuppressLint("DiscouragedApi")
            int resId = getResources().getIdentifier("nodata" + radom, "drawable", ContextUtil.getPackageName());
            ivChildNodata.setImageResource(resId);
        }
    }

    /**
     * 请求成功
     */
    @Override
    public void getLiveCommentList(boolean isRefresh, List<LiveComment> commentList, boolean isLoadMore) {
        // Any response, even an empty one, hides the placeholder.
        llNodata.setVisibility(View.GONE);
        this.isLoadMore = isLoadMore;
        svLiveComment.onFinishFreshAndLoad();
        // isRefresh lets the adapter tell the first page from a following one.
        adapter.addData(isRefresh, commentList);
        // With no more pages, the refresh state is ended and the bottom view is attached.
        if (!isLoadMore) {
            svLiveComment.onFinishFreshAndLoad();
            svLiveComment.setFooter(new LoadBottomView(mContext));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's RxBus subscriptions when the fragment is destroyed.
        presenter.unRegisterRxBus();
    }

}
