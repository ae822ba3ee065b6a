/*
 * Fetches one famous person's detail by id and passes only its description text to the
 * FamousDetailCallback. The rest of the FamousDetail object is discarded. No error-code listener
 * is passed, so failures are left to ProgressSubscriber.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.FamousDetail;
import com.selrario.app.listener.FamousDetailCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IFamousService;

import rx.Observable;

public class FamousDetailPresenter extends BasePresenter<FamousDetailCallback> {
    public FamousDetailPresenter(Context context, FamousDetailCallback callback) {
        super(context, callback);
    }

    public void getFamousDetail(String famousId) {
        ProgressSubscriber<FamousDetail> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<FamousDetail>() {
            @Override
            public void onNext(FamousDetail famousDetail) {
                mCallBack.getFamousDetail(famousDetail.getDesc());
            }
        }, mContext, false);
        // The request carries only the famous id. Unlike FamousPresenter.getFamousDetail, it sends
        // no user id.
        Observable observable = mHttpUtils.createService(IFamousService.class).getFamousDetail(famousId).map(new HttpResultFunc<FamousDetail>());
        bindObservable(observable, subscriber);
    }
}
