/*
 * Pages four lists for one famous person: the news, Vod, live and works lists. Each method
 * requests a batch at offset pageNum * 20 and reports it to the FamousMoreCallback with a flag
 * that is true for a full batch of 20, then advances pageNum. All four methods share the single
 * pageNum field. A load-more call therefore continues from the count left by the last successful
 * load of any list.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.FamousWorks;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.FamousMoreCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IFamousService;

import java.util.List;

import rx.Observable;

public class FamousMorePresenter extends BasePresenter<FamousMoreCallback> {
    /**
     * Count of batches loaded so far. Multiplied by 20, it gives the offset of the next request.
     * Only a refresh resets it, and only onNext raises it.
     */
    private int pageNum;

    public FamousMorePresenter(Context context, FamousMoreCallback callback) {
        super(context, callback);
    }

    /**
     * Example: a refresh sends offset 0. After success pageNum is 1, so the next load-more sends
     * offset 20, then 40.
     */
    public void getFamousNewsList(final boolean isRefresh, String famousId) {
        if (isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber<List<NewsInfo>> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<NewsInfo>>() {
            @Override
            public void onNext(List<NewsInfo> newsInfos) {
                mCallBack.getNewsList(isRefresh, newsInfos, newsInfos.size() == 20);
                // Incremented after the callback runs, and only on success, so a failed load
                // retries the same offset.
                pageNum++;
            }
        }, mContext, false);
        Observable observable = mHttpUtils.createService(IFamousService.class).getFamousNewsList(famousId, pageNum * 20).map(new HttpResultFunc<List<NewsInfo>>());
        bindObservable(observable, subscriber);
    }

    /**
     * Uses the same offset and paging scheme as getFamousNewsList, applied to the Vod list.
     */
    public void getFamousVodList(final boolean isRefresh, String famousId) {
        if (isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber<List<VodInfo>> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<VodInfo>>() {
            @Override
            public void onNext(List<VodInfo> vodInfoList) {
                // A batch of exactly 20 passes true; a batch of 7 passes false.
                mCallBack.getVodList(isRefresh, vodInfoList, vodInfoList.size() == 20);
                pageNum++;
            }
        }, mContext, false);
        Observable observable = mHttpUtils.createService(IFamousService.class).getFamousVodList(famousId, pageNum * 20).map(new HttpResultFunc<List<VodInfo>>());
        bindObservable(observable, subscriber);
    }

    public void getFamousLiveList(final boolean isRefresh, String famousId) {
        if (isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber<List<LiveInfo>> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<LiveInfo>>() {
            @Override
            public void onNext(List<LiveInfo> liveInfos) {
                mCallBack.getLiveList(isRefresh, liveInfos, liveInfos.size() == 20);
                pageNum++;
            }
        }, mContext, false);
        // Like the other lists, the live list takes its offset from the shared pageNum.
        Observable observable = mHttpUtils.createService(IFamousService.class).getFamousLiveList(famousId, pageNum * 20).map(new HttpResultFunc<List<LiveInfo>>());
        bindObservable(observable, subscriber);
    }

    public void getFamousWorksList(final boolean isRefresh, String famousId) {
        if (isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber<List<FamousWorks>> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<FamousWorks>>() {
            @Override
            public void onNext(List<FamousWorks> famousWorkses) {
                mCallBack.getWorksList(isRefresh, famousWorkses, famousWorkses.size() == 20);
                pageNum++;
            }
        }, mContext, false);
        Observable observable = mHttpUtils.createService(IFamousService.class).getFamousWorksList(famousId, pageNum * 20).map(new HttpResultFunc<List<FamousWorks>>());
        bindObservable(observable, subscriber);
    }
}
