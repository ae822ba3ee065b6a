/*
 * Submits the user's feedback text and tells the FeedBackCallback when the request succeeds.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.listener.FeedBackCallback;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;

import rx.Observable;

public class FeedBackPresenter extends BasePresenter<FeedBackCallback> {
    public FeedBackPresenter(Context context, FeedBackCallback callback) {
        super(context, callback);
    }

    public void commitFeedBack(String userId, String content) {
        // Only success is reported. Because no error-code listener is given, a failed submit
        // produces no call to the callback from this class.
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                mCallBack.commitSuccess();
            }
        }, mContext, false);
        // The user id and content are sent as given, with no trimming or empty-text check here.
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class).commiteFeedBack(userId, content);
        bindObservable(observable, subscriber);
    }

}
