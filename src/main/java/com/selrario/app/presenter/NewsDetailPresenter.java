/*
 * Drives a news detail screen: fetches the article and its first comment page, sends likes for a
 * comment or the article, posts comments and replies, saves the article through collection and
 * reports a user. Every method pairs a ProgressSubscriber, whose onNext forwards the result to the
 * NewsDetailCallback, with an Observable from a service made by mHttpUtils, joined by
 * bindObservable. No fields are kept, so the methods can be called in any order and repeated.
 * Calls that return data are unwrapped by mapping through HttpResultFunc, while those whose onNext
 * takes a raw HttpResult are passed on unmapped.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.R;
import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.NewsComment;
import com.selrario.app.bean.NewsDetailInfo;
import com.selrario.app.listener.NewsDetailCallback;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.INewsService;
import com.selrario.app.utils.ToastUtils;

import java.util.List;

import rx.Observable;

public class NewsDetailPresenter extends BasePresenter<NewsDetailCallback> {

    public NewsDetailPresenter(Context context, NewsDetailCallback callback) {
        super(context, callback);
    }

    /**
     * userId is sent along with newsId; the result reaches the view only through
     * requestNewsDetailInfo.
     */
    public void getNewsDetailInfo(String newsId, String userId) {
        ProgressSubscriber<NewsDetailInfo> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<NewsDetailInfo>() {

                    @Override
                    public void onNext(NewsDetailInfo newsDetailInfo) {
                        mCallBack.requestNewsDetailInfo(newsDetailInfo);
                    }
                }, mContext, true);
        Observable<NewsDetailInfo> observable = mHttpUtils.createService(INewsService.class).
                getNewsDetailInfo(newsId, userId).map(new HttpResultFunc<NewsDetailInfo>());
        bindObservable(observable, subscriber);
    }

    /**
     * Always asks for offset 0, so only the first page is fetched; there is no paging counter or
     * has-more flag here as in NewsCommentPresenter.
     */
    public void getCommentList(String newsId) {
        ProgressSubscriber<List<NewsComment>> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<List<NewsComment>>() {

                    @Override
                    public void onNext(List<NewsComment> commentList) {
                        mCallBack.requestCommentList(commentList);
                    }
                }, mContext, false);
        Observable<List<NewsComment>> observable = mHttpUtils.createService(INewsService.class)
                .getCommentList(0, newsId)
                .map(new HttpResultFunc<List<NewsComment>>());
        bindObservable(observable, subscriber);
    }

    /**
     * onNext is empty, so a successful like reports nothing back to the view.
     */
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

    public void getNewsZan(String newsId) {
        // Like getCommentZan this ignores the response, but passes false rather than true as the
        // last ProgressSubscriber argument.
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(INewsService.class)
                .newsZan(newsId);
        bindObservable(observable, subscriber);
    }

    /**
     * content is final so the handler can return the posted text through requestSendComment.
     */
    public void sendComment(String newsId, final String content, String userId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                        mCallBack.requestSendComment(content);
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(INewsService.class)
                .sendComment(newsId, content, userId);
        bindObservable(observable, subscriber);
    }

    /**
     * Same as sendComment with reUserId added; success is reported through the same
     * requestSendComment call, so the view gets the text back either way.
     */
    public void replyComment(String newsId, final String content,String userId,String reUserId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                        mCallBack.requestSendComment(content);
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(INewsService.class).replyComment(newsId, content,userId,reUserId);
        bindObservable(observable, subscriber);
    }

    /**
     * The "1" passed to collection is the same for every call here; requestCollect carries no data
     * from the response.
     */
    public void collectNews(String userId, String newsId){
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                        mCallBack.requestCollect();
                    }
                }, mContext, false);

        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class)
                .collection(userId, "1", newsId);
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
