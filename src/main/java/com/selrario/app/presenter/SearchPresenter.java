/*
 * Supports the search screen by translating a numeric type into a short type name and by loading
 * the list of hot search keys, which goes to SearchCallback.requestSearchKey.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.SearchHotKey;
import com.selrario.app.listener.SearchCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IHomeService;

import java.util.List;

import rx.Observable;

public class SearchPresenter extends BasePresenter<SearchCallback> {


    public SearchPresenter(Context context, SearchCallback callback) {
        super(context, callback);
    }

    public String getType(int type) {
        // Starting with "news" makes it the result for any index outside 0 to 4, such as -1 or 5,
        // as well as for 0.
        String sType = "news";
        switch (type) {
            case 0:
                sType = "news";
                break;
            case 1:
                sType = "vod";
                break;
            case 2:
                sType = "live";
                break;
            case 3:
                sType = "class";
                break;
            case 4:
                sType = "famous";
                break;
        }
        return sType;
    }

    public void getSearchKey() {
        // No ErrorCodeListener is passed here, so this presenter calls no callback method on
        // failure; only a successful response reaches requestSearchKey.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<SearchHotKey>>() {
            @Override
            public void onNext(List<SearchHotKey> searchHotKeys) {
                mCallBack.requestSearchKey(searchHotKeys);
            }
        }, mContext,false);

        Observable observable = mHttpUtils.createService(IHomeService.class).getSearchKey().map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }
}
