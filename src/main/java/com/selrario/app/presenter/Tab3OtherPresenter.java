/*
 * Loads one education category's list page by page, 20 items per page, from
 * IEducationService.getTechnologyList. Each non-empty page goes to the callback's
 * getTechnologyList, and errors go to getTechnologyError.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.listener.Tab3OtherCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IEducationService;

import java.util.List;

import rx.Observable;

public class Tab3OtherPresenter extends BasePresenter<Tab3OtherCallback> {

    /**
     * Next page index, with the offset sent being pageNum * 20: at pageNum 1 the request starts at
     * item 20.
     */
    private int pageNum;

    public Tab3OtherPresenter(Context context, Tab3OtherCallback callback) {
        super(context, callback);
    }

    public void getInfoList(final boolean isRefresh,String id) {
        // A refresh zeroes the counter before the offset is built, so the first page is fetched.
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<EduInfo>>() {
            @Override
            public void onNext(List<EduInfo> technologyInfos) {
                // Empty or null pages leave the counter unchanged. A full page of 20 reports true;
                // a shorter one reports false.
                if(technologyInfos != null && technologyInfos.size() > 0) {
                    mCallBack.getTechnologyList(isRefresh,technologyInfos,technologyInfos.size() == 20);
                    pageNum++;
                }
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.getTechnologyError();
            }
        });
        Observable observable = mHttpUtils.createService(IEducationService.class).getTechnologyList(pageNum * 20,id).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }
}
