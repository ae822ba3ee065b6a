/*
 * Loads the user's favourites page by page in five categories, with one page counter each. A call
 * resets its counter on refresh and requests offset counter × 20 from the shared IMineService
 * endpoint, using type codes 1 to 5. On success it passes the list to the matching
 * SearchResultCallback method, with a flag that is true when exactly 20 items came back, then
 * advances the counter. Every error code goes to searchError, and the message text is dropped.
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
import com.selrario.app.net.biz.IMineService;

import java.util.List;

import rx.Observable;

public class CollectResultPresenter extends BasePresenter<SearchResultCallback> {

    /**
     * Pages loaded so far for each category. Each counter starts at 0 and is read and changed only
     * by its own method, so the categories page independently of each other.
     */
    private int newsNum;
    private int vodNum;
    private int liveNum;
    private int classNum;
    private int famousNum;

    public CollectResultPresenter(Context context,
                                  SearchResultCallback callback) {
        super(context, callback);
    }

    /**
     * Example: after two successful loads newsNum is 2, so the next call sends n = 40. A refresh
     * first resets it to 0 and sends n = 0.
     */
    public void getCollectNews(final boolean isRefresh, String uid) {
        if (isRefresh) {
            newsNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<List<NewsInfo>>(
                new SubscriberOnNextListener<List<NewsInfo>>() {
                    @Override
                    public void onNext(List<NewsInfo> newsInfos) {
                        // A full list of 20 is treated as a sign that more may follow, while a
                        // shorter list marks the end.
                        mCallBack.searchNews(isRefresh, newsInfos,
                                newsInfos.size() == 20);
                        // The counter advances only in onNext, so a failed load leaves it
                        // unchanged and the next call retries the same offset.
                        newsNum++;
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                // The callback gets no message or category, so the view cannot tell which list
                // failed.
                mCallBack.searchError();
            }
        });

        // The offset is computed when the request is built. Two calls made before the first reply
        // arrives both send the same n.
        Observable observable = mHttpUtils.createService(
                IMineService.class)
                .getCollectNews(newsNum * 20, uid, 1)
                .map(new HttpResultFunc<List<NewsInfo>>());

        bindObservable(observable, subscriber);
    }

    /**
     * Same paging as news, using vodNum and type code 2.
     */
    public void getCollectVod(final boolean isRefresh, String uid) {
        if (isRefresh) {
            vodNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<List<VodInfo>>(
                new SubscriberOnNextListener<List<VodInfo>>() {
                    @Override
                    public void onNext(List<VodInfo> vodInfos) {
                        mCallBack.searchVod(isRefresh, vodInfos,
                                vodInfos.size() == 20);
                        vodNum++;
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                mCallBack.searchError();
            }
        });

        Observable observable = mHttpUtils.createService(
                IMineService.class)
                .getCollectVod(vodNum * 20, uid, 2)
                .map(new HttpResultFunc<List<VodInfo>>());

        bindObservable(observable, subscriber);
    }

    /**
     * Same paging as news, using liveNum and type code 3.
     */
    public void getCollectLive(final boolean isRefresh, String uid) {
        if (isRefresh) {
            liveNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<List<LiveInfo>>(
                new SubscriberOnNextListener<List<LiveInfo>>() {
                    @Override
                    public void onNext(List<LiveInfo> liveInfos) {
                        mCallBack.searchLive(isRefresh, liveInfos,
                                liveInfos.size() == 20);
                        liveNum++;
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                mCallBack.searchError();
            }
        });

        Observable observable = mHttpUtils.createService(
                IMineService.class)
                .getCollectLive(liveNum * 20, uid, 3)
                .map(new HttpResultFunc<List<LiveInfo>>());

        bindObservable(observable, subscriber);
    }

    /**
     * Class favourites use type code 4 and decode to EduInfo, the same element type that
     * getMineClassList returns.
     */
    public void getCollectClass(final boolean isRefresh, String uid) {
        if (isRefresh) {
            classNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<List<EduInfo>>(
                new SubscriberOnNextListener<List<EduInfo>>() {
                    @Override
                    public void onNext(List<EduInfo> eduInfos) {
                        mCallBack.searchClass(isRefresh, eduInfos,
                                eduInfos.size() == 20);
                        classNum++;
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                mCallBack.searchError();
            }
        });

        Observable observable = mHttpUtils.createService(
                IMineService.class)
                .getCollectClass(classNum * 20, uid, 4)
                .map(new HttpResultFunc<List<EduInfo>>());

        bindObservable(observable, subscriber);
    }

    /**
     * Last category: famousNum with type code 5, under the same 20-item full-page rule.
     */
    public void getCollectFamous(final boolean isRefresh, String uid) {
        if (isRefresh) {
            famousNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<List<FamousInfo>>(
                new SubscriberOnNextListener<List<FamousInfo>>() {
                    @Override
                    public void onNext(List<FamousInfo> famousInfos) {
                        mCallBack.searchFamous(isRefresh, famousInfos,
                                famousInfos.size() == 20);
                        famousNum++;
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                mCallBack.searchError();
            }
        });

        Observable observable = mHttpUtils.createService(
                IMineService.class)
                .getCollectFamous(famousNum * 20, uid, 5)
                .map(new HttpResultFunc<List<FamousInfo>>());

        bindObservable(observable, subscriber);
    }
}
