/*
 * Loads the paged comment list of a live stream and sends likes, replies and reports for comments.
 * Paging state is the pageNum field: a refresh resets it to zero, each request asks for offset
 * pageNum * 20, and each successful page advances it, so repeated non-refresh calls move forward
 * 20 items at a time. A COMMENT message on the RxBus tells the callback to update its comment
 * list.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.R;
import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.LiveComment;
import com.selrario.app.listener.LiveCommentCallback;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.ILiveService;
import com.selrario.app.utils.ToastUtils;

import java.util.List;

import rx.Observable;

public class LiveCommentPresenter extends BasePresenter<LiveCommentCallback> implements RxBusReceiver {

    /**
     * RxBus code handled in receiverFromRxBus; all other codes are ignored.
     */
    public static final int COMMENT = 1;//评论发送成功
    /**
     * Pages loaded since the last refresh; it starts at 0 and only getLiveCommentList changes it.
     */
    private int pageNum;

    public LiveCommentPresenter(Context context, LiveCommentCallback callBack) {
        super(context, callBack);
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int what, Object o) {
        if (what == COMMENT) {
            mCallBack.updateCommentList();
        }
    }
    //获取评论的列表
    public void getLiveCommentList(final boolean isRefresh, String liveId) {
        // Reset before the request is built, because the offset below is computed from pageNum.
        if (isRefresh) pageNum = 0;
        ProgressSubscriber subscriber = new ProgressSubscriber<List<LiveComment>>(
                new SubscriberOnNextListener<List<LiveComment>>() {
                    @Override
                    public void onNext(List<LiveComment> data) {
                        // A full page is taken to mean more may follow: 20 items give true and 13
                        // give false, passed as the third argument.
                        mCallBack.getLiveCommentList
                                (isRefresh, data, data.size() == 20);
                        // Advanced only on success, so after a failed request the next call asks
                        // for the same offset again. For example, after pages 0 and 1 load,
                        // pageNum is 2 and the next offset is 40.
                        pageNum++;
                    }

                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                // On an error response the callback only learns that loading failed; the message
                // text is not passed on.
                mCallBack.getLiveCommentError();
            }
        });
        Observable observable = mHttpUtils.createService(ILiveService.class)
                .getLiveCommentList(pageNum * 20, liveId).map(new HttpResultFunc<List<LiveComment>>());
        bindObservable(observable, subscriber);
    }

    //评论点赞
    public void getLiveCommentZan(String commentId) {
        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult httpResult) {

            }
        }, mContext, false);
        // The response is used as HttpResult directly, with no HttpResultFunc map, and onNext
        // above ignores it.
        Observable<HttpResult> observable = mHttpUtils.createService(ILiveService.class)
                .liveCommentZan(commentId);
        bindObservable(observable, subscriber);

    }

    //评论回复
    public void replyComment(String liveId, String content, String userId, String answerUserId) {
        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult httpResult) {
                // Only reports success; no comment is added to any list here.
                mCallBack.sendCommentSuccess();
            }
        }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ILiveService.class)
                .replyLiveComment(liveId, content, userId, answerUserId);
        bindObservable(observable, subscriber);
    }

    //举报
    public void reportUser(String userId, String commentId) {
        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult httpResult) {
                // A successful report only shows the success string as a toast; nothing goes to
                // the callback.
                ToastUtils.showShort(mContext, mContext.getString(R.string.success));
            }
        }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class)
                .reportUser(userId, commentId, 3);
        bindObservable(observable, subscriber);
    }

}
