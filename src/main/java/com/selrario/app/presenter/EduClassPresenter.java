/*
 * Fetches the class list for one education item through IEducationService and hands the decoded
 * List of EduClass to getClassList on EduClassCallback. There is no paging. No error-code listener
 * is passed, so an error code triggers nothing in this presenter.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.EduClass;
import com.selrario.app.listener.EduClassCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IEducationService;

import java.util.List;

import rx.Observable;

public class EduClassPresenter extends BasePresenter<EduClassCallback> {

    public EduClassPresenter(Context context,
                             EduClassCallback callback) {
        super(context, callback);
    }

    /**
     * eduId is sent unchanged. Nothing is cached, so every call makes a new request and delivers a
     * fresh list to the callback.
     */
    public void getEduClassList(String eduId) {
        ProgressSubscriber subscriber = new ProgressSubscriber<List<EduClass>>(
                new SubscriberOnNextListener<List<EduClass>>() {
                    @Override
                    public void onNext(List<EduClass> eduClassList) {
                        mCallBack.getClassList(eduClassList);
                    }
                }, mContext, false);

        Observable observable = mHttpUtils.createService(
                IEducationService.class)
                .getClassList(eduId)
                .map(new HttpResultFunc<List<EduClass>>());

        bindObservable(observable, subscriber);
    }
}
