/*
 * Handles the comment list of one VOD and the actions on a comment: like, reply and reporting a
 * user. The constructor registers with the RxBus, so a COMMENT event sent from elsewhere asks the
 * view to reload the list. The list is paged with pageNum the same way as in the other presenters.
 * The like, reply and report requests emit the HttpResult itself, with no HttpResultFunc step.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.R;
import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.VodComment;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.listener.VodCommentCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.IVodService;
import com.selrario.app.utils.ToastUtils;

import java.util.List;

import rx.Observable;

public class VodCommentPresenter extends BasePresenter<VodCommentCallback> implements RxBusReceiver {

    /**
     * RxBus flag that makes this presenter ask the view to refresh the comment list.
     */
    public static final int COMMENT = 1;
    /**
     * Counts pages already loaded; it rises only on success and goes back to 0 on refresh, and the
     * request offset is pageNum times 20.
     */
    private int pageNum;

    public VodCommentPresenter(Context context, VodCommentCallback callback) {
        super(context, callback);
        // Registering in the constructor means events can reach the view from the moment the
        // presenter exists.
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int flag, Object obj) {
        // Flags other than COMMENT are ignored, and obj is not read.
        switch(flag) {
            case COMMENT:
                mCallBack.updateCommentList();
                break;
        }
    }

    public void getVodCommentList(final boolean isRefresh, String vodId) {
        // A refresh starts again from offset 0.
        if(isRefresh) pageNum = 0;
        SubscriberOnNextListener<List<VodComment>> subscriberOnNextListener = new SubscriberOnNextListener<List<VodComment>>() {
            @Override
            public void onNext(List<VodComment> commentList) {
                // The last argument is true only when a full page of 20 came back, which tells the
                // view there may be more to load.
                mCallBack.getVodCommentList(isRefresh, commentList, commentList.size() == 20);
                pageNum++;
            }
        };

        ProgressSubscriber<List<VodComment>> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                // On failure pageNum is not advanced, so the next call tries the same offset.
                mCallBack.getVodCommentError();
            }
        });

        Observable observable = mHttpUtils.createService(IVodService.class).getVodCommentList(pageNum*20, vodId)
                .map(new HttpResultFunc<List<VodComment>>());
        bindObservable(observable, progressSubscriber);
    }

    public void getVodCommentZan(String commentId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
            }
        };

        ProgressSubscriber<HttpResult> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(IVodService.class).vodCommentZan(commentId);
        bindObservable(observable, progressSubscriber);
    }

    /**
     * On success the view gets the same sendCommentSuccess signal that a new comment gives in
     * VodDetailPresenter.
     */
    public void replyComment(String vodId, String content, String userId, String repUserId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                mCallBack.sendCommentSuccess();
            }
        };

        ProgressSubscriber<HttpResult> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(IVodService.class).vodReplyComment(vodId, content, userId, repUserId);
        bindObservable(observable, progressSubscriber);
    }

    public void reportUser(String userId, String reportId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // The only feedback is a short toast from a string resource; the view is not
                // called.
                ToastUtils.showShort(mContext, mContext.getString(R.string.success));
            }
        };

        ProgressSubscriber<HttpResult> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class).reportUser(userId, reportId, 2);
        bindObservable(observable, progressSubscriber);
    }
}
