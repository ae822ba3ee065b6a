/*
 * Loads the three parts of the VOD home page, namely the menu tabs, the banners and the hot
 * section, and hands each to the VodCallback view. The three methods keep no shared state and do
 * not depend on each other, so they can be called in any order. Each builds a listener, a
 * ProgressSubscriber and a request unwrapped with HttpResultFunc, and then binds them with
 * bindObservable.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.bean.VodHotInfo;
import com.selrario.app.listener.VodCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IVodService;

import java.util.List;

import rx.Observable;

public class VodPresenter extends BasePresenter<VodCallback> {

    public VodPresenter(Context context, VodCallback callback) {
        super(context, callback);
    }

    /**
     * The tab list goes to the view unchanged; nothing is stored here for later calls.
     */
    public void getVodMenuData() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<List<TabInfo>>() {
            @Override
            public void onNext(List<TabInfo> infoList) {
                mCallBack.requestVodTabInfo(infoList);
            }
        };

        // No error listener is given, so an error code never reaches the view through this
        // presenter.
        ProgressSubscriber<List<TabInfo>> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);

        Observable observable = mHttpUtils.createService(IVodService.class)
                .getVodTabInfo()
                .map(new HttpResultFunc<List<TabInfo>>());
        bindObservable(observable, progressSubscriber);
    }

    /**
     * Independent of the tab request, so banners can arrive before or after the tabs.
     */
    public void getVodBanner() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<List<BannerInfo>>() {
            @Override
            public void onNext(List<BannerInfo> infoList) {
                mCallBack.requestVodBanner(infoList);
            }
        };

        ProgressSubscriber<List<BannerInfo>> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);

        Observable observable = mHttpUtils.createService(IVodService.class).getVodBanner().map(new HttpResultFunc<List<BannerInfo>>());
        bindObservable(observable, progressSubscriber);
    }

    /**
     * The hot data arrives as one VodHotInfo object, not a list.
     */
    public void getVodHotData() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<VodHotInfo>() {
            @Override
            public void onNext(VodHotInfo vodHotInfo) {
                // The whole object goes to the view, which reads the hot items from it.
                mCallBack.requestVodHot(vodHotInfo);
            }
        };

        ProgressSubscriber<VodHotInfo> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);

        Observable observable = mHttpUtils.createService(IVodService.class).getVodHotList().map(new HttpResultFunc<VodHotInfo>());
        bindObservable(observable, progressSubscriber);
    }
}
