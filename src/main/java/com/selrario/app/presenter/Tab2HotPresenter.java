/*
 * Loads the two parts of the hot news page independently: a banner list and a NewsHotInfo block,
 * each from INewsService and each delivered unchanged to its Tab2HotCallback method. The calls
 * share no state and may run in either order. Neither passes an ErrorCodeListener, so no callback
 * method runs on failure here.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.NewsHotInfo;
import com.selrario.app.listener.Tab2HotCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.INewsService;

import java.util.List;

import rx.Observable;

public class Tab2HotPresenter extends BasePresenter<Tab2HotCallback> {


    public Tab2HotPresenter(Context context, Tab2HotCallback callback) {
        super(context, callback);
    }

    public void getNewsHotBanner() {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<BannerInfo>>() {
            @Override
            public void onNext(List<BannerInfo> newsBannerInfos) {
                mCallBack.requestBanner(newsBannerInfos);
            }
        }, mContext,false);
        Observable observable = mHttpUtils.createService(INewsService.class).getNewsHotBanner().map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    /**
     * Unlike the banner, the hot list arrives as one NewsHotInfo object rather than a list, and no
     * paging offset is sent.
     */
    public void getNewsHotList() {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<NewsHotInfo>() {
            @Override
            public void onNext(NewsHotInfo newsHotInfo) {
                mCallBack.requestHotList(newsHotInfo);
            }
        }, mContext,false);
        Observable observable = mHttpUtils.createService(INewsService.class).getNewsHotList().map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

}
