/*
 * Shows the paged comment list of one education item and lets the user refresh it, load further
 * pages, like, reply to, copy, share or report a comment. processLogic reads the item from the
 * arguments, builds the presenter and asks for the first page. It then connects the list,
 * pull-to-refresh, scroll-to-end and adapter listeners to that presenter. The presenter answers
 * through getEduCommentList or eduCommentError, which update the list, the refresh view and the
 * no-data placeholder. The isLoadMore field carries each answer over to the next page request.
 */
package com.selrario.app.fragment.childFragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.EduCommentAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.EduComment;
import com.selrario.app.bean.EduDetailInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.dialog.DetailHintDialog;
import com.selrario.app.listener.EduCommentCallback;
import com.selrario.app.presenter.EduCommentPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.utils.ToastUtils;
import com.selrario.app.view.DividerItemDecoration;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

/**
 * 注释 : "教育-评论"
 */

public class EduCommentFragment extends BaseFragment implements EduCommentCallback {

    /**
     * These ids belong to the vod comment layout returned by setFragmentContentView, which this
     * screen reuses.
     */
    @BindView(R.id.rcv_vod_comment)
    RecyclerView rcvEduComment;
    @BindView(R.id.sv_vod_comment)
    SpringView svEduComment;
    @BindView(R.id.nest_scroll)
    NestedScrollView nestScroll;

    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private EduCommentAdapter adapter;
    private EduCommentPresenter presenter;
    private CommentDialogFragment dialogFragment;
    private EduDetailInfo eduDetailInfo;
    /**
     * Education id read from the arguments in processLogic and sent with every list, reply and
     * share call.
     */
    private String eduId;
    /**
     * Set from the last successful page response; the load-more listener asks for another page
     * only while it is true.
     */
    private boolean isLoadMore;

    public EduCommentFragment() {
    }

    /**
     * 实例化
     */
    public static EduCommentFragment newInstance(EduDetailInfo eduDetailInfo) {
        // The detail travels as a Parcelable argument under "eduDetailInfo" and processLogic reads
        // it back, so the fragment must be built here; with the empty constructor getArguments()
        // would be null.
        EduCommentFragment fragment = new EduCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("eduDetailInfo", eduDetailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_vod_comment;
    }

    @Override
    protected void processLogic() {
        eduDetailInfo = getArguments().getParcelable("eduDetailInfo");
        eduId = eduDetailInfo.getEducationId();
        // This fragment is the callback, so results come back through getEduCommentList and
        // eduCommentError.
        presenter = new EduCommentPresenter(mContext, this);
        // First-page request (isRefresh true); the listeners below reuse eduId for refreshes and
        // further pages.
        presenter.getEduCommentList(true, eduId);

        // One reply dialog is made here and reused by every reply chosen from the long-press menu.
        dialogFragment = CommentDialogFragment.newInstance("comment");
        adapter = new EduCommentAdapter(mContext);
        rcvEduComment.setAdapter(adapter);
        svEduComment.setHeader(new LoadHeaderView(mContext));
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvEduComment.setLayoutManager(manager);
        //添加分割线
        rcvEduComment.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));

        svEduComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down asks for the first page again with isRefresh true.
                presenter.getEduCommentList(true, eduId);
            }

            @Override
            public void onLoadmore() {

            }
        });

        // LoadMoreUtil keeps the flag it is given, so the flag of the last page is read here.
        new LoadMoreUtil(mContext, rcvEduComment, true, true).setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (isLoadMore) {
                    // Cleared before the request, so further end-of-list callbacks are ignored
                    // until a response sets it again; after a failed request it stays false, so
                    // only a successful refresh turns paging back on.
                    isLoadMore = false;
                    presenter.getEduCommentList(false, eduId);
                }
            }
        });

        adapter.setOnCommentClickListener(new EduCommentAdapter.EduCommentListener() {
            @Override
            public void onLongItemClick(String comment, String reCommentUserId, String commentId) {
                hintView(comment, reCommentUserId, commentId);
            }

            @Override
            public void onItemClick(String eduId) {

            }

            @Override
            public void onZanClick(String commentId) {
                // The like goes straight to the presenter with the comment id; the list is not
                // touched here.
                presenter.commentZan(commentId);
            }
        });


    }

    /**
     * 长按弹框
     */
    private void hintView(final String comment, final String reCommentUserId, final String commentId) {
        // A new menu dialog for each long press; its listener captures this comment's text, author
        // id and comment id.
        DetailHintDialog hintDialog = new DetailHintDialog(mContext);
        hintDialog.setView();
        hintDialog.setOnHintClickListener(new DetailHintDialog.HintListener() {
            @Override
            public void onShareClick() {
                // Shares the education item rather than the comment, with the detail's image, name
                // and description and the fragment's root view.
                ShareUtils.shareView(mContext, "class", eduId, eduDetailInfo.getImg(), eduDetailInfo.getName(), eduDetailInfo.getDescription(), getView());
            }

            @Override
            public void onReplyClick() {
                dialogFragment.show(getFragmentManager(), "comment");
                // A listener is set on every reply, so the send uses the author id of the comment
                // long-pressed this time; the reply is posted under eduId.
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        presenter.replyEduComment(eduId, sendMsg, mSPUtil.getUserInfo().getUserId(), reCommentUserId);
                    }
                });

            }

            @Override
            public void onCopyClick() {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the plain comment text on the system clipboard, then confirms with a short
                // toast.
                cm.setText(comment);
                ToastUtils.showShort(mContext, getString(R.string.copy_success));
            }

            @Override
            public void onReportClick() {
                // The reporter id comes from stored preferences, with "0" when none is stored.
                presenter.reportUser(mSPUtil.getString("userId", "0"), commentId);
            }
        });
    }

    /**
     * 请求成功
     */
    @Override
    public void getEduCommentList(boolean isRefresh, List<EduComment> commentList, boolean isLoadMore) {
        // The placeholder is hidden as soon as any response arrives, even one with an empty list.
        llNodata.setVisibility(View.GONE);
        this.isLoadMore = isLoadMore;
        svEduComment.onFinishFreshAndLoad();
        // isRefresh lets the adapter tell a first page from a following one.
        adapter.addData(isRefresh, commentList);
        // When the response says there are no more pages, the refresh state is ended and the
        // bottom view is attached.
        if (!isLoadMore) {
            svEduComment.onFinishFreshAndLoad();
            svEduComment.setFooter(new LoadBottomView(mContext));
        }

    }

    /**
     * 请求失败
     */
    @Override
    public void eduCommentError() {
        // Ends the refresh state and attaches the bottom view whether or not rows are shown;
        // isLoadMore keeps its value.
        svEduComment.onFinishFreshAndLoad();
        svEduComment.setFooter(new LoadBottomView(mContext));
        // The placeholder appears only when the list is empty; a failed later page leaves the rows
        // already shown in place.
        if (adapter != null && adapter.getItemCount() == 0) {
            llNodata.setVisibility(View.VISIBLE);
            // Math.random() lies in [0,1), so this gives 1 to 5; for example 0.63 gives 0.63*5+1 =
            // 4.15, cast to 4, which names "nodata4".
            int radom = (int) (Math.random() * 5 + 1);
            @SuppressLint("DiscouragedApi")
            int resId = getResources().getIdentifier("nodata" + radom, "drawable", ContextUtil.getPackageName());
            ivChildNodata.setImageResource(resId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's RxBus subscriptions when the fragment is destroyed.
        presenter.unRegisterRxBus();
    }
}
