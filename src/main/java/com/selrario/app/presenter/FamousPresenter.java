/*
 * Serves the famous person's page. It fetches the person's detail for a given user and sends a
 * favourite request for that person. Each method pairs a ProgressSubscriber that reports success
 * to the FamousCallback with a service observable passed to bindObservable. Neither method passes
 * an error-code listener.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.FamousDetailInfo;
import com.selrario.app.listener.FamousCallback;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.IFamousService;

import rx.Observable;

public class FamousPresenter extends BasePresenter<FamousCallback> {

    public FamousPresenter(Context context, FamousCallback callback) {
        super(context, callback);
    }

    public void getFamousDetail(String famousId, String userId) {
        ProgressSubscriber<FamousDetailInfo> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<FamousDetailInfo>() {
            @Override
            public void onNext(FamousDetailInfo famousDetailInfo) {

                // The whole FamousDetailInfo is forwarded unchanged, whereas FamousDetailPresenter
                // passes on only the description.
                mCallBack.requestFamousDetail(famousDetailInfo);
            }
        }, mContext, false);
        Observable observable = mHttpUtils.createService(IFamousService.class).getFamousDetail(famousId, userId).map(new HttpResultFunc<FamousDetailInfo>());
        bindObservable(observable, subscriber);
    }

    /** ************************************************收藏作者************************************************/
    public void famousCollect(String userId, String objectId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Only success reaches collectSuccess. The response body is not read.
                mCallBack.collectSuccess();
            }
        }, mContext, false);
        // Shares ICommonService.collection with EduDetailPresenter.getEduCollect. Only the fixed
        // second argument differs: "5" here and "4" there.
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class).collection(userId, "5", objectId);
        bindObservable(observable, subscriber);
    }
}
