/*
 * Submits a nickname and signature change for a user and calls changeSuccess on ChangeInfoCallback
 * when the request succeeds. The raw HttpResult observable is subscribed without an HttpResultFunc
 * map, and no error-code listener is passed.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.listener.ChangeInfoCallback;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ILoginService;

import rx.Observable;

public class ChangeInfoPresenter extends BasePresenter<ChangeInfoCallback> {

    public ChangeInfoPresenter(Context context,
                               ChangeInfoCallback callback) {
        super(context, callback);
    }

    /**
     * The head image argument is passed as null. Retrofit drops null form fields, so only uid,
     * nickname and signature are sent.
     */
    public void changeInfo(String uid, String newName, String sign) {
        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        mCallBack.changeSuccess();
                    }
                }, mContext, false);

        Observable<HttpResult> observable = mHttpUtils
                .createService(ILoginService.class)
                .changeUserInfo(uid, newName, null, sign);

        bindObservable(observable, subscriber);
    }
}
