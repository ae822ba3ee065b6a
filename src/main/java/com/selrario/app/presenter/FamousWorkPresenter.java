/*
 * Fetches the detail of one famous work for a given user and hands the whole FamousWorksDetail to
 * the FamousWorkCallback. The request is mapped through HttpResultFunc and then passed with the
 * ProgressSubscriber to bindObservable. No error-code listener is supplied.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.FamousWorksDetail;
import com.selrario.app.listener.FamousWorkCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IFamousService;

import rx.Observable;

public class FamousWorkPresenter extends BasePresenter<FamousWorkCallback> {

    public FamousWorkPresenter(Context context, FamousWorkCallback callback) {
        super(context, callback);
    }

    public void getWorksDetail(String worksId, String userId) {
        ProgressSubscriber<FamousWorksDetail> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<FamousWorksDetail>() {
            @Override
            public void onNext(FamousWorksDetail famousWorksDetail) {
                mCallBack.getFamousWorkDetail(famousWorksDetail);
            }
        }, mContext, false);
        // Both ids go to getFamousWorkDetail in this order: works id first, then user id.
        Observable observable = mHttpUtils.createService(IFamousService.class).getFamousWorkDetail(worksId, userId).map(new HttpResultFunc<FamousWorksDetail>());
        bindObservable(observable, subscriber);

    }
}
