/*
 * Fetches the list of the user's classes from the mine service and hands the list to a
 * MineClassCallback. It does one request per call and keeps no state between calls.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.listener.MineClassCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IMineService;

import java.util.List;

import rx.Observable;

public class MineClassPresenter extends BasePresenter<MineClassCallback> {

    public MineClassPresenter(Context mContext, MineClassCallback mCallBack) {
        super(mContext, mCallBack);
    }

    public void getMineClass(String userId) {
        ProgressSubscriber<List<EduInfo>> subscriber = new ProgressSubscriber<List<EduInfo>>(
                new SubscriberOnNextListener<List<EduInfo>>() {
                    @Override
                    public void onNext(List<EduInfo> list) {
                        mCallBack.getMineClassList(list);
                    }
                }, mContext, false);
        // HttpResultFunc maps the response so onNext receives a List of EduInfo, which is passed
        // on as is.
        Observable observable = mHttpUtils.createService(IMineService.class)
                .getMineClassList(userId)
                .map(new HttpResultFunc<List<EduInfo>>());
        bindObservable(observable, subscriber);
    }
}
