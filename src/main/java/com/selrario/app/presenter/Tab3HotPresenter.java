/*
 * Loads the hot education page with two independent requests to IEducationService: a banner list
 * for requestBanner and one EduHotInfo block for requestHotList. Neither call pages or keeps
 * state. Neither registers an ErrorCodeListener, so only successful responses reach
 * Tab3HotCallback.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.EduHotInfo;
import com.selrario.app.listener.Tab3HotCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IEducationService;

import java.util.List;

import rx.Observable;

public class Tab3HotPresenter extends BasePresenter<Tab3HotCallback> {


    public Tab3HotPresenter(Context context, Tab3HotCallback callback) {
        super(context, callback);
    }

    public void getHotBanner() {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<BannerInfo>>() {
            @Override
            public void onNext(List<BannerInfo> bannerInfos) {
                mCallBack.requestBanner(bannerInfos);
            }
        }, mContext,false);
        Observable observable = mHttpUtils.createService(IEducationService.class).getHotBanner().map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    /**
     * Despite the name, this fetches the hot education summary from getTechnologyHotList and hands
     * the single EduHotInfo object straight to requestHotList.
     */
    public void getTechnologyList() {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<EduHotInfo>() {
            @Override
            public void onNext(EduHotInfo technologyHotInfo) {
                mCallBack.requestHotList(technologyHotInfo);
            }
        }, mContext,false);
        Observable observable = mHttpUtils.createService(IEducationService.class).getTechnologyHotList().map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

}
