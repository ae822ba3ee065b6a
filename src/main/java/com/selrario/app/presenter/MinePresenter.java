/*
 * Loads the recommended tool list for the "mine" screen and hands it to a MineCallback. The first
 * load starts in the constructor, and getToolList can be called again later to reload it.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.listener.MineCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IMineService;

import java.util.List;

import rx.Observable;

public class MinePresenter extends BasePresenter<MineCallback> {

    public MinePresenter(Context mContext, MineCallback mCallBack) {
        super(mContext, mCallBack);
        // Because the request starts during construction, the callback must be ready to receive
        // results by the time the presenter is created.
        getToolList();
    }

    public void getToolList() {
        ProgressSubscriber<List<IndexRecommend>> subscriber = new ProgressSubscriber<List<IndexRecommend>>(
                new SubscriberOnNextListener<List<IndexRecommend>>() {
                    @Override
                    public void onNext(List<IndexRecommend> list) {
                        mCallBack.getRecommendList(list);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class)
                .getMineRecommend()
                .map(new HttpResultFunc<List<IndexRecommend>>());
        bindObservable(observable, subscriber);
    }
}
