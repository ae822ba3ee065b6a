/*
 * Loads and pages the comments of one education item, and sends replies, comment likes and user
 * reports. Each method pairs a ProgressSubscriber, whose onNext reports to the EduCommentCallback
 * or shows a toast, with a service observable passed to bindObservable. The presenter registers on
 * RxBus when it is built, so a COMMENT event reloads the list from the first page. A successful
 * reply does the same.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.R;
import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.EduComment;
import com.selrario.app.listener.EduCommentCallback;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.IEducationService;
import com.selrario.app.utils.ToastUtils;

import java.util.List;

import rx.Observable;

public class EduCommentPresenter extends BasePresenter<EduCommentCallback> implements RxBusReceiver {

    /**
     * RxBus event type that EduDetailPresenter posts after a comment is sent. Its payload must be
     * the item id as a String.
     */
    public static final int COMMENT = 1;
    /**
     * Index of the next page to request. A refresh resets it to 0, and it rises by one only after
     * a page arrives, so a failed request leaves it unchanged.
     */
    private int page;

    public EduCommentPresenter(Context context, EduCommentCallback callback) {
        super(context, callback);
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int type, Object obj) {
        switch (type) {
            case COMMENT:
                // The cast throws ClassCastException if the payload is not a String.
                String eduId = (String) obj;
                getEduCommentList(true, eduId);
                break;
        }
    }

    /**
     * Requests one page of comments. A refresh restarts at index 0; otherwise the stored page is
     * sent. Example: a refresh sends page 0, success sets page to 1, and the next load-more sends
     * 1.
     */
    public void getEduCommentList(final boolean isRefresh, final String eduId) {
        if (isRefresh) {
            page = 0;
        }
        ProgressSubscriber<List<EduComment>> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<EduComment>>() {
            @Override
            public void onNext(List<EduComment> eduComments) {
                page++;
                // The third argument is true only when exactly 20 comments came back, so 20 gives
                // true and 12 gives false.
                mCallBack.getEduCommentList(isRefresh, eduComments, eduComments.size() == 20);
            }
        }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                // This is the only request in this class that passes an error-code listener. It
                // forwards the failure to the callback and drops the message.
                mCallBack.eduCommentError();
            }
        });
        Observable observable = mHttpUtils.createService(IEducationService.class).getEduCommentList(eduId, page).map(new HttpResultFunc<List<EduComment>>());
        bindObservable(observable, subscriber);
    }

    public void replyEduComment(final String eduId, String desc, String userId, String replyUserId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                getEduCommentList(true, eduId);
            }
        }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(IEducationService.class).replyEduComment(eduId, desc, userId, replyUserId);
        bindObservable(observable, subscriber);
    }

    /*********************************点赞评论************************************/
    public void commentZan(final String id) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {

            }
        }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(IEducationService.class).eduCommentZan(id);
        bindObservable(observable, subscriber);
    }


    /*********************************举报用户************************************/
    public void reportUser(String userId, String id) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                ToastUtils.showShort(mContext, mContext.getString(R.string.success));
            }
        }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class).reportUser(userId, id, 4);
        bindObservable(observable, subscriber);
    }

}
