/*
 * Loads the list of news tabs for the NewsCallback and listens on the RxBus for a signal that
 * switches the view to its column tab. Building an instance registers it as an RxBus receiver and
 * fires the tab request right away, so the callback has to be ready for requestNewsTabInfo as soon
 * as a constructor runs.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.listener.NewsCallback;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.INewsService;
import com.selrario.app.utils.PreferencesManager;

import java.util.List;

import rx.Observable;

public class NewsPresenter extends BasePresenter<NewsCallback> implements RxBusReceiver {

    public static final int FLAG_HOT = 1;
    public static final int FLAG_COLUMN = 2;

    public NewsPresenter(Context context, NewsCallback callback) {
        // Delegates with a null PreferencesManager, so both constructors register and fetch tabs.
        this(context, callback, null);
    }

    public NewsPresenter(Context context, NewsCallback callback, PreferencesManager prefUtils) {
        super(context, callback, prefUtils);
        registerRxBus(this);
        getNewsTabList();
    }

    public void getNewsTabList() {
        ProgressSubscriber<List<TabInfo>> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<List<TabInfo>>() {

                    @Override
                    public void onNext(List<TabInfo> newsTabInfos) {
                        mCallBack.requestNewsTabInfo(newsTabInfos);
                    }
                }, mContext, false);
        Observable<List<TabInfo>> observable = mHttpUtils.createService(INewsService.class)
                .getNewsTabInfo().map(new HttpResultFunc<List<TabInfo>>());
        bindObservable(observable, subscriber);
    }

    @Override
    public void receiverFromRxBus(int what, Object obj) {
        // Only FLAG_HOT triggers changeToColumn; every other what value, FLAG_COLUMN included, is
        // ignored, and obj is never read.
        if (what == FLAG_HOT) {
            mCallBack.changeToColumn();
        }
    }
}
