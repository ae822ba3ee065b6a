/*
 * Loads the banner and the paged list of live streams. getLiveList pages 20 at a time using
 * pageNum: a refresh resets it to zero, the request offset is pageNum * 20, and each successful
 * page increments it.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.listener.LiveCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ILiveService;

import java.util.List;

import rx.Observable;

public class LivePresenter extends BasePresenter<LiveCallback> {

    /**
     * Pages loaded since the last refresh; a failed request leaves it unchanged, so the next call
     * asks for the same offset again.
     */
    private int pageNum = 0;


    public LivePresenter(Context context, LiveCallback callBack) {
        super(context, callBack);
    }

    //获取直播列表banner
    public void getLiveBanner(){
        ProgressSubscriber subscriber = new ProgressSubscriber<List<BannerInfo>>(
                new SubscriberOnNextListener<List<BannerInfo>>() {

                    @Override
                    public void onNext(List<BannerInfo> bannerInfos) {
                        mCallBack.requestBanner(bannerInfos);
                    }


                }, mContext, false);
        Observable observable = mHttpUtils.createService(ILiveService.class)
                .getLiveBanner().map(new HttpResultFunc<List<BannerInfo>>());
        bindObservable(observable, subscriber);
    }


    //获取直播列表
    public void getLiveList(final boolean isRefresh) {
        // Reset before the offset is computed below. For example, after three pages pageNum is 3
        // and a non-refresh call asks for offset 60, while a refresh asks for 0.
        if (isRefresh) pageNum = 0;
        ProgressSubscriber subscriber = new ProgressSubscriber<List<LiveInfo>>(
                new SubscriberOnNextListener<List<LiveInfo>>() {

                    @Override
                    public void onNext(List<LiveInfo> liveInfos) {
                        // Exactly 20 items marks that more may follow; any shorter page, including
                        // an empty one, passes false.
                        mCallBack.requestLiveList
                                (isRefresh,liveInfos,liveInfos.size()==20);
                        pageNum++;
                    }


                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                // Errors only trigger liveListError; the message text is dropped.
                mCallBack.liveListError();
            }
        });
        Observable observable = mHttpUtils.createService(ILiveService.class)
                .getLiveList(pageNum * 20).map(new HttpResultFunc<List<LiveInfo>>());
        bindObservable(observable, subscriber);

    }

}
