/*
 * Loads paged lists of live items and VOD items for a category column and hands each page to the
 * Tab4MoreCallback view. Each public method builds a listener for the result, wraps it in a
 * ProgressSubscriber, builds the request from a service made by mHttpUtils, and passes both to
 * bindObservable. The two page counters are the only shared state: each advances only in a success
 * handler, so a failed request leaves it unchanged and the next call asks for the same page again.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.Tab4MoreCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ILiveService;
import com.selrario.app.net.biz.IVodService;

import java.util.List;

import rx.Observable;

public class Tab4MorePresenter extends BasePresenter<Tab4MoreCallback> {

    /**
     * Sent to the live service as a page number as it is; only a success in getLiveList raises it,
     * and nothing here resets it.
     */
    int livePageNum = 0;
    /**
     * Counts VOD pages already loaded; the request turns it into an item offset by multiplying by
     * 20, and a refresh sets it back to 0.
     */
    int vodPageNum = 0;

    public Tab4MorePresenter(Context context, Tab4MoreCallback callback) {
        super(context, callback);
    }

    /**
     * No refresh flag exists here, so each call asks for the page after the last one that loaded.
     */
    public void getLiveList(String columnId) {
        SubscriberOnNextListener<List<LiveInfo>> subscriberOnNextListener = new SubscriberOnNextListener<List<LiveInfo>>() {
            @Override
            public void onNext(List<LiveInfo> infoList) {
                mCallBack.requestLiveList(infoList);
                livePageNum++;
            }
        };

        ProgressSubscriber<List<LiveInfo>> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);

        Observable observable = mHttpUtils.createService(ILiveService.class)
                .getLiveList(livePageNum, columnId)
                .map(new HttpResultFunc<List<LiveInfo>>());
        bindObservable(observable, progressSubscriber);

    }

    /**
     * With isRefresh true the counter goes to 0 before the request is built, so the first page is
     * fetched again.
     */
    public void getVodList(final boolean isRefresh, String columnId) {
        if(isRefresh) vodPageNum = 0;
        SubscriberOnNextListener<List<VodInfo>> subscriberOnNextListener = new SubscriberOnNextListener<List<VodInfo>>() {
            @Override
            public void onNext(List<VodInfo> infoList) {
                // The last argument tells the view whether more may follow: a full page of 20
                // means yes, anything shorter means the end was reached.
                mCallBack.requestVodList(infoList, isRefresh, infoList.size() == 20);
                // For example, after two successful loads vodPageNum is 2, so the next request
                // uses offset 40.
                vodPageNum++;
            }
        };

        ProgressSubscriber<List<VodInfo>> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                // The view learns of the failure here; vodPageNum stays where it was.
                mCallBack.vodListError();
            }
        });

        Observable observable = mHttpUtils.createService(IVodService.class).getVodList(vodPageNum * 20, columnId)
                .map(new HttpResultFunc<List<VodInfo>>());
        bindObservable(observable, progressSubscriber);

    }
}
