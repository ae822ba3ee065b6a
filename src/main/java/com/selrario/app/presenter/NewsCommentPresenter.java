/*
 * Loads a news item's comments page by page, and also posts comments and replies, sends commentZan
 * and reports a user, handing each result to the NewsCommentCallback. Each method pairs a
 * ProgressSubscriber, whose onNext forwards the result, with an Observable from a service built by
 * mHttpUtils, and joins them with bindObservable. The only shared state is pageNum, which
 * getCommentList reads to build the request offset and advances after each delivered page.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.R;
import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.NewsComment;
import com.selrario.app.listener.NewsCommentCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.INewsService;
import com.selrario.app.utils.ToastUtils;

import java.util.List;

import rx.Observable;

public class NewsCommentPresenter extends BasePresenter<NewsCommentCallback> {

    /**
     * Counts pages already delivered; the offset sent is pageNum * 20, so after two successful
     * loads the next request asks for offset 40.
     */
    private int  pageNum = 0;

    public NewsCommentPresenter(Context context, NewsCommentCallback callback) {
        super(context, callback);
    }

    /**
     * Passing isRefresh true restarts at offset 0; false continues after the last delivered page.
     */
    public void getCommentList(final boolean isRefresh, String newsId) {
        if (isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber<List<NewsComment>> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<List<NewsComment>>() {

                    @Override
                    public void onNext(List<NewsComment> commentList) {
                        // The last argument is true only when the page holds exactly 20 items,
                        // e.g. 20 gives true and 7 gives false; a final page of exactly 20 still
                        // gives true, and the next load returns fewer, possibly none.
                        mCallBack.requestCommentList(isRefresh, commentList, commentList.size() == 20);
                        // Advanced only on success, so a failed request leaves pageNum as it was
                        // and a retry asks for the same offset.
                        pageNum++;
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                // 评论列表错误
                mCallBack.getCommentListError();
            }
        });
        // pageNum is read here when the request is built, so the increment in onNext only affects
        // the next call.
        Observable<List<NewsComment>> observable = mHttpUtils.createService(INewsService.class)
                .getCommentList(pageNum * 20, newsId)
                .map(new HttpResultFunc<List<NewsComment>>());
        bindObservable(observable, subscriber);
    }

    public void sendComment(String newsId, final String content, String userId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // content is final so the handler can hand the posted text back to the
                        // view.
                        mCallBack.requestSendComment(content);
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(INewsService.class)
                .sendComment(newsId, content, userId);
        bindObservable(observable, subscriber);
    }

    public void replyComment(String newsId, final String content,String userId,String reUserId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Replies report through the same requestSendComment call as new comments.
                        mCallBack.requestSendComment(content);
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(INewsService.class).replyComment(newsId, content,userId,reUserId);
        bindObservable(observable, subscriber);
    }

    public void getCommentZan(String commentId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                    }
                }, mContext, true);
        Observable<HttpResult> observable = mHttpUtils.createService(INewsService.class)
                .commentZan(commentId);
        bindObservable(observable, subscriber);
    }


    public void reportUser(String userId, String reportUser){
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Success is only shown as a toast; the callback is not told.
                        ToastUtils.showShort(mContext, mContext.getString(R.string.success));
                    }
                }, mContext, false);

        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class)
                .reportUser(userId, reportUser, 1);
        bindObservable(observable, subscriber);
    }
}
