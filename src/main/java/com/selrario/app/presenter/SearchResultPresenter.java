/*
 * Loads paged search results for a keyword across five content kinds: news, video-on-demand, live,
 * education classes and famous people. Every method follows the same steps. It resets pageNum on
 * refresh, then builds a ProgressSubscriber that forwards the page to the matching
 * SearchResultCallback method, advances the counter and routes errors to searchError. It then
 * requests offset pageNum * 20 from IHomeService with the key and a fixed per-kind constant. The
 * single private counter is shared by all five searches.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.SearchResultCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IHomeService;

import java.util.List;

import rx.Observable;

public class SearchResultPresenter extends BasePresenter<SearchResultCallback> {

    /**
     * Next page index for whichever search ran last. Changing the keyword or kind needs isRefresh
     * true, so the offset restarts at zero instead of continuing from the previous search.
     */
    private int pageNum;

    public SearchResultPresenter(Context context, SearchResultCallback callback) {
        super(context, callback);
    }

    /**
     * A refresh resets the counter before the offset is computed below, so a refreshed call asks
     * for offset 0.
     */
    public void getSearchNews(final boolean isRefresh, String key) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<NewsInfo>>() {
            @Override
            public void onNext(List<NewsInfo> newsInfos) {
                // There is no emptiness check here, so an empty page is still delivered with false
                // as the third argument and the counter still moves on. A full page of 20 passes
                // true; 7 items pass false.
                mCallBack.searchNews(isRefresh,newsInfos,newsInfos.size() == 20);
                // Advancing only on success keeps a failed request at the same offset for the next
                // attempt.
                pageNum++;
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.searchError();
            }
        });
        // The last argument differs per method, running 1 through 5 in the order news, vod, live,
        // class, famous, and is passed unchanged. With pageNum at 3 the offset sent is 60.
        Observable observable = mHttpUtils.createService(IHomeService.class).getSearchNews(pageNum * 20,key,1).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    public void getSearchVod(final boolean isRefresh, String key) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<VodInfo>>() {
            @Override
            public void onNext(List<VodInfo> vodInfos) {
                mCallBack.searchVod(isRefresh,vodInfos,vodInfos.size() == 20);
                pageNum++;
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.searchError();
            }
        });
        Observable observable = mHttpUtils.createService(IHomeService.class).getSearchVod(pageNum * 20,key,2).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    public void getSearchLive(final boolean isRefresh, String key) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<LiveInfo>>() {
            @Override
            public void onNext(List<LiveInfo> liveInfos) {
                mCallBack.searchLive(isRefresh,liveInfos,liveInfos.size() == 20);
                pageNum++;
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.searchError();
            }
        });
        Observable observable = mHttpUtils.createService(IHomeService.class).getSearchLive(pageNum * 20,key,3).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    public void getSearchClass(final boolean isRefresh, String key) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<EduInfo>>() {
            @Override
            public void onNext(List<EduInfo> infoList) {
                mCallBack.searchClass(isRefresh,infoList,infoList.size() == 20);
                pageNum++;
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.searchError();
            }
        });
        // Class search returns EduInfo items, the same bean the education lists use.
        Observable observable = mHttpUtils.createService(IHomeService.class).getSearchClass(pageNum * 20,key,4).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    public void getSearchFamous(final boolean isRefresh, String key) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<FamousInfo>>() {
            @Override
            public void onNext(List<FamousInfo> infoList) {
                mCallBack.searchFamous(isRefresh,infoList,infoList.size() == 20);
                pageNum++;
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.searchError();
            }
        });
        Observable observable = mHttpUtils.createService(IHomeService.class).getSearchFamous(pageNum * 20,key,5).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }
}
