/*
 * Loads the news list for one category id page by page, 20 items per page. Each non-empty page
 * goes to Tab2NewsCallback.requestNewsInfoList, and failures go to newsInfoError.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.listener.Tab2NewsCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.INewsService;

import java.util.List;

import rx.Observable;

public class Tab2NewsPresenter extends BasePresenter<Tab2NewsCallback> {

    /**
     * Package-private page counter starting at zero. A refresh resets it, and it advances only
     * after a non-empty page arrives.
     */
    int pageNum = 0;

    public Tab2NewsPresenter(Context context, Tab2NewsCallback callback) {
        super(context, callback);
    }

    public void getNewsInfoList(final boolean isRefresh,String id) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<NewsInfo>>() {
            @Override
            public void onNext(List<NewsInfo> newsInfos) {
                // For a null or empty result there is no callback and no advance, so the next call
                // repeats the offset. A full page of 20 passes true as the third argument; fewer
                // items pass false.
                if(newsInfos != null && newsInfos.size() > 0) {
                    mCallBack.requestNewsInfoList(isRefresh, newsInfos,newsInfos.size() == 20);
                    pageNum++;
                }
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.newsInfoError();
            }
        });
        Observable observable = mHttpUtils.createService(INewsService.class).getNewsListInfo(pageNum * 20,id).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }
}
