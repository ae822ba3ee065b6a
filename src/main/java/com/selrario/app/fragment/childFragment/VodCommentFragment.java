/*
 * Shows and manages the comment list for one on-demand video, whose VodDetailInfo comes in through
 * the fragment arguments. processLogic reads that info, builds the presenter, adapter and list,
 * and wires up pull-to-refresh, scroll paging and the actions on each comment. The presenter
 * answers through the VodCommentCallback methods further down. Page loads share the isLoadMore
 * flag: each result stores it, and the scroll listener asks for the next page only while it is
 * true. A long press opens a dialog for sharing, replying, copying or reporting, and onDestroy
 * unregisters the presenter from RxBus.
 */
package com.selrario.app.fragment.childFragment;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.adapter.VodCommentAdapter;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.VodComment;
import com.selrario.app.bean.VodDetailInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.dialog.DetailHintDialog;
import com.selrario.app.listener.VodCommentCallback;
import com.selrario.app.presenter.VodCommentPresenter;
import com.selrario.app.presenter.VodDetailPresenter;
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
 * 点播--评论
 */

public class VodCommentFragment extends BaseFragment implements VodCommentCallback{
    @BindView(R.id.rcv_vod_comment)
    RecyclerView rcvVodComment;
    @BindView(R.id.sv_vod_comment)
    SpringView svVodComment;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    /**
     * Read from the arguments in processLogic; its id keys every request, and its image, name and
     * description feed the share action.
     */
    VodDetailInfo vodDetailInfo;
    private String vodId;
    private VodCommentPresenter presenter;
    private CommentDialogFragment dialogFragment;
    private VodCommentAdapter adapter;
    /**
     * Starts false and is set from each page result; it gates the scroll listener so only one
     * next-page request is sent per result.
     */
    private boolean isLoadMore;

    /**
     * 实例化Fragment
     *
     * @return
     */
    public static VodCommentFragment newInstance(VodDetailInfo vodDetailInfo) {
        // The info is stored in the arguments under "vodDetailInfo", the same key processLogic
        // reads, so the fragment must be created through this method.
        VodCommentFragment fragment = new VodCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("vodDetailInfo", vodDetailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_vod_comment;
    }

    @Override
    protected void processLogic() {
        // If the argument is missing this yields null, and the next line throws
        // NullPointerException.
        vodDetailInfo = getArguments().getParcelable("vodDetailInfo");
        vodId = vodDetailInfo.getVodId();

        presenter = new VodCommentPresenter(mContext, this);
        // true asks for the first page; the reply arrives in getVodCommentList with isRefresh set.
        presenter.getVodCommentList(true, vodId);
        // Created once and reused for every reply opened from the long-press dialog.
        dialogFragment = CommentDialogFragment.newInstance("comment");
        adapter = new VodCommentAdapter(mContext);
        rcvVodComment.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false);
        rcvVodComment.setLayoutManager(manager);
        rcvVodComment.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                1, R.color.dfdfdf));
        svVodComment.setHeader(new LoadHeaderView(mContext));
        // Pull-down reloads the first page; onLoadmore stays empty because paging is driven by the
        // LoadMoreUtil listener below.
        svVodComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.getVodCommentList(true, vodId);
            }

            @Override
            public void onLoadmore() {
            }
        });
        // LoadMoreUtil keeps the flag it is given, so the flag of the last page is read here.
        new LoadMoreUtil(mContext, rcvVodComment, true, true).setOnLoadMoreListener(new LoadMoreUtil
                .LoadMoreListener() {
            @Override
            public void loadMore() {
                // The flag is cleared before the request, so further scroll events are ignored
                // until the next result sets it again.
                if (isLoadMore) {
                    isLoadMore = false;
                    presenter.getVodCommentList(false, vodId);
                }
            }
        });
        //适配器中评论ITEM条目的监听 长按监听
        adapter.setOnVodCommentClickListener(new VodCommentAdapter.VodCommentListener() {
            @Override
            public void onLongItemClick(String comment, final String userId, final String commentId) {
                // Hands the comment text, its author's user id and the comment id to the action
                // dialog.
                hintView(comment, userId, commentId);
            }

            @Override
            public void onItemClick(String vodId) {
            }

            @Override
            public void onZanClick(String commentId) {
                // Sends a like for this comment id through the presenter.
                presenter.getVodCommentZan(commentId);
            }
        });
    }
        //设置弹窗
    private void hintView(String comment, final String reCommentUserId, final String commentId) {
        DetailHintDialog hintDialog=new DetailHintDialog(mContext);
        hintDialog.setView();
        hintDialog.setOnHintClickListener(new DetailHintDialog.HintListener() {
            @Override
            public void onShareClick() {

                //分享
                ShareUtils.shareView(mContext,"vod",vodId,vodDetailInfo.getVodImg(),vodDetailInfo.getVodName(),vodDetailInfo.getDescription(),getView());

            }

            @Override
            public void onReplyClick() {
                // The send listener is set each time reply is chosen, so it captures this
                // comment's author id.
                dialogFragment.show(getFragmentManager(), "comment");
                //向服务器发送评论
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        // The reply is sent with the video id, the typed message, the current
                        // user's id from mSPUtil and the comment author's id.
                        presenter.replyComment(vodId, sendMsg, mSPUtil.getUserInfo().getUserId(), reCommentUserId);
                    }
                });
            }

            @Override
            public void onCopyClick() {
                ClipboardManager cm = (ClipboardManager)mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // Puts the comment text on the clipboard, then confirms with a short toast.
                cm.setText(comment);
                ToastUtils.showShort(mContext, getString(R.string.copy_success));

            }

            @Override
            public void onReportClick() {
                // The reporter id is read from mSPUtil under "userId", defaulting to null, and
                // sent with the comment id.
                presenter.reportUser(mSPUtil.getString("userId",null), commentId);
            }
        });
    }

    @Override
    public void getVodCommentList(boolean isRefresh, List<VodComment> commentList, boolean isLoadMore) {
        llNodata.setVisibility(View.GONE);
        this.isLoadMore = isLoadMore;
        svVodComment.onFinishFreshAndLoad();
        adapter.addData(isRefresh, commentList);
        if (!isLoadMore) {
            svVodComment.onFinishFreshAndLoad();
            svVodComment.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void sendCommentSuccess() {
        // Posts a COMMENT_NUM event with no payload on the RxBus channel keyed by
        // VodDetailPresenter's class name, then reloads the first page so the new comment shows.
        RxBus.get().post(VodDetailPresenter.class.getName(), new RxBusObject(VodDetailPresenter.COMMENT_NUM, null));
        presenter.getVodCommentList(true, vodId);
    }
    //刷新评论
    @Override
    public void updateCommentList() {
        // Reloads the list from the first page.
        presenter.getVodCommentList(true, vodId);

    }
    //无评论显示无数据界面
    @Override
    public void getVodCommentError() {
        // Stops the refresh animation and sets the end footer before showing the no-data view.
        svVodComment.onFinishFreshAndLoad();
        svVodComment.setFooter(new LoadBottomView(mContext));
        llNodata.setVisibility(View.VISIBLE);
        // Math.random() is in [0, 1), so this is in [1, 6) and the cast gives 1 to 5; for example
        // 0.99 * 5 + 1 = 5.95 gives 5.
        int radom=(int) ((Math.random()*(6-1)+1));
        // Looks up the drawable named nodata plus that number, such as nodata3, in the app
        // package.
        int resId = getResources().getIdentifier("nodata"+radom, "drawable", ContextUtil.getPackageName());
        ivChildNodata.setImageResource(resId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁时取消RxBus
        presenter.unRegisterRxBus();
    }
}
